/*
 * Holds one displayed day: its Date, the day-number label and a today flag. isToday compares the
 * date with the current clock as yyyy-MM-dd strings at construction, so the time of day is ignored
 * and the flag is never updated later.
 */
package com.rendator.doctor.common.widgets.calendar.week;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  共通的日期项目。纪录了该天的日期，可显示的日期标签，以及这个项目所属的日期项目集合
 */
public class DayItem {
    final CalendarWeekModel owner;
    public String label;
    public Date date;
    public boolean isToday;

    /**
     * 创建一个共通日期项目
     *
     * @param owner 所属的星期集合
     * @param label 日期的简写
     * @param date  日期
     */
    public DayItem(CalendarWeekModel owner, String label, Date date) {
        this.owner = owner;
        this.label = label;
        this.date = date;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        isToday = df.format(date).equals(df.format(new Date()));
    }



}
