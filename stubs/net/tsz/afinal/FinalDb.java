// Stand-in for net.tsz.afinal FinalDb (not served): a small SQLite object store. Each class gets a table
// named after it, one column per simple field; an int/long field "id" is the autoincrement primary key.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private static final String NAME = "afinal.db";
    /** One connection for all FinalDb objects, reopened only when the app's database file changes. */
    private static SQLiteDatabase shared;
    private static final Set<Class<?>> tables = new HashSet<>();
    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized FinalDb create(Context context) {
        String path = context.getDatabasePath(NAME).getPath();
        if (shared == null || !shared.isOpen() || !shared.getPath().equals(path)) {
            if (shared != null && shared.isOpen()) {
                shared.close();
            }
            shared = context.getApplicationContext().openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
            tables.clear();
        }
        return new FinalDb(shared);
    }

    /** Inserts the object; a zero id is left to the database and the new id is set on the object. */
    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        ContentValues values = values(entity);
        Field id = idField(clazz);
        Object idValue = id == null ? null : get(id, entity);
        if (id != null && (idValue == null || ((Number) idValue).longValue() == 0)) {
            values.remove("id");
        }
        long rowId = db.insert(table(clazz), null, values);
        // In this stub every save writes the new row id back onto the object; in afinal only
        // saveBindId does that, and a plain save leaves the object's id field as it was.
        if (id != null && rowId != -1) {
            boolean isLong = id.getType() == long.class || id.getType() == Long.class;
            set(id, entity, isLong ? Long.valueOf(rowId) : (Object) Integer.valueOf((int) rowId));
        }
    }

    /** Writes every field of the stored row with the object's id. */
    public void update(Object entity) {
        Field id = idField(entity.getClass());
        db.update(table(entity.getClass()), values(entity), "id = ?", new String[]{String.valueOf(get(id, entity))});
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, "SELECT * FROM " + table(clazz) + " ORDER BY rowid");
    }

    /** where is raw SQL, e.g. value = 'abc'. */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, "SELECT * FROM " + table(clazz) + " WHERE " + where + " ORDER BY rowid");
    }

    private <T> List<T> query(Class<T> clazz, String sql) {
        List<T> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                T item = newInstance(clazz);
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) set(f, item, c.getString(i));
                    else if (t == int.class || t == Integer.class) set(f, item, c.getInt(i));
                    else if (t == long.class || t == Long.class) set(f, item, c.getLong(i));
                    else if (t == double.class || t == Double.class) set(f, item, c.getDouble(i));
                    else if (t == float.class || t == Float.class) set(f, item, c.getFloat(i));
                    else set(f, item, c.getInt(i) != 0);
                }
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The table of a class, created on first use. */
    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_').replace('$', '_');
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            String sep = "";
            for (Field f : fields(clazz)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
                sql.append(sep).append(f.getName()).append(' ').append(type);
                if (f.getName().equals("id") && type.equals("INTEGER")) sql.append(" PRIMARY KEY AUTOINCREMENT");
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object v = get(f, entity);
            if (v == null) values.putNull(f.getName());
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
            else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
            else values.put(f.getName(), v.toString());
        }
        return values;
    }

    /** The stored fields: non-static fields of simple types, the class's own and its superclasses'. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (t.isPrimitive() && t != char.class && t != byte.class && t != short.class || t == String.class
                        || t == Integer.class || t == Long.class || t == Double.class || t == Float.class || t == Boolean.class) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            Class<?> t = f.getType();
            if (f.getName().equals("id") && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                return f;
            }
        }
        return null;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
