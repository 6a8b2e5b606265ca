/*
 * Float-valued point series with no name. The day-to-value map is built only on the first valuesOf
 * call, so setData after that call does not change what is returned. Unparseable times drop an
 * entry, and an unparseable value maps its day to null.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.PointLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PointLineImp implements PointLine {
	private final int[] COLORS = {0xFF000000,0xFF0000FF,0xFF00FF00,0xFFFF0000};
	
	private ArrayList<ValueListModel> data;
	private Map<Date,Float> dateValueMap;
	private int colorIndex;
	
	private void initDateValueMap() {
		// Later entries for the same day overwrite earlier ones.
		dateValueMap = new HashMap<Date,Float>();
		if (data!=null) {
			for(ValueListModel entry:data){
				Date date = null;
				String dateStr;
				try {
					dateStr = entry.getOccurrenceTime().substring(0,10);
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
					date = simpleDateFormat.parse(dateStr);
				} catch (Exception e) {
					continue;
				}
				try {
					Float temp = Float.valueOf(entry.getValue());
					dateValueMap.put(date,temp);
				} catch (Exception e) {
					dateValueMap.put(date, null);
				}
			}
		}
	}
	
	@Override
	public int color() {
		// Wraps over only four colors, so colorIndex 5 picks COLORS[1].
		return COLORS[colorIndex % COLORS.length];
	}

	public  int getColorIndex() {
		return colorIndex;
	}

	public  ArrayList<ValueListModel> getData() {
		return data;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}


	public void setData(ArrayList<ValueListModel> data) {
		this.data = data;
	}


	@Override
	public Float[] valuesOf(DataPoint[] date) {
		// This is the only place the map is built; there is no public way to rebuild it.
		if (dateValueMap == null) {
			initDateValueMap();
		}
		Float[] dateValues = new Float[date.length];
		for (int i = 0; i < date.length; i++) {
			dateValues[i] = dateValueMap.get(date[i].getDate());
		}
		return  dateValues;
	}

}
