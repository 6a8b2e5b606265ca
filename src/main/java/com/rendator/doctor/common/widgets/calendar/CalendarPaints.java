/*
 * Holds the Paint objects the calendar drawers use, all built together by createPaints. They stay
 * null until setDensity runs, and each call rebuilds every one with text sizes scaled by the
 * density. The getters return the shared instances, so a change a caller makes to a returned paint
 * is seen by every user until the next setDensity. The fixed rowHeight also sets the scroll
 * thread's frame delay.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.graphics.Color;
import android.graphics.Paint;

public class CalendarPaints {

    /**
     * Kept only as the last value passed to setDensity.
     */
    private float density;
    private Paint titlePaint;
    private Paint headerPaint;
    private Paint weekdayPaint;
    private Paint dayPaint;
    private Paint borderPaint; // 边框
    private Paint selectedDayTextPaint;
    private Paint selectedTextPaint;
    private Paint eventPaint;
    private Paint dimPaint;
    private Paint dividerPaint;
    private Paint selectedFillPaint;
    private Paint selectedFillTextPaint;
    private Paint lineDividerPaint;
    private Paint weekendPaint;
    private Paint weekendFillPaint;
    /**
     * ScrollRunnable sleeps 1000 / rowHeight ms between queue items, which with integer division
     * is 4 ms for 240.
     */
    private final int rowHeight = 240;

    public CalendarPaints() {
    }

    /**
     * Text sizes are in dp multiplied by density; 15 at density 2 gives 30 px. Text paints use
     * STROKE, which outlines glyphs, while paints with no style set keep Paint's default FILL.
     */
    private void createPaints(float density) {
        // 顶部标题(x年x月)颜色
        titlePaint = new Paint();
        titlePaint.setColor(Color.parseColor("#111111"));
        titlePaint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextSize(15 * density);
        titlePaint.setAntiAlias(true);
        // 星期几的颜色
        headerPaint = new Paint();
        headerPaint.setColor(Color.parseColor("#111111"));
        headerPaint.setStyle(Paint.Style.STROKE);
        headerPaint.setTextSize(18 * density);
        headerPaint.setAntiAlias(true);
        // Same colour as headerPaint, at 13 dp rather than 18.
        weekdayPaint = new Paint();
        weekdayPaint.setColor(Color.parseColor("#111111"));
        weekdayPaint.setStyle(Paint.Style.STROKE);
        weekdayPaint.setTextSize(13 * density);
        weekdayPaint.setAntiAlias(true);
        // 字符日期的颜色
        dayPaint = new Paint();
        dayPaint.setColor(Color.parseColor("#111111"));
        dayPaint.setStyle(Paint.Style.STROKE);
        dayPaint.setTextSize(15 * density);
        dayPaint.setAntiAlias(true);
        // 被选中的日期的颜色
        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(Color.parseColor("#0091FF"));
        selectedTextPaint.setStyle(Paint.Style.STROKE);
        selectedTextPaint.setTextSize(15 * density);
        selectedTextPaint.setAntiAlias(true);
        // 被选中的日期的颜色
        selectedDayTextPaint = new Paint();
        // Same size and style as selectedTextPaint, but white.
        selectedDayTextPaint.setColor(Color.WHITE);
        selectedDayTextPaint.setStyle(Paint.Style.STROKE);
        selectedDayTextPaint.setTextSize(15 * density);
        selectedDayTextPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#9FA0A4"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setTextSize(15 * density);
        borderPaint.setAntiAlias(true);
        // Has no style or text size set, so it fills shapes with the default style.
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#9FA0A4"));
        dividerPaint.setAntiAlias(true);
        // 日历事件的颜色
        eventPaint = new Paint();
        eventPaint.setColor(Color.parseColor("#30b9e8"));
        eventPaint.setAntiAlias(true);
        // 非本月颜色
        dimPaint = new Paint();
        dimPaint.setColor(Color.parseColor("#888888"));
        dimPaint.setAntiAlias(true);
        // 网格颜色
        lineDividerPaint = new Paint();
        lineDividerPaint.setColor(Color.parseColor("#9FA0A4"));
        lineDividerPaint.setAntiAlias(true);
        // 选中时的背景颜色
        selectedFillPaint = new Paint();
        selectedFillPaint.setColor(Color.parseColor("#0091FF"));
        selectedFillPaint.setAntiAlias(true);
        // 选中时的背景字体颜色
        selectedFillTextPaint = new Paint();
        selectedFillTextPaint.setColor(Color.WHITE);
        selectedFillTextPaint.setAntiAlias(true);
        // 周末颜色
        weekendPaint = new Paint();
        weekendPaint.setColor(Color.parseColor("#9FA0A4"));
        weekendPaint.setAntiAlias(true);
        // 周末背景颜色
        weekendFillPaint = new Paint();
        weekendFillPaint.setColor(Color.parseColor("#888888"));
        weekendFillPaint.setAntiAlias(true);
    }

    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Must run before any getter is used, or the getters return null. UniversalCalendar calls it
     * before building its drawers from these paints.
     */
    public void setDensity(float density) {
        this.density = density;
        createPaints(this.density);
    }

    /**
     * Returns the same instance on every call until setDensity rebuilds it.
     */
    public Paint getTitlePaint() {
        return titlePaint;
    }

    public Paint getDayPaint() {
        return dayPaint;
    }

    public Paint getSelectedTextPaint() {
        return selectedTextPaint;
    }

    public Paint getSelectedDayTextPaint() {
        return selectedDayTextPaint;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public Paint getDividerPaint() {
        return dividerPaint;
    }

    public Paint getEventPaint() {
        return eventPaint;
    }

    public Paint getDimPaint() {
        return dimPaint;
    }

    public Paint getLineDividerPaint() {
        return lineDividerPaint;
    }

    public Paint getSelectedFillPaint() {
        return selectedFillPaint;
    }

    public Paint getSelectedFillTextPaint() {
        return selectedFillTextPaint;
    }

    public Paint getWeekendFillPaint() {
        return weekendFillPaint;
    }
}
