/*
 * Lays out two wheels of strings side by side and holds their combined choice in one StringPair:
 * the left wheel's value is its first, the right wheel's its second. Each constructor runs
 * initWheels, setupWheels, then addWheels, so listeners are bound before the subclass's initData
 * and initItems run. Scrolls change the shared pair in place and pass it to every
 * OnDateSelectedListener.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.StringListWheelAdapter;
import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;
import com.rendator.widgets.wheelview.model.StringPair;

import java.util.ArrayList;
import java.util.List;

public abstract class DualWheelPicker extends LinearLayout {
	protected Context context;
	protected WheelView numWheel;
	protected WheelView unitWheel;

	protected List<String> numValues = new ArrayList<String>();
	protected List<String> unitValues = new ArrayList<String>();

	protected LinearLayout.LayoutParams numParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	protected LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	protected StringPair selection = new StringPair();

	private List<OnDateSelectedListener> listeners = new ArrayList<OnDateSelectedListener>();
	/**
	 * Created by field initializers, which run before the constructor body, so they are ready when
	 * bindWheelListeners adds them to the wheels.
	 */
	private DualWheelNumListener numListener = new DualWheelNumListener(this);
	private DualWheelUnitListener unitListener = new DualWheelUnitListener(this);

	/**
	 * The abstract initData and initItems run inside this constructor, ahead of any subclass field
	 * initializers, so they can use only fields declared here.
	 */
	public DualWheelPicker(Context context) {
		super(context);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	public DualWheelPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	public DualWheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWheels();
		setupWheels();
		addWheels();
	}

	private void initWheels() {
		numWheel = new WheelView(context);
		unitWheel = new WheelView(context);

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

	/**
	 * setAdapters runs after initData, so the adapters are built over lists the subclass has
	 * already filled. It is protected, so a subclass can replace it.
	 */
	private void setupWheels() {
		initData();
		setAdapters();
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
	 * Fills both halves from the wheels' current items when either is null, which throws if a list
	 * is empty. The new listener gets the pair at once; earlier listeners are not called again.
	 */
	public void addListener(OnDateSelectedListener listener) {
		this.listeners.add(listener);

		if(selection.getSecond() == null || selection.getFirst() == null) {
			selection.setSecond(unitValues.get(unitWheel.getCurrentItem()));
			selection.setFirst(numValues.get(numWheel.getCurrentItem()));
		}

		listener.onSelected(selection);
	}

	protected void notifyListeners(StringPair selection) {
		for(int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onSelected(selection);
		}
	}

	protected void setAdapters() {
		StringListWheelAdapter numAdapter = new StringListWheelAdapter(numValues);
		StringListWheelAdapter unitAdapter = new StringListWheelAdapter(unitValues);
		numWheel.setAdapter(numAdapter);
		unitWheel.setAdapter(unitAdapter);
	}

	protected abstract void initData();
	protected abstract void initItems();

	/**
	 * Selects the first entry equal to numValue by String.equals, so "05" does not match "5". With
	 * no match the wheel keeps its position.
	 */
	public void setNumValue(String numValue) {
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
	
	public void setWheelDividerColor(String dividerColor){
		if(numWheel!=null){
			numWheel.setDividerColor(dividerColor);
		}
		if(unitWheel!=null){
			unitWheel.setDividerColor(dividerColor);
		}
	}

}
