/*
 * Integer-valued named series with the same flow as the level line. Data, name and color index are
 * set, initDatas keys each parsable day to its value cast to int, and valuesOf looks up each axis
 * date, returning null for days absent or unparsed. calculateDatas does not create this class.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.NamedIntSeries;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PipeLineImp implements NamedIntSeries {
	private final int[] COLORS = {0xff8f00bf,0xff339933,0xffe19800,0xff0036d9,0xffb91a75,0xff996633};
	
	private ArrayList<ValueListModel> data;
	private Map<Date,Integer> dateValueMap;
	private String name;
	private int colorIndex;
	
	@Override
	public int color() {
		// Wraps over six colors; colorIndex must not be negative.
		return COLORS[colorIndex % COLORS.length];
	}
	
	public  int getColorIndex() {
		return colorIndex;
	}

	public  ArrayList<ValueListModel> getData() {
		return data;
	}

	public void initDatas() {
		
		// Replaces the whole map on each call, and a later entry for the same day overwrites an
		// earlier one.
		dateValueMap = new HashMap<Date,Integer>();
		if (data!=null) {
			int i = 0;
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
					// The cast truncates toward zero, so "3.99" becomes 3. Values outside int
					// range clamp to Integer.MAX_VALUE or MIN_VALUE.
					Integer temp = (int)Double.parseDouble(entry.getValue());
					dateValueMap.put(date,temp);
				} catch (Exception e) {
					dateValueMap.put(date, null);
				}
				i++;
			}
		}
		
	}
	
	
	@Override
	public String name() {
		return name;
	}
	
	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}
	
	public void setData(ArrayList<ValueListModel> data) {
		this.data = data;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Integer[] valuesOf(DataPoint[] date) {
		// Builds the map on first use when initDatas was never called.
		if (dateValueMap == null) {
			initDatas();
		}
		Integer[] dateValues = new Integer[date.length];
		for (int i = 0; i < date.length; i++) {
			dateValues[i] = dateValueMap.get(date[i].getDate());
		}
		return dateValues;
	}

}
