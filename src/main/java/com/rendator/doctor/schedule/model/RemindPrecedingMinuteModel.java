/*
 * Pairs a reminder lead-time label with its value in minutes. It also maps a minute count to one
 * of the fixed labels through convert2Display. It is Serializable, so instances can travel in a
 * serialized form.
 */
package com.rendator.doctor.schedule.model;

import java.io.Serializable;

/**
 * 提醒时间提前量
 */
public class RemindPrecedingMinuteModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible for as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = -9067797270979681967L;

    public static final String OCCUR_TIME_NONE = "无";
    public static final String OCCUR_TIME = "事件发生时";
    public static final String FIVE_MINUTE = "提前五分钟";
    public static final String TEN_MINUTE = "提前十分钟";
    public static final String HALF_HOUR = "提前三十分钟";
    public static final String ONE_HOUR = "提前一小时";
    public static final String TWO_HOURS = "提前两小时";
    public static final String ONE_DAY = "提前一天";
    public static final String TWO_DAYS = "提前两天";
    public static final String THREE_DAYS = "提前三天";
    public static final String ONE_WEEK = "提前一周";
    public static final String TWO_WEEK = "提前两周";
    public static final String ONE_MONTH = "提前一个月";


    /**
     * Matches exact minute counts only: -1 and 0, then 5, 10, 30, 60, 120, 1440, 2880, 4320,
     * 10080, 20160 and 43200. For example, 48 * 60 = 2880 gives TWO_DAYS. Any other value, such as
     * 45, returns "error".
     */
    public static String convert2Display(int i) {
        return i == -1 ? OCCUR_TIME_NONE : i == 0 ? OCCUR_TIME : i == 5 ? FIVE_MINUTE : i == 10 ? TEN_MINUTE : i == 30 ? HALF_HOUR : i == 60 ? ONE_HOUR : i == 60 * 2 ? TWO_HOURS : i == 24 * 60 ? ONE_DAY : i == 48 * 60 ? TWO_DAYS : i == 3 * 24 * 60 ? THREE_DAYS : i == 7 * 24 * 60 ? ONE_WEEK : i == 14 * 24 * 60 ? TWO_WEEK : i == 30 * 24 * 60 ? ONE_MONTH : "error";
    }

    /**
     * 显示文字
     */
    private String display;

    /**
     * 值
     */
    private Integer value;

    public RemindPrecedingMinuteModel() {

    }

    public RemindPrecedingMinuteModel(String display, Integer value) {
        this.display = display;
        this.value = value;
    }

    public String getDisplay() {
        return this.display;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Treats both null and -1 as no reminder. 0 is not "none": convert2Display shows 0 as the
     * reminder at the time of the event.
     */
    public boolean isNone() {
        return getValue() == null || getValue().intValue() == -1;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
