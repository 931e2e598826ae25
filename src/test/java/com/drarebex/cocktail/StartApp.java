/*
 * Boots TabActivity through Robolectric's full create, start and resume path and drains the main
 * looper. It then prints the toolbar title, each visible menu item and the recipe name in each
 * laid-out grid row. Nothing is asserted, so the run shows the first screen rather than checking
 * it.
 */
package com.drarebex.cocktail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (MyApplication, then TabActivity's whole start) and prints what
 * its first screen shows. Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Runs tasks the activity posted while starting, so the title, menu and grid data are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.toolBar.getTitle());
        Menu menu = activity.toolBar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Menu: " + menu.getItem(i).getTitle());
            }
        }
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycleV);
        // A RecyclerView creates row views only during layout, so the grid is measured and placed
        // at exactly 1080 by 5000 pixels; without this the loop below would find no rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name_item);
            System.out.println("Recipe: " + name.getText());
        }
    }
}
