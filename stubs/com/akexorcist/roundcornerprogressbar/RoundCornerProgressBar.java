/*
 * Stand-in for the RoundCornerProgressBar library view: the served library has no
 * setBackgColor(int), which StartMakingActivity calls. This small view keeps only the members the
 * app calls and draws a rounded bar filled to progress/max over secondary/max.
 */
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    /** Background colours by state: 1 waiting, 2 current step, 3 finished. */
    private static final int[] BACKGROUND = {Color.LTGRAY, Color.rgb(255, 224, 130), Color.rgb(129, 199, 132)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100;
    private float progress;
    private float secondaryProgress;
    private int background = BACKGROUND[0];

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    public void setBackgColor(int state) {
        background = BACKGROUND[state - 1];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        drawBar(canvas, 1, background, radius);
        drawBar(canvas, secondaryProgress / max, Color.argb(60, 0, 0, 0), radius);
        drawBar(canvas, progress / max, Color.rgb(33, 150, 243), radius);
    }

    private void drawBar(Canvas canvas, float fraction, int color, float radius) {
        paint.setColor(color);
        rect.set(0, 0, getWidth() * Math.max(0, Math.min(1, fraction)), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
