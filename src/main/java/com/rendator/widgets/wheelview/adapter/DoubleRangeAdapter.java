/*
 * Lists evenly spaced decimal values from minValue to maxValue for a wheel, computing each item
 * from its index instead of storing a list. getItem uses the fractional pattern only when
 * NumberMath.hasFraction finds nonzero hundredths, and otherwise prints no decimals. setRange and
 * setPattern let a caller retarget the same adapter.
 */
package com.rendator.widgets.wheelview.adapter;

import com.rendator.widgets.wheelview.math.NumberMath;

/**
 * 双精度数字范围滚轮适配器
 *
 */
public class DoubleRangeAdapter implements WheelAdapter {
	/**
	 * 滚轮的默认样式表达式
	 */
	private String pattern = "%.2f";

	/** 没有小数部分时使用的样式表达式 */
	private String wholePattern = "%.0f";

	/** 范围最小值 */
	private double minValue;

	/** 范围最大值 */
	private double maxValue;

	/** 滚动步长 */
	private double step;

	/**
	 * 利用默认范围构造适配器，范围为0-9，步长为1。
	 */
	public DoubleRangeAdapter() {
		this(0, 9, 1, null);
	}

	/**
	 * 利用范围和步长构造适配器
	 *
	 * @param minValue
	 *            范围最小值
	 * @param maxValue
	 *            范围最大值
	 * @param step
	 *            步长
	 * @param pattern
	 *            有小数部分时使用的样式表达式
	 */
	public DoubleRangeAdapter(double minValue, double maxValue, double step,
			String pattern) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
		this.pattern = pattern;
	}

	@Override
	public int getItemsCount() {
		// The +1 counts both ends and the cast truncates: 1 to 20 with step 0.25 gives 19 / 0.25 +
		// 1 = 77 items.
		return (int) ((maxValue - minValue) / step + 1d);
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		double value = minValue + index * step;
		// With pattern "%.2f", 1.25 shows as "1.25" and 1.5 as "1.50", while 2.0 goes through
		// wholePattern and shows as "2".
		return NumberMath.hasFraction(value) ? String
				.format(pattern, value) : String.format(wholePattern, value);
	}

	/**
	 * 利用的范围和滚动步长重新设置滚动数据
	 *
	 * @param minValue
	 *            范围最小值
	 * @param maxValue
	 *            范围最大值
	 * @param step
	 *            步长
	 */
	public void setRange(double minValue, double maxValue, double step) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/*
	 * 比如minValue=-10.1,maxValue=100,则最长为6。
	 * 比如minValue=-10,maxValue=100.02,则最长为7。
	 */
	@Override
	public int getMaxTextLength() {
		// Double.toString keeps a trailing ".0" on whole numbers, so 365.0 measures 5 characters
		// although the wheel displays "365".
		int length = Double
				.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)))
				.length();
		return minValue < 0 ? length + 1 : length;

	}

}
