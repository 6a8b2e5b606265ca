/*
 * Keeps the first days of three consecutive weeks and builds seven-day DayItem arrays from them.
 * setDate finds the week that holds a date, and moveToNextWeek and moveToPreviousWeek shift by one
 * week. After each change, updateRange recomputes both neighbours from the current start. The
 * getters build fresh arrays on every call, so callers fetch them again after moving.
 */
package com.rendator.doctor.common.widgets.calendar.week;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 周历model，对年、月、日期等各种信息的记录，以及相应的一些操作：
 * 获取本周、前一个星期、后一个星期。
 *
 */
public class CalendarWeekModel {


    private Date currentWeekStart;
    private Date prevWeekStart;
    private Date nextWeekStart;

    /**
     * 以给定日期所在的星期初始化
     */
    public CalendarWeekModel(Date date) {
        setDate(date);
    }

    /**
     * 得到从给定日期开始连续七天的{@link DayItem}信息。
     * @param mDate 星期的第一天
     */
    private DayItem[] buildWeek(Date mDate) {
        // Labels are day-of-month numbers and roll over at the month's end, e.g. a start on the
        // 30th of a 31-day month gives 30, 31, 1, 2, 3, 4, 5; each DayItem gets its own Date.
        DayItem[] week = new DayItem[7];
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(mDate);
        for (int i = 0; i < week.length; i++) {
            int day = cal1.get(Calendar.DAY_OF_MONTH);
            week[i] = new DayItem(this, Integer.toString(day),
                    cal1.getTime());
            cal1.add(Calendar.DAY_OF_YEAR, 1);
        }
        return week;
    }

    /**
     * 依據記錄的目前星期的第一天，更新前後星期第一天的值
     */
    private void updateRange() {
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentWeekStart);

        // Adding one week and then subtracting two from the same calendar leaves it one week
        // before the current start.
        cal2.add(Calendar.WEEK_OF_YEAR, +1);
        nextWeekStart = cal2.getTime();
        cal2.add(Calendar.WEEK_OF_YEAR, -2);

        prevWeekStart = cal2.getTime();
    }

    /**
     * 记录并更新当日信息。
     *
     * @param date 要设置的日期
     */
    public void setDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            //只保留日期，排除时间的干扰
            String str = df.format(date);
            Date dt = df.parse(str);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dt);
            // Day-of-week value 1 is Sunday in java.util.Calendar, so the start moves to the
            // Sunday of the date's week as this Calendar counts weeks.
            cal1.set(Calendar.DAY_OF_WEEK, 1);
            currentWeekStart = cal1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        updateRange();
    }


    /**
     * 得到本星期的日期信息。
     *
     * @return 日期信息{@link DayItem}的数组。
     */
    public DayItem[] getCurrentWeek() {
        return buildWeek(currentWeekStart);
    }

    /**
     * 得到上一个星期的日期信息。
     *
     * @return 日期信息{@link DayItem}的数组。
     */
    public DayItem[] getPreviousWeek() {
        return buildWeek(prevWeekStart);
    }

    /**
     * 得到下一个星期的日期信息。
     *
     * @return 日期信息{@link DayItem}的数组。
     */
    public DayItem[] getNextWeek() {
        return buildWeek(nextWeekStart);
    }

    /**
     * 以下一个星期作为当前星期，同时更新{@link CalendarWeekModel}中的数据
     */
    public void moveToNextWeek() {
        currentWeekStart = nextWeekStart;
        updateRange();
    }

    /**
     * 以上一个星期作为当前星期，同时更新{@link CalendarWeekModel}中的数据
     */
    public void moveToPreviousWeek() {
        currentWeekStart = prevWeekStart;
        updateRange();
    }


}
