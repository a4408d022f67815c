/*
 * Stand-in for LitePal's entity base class (see org.litepal.LitePal): maps the fields of a
 * subclass to a table and stores, updates and loads its rows.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Inserts the row, or updates it when it is already stored, and fills the id field. The
     * items of each List field are saved too, with this row's id as their owner.
     */
    public boolean save() {
        save(null, 0);
        // Always true here, and a failure throws instead; LitePal's save returns false on failure
        // and leaves throwing to saveThrows.
        return true;
    }

    private void save(String ownerColumn, long ownerId) {
        String table = table(getClass(), ownerColumn);
        ContentValues values = new ContentValues();
        Field idField = null;
        List<Field> listFields = new ArrayList<>();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (isId(field)) {
                    idField = field;
                } else if (List.class.isAssignableFrom(field.getType())) {
                    listFields.add(field);
                } else {
                    values.put(column(field), value == null ? null : String.valueOf(value));
                }
            }
            if (ownerColumn != null) {
                values.put(ownerColumn, ownerId);
            }
            long id = ((Number) idField.get(this)).longValue();
            SQLiteDatabase db = LitePal.getDatabase();
            if (id <= 0 || db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
                id = db.insertOrThrow(table, null, values);
                setNumber(idField, this, id);
            }
            for (Field field : listFields) {
                List<?> items = (List<?>) field.get(this);
                if (items != null) {
                    for (Object item : items) {
                        ((LitePalSupport) item).save(table + "_id", id);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of the class that meet the where clause (null: all), oldest first. */
    public static <T> List<T> find(Class<T> modelClass, String where, String[] args, boolean isEager) {
        String table = table(modelClass, null);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(table, null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(index));
                    } else {
                        // Any field that is not a String is read as a long and set as int or long,
                        // while LitePal also reads float, double, boolean and Date fields.
                        setNumber(field, row, cursor.getLong(index));
                    }
                }
                rows.add(row);
            }
            if (isEager) {
                for (T row : rows) {
                    String id = String.valueOf(idOf(row));
                    for (Field field : fields(modelClass)) {
                        if (List.class.isAssignableFrom(field.getType())) {
                            Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType())
                                    .getActualTypeArguments()[0];
                            table(itemClass, table + "_id");
                            ((List<Object>) field.get(row)).addAll(
                                    find(itemClass, table + "_id = ?", new String[]{id}, false));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /**
     * The table of the class, created when missing; with an owner column, that column is added
     * when missing.
     */
    public static String table(Class<?> modelClass, String ownerColumn) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            if (!isId(field) && !List.class.isAssignableFrom(field.getType())) {
                // Every field that is not a String gets an INTEGER column here, whereas LitePal
                // maps float and double to REAL and also handles boolean and Date.
                sql.append(", ").append(column(field))
                        .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        // Tables and owner columns are made on first use here, whereas LitePal builds them from
        // the classes listed in litepal.xml and changes them when its version rises.
        db.execSQL(sql.append(")").toString());
        if (ownerColumn != null) {
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    if (ownerColumn.equals(cursor.getString(1))) {
                        return table;
                    }
                }
            }
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + ownerColumn + " INTEGER");
        }
        return table;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static long idOf(Object row) throws IllegalAccessException {
        for (Field field : fields(row.getClass())) {
            if (isId(field)) {
                return ((Number) field.get(row)).longValue();
            }
        }
        return 0;
    }

    private static void setNumber(Field field, Object target, long value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(target, (int) value);
        } else {
            field.set(target, value);
        }
    }
}
