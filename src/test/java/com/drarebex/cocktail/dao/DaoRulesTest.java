/*
 * Checks the cocktail, sort, unit and ingredient DAOs from DAOFactory against the shipped
 * database: filtering by type, substring search within a type, names with double quotes, lookups
 * by id, and inserts and updates with ids of 1000 and above. Tests add their own cocktails through
 * insert and compare results as name lists, so the order of returned rows is part of each check.
 */
package com.drarebex.cocktail.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.drarebex.cocktail.entity.Cocktails;
import com.drarebex.cocktail.entity.Ingredients;
import com.drarebex.cocktail.entity.Sort;
import com.drarebex.cocktail.entity.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The DAO rules the recipe lists rest on, on the database the app's start copied. */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CocktailsDAO cocktails = DAOFactory.getCocktailsDAOInstance();

    @Test
    public void queryTypeReturnsOnlyThatType() {
        // Gin Sour is type 2, so type 1 still returns exactly the five shipped cocktails in this
        // order, and type 3 returns an empty list.
        insert(1, 2, "Gin Sour");
        assertEquals(names("Gin Fizz", "Negroni", "Margarita", "Daiquiri", "Mojito"),
                names(cocktails.queryType(app, 1)));
        assertEquals(names("Gin Sour"), names(cocktails.queryType(app, 2)));
        assertEquals(0, cocktails.queryType(app, 3).size());
    }

    @Test
    public void queryStringMatchesPartOfNameWithinType() {
        insert(1, 2, "Gin Sour");
        // garit matches inside Margarita; Gin under type 1 finds Gin Fizz but not the type 2 Gin
        // Sour, and under type 2 it finds only Gin Sour.
        assertEquals(names("Margarita"), names(cocktails.queryString(app, "garit", 1)));
        assertEquals(names("Gin Fizz"), names(cocktails.queryString(app, "Gin", 1)));
        assertEquals(names("Gin Sour"), names(cocktails.queryString(app, "Gin", 2)));
    }

    @Test
    public void queryStringTakesDoubleQuotes() {
        // A name holding double quotes is stored and found whether the search text is the quoted
        // word or a lone quote character.
        insert(6, 1, "The \"Boss\"");
        assertEquals(names("The \"Boss\""), names(cocktails.queryString(app, "\"Boss\"", 1)));
        assertEquals(names("The \"Boss\""), names(cocktails.queryString(app, "\"", 1)));
    }

    @Test
    public void queryByIdFindsShippedRowsAndNullForUnknownId() {
        // Id 1 exists in each shipped table and 99 in none, so each DAO's queryById must return
        // the entity or null for a miss.
        assertEquals("Gin Fizz", cocktails.queryById(app, 1).getName());
        assertNull(cocktails.queryById(app, 99));
        assertEquals("Gin", DAOFactory.getIngredientsDAOInstance().queryById(app, 1).getName());
        assertNull(DAOFactory.getIngredientsDAOInstance().queryById(app, 99));
        assertEquals("Gin", DAOFactory.getSortDAOInstance().queryById(app, 1).getName());
        assertNull(DAOFactory.getSortDAOInstance().queryById(app, 99));
        assertEquals("milliliter", DAOFactory.getUnitDAOInstance().queryById(app, 10).getName());
        assertNull(DAOFactory.getUnitDAOInstance().queryById(app, 99));
    }

    @Test
    public void idsOf1000AndAboveAreWrittenUpdatedAndFoundAsNumbers() {
        // Cocktail 1234 under type 1000: after the update, the type query, the name search and the
        // id lookup all find it with its new name and concentration, and the id reads back as the
        // same number.
        insert(1234, 1000, "Big");
        Cocktails c = cocktails.queryById(app, 1234);
        c.setName("Bigger");
        c.setConcentration(1500);
        cocktails.update(app, c);
        c = cocktails.queryType(app, 1000).get(0);
        assertEquals(1234, c.getCocktailID());
        assertEquals("Bigger", cocktails.queryString(app, "Bigg", 1000).get(0).getName());
        assertEquals(1500, cocktails.queryById(app, 1234).getConcentration());

        // The sort, unit and ingredient rows are inserted with only ids and links and named later
        // through update, so each lookup below shows that update found the row by its large id.
        SortDAO sorts = DAOFactory.getSortDAOInstance();
        Sort sort = new Sort();
        sort.setSortID(1001);
        sort.setType(1000);
        sorts.insert(app, sort);
        sort.setName("Bitters");
        sorts.update(app, sort);
        assertEquals(1001, sorts.queryByType(app, 1000).get(0).getSortID());
        // queryByTypeToString returns the names alone, here just the updated one.
        assertEquals(names("Bitters"), sorts.queryByTypeToString(app, 1000));
        assertEquals("Bitters", sorts.queryById(app, 1001).getName());

        UnitDAO units = DAOFactory.getUnitDAOInstance();
        Unit unit = new Unit();
        unit.setUnitID(1002);
        units.insert(app, unit);
        unit.setName("cup");
        units.update(app, unit);
        assertEquals(1002, units.queryById(app, 1002).getUnitID());
        assertEquals("cup", units.queryById(app, 1002).getName());

        IngredientsDAO ingredients = DAOFactory.getIngredientsDAOInstance();
        Ingredients ingredient = new Ingredients();
        ingredient.setIngredientID(1003);
        ingredient.setSortID(1001);
        ingredients.insert(app, ingredient);
        ingredient.setName("Angostura");
        ingredients.update(app, ingredient);
        // queryBySortId returns a single ingredient, the one linked to sort 1001.
        assertEquals(1003, ingredients.queryBySortId(app, 1001).getIngredientID());
        assertEquals("Angostura", ingredients.queryById(app, 1003).getName());
    }

    /**
     * Fixed photo, description and an empty JSON step array; only id, type and name vary per test.
     */
    private void insert(int id, int type, String name) {
        Cocktails c = new Cocktails();
        c.setCocktailID(id);
        c.setType(type);
        c.setName(name);
        c.setPhoto("/img_1.jpg");
        c.setDescription("Test");
        c.setCocktailSteps("[]");
        cocktails.insert(app, c);
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<String>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /**
     * Keeps result order, so comparing against names(String...) also checks the order the DAO
     * returns.
     */
    private static List<String> names(List<Cocktails> list) {
        List<String> result = new ArrayList<String>();
        for (Cocktails c : list) {
            result.add(c.getName());
        }
        return result;
    }
}
