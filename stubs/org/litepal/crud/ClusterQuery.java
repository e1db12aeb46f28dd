// Stand-in for LitePal's chained query (not served): where(...) then find(entity class).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> entity) {
        return DataSupport.find(entity, conditions);
    }
}
