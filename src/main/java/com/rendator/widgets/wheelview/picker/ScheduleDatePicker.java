/*
 * Lays out three wheels (day of year, hour and minute) and keeps a Calendar field as the selected
 * date and time. Each setter writes the calendar first and then moves the matching wheel.
 * onMeasure runs those setters again on every measure pass, so the wheels follow the calendar.
 * getTime builds a text stamp from the calendar and the day wheel's current item.
 * setOnChangeListener stores a callback and calls it once straight away.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.DateAdapter;
import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;
import com.rendator.widgets.wheelview.listener.OnStringSelectedListener;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleDatePicker extends LinearLayout {

	/**
	 * Every getter reads this shared state, and formatMonthDay also writes its year and day of
	 * year.
	 */
	final Calendar calendar = Calendar.getInstance();

	ScheduleDateListener changeListener;

	DateAdapter dayAdapter;

	WheelView dayWheel;

	private WheelView hourWheel;

	private final List<OnStringSelectedListener> listeners = new ArrayList<OnStringSelectedListener>();

	private WheelView minWheel;

	int year = calendar.get(Calendar.YEAR);

	private final OnWheelScrolledListener hourListener = new ScheduleHourListener(
			this);

	private final OnWheelScrolledListener minuteListener = new ScheduleMinuteListener(
			this);

	public ScheduleDatePicker(Context context) {
		super(context);
		setupWheels(context);
	}

	public ScheduleDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWheels(context);
	}

	/**
	 * Maps a Calendar.DAY_OF_WEEK constant (SUNDAY = 1 through SATURDAY = 7) to a one-character
	 * label. Any other value returns null.
	 */
	public static String weekdayName(int dayOfWeek) {
		String name = null;
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			name = "日";
			break;
		case Calendar.MONDAY:
			name = "一";
			break;
		case Calendar.TUESDAY:
			name = "二";
			break;
		case Calendar.WEDNESDAY:
			name = "三";
			break;
		case Calendar.THURSDAY:
			name = "四";
			break;
		case Calendar.FRIDAY:
			name = "五";
			break;
		case Calendar.SATURDAY:
			name = "六";
			break;
		}
		return name;
	}

	/**
	 * Sets the shared calendar's YEAR (field 1) and DAY_OF_YEAR (field 6), then reads MONTH (field
	 * 2, zero-based, hence the +1) and DATE (field 5). For 2023 and day 60 that is March 1,
	 * because 31 + 28 = 59 days come before it, giving "3-1" with no zero padding.
	 */
	private String formatMonthDay(int selectedYear, int dayOfYear) {
		this.calendar.set(1, selectedYear);
		this.calendar.set(6, dayOfYear);
		return new StringBuilder(String.valueOf(this.calendar.get(2) + 1))
				.append("-").append(this.calendar.get(5)).toString();
	}

	/**
	 * Each listener gets a freshly built getTime() string, so the calendar is rewritten once for
	 * every listener.
	 */
	final void notifyListeners() {
		for (int i = 0; i < listeners.size(); i++) {
			OnStringSelectedListener listener = listeners.get(i);
			listener.onSelected(getTime());
		}
	}

	/**
	 * The day wheel is 110 and the hour and minute wheels 50 through DisplayUtil.dipToPx, each
	 * with 12-pixel side margins. All three wheels wrap around. The day adapter is built for the
	 * year current at construction.
	 */
	private void setupWheels(Context context) {
		LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.width = DisplayUtil.dipToPx(context, 110);
		dayWheel = new WheelView(context);
		dayAdapter = new DateAdapter(calendar.get(Calendar.YEAR));
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCyclic(true);
		// The day wheel's item index is the DAY_OF_YEAR value, the same scheme that setDay and
		// getTime use.
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_YEAR));
		dayWheel.addChangedListener(new ScheduleDayWheelChangedListener(this));
		dayWheel.addScrollChangedListener(new ScheduleDateScrollListener(this));
		param.setMargins(12, 0, 12, 0);
		dayWheel.setLayoutParams(param);

		hourWheel = new WheelView(context);
		param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		param.width = DisplayUtil.dipToPx(context, 50);
		param.setMargins(12, 0, 12, 0);
		hourWheel.setLayoutParams(param);

		minWheel = new WheelView(context);
		param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		param.width = DisplayUtil.dipToPx(context, 50);
		param.setMargins(12, 0, 12, 0);
		minWheel.setLayoutParams(param);

		hourWheel.setAdapter(new NumericRangeAdapter(0, 23, "%02d"));
		hourWheel.setCyclic(true);

		minWheel.setAdapter(new NumericRangeAdapter(0, 59, "%02d"));
		minWheel.setCyclic(true);

		hourWheel.addChangedListener(hourListener);
		minWheel.addChangedListener(minuteListener);

		addView(dayWheel);
		addView(hourWheel);
		addView(minWheel);
	}

	public int getDay() {
		return calendar.get(Calendar.DATE);
	}

	public int getDayOfWeek() {
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMin() {
		return calendar.get(Calendar.MINUTE);
	}

	/**
	 * Returns a one-based month, unlike Calendar.MONTH, so it must be reduced by 1 before it goes
	 * back to setMonth.
	 */
	public int getMonth() {
		return this.calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * The date part is read from the day wheel's item as a day of year within the calendar's year.
	 * For 2023, item 60 and 9:05 the result is "2023-3-1-9:5".
	 */
	public String getTime() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getYear())
				.append("-").append(formatMonthDay(getYear(), dayWheel.getCurrentItem()))
				.append("-").append(getHour()).append(":").append(getMin());
		return buffer.toString();
	}

	public int getYear() {
		return this.calendar.get(Calendar.YEAR);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// setMonth expects a zero-based month, so getMonth()'s one-based value is decreased by 1
		// here.
		setYear(getYear());
		setMonth(getMonth() - 1);
		setDay(getDay());

		setHour(getHour());
		setMin(getMin());
	}

	/**
	 * A default Calendar is lenient, so an out-of-range day rolls into the next month before
	 * DAY_OF_YEAR is read for the wheel.
	 */
	public void setDay(int day) {
		calendar.set(Calendar.DATE, day);
		if (dayWheel != null) {
			dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_YEAR));
		}
	}

	public void setHour(int hour) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		if (hourWheel != null) {
			hourWheel.setCurrentItem(hour);
		}
	}

	/**
	 * Copies the date into the calendar and then runs every setter so the wheels match it.
	 */
	public void setInitDate(Date date) {
		this.calendar.setTime(date);
		setYear(getYear());
		setMonth(getMonth() - 1);
		setDay(getDay());
		setHour(getHour());
		setMin(getMin());
	}

	public void setMin(int minute) {
		minWheel.setCurrentItem(minute);
		if (minWheel != null) {
			minWheel.setCurrentItem(minute);
		}
	}

	public void setMonth(int month) {
		this.calendar.set(Calendar.MONTH, month);
		if (dayWheel != null) {
			dayWheel.setCurrentItem(this.calendar.get(Calendar.DAY_OF_YEAR));
		}
	}

	/**
	 * The listener is invoked at once with the current values: a one-based month and the day of
	 * week as a Calendar constant. A null listener throws here.
	 */
	public void setOnChangeListener(ScheduleDateListener listener) {
		this.changeListener = listener;
		listener.onDateTimeChanged(getYear(), getMonth(),
				getDay(), getDayOfWeek(), getHour(), getMin());
	}

	public void setWheelDividerColor(String hexString) {
		if (this.dayWheel != null) {
			this.dayWheel.setDividerColor(hexString);
		}
		if (this.hourWheel != null) {
			this.hourWheel.setDividerColor(hexString);
		}
		if (this.minWheel != null) {
			this.minWheel.setDividerColor(hexString);
		}
	}

	public void setYear(int selectedYear) {
		this.calendar.set(Calendar.YEAR, selectedYear);
		if (dayWheel != null) {
			dayWheel.setCurrentItem(this.calendar.get(Calendar.DAY_OF_YEAR));
		}
	}
}
