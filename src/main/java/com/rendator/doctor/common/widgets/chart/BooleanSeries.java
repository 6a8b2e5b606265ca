package com.rendator.doctor.common.widgets.chart;

/**
 * 可以根据{@link DataPoint} 数组，计算出来的具体Boolean类型数值曲线
 * 
 */
public interface BooleanSeries {
	/**
	 * Android colour int, e.g. Color.BLUE.
	 */
	int getColor();

	/**
	 * 每一个{@link DataPoint}对应的点的值。
	 * 
	 * @param dataPoints
	 *            {@link DataPoint}的集合
	 * @return 与{@link DataPoint}集合一一对应的布尔值数组
	 */
	Boolean[] computeValues(DataPoint[] dataPoints);
}
