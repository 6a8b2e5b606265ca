package com.rendator.doctor.common.widgets.chart;

/**
 * 可以根据{@link DataPoint} 数组，计算出来的具体float类型数值曲线
 * 
 */
public interface FloatSeries {
	/**
	 * Android colour int, e.g. Color.RED.
	 */
	int getColor();

	/**
	 * 每一个{@link DataPoint}对应的点的值。
	 * 
	 * @param dataPoints
	 *            {@link DataPoint}的集合
	 * @return 与{@link DataPoint}集合一一对应的浮点值数组
	 */
	Float[] computeValues(DataPoint[] dataPoints);
}
