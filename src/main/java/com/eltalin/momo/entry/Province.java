/*
 * Address-picker province: id then name, fixed by the constructor and exposed only through
 * getters; Serializable, so it can be handed between screens.
 */
package com.eltalin.momo.entry;

/**
 * 省份（地址选择）
 */
public class Province implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private int region_id;
    private String region_name;

    public Province(int region_id, String region_name) {
        this.region_id = region_id;
        this.region_name = region_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
