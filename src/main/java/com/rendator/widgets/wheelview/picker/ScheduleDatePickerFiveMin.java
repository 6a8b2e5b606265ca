/*
 * Lays out day-of-year, hour and minute wheels backed by one Calendar field, with the minute wheel
 * in five-minute steps. Each setter writes the calendar and moves the matching wheel. onMeasure
 * and setInitDate push the calendar back into the wheels through those setters. getTime formats
 * the year and the day wheel's day of year, then the hour and minute. setOnChangeListener stores a
 * callback and calls it once immediately.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.DateAdapter;
import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;
import com.rendator.widgets.wheelview.adapter.StepRangeAdapter;
import com.rendator.widgets.wheelview.listener.OnStringSelectedListener;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleDatePickerFiveMin extends LinearLayout {

    /**
     * Every getter reads this shared state, and formatMonthDay also writes its year and day of
     * year.
     */
    final Calendar calendar = Calendar.getInstance();

    ScheduleDateListener changeListener;

    DateAdapter dayAdapter;

    WheelView dayWheel;

    private WheelView hourWheel;

    private final List<OnStringSelectedListener> listeners = new ArrayList<>();

    private WheelView minWheel;

    /**
     * calendar.get(1) reads Calendar.YEAR, the year at construction.
     */
    int year = calendar.get(1);

    private final OnWheelScrolledListener                HourListener   = new FiveMinHourListener(this);

    private final OnWheelScrolledListener minuteListener = new FiveMinMinuteWheelListener(this);

    public ScheduleDatePickerFiveMin(Context context)
    {
        super(context);
        setupWheels(context);
    }

    public ScheduleDatePickerFiveMin(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupWheels(context);
    }

    /**
     * Field 1 is YEAR, field 6 is DAY_OF_YEAR, field 2 is the zero-based MONTH and field 5 is
     * DATE. In 2023, day of year 60 yields "3-1", since 31 + 28 = 59 days precede March 1.
     */
    private String formatMonthDay(int selectedYear, int dayOfYear)
    {
        this.calendar.set(1, selectedYear);
        this.calendar.set(6, dayOfYear);
        return new StringBuilder(String.valueOf(this.calendar.get(2) + 1))
            .append("-").append(this.calendar.get(5)).toString();
    }

    /**
     * Each listener receives its own getTime() call, which rewrites the calendar's year and day of
     * year each time.
     */
    final void notifyListeners()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            OnStringSelectedListener listener = listeners.get(i);
            listener.onSelected(getTime());
        }
    }

    /**
     * Widths come from DisplayUtil.dipToPx of 110 for the day wheel and 50 for the others. The
     * margins are 12 raw pixels, and every wheel is cyclic.
     */
    private void setupWheels(Context context)
    {
        LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.width = DisplayUtil.dipToPx(context, 110);
        dayWheel = new WheelView(context);
        dayAdapter = new DateAdapter(calendar.get(Calendar.YEAR));
        dayWheel.setAdapter(dayAdapter);
        dayWheel.setCyclic(true);
        dayWheel.addChangedListener(new FiveMinDayWheelChangedListener(this));
        dayWheel.addScrollChangedListener(new FiveMinDayWheelScrollListener(this));
        param.setMargins(12, 0, 12, 0);
        dayWheel.setLayoutParams(param);
        // The wheel index is DAY_OF_YEAR, the same scheme that setDay and getTime use.
        dayWheel.setCurrentItem(calendar.get(6));

        hourWheel = new WheelView(context);
        param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.width = DisplayUtil.dipToPx(context, 50);
        param.setMargins(12, 0, 12, 0);
        hourWheel.setLayoutParams(param);

        minWheel = new WheelView(context);
        param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.width = DisplayUtil.dipToPx(context, 50);
        param.setMargins(12, 0, 12, 0);
        minWheel.setLayoutParams(param);

        hourWheel.setAdapter(new NumericRangeAdapter(0, 23, "%02d"));
        hourWheel.setCyclic(true);

        // Supplies the minute items. setMin maps a minute to an index here by dividing it by 5.
        minWheel.setAdapter(new StepRangeAdapter(0, 59, "%02d"));
        minWheel.setCyclic(true);

        hourWheel.addChangedListener(HourListener);
        minWheel.addChangedListener(minuteListener);

        addView(dayWheel);
        addView(hourWheel);
        addView(minWheel);
    }

    public int getDay()
    {
        return calendar.get(Calendar.DATE);
    }

    public int getDayOfWeek()
    {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getHour()
    {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMin()
    {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Returns a one-based month, so callers subtract 1 before calling setMonth, as onMeasure does.
     */
    public int getMonth()
    {
        return this.calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * For 2023, day-wheel item 60 and 14:35 this yields "2023-3-1-14:35", with no zero padding.
     */
    public String getTime()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getYear()).append("-").append(formatMonthDay(getYear(), dayWheel.getCurrentItem()))
            .append("-").append(getHour()).append(":").append(getMin());
        return buffer.toString();
    }

    public int getYear()
    {
        return this.calendar.get(Calendar.YEAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setYear(getYear());
        // Turns the one-based month back into the zero-based value that setMonth writes.
        setMonth(getMonth() - 1);
        setDay(getDay());
        setHour(getHour());
        setMin(getMin());
    }

    public void setDay(int day)
    {
        // A default Calendar is lenient, so an out-of-range day rolls into the next month before
        // DAY_OF_YEAR is read.
        calendar.set(Calendar.DATE, day);
        if (dayWheel != null)
        {
            dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_YEAR));
        }
    }

    public void setHour(int hour)
    {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        hourWheel.setCurrentItem(hour);
    }

    /**
     * Copies the date and then runs the setters in year, month, day, hour, minute order, so each
     * wheel matches.
     */
    public void setInitDate(Date date)
    {
        this.calendar.setTime(date);
        setYear(getYear());
        setMonth(getMonth() - 1);
        setDay(getDay());
        setHour(getHour());
        setMin(getMin());
    }

    // The minute wheel steps by five minutes
    public void setMin(int minute)
    {
        // Integer division gives the step index, so 37 gives 7, and 0 to 4 all give 0.
        minWheel.setCurrentItem(minute / 5);
        // Stores the minute rounded down to the step, so 37 becomes 35 and getMin then returns 35.
        calendar.set(Calendar.MINUTE, minute / 5 * 5);
    }

    public void setMonth(int month)
    {
        this.calendar.set(Calendar.MONTH, month);
        if (dayWheel != null)
        {
            dayWheel.setCurrentItem(this.calendar.get(6));
        }
    }

    /**
     * Calls the listener at once with the current values (one-based month, Calendar day-of-week
     * constant). A null listener throws here.
     */
    public void setOnChangeListener(ScheduleDateListener listener)
    {
        this.changeListener = listener;
        listener.onDateTimeChanged(getYear(), getMonth(),
            getDay(), getDayOfWeek(), getHour(), getMin());
    }

    public void setWheelDividerColor(String hexString)
    {
        if (this.dayWheel != null)
        {
            this.dayWheel.setDividerColor(hexString);
        }
        if (this.hourWheel != null)
        {
            this.hourWheel.setDividerColor(hexString);
        }
        if (this.minWheel != null)
        {
            this.minWheel.setDividerColor(hexString);
        }
    }

    public void setYear(int selectedYear)
    {
        // Field 1 is YEAR and field 6 is DAY_OF_YEAR, the day wheel's index scheme.
        this.calendar.set(1, selectedYear);
        if (this.dayWheel != null)
        {
            this.dayWheel.setCurrentItem(this.calendar.get(6));
        }
    }
}
