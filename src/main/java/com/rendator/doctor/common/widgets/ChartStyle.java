package com.rendator.doctor.common.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * 折线图样式
 */
class ChartStyle {
	/** 像素密度. */
	float density;

	/** 控件宽度. */
	int width;

	/** 控件高度. */
	int height;

	/** 坐标轴路径. */
	Path path;

	/** 画笔样式. */
	Paint paint;

	/** 左边距. */
	float left;

	/** 右边距. */
	float right;

	/** 标签Y坐标. */
	float labelY;

	/** 图例Y坐标. */
	float footerY;

	/** 图例间距. */
	float legendSpacing;

	/** 图例X轴坐标. */
	float legendX;

	/** 顶部Y坐标. */
	float top;

	/** X轴坐标. */
	private float axisX;

	/** 箭头右侧坐标. */
	private float plotRight;

	/** 标签坐标. */
	float labelX;

	/** 刻度线终点X坐标. */
	float tickEnd;

	/** 字体大小. */
	float textSize;

	/** 步长. */
	int stepWidth;

	/** 网格顶部坐标. */
	float gridTop;

	/** 网格底部坐标. */
	float gridBottom;

	/** 底Y坐标. */
	float bottom;

	/** 触摸移动阈值. */
	int touchSlop;

	/**
	 * 所属控件.
	 */
	final MyLineChart owner;

	/**
	 * Instantiates a new chart style.
	 *
	 * @param _chart
	 *            the _chart
	 */
	ChartStyle(MyLineChart _chart) {
		owner = _chart;
		stepWidth = 100;
		touchSlop = 3;
	}

	/**
	 * Inits the layout.
	 */
	public void initLayout() {
		// 绘图区左右边界
		left = width * 0.1f;
		right = width * 0.95f;
		// The plot width is cut into 10 steps, e.g. width 1000 gives (950 - 100) / 10 = 85 px.
		stepWidth = (int) ((right - left) / 10);

		// 坐标轴左右宽度
		axisX = width * 0.07f;
		plotRight = width * (1 - 0.03f);

		// Y轴坐标位置
		top = height * 0.05f;
		bottom = height * (1 - 0.15f);

		// 文字标题位置
		labelY = owner.style.height * (1 - 0.12f);
		footerY = owner.style.height * (1 - 0.05f);

		// 图例的起始位置
		legendX = owner.style.width * 0.05f;
		legendSpacing = owner.style.width * 0.05f;

		// Y轴刻度线长度
		tickEnd = width * 0.06f;
		labelX = width * 0.03f;

		// 网格线
		gridTop = height * 0.1f;
		gridBottom = height * 0.8f;

		// 字体大小
		textSize = this.height * 0.04f;

		path = new Path();
		// 画坐标轴
		path.moveTo(axisX, top);
		path.lineTo(axisX, bottom);
		path.lineTo(plotRight, bottom);
		// 画箭头
		path.moveTo(axisX, top);
		// Each arrowhead is a single short stroke back from the axis end.
		path.rLineTo(0 - width * 0.01f, height * 0.02f);
		path.moveTo(plotRight, bottom);
		path.rLineTo(0 - width * 0.02f, height * 0.01f);
		// 画刻度线
		path.moveTo(axisX, gridTop);
		path.rLineTo(tickEnd - axisX, 0f);
		path.moveTo(axisX, gridBottom);
		path.rLineTo(tickEnd - axisX, 0f);

		// 画笔
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTextSize(this.textSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		// 重新构建数据
		owner.rebuildData();
	}

	/**
	 * Sets the divisions.
	 *
	 * @param _divisions
	 *            the new divisions
	 */
	public void setDivisions(int _divisions) {
		// The plot width is split into _divisions parts, e.g. 850 px over 5 gives 170.
		stepWidth = (int) ((right - left) / _divisions);
	}
}
