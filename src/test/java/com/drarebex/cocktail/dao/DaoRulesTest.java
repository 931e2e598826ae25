package com.drarebex.cocktail.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.drarebex.cocktail.entity.Cocktails;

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
        insert(1, 2, "Gin Sour");
        assertEquals(names("Gin Fizz", "Negroni", "Margarita", "Daiquiri", "Mojito"),
                names(cocktails.queryType(app, 1)));
        assertEquals(names("Gin Sour"), names(cocktails.queryType(app, 2)));
        assertEquals(0, cocktails.queryType(app, 3).size());
    }

    @Test
    public void queryStringMatchesPartOfNameWithinType() {
        insert(1, 2, "Gin Sour");
        assertEquals(names("Margarita"), names(cocktails.queryString(app, "garit", 1)));
        assertEquals(names("Gin Fizz"), names(cocktails.queryString(app, "Gin", 1)));
        assertEquals(names("Gin Sour"), names(cocktails.queryString(app, "Gin", 2)));
    }

    @Test
    public void queryStringTakesDoubleQuotes() {
        insert(6, 1, "The \"Boss\"");
        assertEquals(names("The \"Boss\""), names(cocktails.queryString(app, "\"Boss\"", 1)));
        assertEquals(names("The \"Boss\""), names(cocktails.queryString(app, "\"", 1)));
    }

    @Test
    public void queryByIdFindsShippedRowsAndNullForUnknownId() {
        assertEquals("Gin Fizz", cocktails.queryById(app, 1).getName());
        assertNull(cocktails.queryById(app, 99));
        assertEquals("Gin", DAOFactory.getIngredientsDAOInstance().queryById(app, 1).getName());
        assertNull(DAOFactory.getIngredientsDAOInstance().queryById(app, 99));
        assertEquals("Gin", DAOFactory.getSortDAOInstance().queryById(app, 1).getName());
        assertNull(DAOFactory.getSortDAOInstance().queryById(app, 99));
        assertEquals("milliliter", DAOFactory.getUnitDAOInstance().queryById(app, 10).getName());
        assertNull(DAOFactory.getUnitDAOInstance().queryById(app, 99));
    }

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

    private static List<String> names(List<Cocktails> list) {
        List<String> result = new ArrayList<String>();
        for (Cocktails c : list) {
            result.add(c.getName());
        }
        return result;
    }
}
