/*
 * Looks up and stores rows of the Ingredients table, building each SQL statement with
 * MessageFormat and running it through a DBHelper that every method opens from the given Context
 * and closes before returning. All three lookups return a single Ingredients copied from the first
 * matching row by SetInfo, or null when nothing matches. update and insert put every value in
 * double quotes and pass the text fields through escape first.
 */
package com.drarebex.cocktail.dao;

import android.content.Context;
import android.database.Cursor;

import com.drarebex.cocktail.db.DBHelper;
import com.drarebex.cocktail.entity.Ingredients;

import java.text.MessageFormat;

public class IngredientsDAOImpl implements IngredientsDAO {
    @Override
    public Ingredients queryById(Context mContext, int id) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Ingredients where [ingredientID]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Ingredients ingredients=null;
        if (cursor.moveToFirst()){
            ingredients=new Ingredients();
            SetInfo(ingredients,cursor,mContext);

        }
        cursor.close();
        dbHelper.close();
        return ingredients;
    }

    /**
     * Several ingredients may share a sortID, but only whichever row the cursor yields first is
     * returned; the rest are ignored.
     */
    @Override
    public Ingredients queryBySortId(Context mContext, int sortId) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Ingredients where [sortID]=\"{0}\"",String.valueOf(sortId));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Ingredients ingredients=null;
        if (cursor.moveToFirst()){
            ingredients=new Ingredients();
            SetInfo(ingredients,cursor,mContext);

        }
        cursor.close();
        dbHelper.close();
        return ingredients;
    }

    /**
     * Matches the whole name exactly, not as a substring; a null name is written into the SQL as
     * the text null.
     */
    @Override
    public Ingredients queryByName(Context mContext, String name) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Ingredients where [name]=\"{0}\"",escape(name));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Ingredients ingredients=null;
        if (cursor.moveToFirst()){
            ingredients=new Ingredients();
            SetInfo(ingredients,cursor,mContext);


        }
        cursor.close();
        dbHelper.close();
        return ingredients;
    }

    @Override
    public void update(Context mContext, Ingredients ingredients) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // {0} is the ingredientID and appears only in the WHERE clause; {1} to {3} are the new
        // sortID, name and description, matching the argument order below.
        strSQL=MessageFormat.format("Update Ingredients set [sortID]=\"{1}\",[name]=\"{2}\",[description]=\"{3}\"where [ingredientID]=\"{0}\"",
                String.valueOf(ingredients.getIngredientID()),
                String.valueOf(ingredients.getSortID()),
                escape(ingredients.getName()),
                escape(ingredients.getDescription()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }

    @Override
    public void insert(Context mContext, Ingredients ingredients) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Columns and values line up one to one, and the caller supplies ingredientID.
        strSQL=MessageFormat.format("Insert Into " +
                        "Ingredients("+
                        "[ingredientID]," +
                        "[sortID]," +
                        "[name], " +
                        "[description])" +
                        " values (" +
                        "\"{0}\"," +
                        "\"{1}\"," +
                        "\"{2}\"," +
                        "\"{3}\");",
                String.valueOf(ingredients.getIngredientID()),
                String.valueOf(ingredients.getSortID()),
                escape(ingredients.getName()),
                escape(ingredients.getDescription()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }
    /**
     * Copies the current row into ingredients by column name; a missing column makes
     * getColumnIndexOrThrow throw.
     */
    private void SetInfo(Ingredients ingredients,Cursor cursor,Context mContext){
        ingredients.setIngredientID(cursor.getInt(cursor.getColumnIndexOrThrow("ingredientID")));
        ingredients.setSortID(cursor.getInt(cursor.getColumnIndexOrThrow("sortID")));
        ingredients.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        ingredients.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));


    }
    // Doubles embedded quotes so the value stays inside its quoted SQL literal
    private static String escape(String value){
        // Example: say "hi" becomes say ""hi""; null stays null.
        return value==null?null:value.replace("\"","\"\"");
    }
}
