/*
 * Drives the step-by-step making screen with a FakeScale under Robolectric, with setUp installing
 * the scale as the app's device and choosing a display unit. Tests reach StartMakingActivity
 * either through the tab, detail and Start path or straight from an intent of steps. Most then
 * connect the scale, feed it five-byte packets and tap rows. Assertions read each row's state
 * text, its colour and its progress bars drawn onto a shadow canvas, plus the bytes written back
 * to the scale. Rows are stacked last step first, so step one is always the highest child index.
 */
package com.drarebex.cocktail.activity;

import static com.drarebex.cocktail.activity.CocktailDetailActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarebex.cocktail.FakeScale;
import com.drarebex.cocktail.R;
import com.drarebex.cocktail.TabActivity;
import com.drarebex.cocktail.adapter.StepsAdapter;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.entity.BleDevice;
import com.drarebex.cocktail.entity.StepsEntity;
import com.drarebex.cocktail.relation.CircularProgressBar;
import com.drarebex.cocktail.service.BluetoothBuffer;
import com.util.Unit.ButtonUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartMakingActivityTest {
    /**
     * Recreated for every test in setUp; it receives what the app writes (lastWritten) and sends
     * notification packets (send).
     */
    private FakeScale scale;

    @Before
    public void setUp() {
        // Forgets the last row tap of an earlier test.
        ButtonUtils.isFastDoubleClick(0, 0);
        // A fresh scale per test, with its address and name installed as the app's chosen device
        // before any activity is built.
        scale = new FakeScale(RuntimeEnvironment.getApplication());
        BleDevice device = new BleDevice();
        device.setDeviceAddress(FakeScale.ADDRESS);
        device.setDeviceName(FakeScale.NAME);
        MyApplication.setmDevice(device);
        // Unit 2 leaves ounce steps as written and turns millilitres into ounces; unit 1 does the
        // reverse, as onlyMillilitersAndOuncesAreConverted checks.
        MyApplication.setUnit(2);
    }

    /** Taps a row later than ButtonUtils' 500 ms. */
    private static void tap(View row) {
        // Advancing the main looper's clock 600 ms puts this tap outside the debounce window, and
        // the idle after the click runs whatever the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The test treats a row as the current step only when its content text is black and its state
     * label is visible.
     */
    private static boolean current(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getCurrentTextColor() == Color.BLACK
                && row.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE;
    }

    @Test
    public void makingFollowsTheScaleStepByStep() throws Exception {
        // Reaches the making screen as a user would: wait for picture 3, open the detail of list
        // item 2, tap Start, and replay the intent it started for a result into a new
        // StartMakingActivity.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        CocktailDetailActivityTest.waitForPicture(tab, 3);
        CocktailDetailActivity detail = CocktailDetailActivityTest.openDetail(tab, 2);
        detail.findViewById(R.id.btn_start).performClick();
        Intent start = shadowOf(detail).getNextStartedActivityForResult().intent;
        StartMakingActivity making = Robolectric.buildActivity(StartMakingActivity.class, start).setup().get();
        scale.advertise(-50);
        scale.acceptConnection();

        // Margarita: 1 1/2 oz Tequila, 1 oz Triple sec, 1/2 oz Lime juice, 100 gram Ice, shake.
        LinearLayout rows = (LinearLayout) making.findViewById(R.id.ll_sm);
        // Five steps give five rows; step one sits in the last child, index 4, and the row above
        // it is not yet current.
        assertEquals(5, rows.getChildCount());
        View step1 = rows.getChildAt(4);
        assertEquals("Add 1 1/2 ounce Tequila", text(step1, R.id.tv_content));
        assertTrue(current(step1));
        assertFalse(current(rows.getChildAt(3)));

        // A full back press, down then up, opens a confirmation dialog instead of finishing; the
        // negative button dismisses it and making goes on.
        making.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        making.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(back.isShowing());
        assertFalse(making.isFinishing());
        back.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // 21 g of 1 1/2 oz (42.525 g) is 49%; AB sets it back to 0.
        scale.send(0xFF, 0x00, 0x15, 0x00, 0x00);
        assertEquals("49%", text(step1, R.id.tv_state));
        scale.send(0xFF, 0x00, 0x15, 0xAB, 0x00);
        assertEquals("0", text(step1, R.id.tv_state));

        // Tapping the current row writes the clear-zero command to the scale, marks the row
        // Finished and moves the current mark up to index 3.
        tap(step1);
        assertArrayEquals(BluetoothBuffer.sendClearZero, scale.lastWritten());
        assertEquals("Finished", text(step1, R.id.tv_state));
        assertTrue(current(rows.getChildAt(3)));
        // Triple sec is finished by a tap alone, with no weight sent.
        tap(rows.getChildAt(3));
        // 15 g of 1/2 oz with AA starts the countdown; the tap stops it, so it fills no circle of
        // the Ice step, which stays current until its own weight and tap.
        scale.send(0xFF, 0x00, 0x0F, 0xAA, 0x00);
        // The countdown shows on row 2, Lime juice: half an ounce is 14.175 g at 28.35 g per
        // ounce, so 15 g is over it.
        assertTrue(waitShown(rows.getChildAt(2).findViewById(R.id.circularpro)) > 0);
        tap(rows.getChildAt(2));
        // The countdown runs on a real timer, so the test sleeps for it to tick and then runs what
        // it posted; the Ice row's circle must still have a zero sweep.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown(rows.getChildAt(1).findViewById(R.id.circularpro)), 0);
        assertTrue(current(rows.getChildAt(1)));
        // Ice is a gram step: 0x64 is 100 g, and the row shows the raw weight with one decimal
        // instead of a percentage.
        scale.send(0xFF, 0x00, 0x64, 0x00, 0x00);
        assertEquals("100.0 g", text(rows.getChildAt(1), R.id.tv_state));
        tap(rows.getChildAt(1));
        // Row 0 is the final shake step; tapping it ends the recipe and opens the completion
        // dialog.
        assertTrue(current(rows.getChildAt(0)));
        tap(rows.getChildAt(0));

        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog shows the cocktail's picture, loaded from the path the detail screen passed,
        // here ending in img_3.jpg.
        ImageView iv = (ImageView) done.findViewById(R.id.dialog_iv);
        assertTrue(shadowOf(((BitmapDrawable) iv.getDrawable()).getBitmap()).getCreatedFromPath()
                .endsWith("/img/img_3.jpg"));
        // Finishing returns result code 1, and the detail screen finishes itself when it receives
        // that result for the same intent.
        done.findViewById(R.id.dialog_finish).performClick();
        assertTrue(making.isFinishing());
        assertEquals(1, shadowOf(making).getResultCode());
        shadowOf(detail).receiveResult(start, 1, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void millilitreStepShowsTheWeight() throws Exception {
        // Unit 1 keeps millilitre steps in millilitres, so Gin Fizz's 45 ml step is shown as
        // written.
        MyApplication.setUnit(1);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        CocktailDetailActivityTest.waitForPicture(tab, 1);
        CocktailDetailActivity detail = CocktailDetailActivityTest.openDetail(tab, 0);
        detail.findViewById(R.id.btn_start).performClick();
        StartMakingActivity making = Robolectric.buildActivity(StartMakingActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        scale.advertise(-50);
        scale.acceptConnection();

        // Gin Fizz step 1, 45 ml Gin: the row shows the live weight and the tap finishes it.
        View step1 = ((LinearLayout) making.findViewById(R.id.ll_sm)).getChildAt(6);
        assertEquals("Add 45 milliliter Gin", text(step1, R.id.tv_content));
        // 0x2D is 45 g; a millilitre step shows the weight itself, like the gram step above,
        // rather than a percentage.
        scale.send(0xFF, 0x00, 0x2D, 0x00, 0x00);
        assertEquals("45.0 g", text(step1, R.id.tv_state));
        tap(step1);
        assertEquals("Finished", text(step1, R.id.tv_state));
    }

    /**
     * Builds one step from the fields the screen and its adapter read; amountDecimal picks the
     * fraction, 10 reading as 1/2 and 12 as 3/4 in the conversion cases.
     */
    private static StepsEntity step(int type, int amountInt, int amountDecimal, int unitId, String unitName,
            String ingredient, int mode) {
        StepsEntity s = new StepsEntity();
        s.setType(type);
        s.setAmountInt(amountInt);
        s.setAmountDecimal(amountDecimal);
        s.setUnitId(unitId);
        s.setUnitName(unitName);
        s.setIngredientName(ingredient);
        s.setMode(mode);
        return s;
    }

    /**
     * Starts StartMakingActivity straight from an intent carrying the steps as an ArrayList extra
     * and a picture path, skipping the tab and detail screens; an empty step list is accepted, as
     * the conversion test shows.
     */
    private static StartMakingActivity making(StepsEntity... steps) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMakingActivity.class);
        intent.putExtra("stepsEntityList", new ArrayList<StepsEntity>(Arrays.asList(steps)));
        intent.putExtra("path", "/none.jpg");
        return Robolectric.buildActivity(StartMakingActivity.class, intent).setup().get();
    }

    /** What a bar shows: the sweep of the circle, or the filled share of the long bar. */
    private static float shown(View bar) {
        // The bitmap gives the canvas the bar's width. The circle case reads the first arc drawn.
        // The long-bar case reads the last round rectangle, which is the progress fill because
        // RoundCornerProgressBar draws background, secondary and then progress; a 100-pixel fill
        // on a 200-pixel bar returns 0.5.
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        if (bar instanceof CircularProgressBar) {
            return shadowOf(canvas).getDrawnArc(0).sweepAngle;
        }
        ShadowCanvas.RoundRectPaintHistoryEvent fill = shadowOf(canvas).getLastDrawnRoundRect();
        return (fill.right - fill.left) / bar.getWidth();
    }

    /** Waits up to two seconds for the real Timer of the screen to show something on the bar. */
    private static float waitShown(View bar) throws InterruptedException {
        // Polls every 20 ms for at most 100 rounds, running main-looper work each time; it returns
        // 0 if nothing appeared, and the caller's assertion then fails.
        for (int i = 0; i < 100 && shown(bar) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown(bar);
    }

    @Test
    public void packetsAreReadByTheRules() throws Exception {
        // Two steps: 1 1/2 ounce Tequila (42.525 g) in mode 2 and one second of Soda water in mode
        // 3; with two rows, step one is child 1.
        StartMakingActivity making = making(step(0, 1, 10, 11, "ounce", "Tequila", 2),
                step(0, 1, 0, 7, "second", "Soda water", 3));
        scale.advertise(-50);
        scale.acceptConnection();
        LinearLayout rows = (LinearLayout) making.findViewById(R.id.ll_sm);
        View step1 = rows.getChildAt(1);
        // 42 g in four fields, or not starting with FF, is ignored.
        scale.send(0xFF, 0x00, 0x15, 0x00, 0x00);
        scale.send(0xFF, 0x00, 0x2A, 0x00);
        scale.send(0xFE, 0x00, 0x2A, 0x00, 0x00);
        // 49% is still the reading from the first packet: 21 / 42.525 is 49.4%.
        assertEquals("49%", text(step1, R.id.tv_state));

        // 43 g is above 95%: AA starts the countdown on the circle, A0 stops it.
        View circle = step1.findViewById(R.id.circularpro);
        // 0x2B is 43 g, about 101% of 42.525 g.
        scale.send(0xFF, 0x00, 0x2B, 0xAA, 0x00);
        assertTrue(waitShown(circle) > 0);
        // A0 in the fourth field stops the countdown; after the timer gets time to run, the circle
        // is drawn with no sweep.
        scale.send(0xFF, 0x00, 0x2B, 0xA0, 0x00);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown(circle), 0);

        // A one-second step fills its bar, then its timer clears zero itself: the last step ends.
        tap(step1);
        scale.send(0xFF, 0x00, 0x00, 0x00, 0x00);
        assertEquals(1, waitShown(rows.getChildAt(0).findViewById(R.id.bigpro)), 0);
        // Up to 250 rounds of 20 ms, five seconds, waiting for the completion dialog.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No row is left for a packet or a confirmed clear-zero after the last step.
        scale.send(0xFF, 0x00, 0x15, 0x00, 0x00);
        // Going through addWriteChar gives the ACTION_CLEARZERO broadcast that
        // BluetoothLeServiceTest checks; with no row left, the screen stays open.
        MyApplication.mBluetoothLeService.addWriteChar(BluetoothBuffer.sendClearZero);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(making.isFinishing());
    }

    @Test
    public void onlyMillilitersAndOuncesAreConverted() {
        // No steps are needed: the activity only serves as the context for strMake and the
        // adapter.
        StartMakingActivity making = making();
        StepsEntity ml = step(0, 45, 0, 10, "milliliter", "Gin", 0);
        StepsEntity oz = step(0, 1, 10, 11, "ounce", "Tequila", 2);
        StepsEntity gram = step(0, 2, 12, 1, "gram", "Mint leaves", 0);
        // Each case is unit, step and expected text: 45 ml / 28.35 = 1.5873016 oz, and 1.5 oz ×
        // 28.35 = 42.525 ml, while grams stay as written under both units.
        Object[][] cases = {
                {2, ml, "Add 1.5873016 oz Gin"}, {2, oz, "Add 1 1/2 ounce Tequila"},
                {1, oz, "Add 42.525 ml Tequila"}, {1, ml, "Add 45 milliliter Gin"},
                {2, gram, "Add 2 3/4 gram Mint leaves"}, {1, gram, "Add 2 3/4 gram Mint leaves"}};
        for (Object[] c : cases) {
            MyApplication.setUnit((Integer) c[0]);
            StepsEntity s = (StepsEntity) c[1];
            assertEquals(c[2], making.strMake(s));
            // The list adapter must render the same sentence into tv_name as strMake, so both
            // views of a step agree.
            RecyclerView.Adapter adapter = new StepsAdapter(making, Arrays.asList(s));
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(making), 0);
            adapter.bindViewHolder(holder, 0);
            assertEquals(c[2], text(holder.itemView, R.id.tv_name));
        }
    }
}
