package com.drarebex.cocktail.entity;

import java.io.Serializable;

/**
 * A step ready for display, built by Tool.cockStepsToSteps with the names of its ingredient and
 * unit and the unit's mode.
 */
public class StepsEntity implements Serializable {
    private static final long serialVersionUID = -4825972689893644477L;
    private int type;//-1 文字步骤，0 加入，1 摇
    private int stepNumber;
    private int amountInt;//整数
    private int amountDecimal;//小数
    private int unitId;
    private String unitName;
    private String ingredientName;
    private int mode;
    private String description;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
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
    public int getUnitId() {
        return unitId;
    }
    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
    public String getUnitName() {
        return unitName;
    }
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
    public String getIngredientName() {
        return ingredientName;
    }
    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }
    public int getMode() {
        return mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
