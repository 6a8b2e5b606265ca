/*
 * Float-valued series with a value range. After data, name and color index are set, initDatas keys
 * each valid day to its value and tracks the smallest and largest values. valuesOf returns the
 * value for each axis date, or null when that day has none. max and min read the stored range, and
 * valuesOf builds the map lazily, but max and min do not.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.RangedLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SinglePointLineImp implements RangedLine {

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
     * 线的名称
     */
    private String name;
    /**
     * 线的最大值
     */
    private float maxValue;
    /**
     * 线的最小值
     */
    private float minValue;
    /**
     * map 曲线日期、曲线值
     */
    private Map<Date, Float> dateValueMap;

    /**
     * 获得线的颜色
     */
    @Override
    public int color() {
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

        // Entries are accepted only when both date and value parse. A value failure in the first
        // block skips the entry before it can be stored.
        dateValueMap = new HashMap<Date, Float>();
        if (data != null) {
            int i = 0;
            for (ValueListModel entry : data) {
                Date date = null;
                String dateStr;
                try {
                    dateStr = entry.getOccurrenceTime().substring(0, 10);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.CHINA);
                    date = simpleDateFormat.parse(dateStr);
                    // i counts accepted entries only, so the first accepted value seeds both
                    // bounds. For values 3, 5 and 4 the result is min 3, max 5.
                    if (i == 0) {
                        minValue = Float.valueOf(entry.getValue());
                        maxValue = Float.valueOf(entry.getValue());
                    } else {
                        if (Float.valueOf(entry.getValue()) < minValue) {
                            minValue = Float.valueOf(entry.getValue());
                        }
                        if (Float.valueOf(entry.getValue()) > maxValue) {
                            maxValue = Float.valueOf(entry.getValue());
                        }
                    }

                } catch (Exception e) {
                    continue;
                }
                try {
                    Float temp = Float.valueOf(entry.getValue());
                    dateValueMap.put(date, temp);
                } catch (Exception e) {
                    dateValueMap.put(date, null);

                }
                i++;
            }
            // A flat line would give a zero range, so both bounds move out by two percent of their
            // size. All values 10 give max 10.2 and min 9.8, and -5 gives max -4.9 and min -5.1. A
            // flat line at 0, or no accepted entries on a new object, stays at 0 and 0.
            if (maxValue == minValue) {
                maxValue += Math.abs(maxValue) * 0.02F;
                minValue -= Math.abs(minValue) * 0.02F;
            }
        }
    }

    /**
     * 返回线的最大值
     */
    @Override
    public Float max() {
        // Returns 0 until initDatas has run, because calling valuesOf does not set the range when
        // max is read first.
        return maxValue;
    }

    /**
     * 返回线的最小值
     */
    @Override
    public Float min() {
        return minValue;
    }

    /**
     * 返回线的名称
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
    public Float[] valuesOf(DataPoint[] dates) {
        if (dateValueMap == null) {
            initDatas();
        }
        Float[] dateValues = new Float[dates.length];
        for (int i = 0; i < dates.length; i++) {
            // Absent days give null, so an axis point with no value for this line shows nothing.
            dateValues[i] = dateValueMap.get(dates[i].getDate());
        }
        return dateValues;
    }

}
