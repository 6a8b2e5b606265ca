/*
 * Supplies a wheel with one text per day of a given year, formatted as month-day plus a Chinese
 * weekday name. The constructor fixes the item count at 365 or 366 by the Gregorian leap-year
 * rule. getItem turns an index into a day of year, moves the shared calendar to that day and
 * formats it. Every item has the same length, so getMaxTextLength measures just one.
 */
package com.rendator.widgets.wheelview.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期滚轮适配器
 */
public class DateAdapter implements WheelAdapter {
    /**
     * Reused by every formatDate call, which sets YEAR and DAY_OF_YEAR each time, so one item's
     * lookup leaves nothing behind for the next.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    private int year;
    private int daysInYear;

    public DateAdapter(int year) {
        this.year = year;
        // 闰年366天，平年365天
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            daysInYear = 366;
        } else {
            daysInYear = 365;
        }
    }

    private String formatDate(int year, int dayOfYear) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        StringBuilder sBuilder = new StringBuilder(dateFormat.format(calendar.getTime()));
        sBuilder.append(" ");
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), the values the
        // switch below maps.
        sBuilder.append(weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
        return sBuilder.toString();
    }

    private String weekdayName(int dayOfWeek) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("周");
        switch (dayOfWeek) {
            case 1:
                sBuffer.append("日");
                break;
            case 2:
                sBuffer.append("一");
                break;
            case 3:
                sBuffer.append("二");
                break;
            case 4:
                sBuffer.append("三");
                break;
            case 5:
                sBuffer.append("四");
                break;
            case 6:
                sBuffer.append("五");
                break;
            case 7:
                sBuffer.append("六");
                break;
        }
        return sBuffer.toString();
    }

    @Override
    public int getItemsCount() {
        return daysInYear;
    }

    @Override
    public String getItem(int index) {
        // The index is the day of year. Index 0, where the cyclic wheel wraps to, stands for the
        // year's last day.
        return formatDate(year, index == 0 ? daysInYear : index);
    }

    @Override
    public int getMaxTextLength() {
        // Index 0 formats the year's last day, for example "12-31", a space and a two-character
        // weekday name; MM-dd and the weekday names have fixed widths, so any index would give the
        // same length.
        return getItem(0).length();
    }
}
