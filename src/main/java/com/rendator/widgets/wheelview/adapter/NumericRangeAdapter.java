/*
 * Presents consecutive integers from minValue to maxValue and derives each item from its index
 * instead of storing a list. Index 0 is minValue, the count includes both ends, and an optional
 * String.format pattern pads the text.
 */
package com.rendator.widgets.wheelview.adapter;

/**
 * 数字范围约束的滚轮适配器
 */
public class NumericRangeAdapter implements WheelAdapter {

	/** 范围最小值 */
	private final int minValue;
	/** 范围最大值 */
	private final int maxValue;

	// 格式化字符串
	private final String format;

	/**
	 * 利用给定的范围默认构造适配器，范围为0-9.
	 */
	public NumericRangeAdapter() {
		this(0, 9);
	}

	/**
	 * 利用给定的范围构造适配器
	 * 
	 * @param minValue
	 *            范围最小值
	 * @param maxValue
	 *            范围最大值
	 */
	public NumericRangeAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * 利用给定的范围和显示格式构造适配器
	 * 
	 * @param minValue
	 *            范围最小值
	 * @param maxValue
	 *            范围最大值
	 * @param format
	 *            显示格式，如"%02d"
	 */
	public NumericRangeAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1 to 6 gives 6 - 1 + 1 = 6 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		int value = minValue + index;
		// Indexes outside 0 to count - 1 return null rather than a number past the range; with
		// format "%02d" and minValue 1, index 0 gives "01".
		if (index >= 0 && index < getItemsCount()) {
			return format != null ? String.format(format, value) : Integer
					.toString(value);
		}
		return null;
	}

	/*
	 * 比如minValue=-10,maxValue=100,则最长为4。
	 */
	@Override
	public int getMaxTextLength() {
		int length = Integer.toString(
				Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		return minValue < 0 ? length + 1 : length;
	}

}
