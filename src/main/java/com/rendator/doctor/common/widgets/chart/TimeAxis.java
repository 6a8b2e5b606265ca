package com.rendator.doctor.common.widgets.chart;

/**
 * DataPoint轴接口。目的是隐藏DataPoint选择真正实现的细节。
 * 
 */
public interface TimeAxis {
	DataPoint[] getAll();

	/**
	 * 寻找之前或之后的数据点
	 * 
	 * @param center
	 *            中心点
	 * @return 如果不存在，返回{@code null}
	 */
	DataPoint getPrevious(DataPoint center);

	/**
	 * Also returns null when there is no neighbour.
	 */
	DataPoint getNext(DataPoint center);

	/**
	 * -1 when the item is absent.
	 */
	int indexOf(DataPoint item);

	/**
	 * 获取第一次显示的选择
	 */
	DataPoint getSelected();
}
