/*
 * Lays out a number wheel and a unit wheel side by side, and holds their combined choice in one
 * NumericValue that every listener receives and that scrolls change in place. Each constructor
 * runs initWheels, setupWheels, then addWheels. So the wheels exist and their scroll listeners are
 * bound before a subclass fills numValues and unitValues in initData and builds adapters and items
 * in initAdapters and initItems.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.util.ArrayList;
import java.util.List;

public abstract class DecimalWheelPicker extends LinearLayout {
	protected Context context;
	protected WheelView numWheel;
	protected WheelView unitWheel;

	protected List<Double> numValues = new ArrayList<Double>();
	protected List<String> unitValues = new ArrayList<String>();

	protected LinearLayout.LayoutParams numParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	protected LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	protected NumericValue selection = new NumericValue();

	private List<OnNumberSelectedListener> listeners = new ArrayList<OnNumberSelectedListener>();
	/**
	 * Field initializers run right after the LinearLayout constructor and before the constructor
	 * body, so both listeners exist when initWheels binds them.
	 */
	private DecimalNumListener numListener = new DecimalNumListener(this);
	private DecimalUnitListener unitListener = new DecimalUnitListener(this);

	/**
	 * initData, initAdapters and initItems are called from here, before any subclass field
	 * initializers run, so they can rely only on fields of this class.
	 */
	public DecimalWheelPicker(Context context) {
		super(context);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	public DecimalWheelPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	public DecimalWheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	private void initWheels() {
		numWheel = new WheelView(context);
		unitWheel = new WheelView(context);

		// Margins are the literal 12 on each side, while each width comes from DisplayUtil.dpToPx
		// with 100.
		numParams.setMargins(12, 0, 12, 0);
		numParams.width = DisplayUtil.dpToPx(context, 100);

		unitParams.setMargins(12, 0, 12, 0);
		unitParams.width = DisplayUtil.dpToPx(context, 100);

		numWheel.setCyclic(false);
		numWheel.setCurrentItem(0);
		numWheel.setLayoutParams(numParams);

		unitWheel.setCyclic(false);
		unitWheel.setCurrentItem(0);
		unitWheel.setLayoutParams(unitParams);

		bindWheelListeners();
	}

	private void setupWheels() {
		initData();
		initAdapters();
		initItems();
	}

	private void addWheels() {
		addView(numWheel);
		addView(unitWheel);
	}

	protected void bindWheelListeners() {
		numWheel.addChangedListener(numListener);
		unitWheel.addChangedListener(unitListener);
	}

	/**
	 * If either half of selection is still null, both are filled from the wheels' current items,
	 * which throws when a list is empty. Only the new listener is called here; earlier ones are
	 * not called again.
	 */
	public void addListener(OnNumberSelectedListener listener) {
		this.listeners.add(listener);

		if(selection.getUnit() == null || selection.getNumber() == null) {
			selection.setUnit(unitValues.get(unitWheel.getCurrentItem()));
			selection.setNumber(numValues.get(numWheel.getCurrentItem()));
		}

		listener.onSelected(selection);
	}

	protected void notifyListeners(NumericValue selection) {
		for(int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onSelected(selection);
		}
	}

	protected abstract void initData();
	protected abstract void initAdapters();
	protected abstract void initItems();

	/**
	 * Stops at the first entry that Double.equals accepts, so 2.5 matches a stored 2.5 but a
	 * computed 0.1 + 0.2 misses a stored 0.3. With no match the wheel stays where it is.
	 */
	public void setNumValue(Double numValue) {
		for(int i = 0; i < numValues.size(); i++) {
			if(numValues.get(i).equals(numValue)) {
				numWheel.setCurrentItem(i);
				break;
			}
		}
	}

	public void setUnitValue(String unitValue) {
		for(int i = 0; i < unitValues.size(); i++) {
			if(unitValues.get(i).equals(unitValue)) {
				unitWheel.setCurrentItem(i);
				break;
			}
		}
	}
	
	public void setWheelDividerColor(String dividerColour) {
		if(numWheel!=null){
			numWheel.setDividerColor(dividerColour);
		}
		if(unitWheel!=null){
			unitWheel.setDividerColor(dividerColour);
		}
	}
}
