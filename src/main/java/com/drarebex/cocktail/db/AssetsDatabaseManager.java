package com.drarebex.cocktail.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens databases shipped in assets. The first time a database is asked for, assets/<name> is
 * copied into the app's database folder; once the copy exists it is kept, so rows written later
 * (the user's DIY cocktails) survive a restart.
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager mInstance = null;
    private Context context;
    private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Every start makes a new manager for the given context, so nothing opened for an earlier
     * context is handed out again.
     */
    public static void initManager(Context context) {
        mInstance = new AssetsDatabaseManager(context);
    }

    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * Returns the opened database, copying it from assets first if the app has no copy yet.
     */
    public SQLiteDatabase getDatabase(String name) {
        if (databases.containsKey(name)) {
            return databases.get(name);
        }
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                copyAsset(name, file);
            } catch (IOException e) {
                // A half-written copy is removed, so the next start copies again.
                file.delete();
                throw new RuntimeException("Cannot copy assets/" + name, e);
            }
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        databases.put(name, db);
        return db;
    }

    private void copyAsset(String name, File file) throws IOException {
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
