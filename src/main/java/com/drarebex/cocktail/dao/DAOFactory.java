/*
 * Hands out DAO implementations; each call builds a new object, and none of the implementations
 * keep fields, so a fresh instance per use costs nothing.
 */
package com.drarebex.cocktail.dao;

public class DAOFactory {

    public static CocktailsDAO getCocktailsDAOInstance(){
        return new CocktailsDAOImpl();
    }

    public static IngredientsDAO getIngredientsDAOInstance(){
        return new IngredientsDAOImpl();
    }

    public static SortDAO getSortDAOInstance(){
        return new SortDAOImpl();
    }
    public static UnitDAO getUnitDAOInstance(){
        return new UnitDAOImpl();
    }
}
