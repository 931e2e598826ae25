package com.drarebex.cocktail.entity;

/**
 * One row of the Ingredients table; sortID points to the Sort of the same name.
 */
public class Ingredients {
    private int ingredientID;
    private int sortID;
    private String name;
    private String description;

    public int getIngredientID() {
        return ingredientID;
    }
    public void setIngredientID(int ingredientID) {
        this.ingredientID = ingredientID;
    }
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
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
