package com.drarebex.cocktail.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's copy of cocktail.db, which AssetsDatabaseManager puts in place at start, and
 * runs raw SQL on it. Every helper holds its own connection until close().
 */
public class DBHelper {
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(Information.DB.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    public Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void close() {
        db.close();
    }
}
