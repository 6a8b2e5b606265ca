/*
 * Static numeric helpers for wheel values: picking the nearest entry in a sorted array, and
 * checking whether a double has nonzero hundredths.
 */
package com.rendator.widgets.wheelview.math;

public class NumberMath {

    /**
     * 比较数字数组中的最接近给定值的nearest值。
     * 
     * @param item 滚轮滚动到的项
     * @param items 滚轮项组成的数组或列表
     * @return 返回最接近的值
     */
    public static Double nearestValue(Double item, Double... items) {
        Double nearest;
        // Starts at the last index; the loop replaces it once it finds the pair that brackets
        // item. items must be ascending and non-empty.
        int index = items.length - 1;
        if (item <= items[0]) {
            nearest = items[0];
        } else if (item >= items[items.length - 1]) {
            nearest = items[items.length - 1];
        } else {
            for (int i = 0; i < items.length - 1; i++) {
                if (item > items[i] && item <= items[i + 1]) {
                    // Ties go to the upper item: for 1, 2, 3 and item 2.5, 0.5 < 0.5 fails, so 3
                    // is chosen.
                    index = item - items[i] < items[i + 1] - item ? i : i + 1;
                }
            }
            nearest = items[index];
        }
        return nearest;
    }

    /**
     * 判断double类型保留两位小数后是否有小数部分
     */
    public static boolean hasFraction(double value) {
        // The US locale keeps '.' as the separator. 2.001 becomes "2.00" and counts as whole, and
        // NaN has no '.' and returns false.
        String[] results = String.format(java.util.Locale.US, "%.2f", value).split("\\.");
        if (results.length < 2) {
            return false;
        }
        if (Integer.parseInt(results[1]) == 0) {
            return false;
        }
        return true;
    }
}
