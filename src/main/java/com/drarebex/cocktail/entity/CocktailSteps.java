/*
 * Models one step of a cocktail recipe: its order, its kind, which ingredient it uses and how
 * much, and the unit that amount is in. Tool builds these through the no-arg constructor and
 * setters, writes lists of them to JSON under the same seven field names, and turns them into
 * StepsEntity or MaterialEntity objects by looking up names through the DAOs.
 */
package com.drarebex.cocktail.entity;

import java.io.Serializable;

public class CocktailSteps implements Serializable {
    private static final long serialVersionUID = -7060210544600454481L;
    /**
     * The step's position in the recipe. Tool.amountNameToCocktailSteps sets it from the index it
     * is given.
     */
    private int stepSequence;
    /**
     * Tool.amountNameToCocktailSteps sets this to 1 when the step's unit has mode 4, and to 0
     * otherwise.
     */
    private  int type;
    private  int ingredientID;
    private  String description;
    private int amountInt;//整数
    /**
     * Tool.amountNameToString, when this is above 0, uses it as an index into
     * BluetoothBuffer.amountDecimalString, so it must stay within that array.
     */
    private int amountDecimal;//小数
    /**
     * Tool.cockStepsToMaterial treats -1 as "no unit" and returns null instead of a
     * MaterialEntity.
     */
    private int unitID;//单位名称ID

    public CocktailSteps(){}

    public CocktailSteps(int stepSequence ,int type,int ingredientID,String description,
                         int amountInt,int amountDecimal,int unitID)
    {
        this.stepSequence=stepSequence;
        this.type=type;
        this.ingredientID=ingredientID;
        this.description=description;
        this.amountInt=amountInt;
        this.amountDecimal=amountDecimal;
        this.unitID=unitID;
    }

    public int getStepSequence() {
        return stepSequence;
    }
    public void setStepSequence(int stepSequence) {
        this.stepSequence = stepSequence;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getIngredientID() {
        return ingredientID;
    }
    public void setIngredientID(int ingredientID) {
        this.ingredientID = ingredientID;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getAmountInt() {
        return amountInt;
    }
    public void setAmountInt(int amountInt) {
        this.amountInt = amountInt;
    }

    public int getAmountDecimal() {
        return amountDecimal;
    }
    public void setAmountDecimal(int amountDecimal) {
        this.amountDecimal = amountDecimal;
    }
    public int getUnitID() {
        return unitID;
    }
    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    @Override
    public String toString() {
        // Leaves out amountDecimal and unitID. For example, step 1, type 0, ingredient 5, no
        // description and amount 2 print as "1,0,5,null,2".
        return stepSequence + "," + type + "," +
                ingredientID + "," + description +
                "," + amountInt ;
    }
}
