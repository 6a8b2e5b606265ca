/*
 * Holds the first day of the current month and of the months before and after it. It builds a
 * seven-column DayCell grid for any of the three, running in whole weeks from the Sunday of the
 * month's first week. setDate and the move methods reset the current month and recompute both
 * neighbours, and each get call builds a fresh grid.
 */
package com.rendator.doctor.common.widgets.calendar.month;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthModel {
	
    private Date previousMonth;
    private Date nextMonth;
    private Date currentMonth;
    
    public MonthModel(Date date) {
    	setDate(date);
    }
    
    /**
     * Row count is the week-of-month of the last day; with Sunday as the first weekday, a 31-day
     * month that starts on a Saturday ends in week 6, so it has six rows.
     */
    private int countWeekRows(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }
    
    private DayCell[][] buildDays(Date date) {
        DayCell[][] days = new DayCell[countWeekRows(date)][7];
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int targetMonth = calendar.get(Calendar.MONTH);
        // Steps back to the Sunday (DAY_OF_WEEK 1) of the month's first week, which may fall in
        // the previous month; those cells are flagged as outside the month by the month comparison
        // below.
        calendar.set(Calendar.WEEK_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        
        for (int week = 0; week < days.length; week++) {
            for (int day = 0; day < 7; day++) {
            	int month = calendar.get(Calendar.MONTH);
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                boolean inMonth = (month == targetMonth);
                days[week][day] = new DayCell(this, Integer.toString(d),  calendar.getTime(), inMonth);
                
                // Adding to DAY_OF_YEAR rolls over month and year boundaries.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        
        return days;
    }
    
    private void updateBoundaries() {
        Calendar calendar = Calendar.getInstance();
        
        calendar.setTime(currentMonth);
        // Working from day 1 keeps the month arithmetic from clamping; +1 month and then -2 months
        // gives both neighbours.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        
        calendar.add(Calendar.MONTH, 1);
        nextMonth = calendar.getTime();
        
        calendar.add(Calendar.MONTH, -2);
        previousMonth = calendar.getTime();
    }
    
    public void setDate(Date date) {
    	SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    	SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    	try {
			// Cuts the date to the first of its month by formatting it as yyyy-MM and appending
			// -01.
			this.currentMonth = inputFormat.parse(outputFormat.format(date) + "-01");
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
        updateBoundaries();
    }
    
    public DayCell[][] getCurrentDays() {
        return buildDays(currentMonth);
    }
    
    public int getWeekRowCount() {
        return countWeekRows(currentMonth);
    }
    
    public DayCell[][] getPreviousDays() {
        return buildDays(previousMonth);
    }
    
    public DayCell[][] getNextDays() {
        return buildDays(nextMonth);
    }
    
    public void moveToNext() {
        // Needs updateBoundaries afterwards because the neighbours are stored, not derived on
        // demand.
        currentMonth = nextMonth;
        updateBoundaries();
    }
    
    public void moveToPrevious() {
        currentMonth = previousMonth;
        updateBoundaries();
    }
}
