/*
 * Walks the DIY recipe flow across its screens under Robolectric. The DIY tab's add item and name
 * dialog start DiyStartMakingActivity; AddDiyActivity fills each step and returns it; finishing
 * starts NofinishCocktailDetailActivity, which picks or shoots a photo, crops it and saves the
 * recipe. Robolectric records started activities without launching them, so helpers build each
 * next screen from the recorded Intent and pass results back with receiveResult, keeping the
 * request queue in step. State is shared through the app's database, its files/img folder and
 * shadowed external storage.
 */
package com.drarebex.cocktail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.TabActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.dao.DAOFactory;
import com.soundcloud.android.crop.Crop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The DIY tab: name a recipe, add its steps, finish, add a photo and save it. */
@RunWith(RobolectricTestRunner.class)
public class DiyRecipeTest {
    /**
     * Toast text expected when external storage is not mounted; it is compared as is.
     */
    private static final String NO_SD = "没有找到SD卡，请检查SD卡是否存在";
    /**
     * Kept so tests can pause, stop, restart and resume the tab around the screens it opens.
     */
    private ActivityController<TabActivity> tabController;
    private TabActivity tab;

    @Before
    public void openDiyTab() {
        tabController = Robolectric.buildActivity(TabActivity.class).setup();
        tab = tabController.get();
        // Each test starts on the DIY tab, whose toolbar holds the add item.
        tab.findViewById(R.id.diyLiquor_rb).performClick();
        idle();
    }

