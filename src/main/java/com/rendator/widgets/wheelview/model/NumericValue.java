/*
 * Mutable holder of a Double amount and a unit string. Both stay null after the no-argument
 * constructor until their setters run, as FollowUpPeriodPicker does with its current model.
 */
package com.rendator.widgets.wheelview.model;

public class NumericValue {
    private Double number;
    private String unit;

    public NumericValue() {
    }

    public NumericValue(Double number, String unit) {
        this.number = number;
        this.unit = unit;
    }

    public Double getNumber() {
        return number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

}
