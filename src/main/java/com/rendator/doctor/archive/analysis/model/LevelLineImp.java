/*
 * Integer-valued colored series. Callers set data, name and color index, then initDatas maps each
 * entry's day to its value truncated to an int. valuesOf reads that map for each axis point, so
 * days without data give null. Lookups match because the keys here and the dates on the axis are
 * parsed with the same pattern, locale and default time zone.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.widgets.chart.model.ColoredIntSeries;
import com.rendator.widgets.chart.model.DataPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LevelLineImp implements ColoredIntSeries {
    /**
     * 颜色集合
     */
    private final int[] COLORS = {0xff8f00bf, 0xff339933, 0xffe19800,
            0xff0036d9, 0xffb91a75, 0xff996633};
    /**
     * 线的颜色
     */
    private int colorIndex;
    /**
     * 线的原始数据
     */
    private ArrayList<ValueListModel> data;
    /**
     * map 曲线日期、曲线值
     */
    private Map<Date, Integer> dateValueMap;
    /**
     * 线的名称
     */
    private String name;

    /**
     * 获得线的颜色
     */
    @Override
    public int color() {
        // Cycles through six colors, so colorIndex 7 picks COLORS[1]. A negative index gives a
        // negative remainder and throws ArrayIndexOutOfBoundsException.
        return COLORS[colorIndex % COLORS.length];
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public ArrayList<ValueListModel> getData() {
        return data;
    }

    /**
     * 初始化数据 并制备map集合 用来填充图表对应日期点的数据
     */
    public void initDatas() {

        // Rebuilt on every call, so data changed after a call only takes effect when initDatas
        // runs again.
        dateValueMap = new HashMap<Date, Integer>();
        if (data != null) {
            int i = 0;
            for (ValueListModel entry : data) {
                Date date = null;
                String dateStr;
                try {
                    dateStr = entry.getOccurrenceTime().substring(0, 10);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    date = simpleDateFormat.parse(dateStr);
                } catch (Exception e) {
                    // An entry whose time is missing, shorter than ten characters or unparseable
                    // is dropped from the map entirely.
                    continue;
                }
                try {
                    // intValue truncates toward zero: "7.9" gives 7 and "-2.5" gives -2. When two
                    // entries fall on the same day, the later one overwrites the earlier.
                    Integer temp = Double.valueOf(entry.getValue()).intValue();
                    dateValueMap.put(date, temp);
                } catch (Exception e) {
                    // A non-numeric or null value keeps the day as a key mapped to null, so the
                    // chart sees no value there.
                    dateValueMap.put(date, null);

                }
                i++;
            }
        }
    }

    /**
     * 获得线的名称
     */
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

    /**
     * 根据X坐标点（DataPoint）获得点的具体数据 此处返回集合
     */
    @Override
    public Integer[] valuesOf(DataPoint[] dates) {
        // Builds the map lazily when initDatas was never called.
        if (dateValueMap == null) {
            initDatas();
        }
        Integer[] dateValues = new Integer[dates.length];
        for (int i = 0; i < dates.length; i++) {
            dateValues[i] = dateValueMap.get(dates[i].getDate());
        }
        return dateValues;
    }

}
