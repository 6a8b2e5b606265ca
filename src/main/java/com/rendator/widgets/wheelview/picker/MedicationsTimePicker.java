/*
 * Configures a number-and-unit wheel picker with the whole numbers 1 to 12 and three unit labels,
 * and selects 1 with the second label by default. initData fills the inherited value lists and the
 * selection. initAdapters binds a zero-padded number adapter and a unit adapter to the two wheels.
 * initItems then moves the wheels to the stored selection, which initData must already have
 * filled.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;

public class MedicationsTimePicker extends DecimalWheelPicker {

	private final int minValue;
	private final int maxValue;
	
	public MedicationsTimePicker(Context context) {
		super(context);
		minValue = 1;
		maxValue = 12;
	}
	
	public MedicationsTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		minValue = 1;
		maxValue = 12;
	}
	
	public MedicationsTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		minValue = 1;
		maxValue = 12;
	}
	
	@Override
	protected void initData() {
		// The values are stored as doubles, so index 0 holds minValue as 1.0 and index 11 holds
		// 12.0.
		for (int i = minValue; i <= maxValue; i++) {
			numValues.add((double)i);
		}
		unitValues.add("天");
		unitValues.add("周");
		unitValues.add("个月");
		// Defaults to the first number and to the unit label at index 1.
		selection.setNumber(numValues.get(0));
		selection.setUnit(unitValues.get(1));
	}
	
	@Override
	protected void initAdapters() {
		NumericRangeAdapter numAdapter = new NumericRangeAdapter(minValue, maxValue, "%02d");
		DecimalUnitAdapter unitAdapter = new DecimalUnitAdapter(this);
		
		numWheel.setAdapter(numAdapter);
		unitWheel.setAdapter(unitAdapter);
	}
	
	@Override
	protected void initItems() {
		setNumValue(selection.getNumber());
		setUnitValue(selection.getUnit());
	}

}
