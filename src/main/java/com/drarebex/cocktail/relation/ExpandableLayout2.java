/*
 * A LinearLayout that shows or hides one child content view by animating that child's height
 * between 0 and its measured height over 300 ms. onFinishInflate finds the child and hides it.
 * Each onMeasure pass re-measures the child's natural height and installs a click listener.
 * Clicks, ExpandOpen and ExpandClose set the shared isExpand flag, start a DropDownAnim and then
 * notify the optional OnExpandListener with the new state.
 */
package com.drarebex.cocktail.relation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandableLayout2 extends LinearLayout {
	
	private LinearLayout mContentView;

	private boolean isExpand;
	int mContentHeight = 0;

	private Animation animationDown;
	private Animation animationUp;
	
	private boolean isClick = true;

	private Context mContext;
	private ExpandListener expandListener = new ExpandListener();

	/**
	 * Resizes the target's layout height in step with interpolatedTime: growing from 0 to
	 * targetHeight when down, shrinking to 0 otherwise. With targetHeight 200 at interpolatedTime
	 * 0.25, the height is 50 going down and 150 going up.
	 */
	class DropDownAnim extends Animation {
		private int targetHeight;
		private View view;
		private boolean down = false;

		public DropDownAnim(View targetview, int vieweight,
				boolean isdown) {
			targetHeight = vieweight;
			view = targetview;
			down = isdown;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {

			int newHeight;
			if (down) {
				newHeight = (int) (targetHeight * interpolatedTime);
			} else {
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}

			view.getLayoutParams().height = newHeight;
			view.requestLayout();
			// The content starts GONE after inflation, so the first frame makes it visible. After
			// a collapse it stays VISIBLE with height 0 rather than going back to GONE.
			if (view.getVisibility() == GONE) {
				view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

	}

	public ExpandableLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void setIsClick(boolean isClick){
		this.isClick = isClick;
	}

	public boolean isExpand() {
		return isExpand;
	}
	
	public ExpandListener getExpandListener(){
		return this.expandListener;
	}

	public void setmContentHeight(int mContentHeight) {
		this.mContentHeight = mContentHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 is MeasureSpec.UNSPECIFIED, so the child reports its full natural
		// height even while collapsed. The result overwrites mContentHeight on every pass, so a
		// value set through setmContentHeight only lasts until the next measure.
		mContentView.measure(widthMeasureSpec, 0);
		mContentHeight = mContentView.getMeasuredHeight();
		// A new ExpandListener replaces the click listener on every measure pass. It is a
		// different instance from the expandListener field returned by getExpandListener.
		setOnClickListener(new ExpandListener());
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must contain a LinearLayout tagged "ExpandValue2". If none is found,
		// setVisibility throws on null, and a view of another type fails the cast.
		mContentView = (LinearLayout) findViewWithTag("ExpandValue2");
		mContentView.setVisibility(GONE);
	}

	/**
	 * Animates only when currently expanded, but still notifies the listener, with false, even if
	 * it was already closed.
	 */
	public void ExpandClose() {
		clearAnimation();
		if (isExpand) {
			isExpand = false;
			animationUp = new DropDownAnim(mContentView,
					mContentHeight, false);
			animationUp.setStartOffset(0);
			animationUp.setDuration(300);
			startAnimation(animationUp);
		}
		if (mOnExpandListener != null) {
			mOnExpandListener.OnExpandListener(this, isExpand);
		}
	}

	/**
	 * Animates only when currently collapsed, but still notifies the listener, with true, even if
	 * it was already open.
	 */
	public void ExpandOpen() {
		clearAnimation();
		if (!isExpand) {
			isExpand = true;
			animationDown = new DropDownAnim(mContentView,
					mContentHeight, true);
			animationDown.setStartOffset(0);
			animationDown.setDuration(300);
			startAnimation(animationDown);
		}
		if (mOnExpandListener != null) {
			mOnExpandListener.OnExpandListener(this, isExpand);
		}
	}

	private class ExpandListener implements View.OnClickListener {
		@Override
		public final void onClick(View view) {
			// Turning isClick off ignores only taps; ExpandOpen and ExpandClose still animate.
			if(!isClick) return;
			clearAnimation();
			if (!isExpand) {
				animationDown = new DropDownAnim(mContentView,
						mContentHeight, true);
				animationDown.setStartOffset(0);
				animationDown.setDuration(300);
				startAnimation(animationDown);
				isExpand = true;
			} else {
				isExpand = false;
				animationUp = new DropDownAnim(mContentView,
						mContentHeight, false);
				animationUp.setStartOffset(0);
				animationUp.setDuration(300);
				startAnimation(animationUp);
			}
			if (mOnExpandListener != null) {
				mOnExpandListener.OnExpandListener(ExpandableLayout2.this,
						isExpand);
			}
		}

	}

	OnExpandListener mOnExpandListener = null;

	public interface OnExpandListener {
		/**
		 * 展开与合并的监听
		 * 
		 * @param expandLayoutWhole
		 *            当前的group
		 * @param expand
		 *            true：展开 false：合并
		 */
		public void OnExpandListener(ViewGroup expandLayoutWhole,
				boolean expand);

	}

	public void setOnExpandListener(OnExpandListener e) {
		mOnExpandListener = e;
	}

}
