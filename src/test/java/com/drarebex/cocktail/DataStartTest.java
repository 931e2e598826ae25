/*
 * Starts the app under Robolectric and checks three things: the shipped database and pictures land
 * in app storage, a DIY cocktail saved before a restart is still there afterwards, and the recipe
 * and DIY tabs bind their grids. Copying pictures and loading them with Glide both finish off the
 * test thread. For that reason the tests poll with bounded waits and idle the main looper instead
 * of asserting at once. layOut measures and lays out a grid by hand, so that its rows are bound
 * without a real screen.
 */
package com.drarebex.cocktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.drarebex.cocktail.activity.NofinishCocktailDetailActivity;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.entity.CocktailSteps;
import com.drarebex.cocktail.entity.Cocktails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The app's start puts the shipped data in place, and the recipe tabs show it. */
@RunWith(RobolectricTestRunner.class)
public class DataStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startCopiesDatabaseAndPictures() throws Exception {
        // setup runs the first screen through create, start, resume and visible.
        Robolectric.buildActivity(TabActivity.class).setup();
        assertTrue(app.getDatabasePath("cocktail.db").isFile());
        // The pictures may still be copying at this point, so waitForPictures polls for up to 5
        // seconds before giving up.
        assertTrue("pictures copied to files/img", waitForPictures());
    }

    @Test
    public void diyCocktailSavedBeforeRestartIsKept() {
        // The making screen reads the cocktail's name and its step list from these extras; an
        // empty list is enough for saving.
        Intent intent = new Intent(app, NofinishCocktailDetailActivity.class)
                .putExtra("name", "House Sour")
                .putExtra("cocktailStepsList", new ArrayList<CocktailSteps>());
        NofinishCocktailDetailActivity make =
                Robolectric.buildActivity(NofinishCocktailDetailActivity.class, intent).setup().get();
        ((EditText) make.findViewById(R.id.et_cockDetail)).setText("Tart");
        // Choosing the finish item is what stores the cocktail that the query below looks for.
        make.onOptionsItemSelected(new RoboMenuItem(R.id.action_finish));

        app.onCreate(); // the app's start runs again on the copy it made
        List<Cocktails> diy = DAOFactory.getCocktailsDAOInstance().queryType(app, 2);
        // Exactly one DIY entry with the saved name shows that the restart kept the row written
        // before it.
        assertEquals(1, diy.size());
        assertEquals("House Sour", diy.get(0).getName());
    }

    @Test
    public void recipeTabListsShippedCocktailsWithPictures() throws Exception {
        assertTrue(waitForPictures()); // copied on a background thread by the app's start
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        RecyclerView grid = layOut(activity, "liquorDbfrag");
        String[] names = {"Gin Fizz", "Negroni", "Margarita", "Daiquiri", "Mojito"};
        // All five rows are bound only because layOut gives the grid a 5000 px height, and they
        // must appear in this order.
        assertEquals(names.length, grid.getChildCount());
        List<ImageView> pictures = new ArrayList<ImageView>();
        for (int i = 0; i < names.length; i++) {
            View row = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name_item)).getText().toString());
            pictures.add((ImageView) row.findViewById(R.id.iv_item));
        }
        // Glide decodes on its own threads and posts the result to the main looper.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for at most 5 seconds, idling the main looper each round so that
        // Glide's posted results reach the views.
        while (!picturesShown(pictures) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("every row shows its picture", picturesShown(pictures));
    }

    @Test
    public void diyTabShowsNothingTextWithoutDiyCocktails() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Clicking the DIY radio button switches to the tab whose fragment has the diyLiquorfrag
        // tag.
        activity.findViewById(R.id.diyLiquor_rb).performClick();
        RecyclerView grid = layOut(activity, "diyLiquorfrag");
        // The nothing view is a sibling of the grid, so it is found through the grid's parent.
        assertEquals(View.VISIBLE, ((View) grid.getParent()).findViewById(R.id.nothing).getVisibility());
        assertEquals(0, grid.getChildCount());
    }

    /** The grid of the tab whose fragment has this tag, laid out so that its rows are bound. */
    private static RecyclerView layOut(TabActivity activity, String tag) {
        // Idling first runs the fragment transactions posted during setup; without it,
        // findFragmentByTag can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) activity.getFragmentManager().findFragmentByTag(tag)
                .getView().findViewById(R.id.recycleV);
        // Exact specs of 1080 by 5000 px stand in for a window. The grid is tall enough that every
        // row is created and bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    /**
     * Glide sets its own drawable once a copied picture is loaded; the placeholder (icon_photo)
     * and a failed load (no drawable) are not.
     */
    private static boolean picturesShown(List<ImageView> pictures) {
        for (ImageView picture : pictures) {
            if (!(picture.getDrawable() instanceof GlideDrawable)) {
                return false;
            }
        }
        return true;
    }

    /** Waits (bounded) until img_1..img_10 are whole copies of the assets under files/img. */
    private boolean waitForPictures() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            boolean all = true;
            // The && all in the condition stops the scan at the first missing or short file, and
            // the outer loop retries.
            for (int i = 1; i <= 10 && all; i++) {
                File f = new File(app.getFilesDir(), "img/img_" + i + ".jpg");
                // Comparing lengths with the asset tells a whole copy from one that is still being
                // written.
                all = f.isFile() && f.length() == assetLength("img_" + i + ".jpg");
            }
            if (all) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private long assetLength(String name) throws Exception {
        // Counts the bytes by reading the asset to its end, one byte at a time.
        InputStream in = app.getAssets().open(name);
        long n = 0;
        while (in.read() != -1) {
            n++;
        }
        in.close();
        return n;
    }
}
