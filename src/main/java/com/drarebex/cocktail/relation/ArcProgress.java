package com.drarebex.cocktail.relation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarebex.cocktail.R;

/**
 * Scale dial: a 270 degree arc, open at the bottom, filled in proportion to the weight up to
 * MAX_WEIGHT, with the weight in grams in the middle. When overweight, the whole arc turns red and
 * the text says so.
 */
public class ArcProgress extends View {

	/**
	 * Weight in grams that fills the arc; the capacity of a kitchen scale.
	 */
	public static final int MAX_WEIGHT = 5000;
	private static final float START_ANGLE = 135;
	private static final float SWEEP_ANGLE = 270;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private boolean overWeight;

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows a weight in grams; a negative weight leaves the arc empty. A new weight ends the
	 * overweight state.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		this.overWeight = false;
		invalidate();
	}

	public void setOverWeight(boolean overWeight) {
		this.overWeight = overWeight;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12;
		oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(getResources().getColor(R.color.menuColor));
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
		String text;
		if (overWeight) {
			paint.setColor(Color.RED);
			canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
			text = getContext().getString(R.string.overweight);
		} else {
			int shown = Math.max(0, Math.min(progress, MAX_WEIGHT));
			paint.setColor(getResources().getColor(R.color.mainColor));
			canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * shown / MAX_WEIGHT, false, paint);
			text = progress + " g";
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(overWeight ? Color.RED : Color.BLACK);
		paint.setTextSize(size / 7);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
