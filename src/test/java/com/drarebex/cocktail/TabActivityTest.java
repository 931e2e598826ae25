/*
 * Drives TabActivity under Robolectric. Before each test, start() builds a fully set-up activity;
 * the test then clicks views or calls menu handlers, runs pending main-looper work with idle() and
 * checks the toolbar, visible fragments, grid rows, toasts and dialogs. grid() lays out the recipe
 * grid so its rows exist as child views. State is shared through MyApplication's static fields and
 * the kept controller, which recreatingRebuildsTheTabsOnce reuses to rebuild the same activity.
 */
package com.drarebex.cocktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.drarebex.cocktail.activity.CocktailDetailActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.fragment.LiquorDbFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    /**
     * Kept so a test can recreate this same activity instead of building a new one.
     */
    private ActivityController<TabActivity> controller;
    private TabActivity tab;

    @Before
    public void start() {
        MyApplication.setDeviceState(false);
        controller = Robolectric.buildActivity(TabActivity.class).setup();
        tab = controller.get();
        idle();
    }

    /**
     * Runs queued main-looper work, such as fragment transactions and posted callbacks, so a
     * click's effects are visible before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a drawer entry by view id and waits for the tab switch it triggers.
     */
    private void open(int entry) {
        tab.findViewById(entry).performClick();
        idle();
    }

    /**
     * Lays the grid out again on each call, so its child rows reflect the adapter's current data,
     * e.g. after a search.
     */
    private RecyclerView grid() {
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.recycleV);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    @Test
    public void eachDrawerEntryShowsItsTabTitleAndMenu() {
        int[] entries = {R.id.diyLiquor_rb, R.id.weigh_rb, R.id.unitSetting_rb, R.id.aboutMe_rb, R.id.feedback_rb, R.id.liquorDb_rb};
        int[] titles = {R.string.diyLiquor, R.string.weigh, R.string.unitSetting, R.string.aboutMe, R.string.feedback, R.string.liquorDb};
        String[] tags = {"diyLiquorfrag", "weighfrag", "unitSettingfrag", "aboutMefrag", "feedbackfrag", "liquorDbfrag"};
        // Ids of the menu items expected to be visible for each entry, in menu order; the unit
        // setting and about tabs show none.
        int[][] menus = {{R.id.action_add}, {R.id.action_device_disconnect}, {}, {}, {R.id.action_send},
                {R.id.action_find, R.id.action_device_disconnect}};
        for (int i = 0; i < entries.length; i++) {
            open(entries[i]);
            assertEquals(tab.getString(titles[i]), tab.toolBar.getTitle());
            // Each tab fragment must be visible exactly when it is the one just opened; a fragment
            // that was never added counts as not visible.
            for (String tag : tags) {
                Fragment fragment = tab.getFragmentManager().findFragmentByTag(tag);
                assertEquals(tag, tag.equals(tags[i]), fragment != null && fragment.isVisible());
            }
            List<Integer> shown = new ArrayList<Integer>();
            Menu menu = tab.toolBar.getMenu();
            for (int k = 0; k < menu.size(); k++) {
                if (menu.getItem(k).isVisible()) {
                    shown.add(menu.getItem(k).getItemId());
                }
            }
            // Both sides print as "[a, b]", so one string comparison checks the visible ids and
            // their order.
            assertEquals(Arrays.toString(menus[i]), shown.toString());
        }
    }

    @Test
    public void searchFiltersTheGridAsOneTypes() {
        SearchView search = (SearchView) tab.toolBar.getMenu().findItem(R.id.action_find).getActionView();
        String[] queries = {"M", "Mo", "Moz", ""};
        String[] shown = {"[Margarita, Mojito]", "[Mojito]", "[]", "[Gin Fizz, Negroni, Margarita, Daiquiri, Mojito]"};
        for (int i = 0; i < queries.length; i++) {
            // With submit false only the query text changes, so the grid must filter on each text
            // change: "Mo" narrows [Margarita, Mojito] to [Mojito], and "" brings back all five in
            // their original order.
            search.setQuery(queries[i], false);
            idle();
            RecyclerView grid = grid();
            List<String> names = new ArrayList<String>();
            for (int k = 0; k < grid.getChildCount(); k++) {
                names.add(((TextView) grid.getChildAt(k).findViewById(R.id.tv_name_item)).getText().toString());
            }
            assertEquals(queries[i], shown[i], names.toString());
        }
    }

    @Test
    public void unitSettingIsShownAgainAfterRestart() {
        int[] boxes = {R.id.mlBtn, R.id.ounceBtn};
        for (int i = 0; i < boxes.length; i++) {
            open(R.id.unitSetting_rb);
            tab.findViewById(boxes[i]).performClick();
            // Clearing the static field means the check below passes only if the restarted
            // application and activity restore the choice; ml is stored as 1 and ounces as 2,
            // hence i + 1.
            MyApplication.unit = 0;
            // Calls onCreate again on the same application object to act as a fresh start.
            RuntimeEnvironment.getApplication().onCreate();
            tab = Robolectric.buildActivity(TabActivity.class).setup().get();
            open(R.id.unitSetting_rb);
            assertEquals(i + 1, MyApplication.unit);
            assertTrue(((CheckedTextView) tab.findViewById(boxes[i])).isChecked());
            assertFalse(((CheckedTextView) tab.findViewById(boxes[1 - i])).isChecked());
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        open(R.id.aboutMe_rb);
        assertEquals("V1.0", ((TextView) tab.findViewById(R.id.tvVersionNum)).getText().toString());
    }

    @Test
    public void feedbackSendToastsAndClearsButNotWhenEmpty() {
        open(R.id.feedback_rb);
        EditText text = (EditText) tab.findViewById(R.id.et_feedback);
        MenuItem send = tab.toolBar.getMenu().findItem(R.id.action_send);
        text.setText("More recipes, please");
        // Calls the activity's menu handler directly instead of clicking the toolbar item.
        tab.onOptionsItemSelected(send);
        assertEquals(tab.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
        // The text is now empty, so this send must show no toast and the count stays at the one
        // from the first send.
        tab.onOptionsItemSelected(send);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void confirmingQuitClosesEveryScreen() {
        // Opens the first recipe's detail screen first, so the test can check that confirming quit
        // also closes a screen other than the tab.
        grid().getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(CocktailDetailActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        tab.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tab.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the prompt and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(tab.isFinishing());
        tab.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tab.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void recreatingRebuildsTheTabsOnce() {
        open(R.id.diyLiquor_rb);
        open(R.id.feedback_rb);
        // After opening two other tabs, recreation must leave exactly one tab fragment in the
        // content container, the liquor database one, rather than a restored fragment beside a new
        // one.
        tab = controller.recreate().get();
        idle();
        List<Fragment> tabs = new ArrayList<Fragment>();
        for (Fragment fragment : tab.getFragmentManager().getFragments()) {
            // Only fragments placed in the content container count as tabs; others the manager
            // holds are ignored.
            if (fragment.getId() == R.id.content) {
                tabs.add(fragment);
            }
        }
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof LiquorDbFragment);
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.content)).getChildCount());
        assertEquals(tab.getString(R.string.liquorDb), tab.toolBar.getTitle());
    }
}
