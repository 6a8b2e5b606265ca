/*
 * Horizontal pair of non-cyclic WheelViews built in code. buildItems fills dateItems with relative
 * dates and dayItems with day offsets before the wheels are created. setSelection treats
 * startWheel's position as an index into dateItems and moves the wheel past a given offset when
 * its date is not later. notifyListeners combines the start and end number and unit fields into a
 * RelativeOffset for each registered OnValueSelectedListener.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnValueSelectedListener;
import com.rendator.widgets.wheelview.listener.OnWheelChangeListener;
import com.rendator.widgets.wheelview.model.RelativeDate;
import com.rendator.widgets.wheelview.model.RelativeOffset;
import com.rendator.widgets.wheelview.model.SignedOffset;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 复诊计划模板日期选择器，由两个滚轮组成。
 */
public class FollowUpPlanTemplateDatePicker extends LinearLayout {

	private List<OnValueSelectedListener> listeners = new ArrayList<OnValueSelectedListener>();

	private WheelView endWheel;
	private WheelView startWheel;

	private OnWheelChangeListener wheelListener;

	/**
	 * 相对日期的滚动项
	 */
	ArrayList<RelativeDate> dateItems = new ArrayList<RelativeDate>();
	/**
	 * 加减天数的滚动项
	 */
	ArrayList<SignedOffset> dayItems = new ArrayList<SignedOffset>();

	/**
	 * Start and end both default to 1 day; notifyListeners reads these four fields as they stand.
	 */
	int startNumber = 1;
	String startUnit = "天";
	int endNumber = 1;
	String endUnit = "天";

	/**
	 * 选中项的索引
	 */
	int selectedIndex = 0;
	/**
	 * 已选中的项的数值部分。
	 */
	Integer selectedNumber = null;
	/**
	 * 已选中的项的单位部分。
	 */
	String selectedUnit = "";

	public FollowUpPlanTemplateDatePicker(Context context) {
		super(context);
		setupWheels(context);
	}

	public FollowUpPlanTemplateDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWheels(context);
	}

	private void setupWheels(Context context) {
		LayoutParams startParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		startParams.width = DisplayUtil.dpToPx(context, 100F);
		buildItems();
		startWheel = new WheelView(context);
		startWheel.setAdapter(new PlanTemplateSecondAdapter(this));

		startWheel.setCyclic(false);
		startWheel.setCurrentItem(0);
		startWheel.addChangedListener(new PlanTemplateSecondItemListener(this));
		startWheel.addScrollChangedListener(new PlanTemplateNoOpListener(this));

		wheelListener = new PlanTemplateScrollListener(this);
		startWheel.addScrollListener(wheelListener);
		// setMargins takes raw pixels, so these 12s are not passed through DisplayUtil.dpToPx as
		// the widths are.
		startParams.setMargins(12, 0, 12, 0);
		startWheel.setLayoutParams(startParams);

		endWheel = new WheelView(context);
		LayoutParams endParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		endParams.width = DisplayUtil.dpToPx(context, 100F);
		endParams.setMargins(12, 0, 12, 0);
		endWheel.setLayoutParams(endParams);
		endWheel.setAdapter(new PlanTemplateAdapter(this));

		endWheel.setCyclic(false);
		endWheel.addChangedListener(new PlanTemplateItemListener(this));

		addView(startWheel);
		addView(endWheel);

	}

	private boolean isAfter(int aggregate, String aggUnit, int addtional,
			String addtiUnit) {
		// A zero amount or a missing unit on the second offset makes the answer true.
		if ((addtional == 0) || (addtiUnit == null)) {
			return true;
		}
		Calendar lcal = Calendar.getInstance();
		Calendar rcal = Calendar.getInstance();
		lcal.add(DateUtil.getUnitCode(aggUnit), aggregate);
		rcal.add(DateUtil.getUnitCode(addtiUnit), addtional);
		// Equal instants give false, so an equal offset counts as not after.
		if (lcal.compareTo(rcal) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 注册选中值的监听器。
	 * 
	 * @param listener
	 *            监听器
	 */
	public void addOnValueSelectedListener(OnValueSelectedListener listener) {
		listeners.add(listener);
	}

	final void notifyListeners() {
		for (int i = 0; i < listeners.size(); i++) {
			// A new RelativeOffset is built for each listener.
			listeners.get(i).onSelected(
					new RelativeOffset(startNumber, startUnit, endNumber,
							endUnit));
		}
	}

	public void buildItems() {
		// Entries are appended in ascending order: 6 day entries, 3 week entries and 120 month
		// entries, 129 in all. dayItems gets 30 entries for 1 to 30 days.
		for (int i = 1; i < 7; i++) {
			dateItems.add(new RelativeDate(i, "天"));
		}
		for (int i = 1; i < 4; i++) {
			dateItems.add(new RelativeDate(i, "周"));
		}
		for (int i = 1; i < 121; i++) {
			dateItems.add(new RelativeDate(i, "月"));
		}

		for (int i = 1; i < 31; i++) {
			dayItems.add(new SignedOffset(i, "天"));
		}
	}

	/**
	 * 设置滚轮的结束时间。当滚轮当前选中的时间不晚于该时间时，滚轮移到该时间之后的一项。
	 * 
	 * @param number
	 *            结束时间的数值
	 * @param unit
	 *            结束时间的单位
	 * @param isOnLeftWheel
	 *            是否记录该结束时间
	 */
	public void setSelection(Integer number, String unit, boolean isOnLeftWheel) {
		// Only the recorded selectedNumber and selectedUnit depend on this flag; the wheel
		// adjustment below happens either way.
		if (isOnLeftWheel) {
			this.selectedNumber = number;
			this.selectedUnit = unit;
		}
		if (!isAfter(dateItems.get(startWheel.getCurrentItem()).getAmount(),
				dateItems.get(startWheel.getCurrentItem()).getUnit(), number,
				unit)) {

			// indexOf uses RelativeDate.equals. An offset not in the list gives -1 + 1 = 0, the
			// first item. The last entry (120 months) gives 129, which fails the bound, so the
			// wheel stays where it is.
			int index = dateItems.indexOf(new RelativeDate(number, unit)) + 1;
			if (index < dateItems.size()) {
				startWheel.moveToItem(index, false, false);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置两个滚轮的分割线颜色。
	 * 
	 * @param colorString
	 */
	public void setWheelDividerColor(String colorString) {
		if (startWheel != null) {
			startWheel.setDividerColor(colorString);
		}
		if (endWheel != null) {
			endWheel.setDividerColor(colorString);
		}
	}

}
