// Stand-in for LitePal's model base class (org.litepal.crud.DataSupport), which no registry here serves.
// One table per model class, named after the class, with a column per non-static String, int, long,
// boolean or double field; it is created when first needed, and values always go in as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Base class of the models: save and delete a row, findAll and where(...).find read rows back.
 */
public class DataSupport {
    /** Row id of this object's row; 0 while it is not saved. */
    private long id;

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query(null, null).find(modelClass);
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    public static Query where(String... conditions) {
        return new Query(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** Inserts this object as a new row, or updates its row when it was saved or read before. */
    public boolean save() {
        ContentValues values = new ContentValues();
        for (Field f : fields(getClass())) {
            Object v = get(f, this);
            if (v == null) values.putNull(f.getName());
            else if (v instanceof String) values.put(f.getName(), (String) v);
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Double) values.put(f.getName(), (Double) v);
            else values.put(f.getName(), ((Number) v).longValue());
        }
        SQLiteDatabase db = table(getClass());
        if (id > 0) {
            return db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(tableName(getClass()), null, values);
        return id > 0;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (id <= 0) return 0;
        int count = table(getClass()).delete(tableName(getClass()), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return count;
    }

    /**
     * The rows matching a WHERE clause, read back into new model instances.
     */
    public static final class Query {
        private final String mWhere;
        private final String[] mArgs;

        Query(String where, String[] args) {
            mWhere = where;
            mArgs = args;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<Field> fields = fields(modelClass);
            List<T> list = new ArrayList<>();
            Cursor c = table(modelClass).query(tableName(modelClass), null, mWhere, mArgs, null, null, "id");
            try {
                while (c.moveToNext()) {
                    T item = modelClass.getDeclaredConstructor().newInstance();
                    ((DataSupport) item).id = c.getLong(c.getColumnIndexOrThrow("id"));
                    for (Field f : fields) {
                        int i = c.getColumnIndexOrThrow(f.getName());
                        Class<?> type = f.getType();
                        if (type == String.class) f.set(item, c.getString(i));
                        else if (type == int.class) f.setInt(item, c.getInt(i));
                        else if (type == long.class) f.setLong(item, c.getLong(i));
                        else if (type == boolean.class) f.setBoolean(item, c.getInt(i) != 0);
                        else f.setDouble(item, c.getDouble(i));
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                c.close();
            }
            return list;
        }
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The stored fields of a model class and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        List<Class<?>> types = Arrays.<Class<?>>asList(String.class, int.class, long.class, boolean.class, double.class);
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || !types.contains(f.getType()) || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with the model's table created if it does not exist yet. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            Class<?> type = f.getType();
            sql.append(", ").append(f.getName()).append(' ')
                    .append(type == String.class ? "TEXT" : type == double.class ? "REAL" : "INTEGER");
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static Object get(Field f, Object item) {
        try {
            return f.get(item);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
