/*
 * Draws an on/off switch, 52 by 30 dp unless the parent fixes its size, with the thumb's left edge
 * held in currentPosition. onSizeChanged derives both end positions from the size. Until the view
 * has a width, setChecked only snaps the thumb; after that, a real change is handed to the
 * scroller. setPosition clamps any position between the ends.
 */
package com.rendator.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white thumb that
 * SwitchScroller slides between uncheckedPosition (left) and checkedPosition (right).
 */
public class SwitchButton extends CompoundButton {

	int checkedPosition;
	int uncheckedPosition;
	int currentPosition;
	int animationDuration = 200;

	private SwitchScroller scroller;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new SwitchScroller(this, context, new DecelerateInterpolator());
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		// Read before super.setChecked, which would make isChecked already report the new state.
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		// scroller is still null if this runs during the superclass constructor, and at zero width
		// the end positions are not yet set.
		if (scroller == null || getWidth() == 0) {
			currentPosition = checked ? checkedPosition : uncheckedPosition;
		} else if (changed) {
			scroller.slideTo(checked);
		}
	}

	/**
	 * Places the thumb's left edge, kept between the two end positions.
	 */
	public void setPosition(int position) {
		currentPosition = Math.max(uncheckedPosition, Math.min(position, checkedPosition));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		uncheckedPosition = 0;
		// The thumb is a circle of diameter h, so its left edge travels 0 to w - h; at 104 by 60
		// px that is 44.
		checkedPosition = Math.max(0, w - h);
		currentPosition = isChecked() ? checkedPosition : uncheckedPosition;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		track.set(0, 0, getWidth(), h);
		paint.setColor(!isEnabled() ? Color.LTGRAY : isChecked() ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
		canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
		paint.setColor(Color.WHITE);
		// At h = 60 and density 2 the radius is 30 - 4 = 26.
		canvas.drawCircle(currentPosition + h / 2f, h / 2f, h / 2f - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
