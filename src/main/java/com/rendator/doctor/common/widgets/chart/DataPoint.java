/*
 * Marks one point on the chart's time axis with an id, a date and a display label. equals and
 * hashCode use only the id, so two points with the same id match in lists and maps whatever their
 * date or label, and null ids equal each other.
 */
package com.rendator.doctor.common.widgets.chart;

import java.util.Date;

/**
 * 趋势图中X轴上的数据点。实际上大部分数据项目一定指的是某一个时间段的针对某一类的某个值的记录结果。
 * 换句话说，有了DataPoint，每一条显示的数据记录就只有值而已了。
 * 
 */
public class DataPoint {
	private String id;
	private Date date;
	private String label;

	public DataPoint(String id, Date date, String label) {
		this.id = id;
		this.date = date;
		this.label = label;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataPoint other = (DataPoint) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
}
