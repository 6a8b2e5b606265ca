package com.rendator.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row's piece of a vertical time line: a line down the middle and, for the first record of a
 * month, a circle on it. The first row hides the part of the line above the circle.
 */
public class DateLineView extends View {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean needDrawCircle;
	private boolean topVisible = true;

	public DateLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.rgb(204, 204, 204));
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		circlePaint.setColor(Color.GRAY);
	}

	public void setCircleColor(int color) {
		circlePaint.setColor(color);
		invalidate();
	}

	public void setNeedDrawCircle(boolean needDrawCircle) {
		this.needDrawCircle = needDrawCircle;
		invalidate();
	}

	/**
	 * Shows or hides the part of the line above the circle.
	 */
	public void setVisibale(boolean visible) {
		this.topVisible = visible;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float x = getWidth() / 2f;
		float circleY = 16 * density;
		canvas.drawLine(x, topVisible ? 0 : circleY, x, getHeight(), linePaint);
		if (needDrawCircle) {
			canvas.drawCircle(x, circleY, 5 * density, circlePaint);
		}
	}
}
