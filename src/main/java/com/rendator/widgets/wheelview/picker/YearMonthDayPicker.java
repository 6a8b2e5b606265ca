/*
 * Shows year, month and day wheels for picking a date and mirrors the choice in a Calendar field.
 * Each wheel index comes from the calendar: the year minus 1500, the zero-based month, and the day
 * minus 1. Setters update the calendar first and the wheel second. onMeasure applies the calendar
 * again through those setters on each measure pass, and getTime formats it as yyyy-MM-dd. Each
 * wheel's change listener is built with this picker.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YearMonthDayPicker extends LinearLayout {

    /**
     * Day-count adapters shared by every instance as static fields. The day wheel starts on the
     * 30-day one.
     */
    static final NumericRangeAdapter dayAdapter28 = new NumericRangeAdapter(1, 28, "%02d");

    static final NumericRangeAdapter dayAdapter29 = new NumericRangeAdapter(1, 29, "%02d");

    static final NumericRangeAdapter dayAdapter30 = new NumericRangeAdapter(1, 30, "%02d");

    static final NumericRangeAdapter dayAdapter31 = new NumericRangeAdapter(1, 31, "%02d");

    /**
     * Static, so one formatter serves every instance. A date of 5 March 2024 formats as
     * "2024-03-05".
     */
    private static SimpleDateFormat   dateFormat   = new SimpleDateFormat(
	    "yyyy-MM-dd");

    WheelView yearWheel;

    private WheelView monthWheel;

    WheelView dayWheel;

    YearMonthDayListener changeListener;

    private final Calendar calendar = Calendar.getInstance();

    int year = calendar.get(Calendar.YEAR);

    /**
     * Month numbers, as text, of the months with 31 days. shortMonths lists those with 30 days.
     */
    String[] longMonths = new String[] { "1", "3", "5", "7", "8", "10", "12" };

    String[] shortMonths = new String[] { "4", "6", "9", "11" };

    final List<String> longMonthList = Arrays.asList(this.longMonths);

    final List<String> shortMonthList = Arrays.asList(this.shortMonths);

    public YearMonthDayPicker(Context context) {
	super(context);
	setupWheels(context);
    }

    public YearMonthDayPicker(Context context, AttributeSet attrs) {
	super(context, attrs);
	setupWheels(context);
    }

    private void setupWheels(Context context) {
	LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT);
	lp.width = DisplayUtil.dipToPx(context, 80);
	this.yearWheel = new WheelView(context);
	// Years 1500 to 3000 with four digits, at item index year minus 1500, so 2024 sits at 524.
	this.yearWheel.setAdapter(new NumericRangeAdapter(1500, 3000, "%04d"));
	this.yearWheel.setCyclic(true);
	this.yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - 1500);
	this.yearWheel.addChangedListener(new YearMonthDayYearListener(this));
	lp.setMargins(12, 0, 12, 0);
	this.yearWheel.setLayoutParams(lp);
	this.monthWheel = new WheelView(context);
	LayoutParams monthParams = new LinearLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	monthParams.width = DisplayUtil.dipToPx(context, 50);
	monthParams.setMargins(12, 0, 12, 0);
	// Items 01 to 12, so the item index equals Calendar.MONTH, which is 0 for January.
	this.monthWheel.setAdapter(new NumericRangeAdapter(1, 12, "%02d"));
	this.monthWheel.setLayoutParams(monthParams);
	this.monthWheel.setCyclic(true);
	this.monthWheel.addChangedListener(new YearMonthDayMonthListener(this));
	this.dayWheel = new WheelView(context);
	LayoutParams dayParams = new LinearLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	dayParams.width = DisplayUtil.dipToPx(context, 50);
	dayParams.setMargins(12, 0, 12, 0);
	this.dayWheel.setLayoutParams(dayParams);
	this.dayWheel.setAdapter(dayAdapter30);
	this.dayWheel.setCyclic(true);
	this.dayWheel.addChangedListener(new YearMonthDayDayListener(this));
	addView(this.yearWheel);
	addView(this.monthWheel);
	addView(this.dayWheel);
    }

    public int getDay() {
	return this.calendar.get(Calendar.DATE);
    }

    public int getDayOfWeek() {
	return this.calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Zero-based like Calendar.MONTH, so the value can go straight back into setMonth without
     * conversion.
     */
    public int getMonth() {
	return this.calendar.get(Calendar.MONTH);
    }

    public String getTime() {
	return this.dateFormat.format(this.calendar.getTime());
    }

    public int getYear() {
	return this.calendar.get(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	// Moves the wheels back to the calendar's year, month and day on every measure pass.
	setYear(getYear());
	setMonth(getMonth());
	setDay(getDay());
    }

    /**
     * A default Calendar is lenient, so an out-of-range day rolls over into the next month. The
     * wheel goes to index day minus 1.
     */
    public void setDay(int day) {
	this.calendar.set(Calendar.DATE, day);
	if (this.dayWheel != null) {
	    this.dayWheel.setCurrentItem(day - 1);
	}
    }

    /**
     * Copies the date and then runs the setters in year, month, day order so each wheel matches
     * the calendar.
     */
    public void setInitDate(Date date) {
	this.calendar.setTime(date);
	setYear(getYear());
	setMonth(getMonth());
	setDay(getDay());
    }

    public void setMonth(int month) {
	this.calendar.set(Calendar.MONTH, month);
	if (this.monthWheel != null) {
	    this.monthWheel.setCurrentItem(month);
	}
    }

    /**
     * Stores the listener and calls it at once with the year, the zero-based month, the day and
     * the Calendar day-of-week constant. A null listener throws here.
     */
    public void setOnChangeListener(
	    YearMonthDayListener listener) {
	this.changeListener = listener;
	listener.onDateChanged(getYear(), getMonth(),
		getDay(), getDayOfWeek());
    }

    public void setWheelDividerColor(String hexString) {
	if (this.dayWheel != null) {
	    this.dayWheel.setDividerColor(hexString);
	}
	if (this.monthWheel != null) {
	    this.monthWheel.setDividerColor(hexString);
	}
	if (this.yearWheel != null) {
	    this.yearWheel.setDividerColor(hexString);
	}
    }

    public void setYear(int selectedYear) {
	this.calendar.set(Calendar.YEAR, selectedYear);
	if (this.yearWheel != null) {
	    // Same offset as the adapter's 1500 start, so the year 1500 maps to index 0.
	    this.yearWheel.setCurrentItem(selectedYear - 1500);
	}
    }
}
