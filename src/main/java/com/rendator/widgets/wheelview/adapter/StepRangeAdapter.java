/*
 * Presents integers from minValue upward in steps of 5, computing each item from its index; the
 * count is the inclusive span divided by 5 with integer division.
 */
package com.rendator.widgets.wheelview.adapter;

/**
 * 数字范围约束的滚轮适配器，相邻项相差5
 */
public class StepRangeAdapter implements WheelAdapter {

    /** 范围最小值 */
    private final int minValue;
    /** 范围最大值 */
    private final int maxValue;

    // 格式化字符串
    private final String format;

    /**
     * 利用给定的范围和显示格式构造适配器
     * 
     * @param minValue 范围最小值
     * @param maxValue 范围最大值
     * @param format 显示格式，如"%02d"
     */
    public StepRangeAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // For 0 to 59, 60 / 5 gives 12 items: 0, 5, ..., 55.
        return (maxValue - minValue + 1) / 5;
    }

    @Override
    public String getItem(int index) {
        int value = minValue + index * 5;
        // In that range, index 11 gives 0 + 11 * 5 = 55; indexes outside the count return null.
        if (index >= 0 && index < getItemsCount()) {
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    /*
     * 比如minValue=-10,maxValue=100,则最长为4。
     */
    @Override
    public int getMaxTextLength() {
        int length = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue < 0 ? length + 1 : length;
    }

}
