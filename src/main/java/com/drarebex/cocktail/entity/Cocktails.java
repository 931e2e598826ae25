package com.drarebex.cocktail.entity;

import java.io.Serializable;

/**
 * One row of the Cocktails table. Type 1 is a shipped recipe, type 2 a DIY cocktail of the user;
 * cocktailSteps holds the steps as written by Tool.cocktailStepsToJson.
 */
public class Cocktails implements Serializable {
    private static final long serialVersionUID = 3631683192829635875L;
    private int cocktailID;
    private int type;
    private String name;
    private String photo;//图片路径，如"/img_1.jpg"
    private int concentration;//浓度
    private String description;
    private String cocktailSteps;//步骤json

    public int getCocktailID() {
        return cocktailID;
    }
    public void setCocktailID(int cocktailID) {
        this.cocktailID = cocktailID;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public int getConcentration() {
        return concentration;
    }
    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getCocktailSteps() {
        return cocktailSteps;
    }
    public void setCocktailSteps(String cocktailSteps) {
        this.cocktailSteps = cocktailSteps;
    }
}
