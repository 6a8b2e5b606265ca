package com.rendator.doctor.common.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Axis Label entity
 */
class ChartLabel {
	/** 所属图表. */
	final MyLineChart chart;
	
	/** 是否高亮. */
	boolean highlighted;
	
	/** 坐标点文本. */
	String text;
	
	/** X轴坐标. */
	float x;
	
	/**
	 * Instantiates a new chart label.
	 *
	 * @param _chart the _chart
	 */
	ChartLabel(MyLineChart _chart) {
		chart = _chart;
		highlighted = false;
	}
	
	/**
	 * 画出坐标标签.
	 *
	 * @param canvas the canvas
	 */
	public void drawLabel(Canvas canvas) {
		// Draws a vertical grid line from top to bottom, then the text centered on x at labelY. A
		// highlighted label gets a trailing asterisk.
		canvas.drawLine(x, chart.style.top, x,
				chart.style.bottom, chart.style.paint);
		String sv;
		if (highlighted) {
			sv = new StringBuilder().append(text).append('*').toString();
		} else {
			sv = text;
		}
		
		Rect bounds = new Rect();
		chart.style.paint.getTextBounds(sv, 0, sv.length(), bounds);
		canvas.drawText(sv, x - bounds.width() / 2, chart.style.labelY + bounds.height()
				/ 4, chart.style.paint);
	}
}
