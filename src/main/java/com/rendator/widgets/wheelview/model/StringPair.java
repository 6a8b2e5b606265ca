/*
 * Mutable pair of two strings with only a default constructor; both are null until set.
 */
package com.rendator.widgets.wheelview.model;

public class StringPair {
    private String first;
    private String second;
    
    public String getFirst() {
        return first;
    }
    public void setFirst(String first) {
        this.first = first;
    }
    public String getSecond() {
        return second;
    }
    public void setSecond(String second) {
        this.second = second;
    }

}
