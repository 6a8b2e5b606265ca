package com.rendator.doctor.common.widgets.chart;

/**
 * 可以根据{@link DataPoint} 数组，计算出来的具体Int类型数值曲线
 * 
 */
public interface IntSeries {
	/**
	 * 曲线显示颜色
	 */
	int getColor();

	/**
	 * 每一个{@link DataPoint}对应的点的值。
	 * 
	 * @param dataPoints
	 *            {@link DataPoint}的集合
	 * @return 与{@link DataPoint}集合一一对应的整数值数组
	 */
	Integer[] computeValues(DataPoint[] dataPoints);
}
