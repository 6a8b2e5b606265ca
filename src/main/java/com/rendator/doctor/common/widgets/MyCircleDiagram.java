/*
 * Draws a ring with a progress arc, a value string in its centre and a name above it. onMeasure
 * stores the size in the style, onLayout calls initPaints when the size changes, and onDraw only
 * reads the style's positions and paints. The arc is driven by progress and max, while the centre
 * text comes from percent, a separate value.
 */
package com.rendator.doctor.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleDiagram extends View {
	private CircleDiagramStyle style;

	// 刷新UI的handler
	private Handler redrawHandler = new CircleRedrawHandler(this);

	/**
	 * Number printed in the ring's centre; it does not affect the arc.
	 */
	private Float percent = 85f;

	/** 已完成进度. */
	private Float progress = 0f;

	/** 总进度. */
	private Float max = 100f;

	/** 单位. */
	private String unit = "%";

	/** 圆环中间显示的文字. */
	private String text = "";

	private boolean showPercent = true;

	/**
	 * Instantiates a new my circle diagram.
	 * 
	 * @param context
	 *            the context
	 */
	public MyCircleDiagram(Context context) {
		super(context);
		initStyle();
	}

	/**
	 * Instantiates a new my circle diagram.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public MyCircleDiagram(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	private void initStyle() {
		style = new CircleDiagramStyle(this);
		style.density = getResources().getDisplayMetrics().density;
	}

	/**
	 * The ring is drawn first so the arc paints over it. The arc starts at -90°, the top, and
	 * sweeps 360 × progress / max clockwise; progress 25 of max 100 gives 90°, top to right.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Colours are reapplied on each draw so a changed arcColor or ringColor shows on the next
		// redraw.
		style.arcPaint.setColor(style.arcColor);
		style.textPaint.setColor(style.arcColor);
		style.ringPaint.setColor(style.ringColor);
		// 画灰色圆环
		canvas.drawCircle(style.centerX, style.centerY, style.radius,
				style.ringPaint);
		// 画进度圆弧
		canvas.drawArc(
				new RectF(style.centerX - style.radius, style.centerY
						- style.radius,
						style.centerX + style.radius, style.centerY
						+ style.radius), -90f, 360f * progress
						/ max, false,
				style.arcPaint);

		// 画百分比
		Rect bounds = new Rect();
		// Float.toString renders 85f as "85.0", so the default text is "85.0%".
		String str = Float.toString(percent) + unit;
		style.textPaint.getTextBounds(str, 0, str.length(), bounds);
		// Subtracting half the text width centres it horizontally; adding a quarter of its height
		// moves the baseline down so the text sits near the centre line.
		canvas.drawText(str, style.centerX - bounds.width()
				/ 2,
				style.centerY + bounds.height()
						/ 4,
				style.textPaint);

		// 画名称
		style.textPaint.getTextBounds(text, 0, text.length(), bounds);
		canvas.drawText(text, style.centerX - bounds.width()
				/ 2,
				style.textBaseline + bounds.height()
						/ 4,
				style.textPaint);

		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// 初始化图形
		if (changed) {
			// Paints stay null until this runs, so onDraw relies on a first layout with changed
			// set.
			style.initPaints();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	// 定义View的尺寸
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 默认宽度为100dp，高度为120dp
		style.width = (int) (100 * style.density);
		// Example: density 2 gives a default of 200 × 240 px.
		style.height = (int) (120 * style.density);

		// 根据模式，实际设定规格
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			style.width = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			style.height = MeasureSpec.getSize(heightMeasureSpec);
		}

		// The computed size is always reported, so an AT_MOST or UNSPECIFIED parent limit is
		// replaced by the default.
		setMeasuredDimension(
				MeasureSpec.makeMeasureSpec((int) style.width,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
						(int) style.height, MeasureSpec.EXACTLY));
	}
}
