// Stand-in for LitePal's entity base class (not served): saves, finds, updates and deletes rows over Android's SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;
import org.litepal.tablemanager.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saves an entity as a row of its class's table, and the class-wide queries the app calls, over Android's
 * SQLite. A condition array is a where clause then its arguments.
 */
public class DataSupport {
    private long baseObjId;

    /**
     * Inserts the entity, or updates its row when it was saved or found before.
     */
    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Table.fields(getClass())) {
                put(values, Table.column(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            // Unlike LitePal, whose save() catches a failure and returns false, this stub throws
            // IllegalStateException when a field cannot be read.
            throw new IllegalStateException(e);
        }
        String table = Table.name(getClass());
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[] { String.valueOf(baseObjId) }) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    public static synchronized int deleteAll(Class<?> entity, String... conditions) {
        return database(entity).delete(Table.name(entity), clause(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> entity, ContentValues values, String... conditions) {
        return database(entity).update(Table.name(entity), values, clause(conditions), args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Runs the SQL (the first string) with the rest as its arguments.
     */
    public static synchronized Cursor findBySQL(String... sql) {
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    static synchronized <T> List<T> find(Class<T> entity, String... conditions) {
        String sql = "select * from " + Table.name(entity);
        if (clause(conditions) != null) {
            sql += " where " + clause(conditions);
        }
        List<T> found = new ArrayList<T>();
        Cursor cursor = database(entity).rawQuery(sql, args(conditions));
        try {
            List<Field> fields = Table.fields(entity);
            Constructor<T> constructor = entity.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(Table.column(field));
                    if (index != -1 && !cursor.isNull(index)) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                found.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return found;
    }

    private static SQLiteDatabase database(Class<?> entity) {
        SQLiteDatabase db = Connector.getDatabase();
        Table.create(db, entity);
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Any other type is stored as its toString() text. LitePal itself stores a
            // java.util.Date as its time in milliseconds, which this stub does not.
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }
}
