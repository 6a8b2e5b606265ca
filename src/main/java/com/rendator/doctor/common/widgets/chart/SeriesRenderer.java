/*
 * Holds the running maximum and minimum of every value passed to setData, never reset between
 * calls, and writes evenly spaced value labels from max down to min at the given points.
 */
package com.rendator.doctor.common.widgets.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.List;

public class SeriesRenderer {

	/**
	 * Starting at the opposite extremes lets the first value set both bounds.
	 */
	private float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
	private ChartStyle style;
	private DecimalFormat format;
	private List<ChartPoint> points;

	public SeriesRenderer(ChartStyle style) {
		super();
		this.style = style;
		// Keeps at most one decimal digit: 12.34 shows as "12.3" and 5.0 as "5".
		this.format = new DecimalFormat("###.#");
	}

	private String formatValue(float value){
		return format.format(value);
	}
	
	public float getMax() {
		return max;
	}

	public void drawLabels(Canvas canvas) {
		Paint textPaint = style.getSmallTextPaint();
		int points = this.points.size()-1;
		// With four points, max 40 and min 10, diff is 10, so the labels read 40, 30, 20 and then
		// min. With a single point the loop runs zero times and only min is drawn.
		float diff = (max - min) / points;

		for (int i = 0; i < points; i++) {
			String text = formatValue(max - i * diff);
			float fontPad = textPaint.measureText(text);
			ChartPoint pt = this.points.get(i);
			canvas.drawText(text, pt.getX() - fontPad / 2, pt.getY(), textPaint);
		}
		String text = formatValue(min);
		float fontPad = textPaint.measureText(text);
		ChartPoint pt = this.points.get(points);
		canvas.drawText(text, pt.getX() - fontPad / 2, pt.getY(), textPaint);
	}

	public void setData(List<ChartPoint> points, Float... values) {
		this.points = points;
		for (Float value : values) {
			if (value > max)
				max = value;
			if (value < min)
				min = value;
		}
	}

	public float getMin() {
		return min;
	}

}
