/*
 * Draws a progress ring with a centred title, sized to the smaller side of the view so that it
 * stays round. Each setter stores its value and calls invalidate, and onDraw then repaints the
 * whole ring from the fields with one shared Paint.
 */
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
 * A ring filled clockwise from the top in proportion to progress / max, with the title drawn in
 * its centre.
 */
public class CircularProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private String title = "";
	private int titleColor = Color.BLACK;
	/**
	 * With the default max of 100, a progress of 25 sweeps 360f * 25 / 100 = 90 degrees, which is
	 * a quarter of the ring.
	 */
	private int max = 100;
	private int progress;

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		this.title = title;
		invalidate();
	}

	public void setTitleColor(int color) {
		this.titleColor = color;
		invalidate();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		// The stroke is a tenth of the side, and the oval is inset by half of it so that the
		// stroke stays inside the view. A 200 px side gives a 20 px stroke on an oval running from
		// 10 to 190.
		float stroke = size / 10;
		oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(getResources().getColor(R.color.menuColor));
		canvas.drawOval(oval, paint);
		paint.setColor(getResources().getColor(R.color.mainColor));
		// Starting at -90 degrees puts the start of the arc at the top. The 360f keeps the
		// division in floating point, so progress 1 of max 3 sweeps 120 degrees instead of 0.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

		// The same Paint is reused for the text, so its style and colour are switched back from
		// the stroke settings first.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(titleColor);
		paint.setTextSize(size / 2.5f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Centres the text vertically on the ring's middle.
		canvas.drawText(title, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
