package com.drarebex.cocktail.entity;

/**
 * One row of the Sort table: an ingredient category, grouped by type.
 */
public class Sort {
    private int sortID;
    private String name;
    private int type;

    public int getSortID() {
        return sortID;
    }
    public void setSortID(int sortID) {
        this.sortID = sortID;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
