/*
 * Holds an ingredient name, an amount and a unit name for display. Tool.cockStepsToMaterial builds
 * it from a CocktailSteps by resolving the ingredient and unit IDs to their names.
 */
package com.drarebex.cocktail.entity;

import java.io.Serializable;

public class MaterialEntity implements Serializable {

    /**
     * Fixes the serialized form so that saved or passed instances stay readable as long as the
     * fields do not change.
     */
    private static final long serialVersionUID = -70602105446004481L;
    private String name;
    private int amountInt;
    /**
     * Uses the same meaning as CocktailSteps.amountDecimal, which is copied over unchanged.
     */
    private int amountDecimal;
    /**
     * Holds the unit's name, not its ID, so this object no longer needs a database lookup to
     * display.
     */
    private String unit;

    public MaterialEntity(){}
    public MaterialEntity(String name, int amountInt, int amountDecimal, String unit) {
        this.name = name;
        this.amountInt = amountInt;
        this.amountDecimal = amountDecimal;
        this.unit = unit;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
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
    public String getUnit() {
        return unit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }

}
