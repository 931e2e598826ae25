package com.drarebex.cocktail.entity;

/**
 * One row of the Unit table. The mode tells how a step in this unit is made: 0 weighed freely,
 * 2 a volume (milliliter, ounce), 3 seconds of a timed step, 4 shaking.
 */
public class Unit {
    private int unitID;
    private String name;
    private int mode;

    public int getUnitID() {
        return unitID;
    }
    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getMode() {
        return mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
}
