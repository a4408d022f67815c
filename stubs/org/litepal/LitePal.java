/*
 * Stand-in for LitePal (org.litepal, not served): a small object store on the platform's SQLite.
 * Each LitePalSupport class gets a table named after it with a column per field; the items of a
 * List field carry their owner's id in a column "<owner>_id". Values go in as SQL parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    private static Context context;

    private static SQLiteDatabase database;

    /** Points the store at the app's database; it is opened on first use. */
    public static synchronized void initialize(Context context) {
        LitePal.context = context;
        if (database != null) {
            database.close();
        }
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The name is always litepal.db here, whereas LitePal takes the database name and
            // version from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Every stored row of the class, oldest first; eager also fills its List fields. */
    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return LitePalSupport.find(modelClass, null, null, isEager);
    }

    /** Deletes the row with that id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(LitePalSupport.table(modelClass, null), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** A query: the first condition is the where clause, the others its "?" values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
