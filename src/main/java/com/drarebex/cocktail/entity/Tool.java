package com.drarebex.cocktail.entity;

import android.app.Activity;
import android.util.Log;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.dao.IngredientsDAO;
import com.drarebex.cocktail.dao.SortDAO;
import com.drarebex.cocktail.dao.UnitDAO;
import com.drarebex.cocktail.service.BluetoothBuffer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tool {

    private static IngredientsDAO ingredientsDAO = DAOFactory.getIngredientsDAOInstance();
    private static SortDAO sortDAO = DAOFactory.getSortDAOInstance();
    private static UnitDAO unitDAO = DAOFactory.getUnitDAOInstance();

    //CocktailSteps类型转化成MaterialEntity类型
    public static MaterialEntity cockStepsToMaterial(CocktailSteps cocktailSteps, Activity activity) {

        MaterialEntity mMaterialEntity = null;
        String name;
        int amountInt = cocktailSteps.getAmountInt();
        int amountDecimal = cocktailSteps.getAmountDecimal();
        int unitID = cocktailSteps.getUnitID();
        Ingredients ingredients = ingredientsDAO.queryById(activity, cocktailSteps.getIngredientID());
        if (ingredients == null) {
            return mMaterialEntity;
        } else {
            name = ingredients.getName();
        }

        if (unitID != -1) {
            Unit unit = unitDAO.queryById(activity, unitID);
            String unitName = unit.getName();
            mMaterialEntity = new MaterialEntity(name, amountInt, amountDecimal, unitName);
        }
        return mMaterialEntity;
    }

    //CocktailSteps类型转化成StepEntity类型
    public static StepsEntity cockStepsToSteps(CocktailSteps cocktailSteps, Activity activity) {

        Ingredients ingredients = ingredientsDAO.queryById(activity, cocktailSteps.getIngredientID());
        StepsEntity stepsEntity = new StepsEntity();
        stepsEntity.setType(cocktailSteps.getType());
        stepsEntity.setStepNumber(cocktailSteps.getStepSequence());
        stepsEntity.setAmountInt(cocktailSteps.getAmountInt());
        stepsEntity.setAmountDecimal(cocktailSteps.getAmountDecimal());
        Log.i("ununun",cocktailSteps.getUnitID()+"");
        stepsEntity.setUnitId(cocktailSteps.getUnitID());
        Unit unit = unitDAO.queryById(activity, cocktailSteps.getUnitID());
        if(ingredients!=null){
            stepsEntity.setIngredientName(ingredients.getName());
        }
        if(unit!=null){
            stepsEntity.setMode(unit.getMode());
            stepsEntity.setUnitName(unit.getName());
        }
        stepsEntity.setDescription(cocktailSteps.getDescription());
        return stepsEntity;
    }

    //从amountname中名称转换成详细的名称，如“加入，10，个，顿奇”等。
    public static String amountNameToString(int unitId, int ai, int ad, String name, Activity activity){
        StringBuilder stringBuilder = new StringBuilder();
        Ingredients ingredients = ingredientsDAO.queryByName(activity, name);
        Unit unit = unitDAO.queryById(activity,unitId);

        stringBuilder.append(activity.getString(R.string.addinto));
        if (ai > 0) {
            stringBuilder.append(" " + ai);
        }
        if (ad > 0) {
            stringBuilder.append(" " + BluetoothBuffer.amountDecimalString[ad]);

        }
        stringBuilder.append(" " +unitDAO.queryById(activity, unitId).getName());

        stringBuilder.append(" " + ingredients.getName());
        return stringBuilder.toString();
    }


    //amountname转换成cocktailsteps
    public static CocktailSteps amountNameToCocktailSteps(int index, int unitID,int ai,
                                                          int ad, String name, Activity activity){
        Ingredients ingredients = ingredientsDAO.queryByName(activity, name);
        CocktailSteps cocktailSteps = new CocktailSteps();

        cocktailSteps.setStepSequence(index);//设置顺序
        Unit unit =unitDAO.queryById(activity,unitID);
        if (unit.getMode()==4){
            cocktailSteps.setType(1);
        }else{
            cocktailSteps.setType(0);
        }
        cocktailSteps.setIngredientID(ingredients.getIngredientID());//设置原料id
        cocktailSteps.setAmountInt(ai);
            cocktailSteps.setAmountDecimal(ad);
        cocktailSteps.setUnitID(unitID);//设置单位
        return cocktailSteps;
    }

    //step转json
    public static String cocktailStepsToJson(List<CocktailSteps> mCocktailStepList) throws JSONException {
        //将鸡尾酒制作步骤集合转换成json格式
        JSONArray jsonArr=new JSONArray();
        for(int i=0;i<mCocktailStepList.size();i++){
            JSONObject jobj=new JSONObject();
            jobj.put("stepSequence", mCocktailStepList.get(i).getStepSequence());
            jobj.put("type", mCocktailStepList.get(i).getType());
            jobj.put("ingredientID", mCocktailStepList.get(i).getIngredientID());
            jobj.put("description", mCocktailStepList.get(i).getDescription());
            jobj.put("amountInt", mCocktailStepList.get(i).getAmountInt());
            jobj.put("amountDecimal", mCocktailStepList.get(i).getAmountDecimal());
            jobj.put("unitID", mCocktailStepList.get(i).getUnitID());
            jsonArr.put(jobj);
        }
        Log.i("dbdbdbdb",jsonArr.toString());
        // Apostrophes are written as JSON unicode escapes first, so that turning every ' back into
        // " when the steps are read leaves them intact.
        return jsonArr.toString().replace("'", "\\u0027").replaceAll("\"", "'");
    }


}
