package com.rendator.doctor.common.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 环形控件样式
 */
class CircleDiagramStyle {
	/** 像素密度. */
	float density;

	/** 控件宽度. */
	float width;

	/** 控件高度. */
	float height;

	/** 半径. */
	float radius;

	/** 中心X坐标. */
	float centerX;

	/** 中心Y坐标. */
	float centerY;

	/** 字体基线. */
	float textBaseline;

	/** 填充色. */
	int arcColor;

	/** 背景色. */
	int ringColor;

	/** 字体大小. */
	private float textSize;

	/** 环形填充图形样式. */
	Paint arcPaint;

	/** 圆环样式. */
	Paint ringPaint;
	
	/** 文本图形样式. */
	Paint textPaint;

	/** 所有者. */
	final MyCircleDiagram owner;

	/**
	 * Instantiates a new circle diagram style.
	 *
	 * @param _owner the _owner
	 */
	CircleDiagramStyle(MyCircleDiagram _owner) {
		owner = _owner;

		// 默认颜色
		arcColor = Color.BLACK;
		ringColor = Color.GRAY;
	}

	/**
	 * Inits the paints.
	 */
	public void initPaints() {
		// 文字大小
		textSize = this.height * .1f;
		// 名称位置
		textBaseline = this.height * .13f;
		// 计算半径
		radius = Math.min(this.width * 0.4f, this.height * 0.9f * 0.4f);
		// The radius is the smaller of 40% of width and 36% of height, e.g. 200x240 px gives
		// min(80, 86.4) = 80.
		centerX = this.width * 0.5f;
		// The center sits at 60% of height, leaving the top band for the name text at 13%.
		centerY = this.height * 0.6f;
	    // 圆环画笔
		arcPaint = new Paint();
		arcPaint.setStyle(Paint.Style.STROKE);
		// Stroke widths are fixed pixels, not scaled by density.
		arcPaint.setStrokeWidth(10f);
		ringPaint = new Paint();
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(10f);
		// 文字样式
		textPaint = new Paint();
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextSize(textSize);
	}
}
