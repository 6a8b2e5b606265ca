/*
 * Holds one grid cell's label, date and flags; today is computed once, when the cell is built, by
 * comparing yyyy-MM-dd strings with the current date, so a cell built before midnight keeps that
 * answer.
 */
package com.rendator.doctor.common.widgets.calendar.month;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期基本单元
 */
public class DayCell {
	/**
	 * 日期对应的标签。
	 */
    public String label;
    /**
     * 日期实体。
     */
    public Date date;
    /**
     * true，该日期是今天
     */
    public boolean today;
    /**
     * true，表示该日期在当前月份。
     */
    public boolean inMonth;
    final MonthModel month;
    
    public DayCell(MonthModel month, String label, Date date, boolean inMonth) {
        this.month = month;
        this.label = label;
        this.date = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        this.today = format.format(date).equals(format.format(new Date()));
        this.inMonth = inMonth;
    }
}
