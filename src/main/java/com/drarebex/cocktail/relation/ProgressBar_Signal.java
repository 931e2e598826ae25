/*
 * A square signal-strength icon drawn as five bars of rising height. Each bar is filled in the
 * main colour or the menu colour depending on the absolute value of the last signal set. setSignal
 * stores the value and requests a redraw; onDraw derives all geometry from the view's height.
 */
package com.drarebex.cocktail.relation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarebex.cocktail.R;

public class ProgressBar_Signal extends View{

	private int viewWidth = 20;
	private int viewHeight = 20;

	/**
	 * Default signal shown before setSignal is called; it is compared by absolute value, so
	 * negative readings work the same way.
	 */
	private int targetSignal = 80;

	public ProgressBar_Signal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProgressBar_Signal(Context context) {
		this(context, null);
	}

	public ProgressBar_Signal(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void setSignal(int targetSignal) {
		this.targetSignal = targetSignal;
		// postInvalidate lets this be called from a non-UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = this.getHeight();
		viewHeight = this.getHeight();
		// For a height of 100 the interval is 10, so bar i = 9 spans x 90 to 95 and y 10 to 100.
		// Bars are always 5 px wide whatever the size.
		final int interval = viewHeight / 10;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		int j = 0;
		for (int i = 1; i < 10; i++) {
			if (i % 2 == 0)
				continue;
			// j counts bars filled so far, and each filled bar lowers the next threshold by 12.
			// For a signal of -70 (abs 70): bar 1 passes (70 < 90), bar 3 passes (70 < 78), bar 5
			// fails (70 < 66 is false). Since j then stops rising, every later bar also fails,
			// giving 2 filled bars.
			if (Math.abs(targetSignal) < (90 - j * 12)) {
				paint.setColor(getResources().getColor(R.color.mainColor));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(0 + i * interval, viewHeight - i * interval,
						0 + i * interval + 5, viewHeight, paint);
				j++;
			}else {
				paint.setColor(getResources().getColor(R.color.menuColor));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(0 + i * interval, viewHeight - i * interval,
						0 + i * interval + 5, viewHeight, paint);
			}
		}
	}


}
