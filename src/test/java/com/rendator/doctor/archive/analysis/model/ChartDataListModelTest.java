/*
 * Builds two analysed series by hand and runs ChartDataListModel.calculateDatas on them. One has
 * type 1, with values out of order and on the same day, and the other has type 3. The test then
 * reads the shared date axis, which line list each series landed in, and the values a line takes
 * on that axis.
 */
package com.rendator.doctor.archive.analysis.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.RangedLine;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Analysed values become chart lines over one sorted date axis; same-day repeats are averaged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartDataListModelTest {

	/**
	 * Only the occurrence time and the value are set. Days are taken from the date part of the
	 * time.
	 */
	private static ValueListModel value(String time, String value) {
		ValueListModel model = new ValueListModel();
		model.setOccurrenceTime(time);
		model.setValue(value);
		return model;
	}

	/**
	 * The type decides which line list a series joins: in this data, type 1 ends up as a single
	 * line and type 3 as a level line.
	 */
	private static AnalyseDataInfo info(String name, int type, ValueListModel... values) {
		AnalyseDataInfo info = new AnalyseDataInfo();
		info.setAnalyseName(name);
		info.setAnalyseType(type);
		ArrayList<ValueListModel> list = new ArrayList<ValueListModel>();
		for (ValueListModel v : values) {
			list.add(v);
		}
		info.setValueList(list);
		return info;
	}

	@Test
	public void valuesAreGroupedByDayOnOneAxis() {
		ArrayList<AnalyseDataInfo> data = new ArrayList<AnalyseDataInfo>();
		// Four values: the empty one gives no axis point, and the morning and evening values of
		// one day share a point.
		data.add(info("血糖", 1, value("2026-01-03 08:00:00", "6"), value("2026-01-01 08:00:00", "4"),
				value("2026-01-03 20:00:00", "8"), value("2026-01-05 08:00:00", "")));
		data.add(info("尿蛋白", 3, value("2026-01-02 09:00:00", "1")));
		ChartDataListModel model = new ChartDataListModel(data);

		model.calculateDatas();

		DataPoint[] axis = model.getDateEntries();
		// Three days: the two series' dates are merged and sorted, and the day whose only value is
		// empty is dropped.
		assertEquals(3, axis.length);
		assertEquals("01-01", axis[0].getNote());
		assertEquals("01-02", axis[1].getNote());
		assertEquals("01-03", axis[2].getNote());
		assertEquals(1, model.getSingleLineList().size());
		assertEquals(1, model.getLevelLineList().size());

		RangedLine sugar = model.getSingleLineList().get(0);
		assertEquals("血糖", sugar.name());
		// The second value of 01-03 is replaced by the mean of the two.
		assertEquals("7.0", data.get(0).getValueList().get(2).getValue());
		// On the axis the sugar line has 4, then no value on the day that only the other series
		// has, then 7.
		assertArrayEquals(new Float[] { 4f, null, 7f }, sugar.valuesOf(axis));
		// min and max come from the averaged values, so 8 never shows up as the maximum.
		assertEquals(Float.valueOf(4f), sugar.min());
		assertEquals(Float.valueOf(7f), sugar.max());
	}
}
