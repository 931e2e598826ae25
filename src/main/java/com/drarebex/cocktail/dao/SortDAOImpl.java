/*
 * Reads and writes rows of the Sort table through DBHelper, opening a helper per call and closing
 * it, along with the cursor, before returning. The ID lookup returns the first matching row or
 * null, list lookups return every match or an empty list, and each row is copied into a Sort by
 * SetInfo. queryByTypeToString runs the same type query as queryByType but reduces the rows to
 * their names and passes them to removeDuplicate, so callers get each distinct name once, in
 * first-seen order.
 */
package com.drarebex.cocktail.dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.drarebex.cocktail.db.DBHelper;
import com.drarebex.cocktail.entity.Sort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SortDAOImpl implements SortDAO {
    @Override
    public Sort queryById(Context mContext, int id) {

        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Sort where [sortID]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Sort sort=null;
        if (cursor.moveToFirst()){
            sort=new Sort();
            SetInfo(sort,cursor,mContext);

        }
        cursor.close();
        dbHelper.close();
        return sort;
    }

    @Override
    public List<String> queryByTypeToString(Context mContext, int id) {
        List<Sort> sorts=new ArrayList<Sort>();
        List<String> stringList = new ArrayList<String>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Sort where [type]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Sort sort=new Sort();
            SetInfo(sort,cursor,mContext);
            sorts.add(sort);
        }
        // Second pass: the name of each loaded Sort is logged and collected in row order.
        for (int i=0;i<sorts.size();i++){
            String str=sorts.get(i).getName();
            Log.i("ttttttttt",str);
            stringList.add(str);
        }
        cursor.close();
        dbHelper.close();
        // Sorts sharing a name collapse to one entry, so names A, B, A come back as A, B.
        return removeDuplicate(stringList);
    }

    @Override
    public List<Sort> queryByType(Context mContext, int id) {
        List<Sort> sorts=new ArrayList<Sort>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Sort where [type]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Sort sort=new Sort();
            SetInfo(sort,cursor,mContext);
            sorts.add(sort);
        }
        cursor.close();
        dbHelper.close();
        return sorts;
    }

    @Override
    public List<Sort> queryByName(Context mContext, String name) {
        List<Sort> sorts=new ArrayList<Sort>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Exact name match that returns all matching rows, or an empty list.
        strSQL=MessageFormat.format("Select * From Sort where [name]=\"{0}\"",escape(name));
        Cursor cursor=dbHelper.rawQuery(strSQL);

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Sort sort=new Sort();
            SetInfo(sort,cursor,mContext);
            sorts.add(sort);

        }
        cursor.close();
        dbHelper.close();
        return sorts;
    }
    /**
     * Removes later repeats in place and returns the same list, keeping each value's first
     * occurrence. The inner loop runs from the end down to i+1, so removing index j only shifts
     * elements already checked. Example: [A, B, A, C, B] loses index 2 when i is 0, giving [A, B,
     * C, B], then index 3 when i is 1, giving [A, B, C]. A null element at a later position j
     * throws NullPointerException on equals; an empty or one-element list comes back unchanged.
     */
    public static List removeDuplicate(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void update(Context mContext, Sort sort) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // {0} is the sortID and is used only in the WHERE clause; {1} and {2} are the new name and
        // type.
        strSQL=MessageFormat.format("Update Sort set [name]=\"{1}\",[type]=\"{2}\"where [sortID]=\"{0}\"",
                String.valueOf(sort.getSortID()),
                escape(sort.getName()),
                String.valueOf(sort.getType()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }

    @Override
    public void insert(Context mContext, Sort sort) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL= MessageFormat.format("Insert Into Sort("+
                        "[sortID]," +
                        "[name]," +
                        "[type]) " +
                        "values " +
                        "(\"{0}\"," +
                        "\"{1}\"," +
                        "\"{2}\");",
                String.valueOf(sort.getSortID()),
                escape(sort.getName()),
                String.valueOf(sort.getType()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }
    /**
     * Maps the current row into sort by column name.
     */
    private void SetInfo(Sort sort,Cursor cursor,Context mContext){
        sort.setSortID(cursor.getInt(cursor.getColumnIndexOrThrow("sortID")));
        sort.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        sort.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
    }
    // Doubles embedded quotes so the value stays inside its quoted SQL literal
    private static String escape(String value){
        return value==null?null:value.replace("\"","\"\"");
    }
}
