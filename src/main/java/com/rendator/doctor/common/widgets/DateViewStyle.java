/*
 * Holds the colours, paints and arrow shapes MyDateView draws with. The constructor sets the
 * colours; initShapes must run after onMeasure has filled width and height, and MyDateView calls
 * it from onLayout. Every size is derived from the view's height, except the right arrow's
 * position, which also uses width.
 */
package com.rendator.doctor.common.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * 时间控件样式
 */
class DateViewStyle {
	/** 像素密度. */
	float density;

	/** 控件宽度. */
	int width;

	/** 控件高度. */
	int height;

	/** 箭头区域高度. */
	float radius;

	/** 左右箭头间距. */
	float spacing;

	/** 文字颜色. */
	private int textColor;

	/** 背景填充色. */
	int backgroundColor;

	/** 外框颜色. */
	private int lineColor;

	/** 箭头颜色. */
	private int fillColor;

	/** 文本图形样式. */
	Paint textPaint;

	/** 外框图形样式. */
	private Paint linePaint;

	/** 填充图形样式. */
	Paint fillPaint;

	/** 左箭头路径. */
	Path leftArrow;

	/** 右箭头路径. */
	Path rightArrow;

	final MyDateView owner;

	/**
	 * Instantiates a new date view style.
	 * 
	 * @param _owner
	 *            the _owner
	 */
	DateViewStyle(MyDateView _owner) {
		// 默认颜色
		owner = _owner;
		this.textColor = Color.BLACK;
		this.backgroundColor = Color.parseColor("#FFFFFF");
		this.lineColor = Color.parseColor("#666666");
		this.fillColor = Color.parseColor("#666666");
	}

	/**
	 * Inits the shapes.
	 */
	public void initShapes() {
		// 箭头区域尺寸
		radius = (float) ((float) this.height * (1 + 0.3f) * 0.6);
		// 左右箭头间隔高度的1.5倍
		spacing = this.radius * 1.5f;
		// 文本画笔
		textPaint = new Paint();
		textPaint.setColor(this.textColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(this.height * 0.4f);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		// 外框画笔
		linePaint = new Paint();
		linePaint.setColor(this.lineColor);
		linePaint.setAntiAlias(true);
		// 左箭头图形
		this.leftArrow = new Path();
		int arrowHeight = (int) (this.radius * 0.6f);
		// The triangle starts at its tip and runs up-right then straight down, so it points left;
		// with the numbers above its tip is at (29.25, 19.5).
		leftArrow.moveTo(spacing / 2, radius / 2);
		leftArrow.rLineTo(arrowHeight / 2f, -arrowHeight / 2f);
		leftArrow.rLineTo(0, arrowHeight);
		leftArrow.close();
		// 右箭头图形
		this.rightArrow = new Path();
		// Mirror of the left arrow: its tip sits spacing/2 in from the right edge and it points
		// right.
		rightArrow.moveTo(this.width - spacing / 2, radius / 2);
		rightArrow.rLineTo(-arrowHeight / 2f, -arrowHeight / 2f);
		rightArrow.rLineTo(0, arrowHeight);
		rightArrow.close();
		// 填充图形
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(fillColor);
	}
}
