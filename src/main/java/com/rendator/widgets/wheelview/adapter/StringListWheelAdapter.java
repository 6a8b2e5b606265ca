/*
 * Wraps a caller-supplied list of strings as wheel items. The adapter keeps the list itself rather
 * than a copy, so later changes to that list change the wheel.
 */
package com.rendator.widgets.wheelview.adapter;

import com.rendator.widgets.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器，采用固定的字符串列表作为滚轮的数据源
 */
public class StringListWheelAdapter implements WheelAdapter {
    /** 滚轮项 */
    private List<String> items = new ArrayList<String>();

    /**
     * 使用给定的值构造列表适配器
     *
     * @param items 适配器的滚轮项
     */
    public StringListWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An index at or past the end yields an empty string instead of an exception.
        return (index + 1) > items.size() ? "" : items.get(index);
    }

    @Override
    public int getMaxTextLength() {
        return WheelView.longestItemLength(this);
    }

}
