/*
 * Checks the recipe detail screen. openDetail taps a grid row in the started app and builds
 * CocktailDetailActivity from the Intent the tap recorded; rowAt lays out a RecyclerView so its
 * rows exist; text reads one TextView of a row. The first test reads the shipped picture, name,
 * description, expand toggle, materials and steps, with the unit set to ounces and then to ml. The
 * second builds the screen straight from an Intent carrying a Cocktails object whose step JSON
 * holds quotes.
 */
package com.drarebex.cocktail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.TabActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.entity.CocktailSteps;
import com.drarebex.cocktail.entity.Cocktails;
import com.drarebex.cocktail.entity.Tool;
import com.drarebex.cocktail.relation.ExpandableLayout2;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CocktailDetailActivityTest {

    /** Taps grid row i of the started app and builds the detail screen it opens. */
    static CocktailDetailActivity openDetail(TabActivity tab, int i) {
        // The click only records the Intent, because Robolectric does not launch it; the activity
        // is built here from getNextStartedActivity, which also takes the Intent off the queue.
        rowAt((RecyclerView) tab.findViewById(R.id.recycleV), i).performClick();
        return Robolectric.buildActivity(CocktailDetailActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    static View rowAt(RecyclerView rv, int i) {
        // Idles first so adapter updates posted by the activity reach the list before layout.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 100 times with 20 ms sleeps, about two seconds, until files/img/img_n.jpg is
     * non-empty; when time runs out it returns without failing and leaves a later assert to fail.
     */
    static void waitForPicture(TabActivity tab, int n) throws InterruptedException {
        File file = new File(tab.getFilesDir(), "img/img_" + n + ".jpg");
        for (int i = 0; i < 100 && file.length() == 0; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void tappingRecipeShowsItsDetail() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForPicture(tab, 1);
        // Unit 2 shows amounts in ounces; the material and step texts below are checked against
        // that.
        MyApplication.setUnit(2);
        CocktailDetailActivity detail = openDetail(tab, 0);

        ImageView iv = (ImageView) detail.findViewById(R.id.iv_detail);
        // The shadow bitmap records the path it was decoded from, which shows the picture came
        // from the app's files/img folder.
        assertTrue(shadowOf(((BitmapDrawable) iv.getDrawable()).getBitmap()).getCreatedFromPath()
                .endsWith("/img/img_1.jpg"));
        assertEquals("Gin Fizz", ((TextView) detail.findViewById(R.id.cockName)).getText().toString());
        assertEquals("A sour of gin and lemon, shaken and lengthened with soda.",
                ((TextView) detail.findViewById(R.id.tv_description)).getText().toString());
        ExpandableLayout2 expand = (ExpandableLayout2) detail.findViewById(R.id.expand_description);
        shadowOf(Looper.getMainLooper()).idle();
        expand.performClick();
        assertTrue(expand.isExpand());
        expand.performClick();
        assertFalse(expand.isExpand());

        // 45 ml shown in ounces; the free-text step gives no material.
        RecyclerView materials = (RecyclerView) detail.findViewById(R.id.recycleV_material);
        assertEquals(6, materials.getAdapter().getItemCount());
        View gin = rowAt(materials, 0);
        assertEquals("Gin", text(gin, R.id.tv_name));
        // 45 ml at 28.35 ml per ounce gives 45 / 28.35 = 1.5873016 oz, printed as a float; the
        // same text appears in the first step line.
        assertEquals("1.5873016 oz", text(gin, R.id.tv_weight));
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.recycleV_steps);
        assertEquals(7, steps.getAdapter().getItemCount());
        assertEquals("1.", text(rowAt(steps, 0), R.id.tv_number));
        assertEquals("Add 1.5873016 oz Gin", text(rowAt(steps, 0), R.id.tv_name));
        assertEquals("6.", text(rowAt(steps, 5), R.id.tv_number));
        assertEquals("Strain into a chilled glass.", text(rowAt(steps, 5), R.id.tv_name));

        // 1 1/2 oz of Margarita shown in ml.
        MyApplication.setUnit(1);
        detail = openDetail(tab, 2);
        View tequila = rowAt((RecyclerView) detail.findViewById(R.id.recycleV_material), 0);
        // The other way round: 1.5 oz × 28.35 = 42.525 ml.
        assertEquals("42.525 ml", text(tequila, R.id.tv_weight));
    }

    @Test
    public void savedStepTextKeepsItsQuotes() throws Exception {
        Cocktails cocktails = new Cocktails();
        cocktails.setCocktailSteps(Tool.cocktailStepsToJson(Arrays.asList(
                new CocktailSteps(1, -1, -1, "Don't shake, \"stir\".", 0, 0, -1))));
        // Passing the object through Intent extras means the screen reads its steps from the
        // stored JSON string.
        Intent intent = new Intent().putExtra("cocktail", cocktails);
        CocktailDetailActivity detail = Robolectric.buildActivity(CocktailDetailActivity.class, intent).setup().get();
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.recycleV_steps);
        // The apostrophe and double quotes must survive turning the steps into JSON and back.
        assertEquals("Don't shake, \"stir\".", text(rowAt(steps, 0), R.id.tv_name));
    }
}
