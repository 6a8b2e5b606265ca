/*
 * A View with a month mode and a week mode, each with its own metrics for size and its own drawer,
 * both sharing one set of paints. The constructors start in week mode and run initCalendar, which
 * scales the paints and builds the drawers, the bridge and the touch controller. onMeasure takes
 * the active mode's height, updateLayoutHeight keeps the layout height in step after changes, and
 * onDraw hands the canvas to the active drawer. Date changes reach outside listeners through
 * DateChangeNotifier and the PropertyChangeSupport, and the touch threads end when the view is
 * detached.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.common.widgets.calendar.month.CalendarMetrics;
import com.rendator.doctor.common.widgets.calendar.month.CalendarRenderer;
import com.rendator.doctor.common.widgets.calendar.week.CalendarDrawer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历控件
 *
 * <p>具备切换月/周、滑动日历日期的两个动画
 *
 */
public class UniversalCalendar extends View {
    // 时间属性
    Date selectedDate;
    /**
     * Size of the month view; its height becomes the view height in month mode.
     */
    CalendarMetrics monthView; // 日历月视图
    /**
     * Week metrics share the class name with the month ones, so this type is written out in full.
     */
    com.rendator.doctor.common.widgets.calendar.week.CalendarMetrics weekView; // 日历周视图
    private CalendarPaints paints; // 所有的画笔工具
    CalendarRenderer monthDrawer; // 控件中间内容画笔
    CalendarDrawer weekDrawer; // 控件中间内容画笔
    TouchController touchController; // 触摸监听
    Handler refreshHandler;
    DoubleClickListener doubleClickListener;
    LongClickListener longClickListener;
    private CalendarBridge calendarController;
    private DateChangeNotifier dateNotifier;
    /**
     * Field initializers run before the constructor body, so this exists before initCalendar
     * creates the notifier that fires on it.
     */
    PropertyChangeSupport dateChangeSupport = new PropertyChangeSupport(this);
    ViewMode viewMode; // 当前的视图


    public UniversalCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHandler = new RefreshHandler(this);
        // Week is the starting mode for both constructors.
        viewMode = ViewMode.week;
        initCalendar();
    }


    public UniversalCalendar(Context context) {
        super(context);
        refreshHandler = new RefreshHandler(this);
        viewMode = ViewMode.week;
        initCalendar();
    }

    private void initCalendar() {
        paints = new CalendarPaints();
        monthView = new CalendarMetrics();
        weekView = new com.rendator.doctor.common.widgets.calendar.week.CalendarMetrics();
        // The density goes to the paints before the drawers are built from them.
        float density = getResources().getDisplayMetrics().density;
        paints.setDensity(density);
        dateNotifier = new DateChangeNotifier(this);
        // The date is set before the drawers are built so both start with it.
        selectedDate = new Date();
        monthDrawer = new CalendarRenderer(paints, monthView, selectedDate, dateNotifier);
        weekDrawer = new CalendarDrawer(paints, weekView, selectedDate, dateNotifier);
        // In edit mode no touch controller or bridge is made, so no threads start in a layout
        // preview, and both fields stay null.
        if (!isInEditMode()) {
            calendarController = new CalendarBridge(this);
            touchController = new TouchController(calendarController, new Invalidator(this), paints);
        }

        // 触摸监听
        setOnTouchListener(new CalendarTouchListener(this));
    }

    /**
     * Sets the layout height only when it differs from the active mode's height, then always
     * invalidates. Before layout params exist, only the redraw happens.
     */
    final void updateLayoutHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            int newHeight;
            if (viewMode == ViewMode.month) {
                newHeight = (int) monthView.getHeight();
            } else {
                newHeight = (int) weekView.getHeight();
            }
            if (newHeight != params.height) {
                params.height = newHeight;
                setLayoutParams(params);
            }
        }
        this.invalidate();
    }

    public void resetToToday() {
        calendarController.refreshToday();
    }

    public void addDateChangeListener(PropertyChangeListener listener) {
        dateChangeSupport.addPropertyChangeListener(listener);
    }

    public void animateToNext() {
        touchController.animateToNext();
    }

    public void goToNextDay() {
        // Adding one to DAY_OF_MONTH carries over month and year ends, so 31 January gives 1
        // February.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(selectedDate);

        // add one day
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        this.weekDrawer.setSelectedDate(calendar.getTime());
        // Both drawers get the new date, so switching mode later shows the same day.
        this.monthDrawer.setSelectedDate(calendar.getTime());

        updateLayoutHeight();
    }

    public void animateToPrevious() {
        touchController.animateToPrevious();
    }

    public void goToPreviousDay() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(selectedDate);

        // decrease one day
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        // Both drawers get the new date, so switching mode later shows the same day.
        this.weekDrawer.setSelectedDate(calendar.getTime());
        this.monthDrawer.setSelectedDate(calendar.getTime());

        updateLayoutHeight();
    }

    /**
     * Shows the month view.
     */
    public void expand() {
        calendarController.switchToMonth();
    }

    /**
     * Folds the calendar to the week view.
     */
    public void collapse() {
        calendarController.switchToWeek();
    }

    public void resetDrawers() {
        this.weekDrawer.refreshMarks();
        this.monthDrawer.refreshMarks();
        updateLayoutHeight();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only week uses the week drawer; every other mode draws the month view.
        if (viewMode == ViewMode.week) {
            weekDrawer.drawCalendar(canvas);
            return;
        }
        monthDrawer.draw(canvas);
    }

    /**
     * The calendar is done with once it leaves its window, so its touch threads end there.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Guarded because touchController is null in edit mode.
        super.onDetachedFromWindow();
        if (touchController != null) {
            touchController.stop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight;
        // Width starts at 400 and is replaced only when the parent gives an exact width. Under any
        // other spec mode the width stays 400.
        int measureWidth = 400;
        if (isInEditMode()) {
            monthView.setWidth(measureWidth);
            weekView.setWidth(measureWidth);
            if (viewMode == ViewMode.month) {
                // The preview uses a fixed aspect: square for month, 0.3 of the width for week, so
                // 400 gives 120.
                measureHeight = measureWidth;
            } else {
                measureHeight = (int) (measureWidth * 0.3);
            }
        } else {
            monthView.setWidth(measureWidth);
            weekView.setWidth(measureWidth);
            if (viewMode == ViewMode.month) {
                measureHeight = (int) monthView.getHeight();
            } else {
                measureHeight = (int) weekView.getHeight();
            }
        }
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // With an exact width such as 1080, both metrics are resized and the height is
            // recomputed; a week preview would be 324.
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            monthView.setWidth(measureWidth);
            weekView.setWidth(measureWidth);
            if (isInEditMode()) {
                if (viewMode == ViewMode.month) {
                    measureHeight = measureWidth;
                } else {
                    measureHeight = (int) (measureWidth * 0.3);
                }
            } else {
                if (viewMode == ViewMode.month) {
                    measureHeight = (int) monthView.getHeight();
                } else {
                    measureHeight = (int) weekView.getHeight();
                }
            }
        }

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The same predicate goes to both drawers, then the view is resized if needed and redrawn.
     */
    public void setDateHasEventListener(DateEventPredicate pred) {
        this.weekDrawer.setMarkProvider(pred);
        this.monthDrawer.setMarkProvider(pred);
        updateLayoutHeight();
    }

    public void setDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setLongClickListener(LongClickListener listener) {
        longClickListener = listener;
    }

}
