/*
 * Configures a number-and-unit wheel picker with the whole numbers 1 to 60 and five unit labels,
 * and selects 1 with the label at index 2 by default. initData fills the inherited lists and the
 * selection. initAdapters binds a zero-padded 1–60 number adapter and a unit adapter. initItems
 * moves both wheels to the selection that initData stored.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;

public class SymptomsTimePicker extends DecimalWheelPicker {

	private final int minValue;
	private final int maxValue;
	
	public SymptomsTimePicker(Context context) {
		super(context);
		minValue = 1;
		maxValue = 60;
	}
	
	public SymptomsTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		minValue = 1;
		maxValue = 60;
	}
	
	public SymptomsTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		minValue = 1;
		maxValue = 60;
	}

	@Override
	protected void initData() {
		// Stores each value as a double, so index 0 holds 1.0 and index 59 holds 60.0.
		for(int i = minValue; i <= maxValue; i++) {
			numValues.add((double)i);
		}
		unitValues.add("分钟");
		unitValues.add("小时");
		unitValues.add("天");
		unitValues.add("周");
		unitValues.add("个月");
		selection.setNumber(numValues.get(0));
		// Selects the third of the five labels by default.
		selection.setUnit(unitValues.get(2));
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
