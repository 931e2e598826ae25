/*
 * Reads and writes rows of the Unit table through a DBHelper opened per call and closed before
 * returning. queryAllToString loads every row into Unit objects with SetInfo and then hands them
 * to getNameString, so callers get the names in cursor order with repeats kept. queryById returns
 * the first matching row or null, and update and insert put every value in quotes, escaping the
 * name first.
 */
package com.drarebex.cocktail.dao;

import android.content.Context;
import android.database.Cursor;

import com.drarebex.cocktail.db.DBHelper;
import com.drarebex.cocktail.entity.Unit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitDAOImpl implements UnitDAO {


    @Override
    public List<String> queryAllToString(Context mContext) {
        List<Unit> units=new ArrayList<Unit>();
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL="Select * From Unit";
        Cursor cursor=dbHelper.rawQuery(strSQL);

        // An empty table skips the loop, so an empty name list is returned.
        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
            Unit unit=new Unit();
            SetInfo(unit,cursor,mContext);
            units.add(unit);
        }
        cursor.close();
        dbHelper.close();
        return getNameString(units);
    }
    /**
     * Maps each unit to its name, keeping order and duplicates; a null name stays a null entry,
     * and an empty list gives an empty list.
     */
    public List<String> getNameString(List<Unit> unitList) {
        List<String> stringList = new ArrayList<String>();
        for (Unit unit:unitList) {
            stringList.add(unit.getName());
        }
        return stringList;
    }
    @Override
    public Unit queryById(Context mContext, int id) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        strSQL=MessageFormat.format("Select * From Unit where [unitID]=\"{0}\"",String.valueOf(id));
        Cursor cursor=dbHelper.rawQuery(strSQL);
        Unit unit=null;
        // Only the first row for this unitID is read; no match returns null.
        if (cursor.moveToFirst()){
            unit=new Unit();
            SetInfo(unit,cursor,mContext);

        }
        cursor.close();
        dbHelper.close();
        return unit;
    }

    @Override
    public void update(Context mContext, Unit materials) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // {0} is the unitID and is used only in the WHERE clause; {1} and {2} are the new name and
        // mode.
        strSQL= MessageFormat.format("Update Unit set " +
                        "[name]=\"{1}\"," +
                        "[mode]=\"{2}\"" +
                        "where [unitID]=\"{0}\"",
                String.valueOf(materials.getUnitID()),
                escape(materials.getName()),
                String.valueOf(materials.getMode()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }

    @Override
    public void insert(Context mContext, Unit materials) {
        String strSQL;
        DBHelper dbHelper=new DBHelper(mContext);
        // Columns and values line up one to one, with the caller supplying unitID.
        strSQL=MessageFormat.format("Insert " +
                        "Into Unit(" +
                        "[unitID]," +
                        "[name]," +
                        "[mode]" +
                        ") values (" +
                        "\"{0}\"," +
                        "\"{1}\"," +
                        "\"{2}\");",
                String.valueOf(materials.getUnitID()),
                escape(materials.getName()),
                String.valueOf(materials.getMode()));
        dbHelper.execSQL(strSQL);
        dbHelper.close();
    }
    /**
     * Copies the current row into materials by column name.
     */
    private void SetInfo(Unit materials,Cursor cursor,Context mContext){
        materials.setUnitID(cursor.getInt(cursor.getColumnIndexOrThrow("unitID")));
        materials.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        materials.setMode(cursor.getInt(cursor.getColumnIndexOrThrow("mode")));
    }
    // Doubles embedded quotes so the value stays inside its quoted SQL literal
    private static String escape(String value){
        return value==null?null:value.replace("\"","\"\"");
    }
}
