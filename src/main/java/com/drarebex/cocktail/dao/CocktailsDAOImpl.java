/*
 * Reads and writes rows of the Cocktails table by building SQL text with MessageFormat and running
 * it through DBHelper. Every public method opens its own DBHelper from the given Context and
 * closes it before returning, so no helper or cursor outlives a call. Queries walk the cursor and
 * copy each row into a fresh Cocktails through SetInfo, which maps columns by name. update and
 * insert put every value in double quotes and pass the text fields through escape first.
 */
package com.drarebex.cocktail.dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.drarebex.cocktail.db.DBHelper;
import com.drarebex.cocktail.entity.Cocktails;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CocktailsDAOImpl implements CocktailsDAO {

    @Override
    public List<Cocktails> queryAll(Context mContext) {
        List<Cocktails> cocktailses=new ArrayList<Cocktails>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL="Select * From Cocktails";
        Cursor cursor=dbHelper.rawQuery(strSQL);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned rather than null.
        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Cocktails cocktails=new Cocktails();
            SetInfo(cocktails,cursor,mContext);
            cocktailses.add(cocktails);
        }
        // Every row has already been copied into objects, so the cursor and helper can be closed
        // before the list is returned.
        cursor.close();
        dbHelper.close();
        return cocktailses;
    }
    /**
     * Returns every cocktail whose type column equals type, in cursor order; no match gives an
     * empty list.
     */
    @Override
    public List<Cocktails> queryType(Context mContext,int type) {
        List<Cocktails> cocktailses=new ArrayList<Cocktails>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Numbers are passed as text, since MessageFormat would group their digits by locale and
        // a type of 1234 would become "1,234" and no longer match.
        strSQL=MessageFormat.format("Select * From Cocktails where [type]=\"{0}\"",String.valueOf(type));
        Cursor cursor=dbHelper.rawQuery(strSQL);

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Cocktails cocktails=new Cocktails();
            SetInfo(cocktails,cursor,mContext);
            cocktailses.add(cocktails);
        }
        cursor.close();
        dbHelper.close();
        return cocktailses;
    }
    @Override
    public List<Cocktails> queryString(Context mContext,String NameStr,int type) {
        List<Cocktails> cocktailses=new ArrayList<Cocktails>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // The name is wrapped in % on both sides so it matches anywhere in the name: NameStr "gin"
        // with type 2 gives [name] like "%gin%" and [type]="2". An empty NameStr gives "%%", which
        // leaves only the type filter for non-null names. A null NameStr is written by
        // MessageFormat as the text null.
        strSQL=MessageFormat.format("Select * From Cocktails where [name] like \"%{0}%\"and [type]=\"{1}\"",escape(NameStr),String.valueOf(type));
        Cursor cursor=dbHelper.rawQuery(strSQL);

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Cocktails cocktails=new Cocktails();
            SetInfo(cocktails,cursor,mContext);
            cocktailses.add(cocktails);
        }
        cursor.close();
        dbHelper.close();
        return cocktailses;
    }

    @Override
    public Cocktails queryById(Context mContext, int id) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // IDs are passed as text for the same reason, so IDs of 1000 and above still match.
        strSQL=MessageFormat.format("Select * From Cocktails where [cocktailID]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Cocktails cocktails=null;
        // Only the first matching row is read; if none matches, null is returned, so callers must
        // check for it.
        if (cursor.moveToFirst()){
            cocktails=new Cocktails();
            SetInfo(cocktails,cursor,mContext);

        }
        cursor.close();
        dbHelper.close();
        return cocktails;
    }

    @Override
    public void update(Context mContext, Cocktails cocktails) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Placeholder numbers follow the argument list, not their order in the text: {0} is the ID
        // and is used only in the WHERE clause, while {1} to {6} are the columns being set. A new
        // column needs its argument added at the matching index.
        strSQL=MessageFormat.format("" +
                "Update  Cocktails set " +
                "[type]=\"{1}\"," +
                "[name]=\"{2}\"," +
                "[photo]=\"{3}\"," +
                "[concentration]=\"{4}\"," +
                "[description]=\"{5}\"," +
                "[cocktailSteps]=\"{6}\"" +
                "where [cocktailID]=\"{0}\"",
                String.valueOf(cocktails.getCocktailID()),
                String.valueOf(cocktails.getType()),
                escape(cocktails.getName()),
                escape(cocktails.getPhoto()),
                String.valueOf(cocktails.getConcentration()),
                escape(cocktails.getDescription()),
                escape(cocktails.getCocktailSteps()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }

    @Override
    public void insert(Context mContext,Cocktails cocktails) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Values are listed in the same order as the column names, all as quoted text, and the
        // cocktailID comes from the caller rather than being generated here.
        strSQL=MessageFormat.format("Insert " +
                        "Into Cocktails(" +
                        "[cocktailID]," +
                        "[type]," +
                        "[name]," +
                        "[photo]," +
                        "[concentration]," +
                        "[description]," +
                        "[cocktailSteps])" +
                        " values " +
                        "(" +
                        "\"{0}\"," +
                        "\"{1}\"," +
                        "\"{2}\"," +
                        "\"{3}\"," +
                        "\"{4}\"," +
                        "\"{5}\"," +
                        "\"{6}\"" +
                        ");",
                String.valueOf(cocktails.getCocktailID()),
                String.valueOf(cocktails.getType()),
                escape(cocktails.getName()),
                escape(cocktails.getPhoto()),
                String.valueOf(cocktails.getConcentration()),
                escape(cocktails.getDescription()),
                escape(cocktails.getCocktailSteps()));
        // Logs the complete statement, with every field value, at info level before it runs.
        Log.i("dbdbdbdb",strSQL);
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }
    /**
     * Fills an existing Cocktails from the cursor's current row; getColumnIndexOrThrow throws
     * IllegalArgumentException when a named column is absent, so these names must match the table.
     */
    private void SetInfo(Cocktails cocktails,Cursor cursor,Context mContext){
        cocktails.setCocktailID(cursor.getInt(cursor.getColumnIndexOrThrow("cocktailID")));
        cocktails.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        cocktails.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        cocktails.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow("photo")));
        cocktails.setConcentration(cursor.getInt(cursor.getColumnIndexOrThrow("concentration")));
        cocktails.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        cocktails.setCocktailSteps(cursor.getString(cursor.getColumnIndexOrThrow("cocktailSteps")));

    }
    // Doubles embedded quotes so the value stays inside its quoted SQL literal
    private static String escape(String value){
        // Example: a"b becomes a""b. A null value passes through unchanged and MessageFormat then
        // writes it as the text null.
        return value==null?null:value.replace("\"","\"\"");
    }
}
