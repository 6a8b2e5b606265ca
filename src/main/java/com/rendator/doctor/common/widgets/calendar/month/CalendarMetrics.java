/*
 * Derives the month-grid geometry from one width: square cells at a seventh of the width, a header
 * band half a cell tall, and a total height of that band plus one cell per week row.
 */
package com.rendator.doctor.common.widgets.calendar.month;

import com.rendator.doctor.common.widgets.calendar.Dimensions;

import java.util.Calendar;

public class CalendarMetrics implements Dimensions {
	private float width;
    private float rows;
    
    public CalendarMetrics() {
        // Starts with the current month's row count: moving to the first of next month and back
        // one day lands on this month's last day, and its week-of-month number is the number of
        // rows.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        rows = calendar.get(Calendar.WEEK_OF_MONTH);
    }

    @Override
    public float getHeight() {
        // For a width of 700 the padding is 50 and cells are 100 by 100, so a five-row month is 50
        // + 500 = 550 tall.
        return getPadding() + getGridHeight();
    }

    @Override
    public float getWidth() {
        return width;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }
    
    public float getRowCount() {
        return rows;
    }
    
    public void setRowCount(int rowCount) {
        this.rows = rowCount;
    }

    public float getPadding() {
        return getWidth() / 14f;
    }

    public float getCellWidth() {
        return getWidth() / 7f;
    }

    public float getCellHeight() {
        return getCellWidth();
    }

    public float getGridHeight() {
        return getRowCount() * getCellHeight();
    }
}
