/*
 * Builds one DataPoint for each day of the current month when created, labelled MM-dd, and
 * remembers the point for today as the default selection. Neighbours are found by list position.
 * Each point has a random UUID id, so lookups match only points taken from this axis.
 */
package com.rendator.doctor.common.widgets.chart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 代表的是当月1日到月底的纵向时间划线
 * 
 */
public class MonthTimeAxis implements TimeAxis {
	private List<DataPoint> days;
	private DataPoint today;

	/**
	 * 以当前月份初始化
	 */
	public MonthTimeAxis() {
		initDays();
	}

	/**
	 * 初始化{@link #days}数据
	 */
	private void initDays() {
		days = new ArrayList<DataPoint>();

		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Calendar c = Calendar.getInstance();

		String todayString = sdf.format(c.getTime());

		// Starts at day 1 and adds a day until the month number changes, giving 28 to 31 points.
		c.set(Calendar.DATE, 1);
		int month = c.get(Calendar.MONTH);

		DataPoint one;
		do {
			Date d = c.getTime();
			String date = sdf.format(d);
			one = new DataPoint(UUID.randomUUID().toString(), d, date);
			if (todayString.equals(date)) {
				// 获取今天的点，作为默认选择
				today = one;
			}

			days.add(one);

			c.add(Calendar.DATE, 1);
		} while (month == c.get(Calendar.MONTH));
	}

	@Override
	public DataPoint[] getAll() {
		return days.toArray(new DataPoint[] {});
	}

	@Override
	public DataPoint getPrevious(DataPoint center) {
		DataPoint result = null;
		int i = days.indexOf(center);
		// The first point has no predecessor, so the result stays null.
		if (i > 0) {
			result = days.get(i - 1);
		}
		return result;
	}

	@Override
	public DataPoint getNext(DataPoint center) {
		DataPoint result = null;
		int i = days.indexOf(center);
		// The last point has no successor, so the result stays null.
		if (i < days.size() - 1) {
			result = days.get(i + 1);
		}
		return result;
	}

	@Override
	public int indexOf(DataPoint item) {
		return days.indexOf(item);
	}

	@Override
	public DataPoint getSelected() {
		return today;
	}

}