    @Test
    public void addAsksForNameAndOpensDiyScreenWithIt() {
        // An empty name must raise the name toast and start nothing; addNamed still expects the
        // dialog to close.
        addNamed("");
        assertEquals(tab.getString(R.string.toast_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());
        // The name typed in the dialog becomes the DIY screen's action bar title.
        assertEquals("Sour", openDiy("Sour").getSupportActionBar().getTitle());
    }

    @Test
    public void twoStepsShowInOrderAndFinishListsThem() {
        DiyStartMakingActivity diy = openDiy("Sour");
        addSteps(diy);
        // A new empty entry (the add button) on top, step 1 at the bottom.
        assertEquals(View.VISIBLE, rows(diy.findViewById(R.id.recycleV)).getChildAt(0)
                .findViewById(R.id.iv_add).getVisibility());
        assertEquals(Arrays.asList("", "Add 10 times Ice", "Add 45 milliliter Gin"),
                texts(diy.findViewById(R.id.recycleV), R.id.tv_content));

        // On the detail screen the steps are numbered in the order they were added, the reverse of
        // the DIY list.
        NofinishCocktailDetailActivity nofinish = finish(diy).get();
        assertEquals("Sour", ((TextView) nofinish.findViewById(R.id.cockName)).getText().toString());
        View steps = nofinish.findViewById(R.id.recycleV_steps);
        assertEquals(Arrays.asList("1.", "2."), texts(steps, R.id.tv_number));
        assertEquals(Arrays.asList("Add 45 milliliter Gin", "Add 10 times Ice"), texts(steps, R.id.tv_name));
    }

    @Test
    public void emptyDescriptionShowsToastAndSavesNothing() {
        NofinishCocktailDetailActivity nofinish = finish(openDiy("Sour")).get();
        nofinish.onOptionsItemSelected(menuItem(nofinish, R.id.action_finish));
        assertEquals(nofinish.getString(R.string.Notdescribed), ShadowToast.getTextOfLatestToast());
        assertFalse(nofinish.isFinishing());
        // Nothing stored under type 2 shows that the refused save wrote no recipe.
        assertTrue(DAOFactory.getCocktailsDAOInstance().queryType(nofinish, 2).isEmpty());
    }

    @Test
    public void pickedPhotoIsCroppedShownAndSavedAndTheTabListsTheRecipe() throws Exception {
        // Set explicitly because MyApplication.unit is static, and the amounts below are expected
        // in the units they were entered in.
        MyApplication.setUnit(1);
        DiyStartMakingActivity diy = openDiy("Sour");
        addSteps(diy);
        NofinishCocktailDetailActivity nofinish = finish(diy).get();
        ImageView iv = (ImageView) nofinish.findViewById(R.id.iv_detail);
        // Shadowed storage reports no card, so tapping the picture must toast NO_SD without
        // opening the photo dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        iv.performClick();
        idle();
        assertEquals(NO_SD, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the name dialog, closed

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        iv.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_photo).performClick();
        // The photo icon starts a pick request; its result is delivered by hand with a content Uri
        // as the chosen picture.
        IntentForResult pick = shadowOf(nofinish).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(nofinish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Receiving the pick must start the crop screen on the picked Uri, with an output Uri that
        // the test reads next.
        IntentForResult crop = shadowOf(nofinish).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getData());
        // The crop screen writes its output where it was told to and returns that Uri.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Robolectric does not run CropImageActivity, so the test writes a 30×30 RGB JPEG at the
        // output path and returns the same Uri in the result Intent.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(nofinish).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // Once the crop result arrives, the dialog closes and the image view shows a bitmap made
        // from the output Uri.
        assertFalse(dialog.isShowing());
        assertTrue(description(iv).startsWith("Bitmap for " + out));
        File[] saved = new File(nofinish.getFilesDir(), "img").listFiles();
        File photo = null;
        // Names starting with img_ are shipped pictures; exactly one other file may exist and it
        // is the saved photo, so a second one fails assertNull.
        for (File f : saved) {
            if (!f.getName().startsWith("img_")) { // not a shipped picture
                assertNull(photo);
                photo = f;
            }
        }
        assertTrue(photo.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // A JPEG begins with the bytes FF D8; each byte is masked to 0..255 and the two are joined
        // big-endian before comparing.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);

        ((EditText) nofinish.findViewById(R.id.et_cockDetail)).setText("Tart");
        // With a description filled in, the save succeeds and the detail screen finishes.
        nofinish.onOptionsItemSelected(menuItem(nofinish, R.id.action_finish));
        assertTrue(nofinish.isFinishing());
        // Hands NofinishCocktailDetailActivity's result code to the request that finish() only
        // peeked at, so it is still queued; DiyStartMakingActivity must then finish too.
        shadowOf(diy).receiveResult(shadowOf(diy).peekNextStartedActivityForResult().intent,
                shadowOf(nofinish).getResultCode(), null);
        assertTrue(diy.isFinishing());

        // The tab was paused and stopped in openDiy; restarting and resuming it, as returning to
        // it would, must bring the saved recipe into the DIY list.
        tabController.restart().resume();
        View list = tab.getFragmentManager().findFragmentByTag("diyLiquorfrag").getView().findViewById(R.id.recycleV);
        assertEquals(Arrays.asList("Sour"), texts(list, R.id.tv_name_item));
        View row = ((RecyclerView) list).getChildAt(0);
        // The row hands the saved photo to Glide.
        assertEquals(photo.getPath(), ReflectionHelpers.getField(row.findViewById(R.id.iv_item).getTag(), "model"));
        row.performClick();
        CocktailDetailActivity detail = start(CocktailDetailActivity.class, shadowOf(tab).getNextStartedActivity());
        assertTrue(description((ImageView) detail.findViewById(R.id.iv_detail)).endsWith(photo.getPath()));
        View materials = detail.findViewById(R.id.recycleV_material);
        assertEquals(Arrays.asList("Gin", "Ice"), texts(materials, R.id.tv_name));
        // Amounts keep the values and unit words entered in the steps.
        assertEquals(Arrays.asList("45 milliliter", "10 times"), texts(materials, R.id.tv_weight));
        // The detail screen words the second step as "Shake 10 times " with a trailing space,
        // unlike the DIY list's "Add 10 times Ice".
        assertEquals(Arrays.asList("Add 45 milliliter Gin", "Shake 10 times "),
                texts(detail.findViewById(R.id.recycleV_steps), R.id.tv_name));
    }

    @Test
    public void photoNeedsTheCameraFileAndTheCameraWritesIntoIt() throws Exception {
        ActivityController<NofinishCocktailDetailActivity> controller = finish(openDiy("Sour"));
        NofinishCocktailDetailActivity nofinish = controller.get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "zym");
        // A plain file named zym sits where the folder must be made, so creating it fails and
        // tapping the picture must toast the failure text and open no dialog.
        assertTrue(folder.createNewFile()); // a file where the folder has to be made
        View iv = nofinish.findViewById(R.id.iv_detail);
        iv.performClick();
        idle();
        assertEquals("创建文件失败。", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the file gone the folder can be made, and the camera icon starts an image capture
        // with request code 1 that writes to cache.jpg inside it.
        assertTrue(folder.delete());
        iv.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        IntentForResult camera = shadowOf(nofinish).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(Uri.fromFile(new File(folder, "cache.jpg")), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue(folder.isDirectory());
        // Recreated while the camera is open, the screen still crops the capture.
        nofinish = controller.recreate().get();
        // The camera result carries null data here, so the crop source checked below can only come
        // from the recreated screen itself.
        nofinish.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(new File(folder, "cache.jpg")),
                shadowOf(nofinish).getNextStartedActivityForResult().intent.getData());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the recorded Intent targets cls before building, so a wrong screen fails here
     * with both class names shown.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the DIY tab's add item and confirms the name dialog with name. */
    private void addNamed(String name) {
        // Calls the tab's menu handler for the add item directly; the name dialog it opens is then
        // found as the latest dialog.
        tab.onOptionsItemSelected(((Toolbar) tab.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        // The dialog must close whether the name was accepted or refused.
        assertFalse(dialog.isShowing());
    }

    private DiyStartMakingActivity openDiy(String name) {
        addNamed(name);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // Pauses and stops the tab as Android would when a new screen covers it, so a later
        // restart().resume() is a valid lifecycle step.
        tabController.pause().stop();
        return start(DiyStartMakingActivity.class, intent);
    }

    /** 45 milliliter Gin, then shake 10 times with Ice. */
    private void addSteps(DiyStartMakingActivity diy) {
        addStep(diy, 0, 0, "45", 9);
        addStep(diy, 2, 5, "10", 7);
    }

    /** Fills the top row through AddDiyActivity; sort, name and unit are list positions. */
    private void addStep(DiyStartMakingActivity diy, int sort, int name, String amount, int unit) {
        // Taps the add icon in row 0, the empty entry, which must start AddDiyActivity with
        // request code 0.
        rows(diy.findViewById(R.id.recycleV)).getChildAt(0).findViewById(R.id.iv_add).performClick();
        IntentForResult started = shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        AddDiyActivity add = start(AddDiyActivity.class, started.intent);
        ((Spinner) add.findViewById(R.id.sp_sort)).setSelection(sort);
        // Lets work triggered by the sort selection run before the name position is chosen.
        idle();
        ((Spinner) add.findViewById(R.id.sp_name)).setSelection(name);
        ((EditText) add.findViewById(R.id.et_amount)).setText(amount);
        ((Spinner) add.findViewById(R.id.sp_unit)).setSelection(unit);
        // Same for the name and unit selections, before OK is pressed.
        idle();
        add.findViewById(R.id.btn_ok).performClick();
        assertTrue(add.isFinishing());
        // Delivers AddDiyActivity's result code and Intent to the DIY screen, which adds the step
        // to its list.
        shadowOf(diy).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private ActivityController<NofinishCocktailDetailActivity> finish(DiyStartMakingActivity diy) {
        diy.onOptionsItemSelected(menuItem(diy, R.id.action_finish));
        // Peeks so the request stays queued; its result can later be delivered to
        // DiyStartMakingActivity when the detail screen finishes.
        IntentForResult started = shadowOf(diy).peekNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(NofinishCocktailDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(NofinishCocktailDetailActivity.class, started.intent).setup();
    }

    /** An item of the action bar's menu. */
    private static MenuItem menuItem(Activity activity, int id) {
        // Looks up the toolbar by R.id.action_bar, the toolbar these screens use as their action
        // bar.
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(id);
    }

    private static String description(ImageView iv) {
        // Robolectric's shadow bitmap keeps a description naming its source, e.g. "Bitmap for"
        // followed by the Uri or path.
        return shadowOf(((BitmapDrawable) iv.getDrawable()).getBitmap()).getDescription();
    }

    private static RecyclerView rows(View list) {
        // Idles, then lays out at 1080 by 5000 so the RecyclerView creates its row views; only
        // rows that fit become children.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return (RecyclerView) list;
    }

    /**
     * Reads one TextView by id from each laid-out row, top to bottom, giving e.g. ["", "Add 10
     * times Ice", "Add 45 milliliter Gin"] for the DIY list.
     */
    private static List<String> texts(View list, int id) {
        RecyclerView rv = rows(list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
