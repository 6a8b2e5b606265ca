/*
 * Derives the week strip's sizes from a single width: the unit is 1/14 of it, a day and a cell are
 * each 1/7, the gap is ratio times the cell, and the height is unit plus gap. With width 700 and
 * ratio 1 that gives 50, 100, 100 and a height of 150. Every size is 0 until setWidth is called.
 */
package com.rendator.doctor.common.widgets.calendar.week;

import com.rendator.doctor.common.widgets.calendar.Dimensions;

/**
 * 星期图所使用的计量单位 单位横为屏幕横宽14等份，单位纵按照{@link #ratio}与横向对应
 *
 */
public class CalendarMetrics implements Dimensions {
    private float width;

    @Override
    public float getWidth() {
        return width;
    }


    @Override
    public float getHeight() {
        return getUnitWidth() + getGapWidth();
    }

    public void setWidth(int width) {
        this.width = width;
    }


    private float ratio = 1;

    public float getRatio() {
        return ratio;
    }

    /**
     * 计量单位横长
     */
    public float getUnitWidth() {
        return getWidth() / 14;
    }

    /**
     * 每天长向
     */
    public float getDayWidth() {
        return getWidth() / 7;
    }

    /**
     * 每天的格子
     */
    public float getCellWidth() {
        return getDayWidth();
    }

    /**
     * 日期格子的间隙
     */
    public float getGapWidth() {
        return getRatio() * getCellWidth();
    }

}
