/*
 * Shares one set of Paint objects and the chart's size arithmetic among the renderers. setScale
 * rebuilds the paints for a screen density, with text sizes 7 and 10 times that density. Every
 * change of the unit size replaces uuid, and shouldRedraw compares it with the key last stored for
 * a given object, so each object sees each size change once. All derived lengths come from the
 * unit size and the number of divisions.
 */
package com.rendator.doctor.common.widgets.chart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 趋势图显示样式，也包括Paint对象以及尺寸信息。
 * 
 */
public class ChartStyle {
	/**
	 * Paint对象占用空间比较大，作为全体图标的共通对象保存
	 */
	private Paint gridPaint;
	private Paint axisPaint;
	private Paint smallTextPaint;
	private Paint largeTextPaint;
	private Paint linePaint;
	private Paint line2Paint;
	private Paint pointPaint;

	/**
	 * Random token for the current unit size; it stays null until a size is first set.
	 */
	private String uuid;

	/**
	 * 记录每个对象上次绘制时的尺寸标识
	 */
	private final Map<Object, String> cacheKeys = new HashMap<Object, String>();

	/**
	 * 屏幕密度
	 */
	private float scale;

	/**
	 * 分项的个数
	 */
	private int divisions = 0;

	/**
	 * 作为计量基本单位的尺寸
	 */
	private float unitSize;

	public ChartStyle() {
		// Builds the paints at density 1 so the getters return objects; scale stays 0 until
		// setScale is called.
		initPaints(1);
	}

	/**
	 * 按照屏幕密度初始化Paint对象
	 */
	private void initPaints(float scale) {
		// 初始化网格颜料
		gridPaint = new Paint();
		gridPaint.setColor(Color.GRAY);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setAntiAlias(true);

		// 初始化轴颜料
		axisPaint = new Paint();
		axisPaint.setColor(Color.BLACK);
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setAntiAlias(true);

		// 默认采用的折线绘画
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2.0f);
		linePaint.setAntiAlias(true);

		line2Paint = new Paint();
		line2Paint.setStyle(Paint.Style.STROKE);
		line2Paint.setStrokeWidth(2.0f);
		line2Paint.setAntiAlias(true);

		// 默认采用的点绘画
		pointPaint = new Paint();
		pointPaint.setStyle(Paint.Style.STROKE);
		pointPaint.setAntiAlias(true);

		// 默认的小字绘画
		smallTextPaint = new Paint();
		smallTextPaint.setColor(Color.RED);
		smallTextPaint.setStyle(Paint.Style.STROKE);
		// Text sizes scale with density, e.g. 7 becomes 21 at density 3.
		smallTextPaint.setTextSize(7 * scale);
		smallTextPaint.setAntiAlias(true);

		largeTextPaint = new Paint();
		largeTextPaint.setColor(Color.RED);
		largeTextPaint.setStyle(Paint.Style.STROKE);
		largeTextPaint.setTextSize(10 * scale);
		largeTextPaint.setAntiAlias(true);
	}

	private void regenerateUuid() {
		uuid = UUID.randomUUID().toString();
	}

	/**
	 * 实际显示时的尺寸
	 */
	public float getUnitSize() {
		return unitSize;
	}

	/**
	 * 给出屏幕密度，并按照该值重新生成Paint对象
	 * 
	 * @param scale
	 */
	public void setScale(float scale) {
		this.scale = scale;

		// Replaces every Paint, so references taken before this call keep pointing at the old
		// objects.
		initPaints(scale);
	}

	/**
	 * 把单位数乘以屏幕密度作为尺寸
	 * 
	 * @param count
	 */
	public void setUnitSizeByCount(int count) {
		// Uses scale, so setScale must come first; e.g. count 400 at density 2.5 gives 1000.
		unitSize = count * scale;
		regenerateUuid();
	}

	/**
	 * 判断给定对象自上次调用以来尺寸是否发生变化
	 * 
	 * @param dataPoints
	 * @return 返回{@code true}表示尺寸发生了变化，需要重新计算
	 */
	public boolean shouldRedraw(Object dataPoints) {
		boolean result;
		String lastUuid = cacheKeys.get(dataPoints);
		// The first call for an object, or the first after the size changed, stores the current
		// token and returns true; later calls return false until the token changes again.
		if (lastUuid != null && lastUuid.equals(uuid)) {
			result = false;
		} else {
			cacheKeys.put(dataPoints, uuid);
			result = true;
		}
		return result;
	}

	public float getBaseSize() {
		return unitSize;
	}

	public void setBaseSize(int baseSize) {
		// Stores an int pixel count as the unit size with no density applied, and renews the token
		// so every object redraws.
		this.unitSize = baseSize;
		regenerateUuid();
	}

	public int getDivisions() {
		return divisions;
	}

	/**
	 * 设置图表最终显示包括几个分项
	 * 
	 * @param divisions
	 */
	public void setDivisions(int divisions) {
		this.divisions = divisions;
	}

	/**
	 * 尺寸的十分之一
	 */
	public float getTenthUnit() {
		return 0.1f * getUnitSize();
	}

	/**
	 * 尺寸的一半
	 */
	public float getHalfUnit() {
		return 0.5f * getUnitSize();
	}

	/**
	 * 尺寸的七分之一
	 */
	public float getSeventhUnit() {
		return 1.f / 7 * getUnitSize();
	}

	/**
	 * 全部分项占用的长度
	 */
	public float getGridSpan() {
		return getDivisions() * getTickWidth();
	}

	/**
	 * 每个分项的宽度
	 */
	public float getTickWidth() {
		// Each division takes 3% of the base size: with base 400 and 2 divisions, a tick is 12,
		// the grid span 24 and the chart width 376.
		return 3.f / 100 * getBaseSize();
	}

	/**
	 * 不包括分项的图表长度
	 */
	public float getChartWidth() {
		return getBaseSize() - getDivisions() * getTickWidth();
	}

	/**
	 * 图表长度的10%
	 */
	public float getSmallPad() {
		return 0.1f * getChartWidth();
	}

	/**
	 * 时间轴上最多可以标记的刻度数
	 */
	public int getMaxTicks() {
		return 5;
	}

	public float getMainBand() {
		return 7.f / 10 * getChartWidth();
	}

	/**
	 * Also 10% of the chart width, 37.6 in that example; getRightEdge subtracts half of it to get
	 * 357.2, and getMainBand takes 70%, 263.2.
	 */
	public float getPad() {
		return 0.1f * getChartWidth();
	}

	public float getRightEdge() {
		return getChartWidth() - getPad() / 2;
	}

	public float getStrokeWidth() {
		return (float) (1.5);
	}

	/**
	 * 绘制线程的帧率
	 */
	public float getFrameRate() {
		// At 60 frames per second, PaintLoop sleeps 1000/60 ms, truncated to 16, between frames.
		return (float) (60);
	}

	public Paint getAxisPaint() {
		return axisPaint;
	}

	public Paint getGridPaint() {
		return gridPaint;
	}

	public Paint getSmallTextPaint() {
		return smallTextPaint;
	}

	public Paint getLargeTextPaint() {
		return largeTextPaint;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public Paint getLine2Paint() {
		return line2Paint;
	}

	public Paint getPointPaint() {
		return pointPaint;
	}

}
