package com.rendator.doctor.common.widgets;

import android.graphics.Paint;

import java.util.Map;

/**
 * 序列数据
 */
public class ChartSeries {
	/** The labels. */
	Map<String, Integer> labels;
	
	/**
	 * Instantiates a new chart series.
	 */
	public ChartSeries() {
	
	}

	/** 名称. */
	String name;
	
	/** 画笔样式. */
	Paint paint;
}
