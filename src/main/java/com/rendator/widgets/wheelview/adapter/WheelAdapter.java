package com.rendator.widgets.wheelview.adapter;

/**
 * 滚轮Adapter接口
 */
public interface WheelAdapter {
	
	/**
	 * 获得滚轮数据的项数
	 * 
	 * @return 项数
	 */
	public int getItemsCount();

	/**
	 * 指定项的项文本
	 * 
	 * @param index
	 *            项索引
	 * @return 项文本
	 */
	public String getItem(int index);

	/**
	 * 返回项目中最长文本的长度。
	 * 
	 * @return 项文本的最大长度
	 */
	public int getMaxTextLength();
}
