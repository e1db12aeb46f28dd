// Part of the server stand-in: the in-memory record store, tables of JSON-like records seeded from data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static Store load(File data) throws IOException {
        Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(
                new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
        for (List<Map<String, Object>> rows : tables.values()) {
            for (Map<String, Object> row : rows) {
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    e.setValue(whole(e.getValue()));
                }
            }
        }
        return new Store(tables);
    }

    // Gson reads every JSON number as a double: whole numbers become ints again.
    private static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < Integer.MAX_VALUE) {
            return ((Double) value).intValue();
        }
        return value;
    }

    /** The table's rows (live: changes show in the store). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    public synchronized List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(name)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows whose field equals the value (compared as text, so 3 matches "3"). */
    public synchronized List<Map<String, Object>> where(String name, String field, Object value) {
        return where(name, row -> same(row.get(field), value));
    }

    public synchronized Map<String, Object> find(String name, String field, Object value) {
        List<Map<String, Object>> rows = where(name, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row; when idField is given and the row lacks it, the next free id is set. */
    public synchronized Map<String, Object> insert(String name, String idField, Map<String, Object> row) {
        if (idField != null && !row.containsKey(idField)) {
            row.put(idField, nextId(name, idField));
        }
        table(name).add(row);
        return row;
    }

    public synchronized int nextId(String name, String idField) {
        int max = 0;
        for (Map<String, Object> row : table(name)) {
            Object id = row.get(idField);
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).intValue());
            }
        }
        return max + 1;
    }

    /** Removes the rows whose field equals the value; returns how many went. */
    public synchronized int delete(String name, String field, Object value) {
        List<Map<String, Object>> rows = where(name, field, value);
        table(name).removeAll(rows);
        return rows.size();
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a == null ? null : String.valueOf(a), b == null ? null : String.valueOf(b));
    }

    /** A record built from key, value pairs. */
    public static Map<String, Object> row(Object... fields) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }
}
