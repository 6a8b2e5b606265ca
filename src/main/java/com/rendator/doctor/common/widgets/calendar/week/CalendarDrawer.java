/*
 * Draws a swipeable week strip on a Canvas. The previous, current and next weeks sit side by side,
 * one view width apart, and every x coordinate is shifted by offset. CalendarWeekModel supplies
 * the three DayItem arrays, and an optional DateEventPredicate fills the matching mark arrays.
 * CalendarGestureAdapter changes offset and the selected date from touch input. When offset passes
 * 99% of the width, drawCalendar shifts the model one week, wraps offset back by one width,
 * reloads the arrays and reselects the same weekday column, passing the new date to
 * selectionListener. selectedDate is kept at the start of its day so it compares equal to DayItem
 * dates.
 */
package com.rendator.doctor.common.widgets.calendar.week;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rendator.doctor.common.widgets.calendar.CalendarController;
import com.rendator.doctor.common.widgets.calendar.CalendarPaints;
import com.rendator.doctor.common.widgets.calendar.DateChangeNotifier;
import com.rendator.doctor.common.widgets.calendar.DateEventPredicate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarDrawer {
    /**
     * Seven weekday captions, Sunday first, drawn in index order so they line up with the seven
     * DayItems of a week that CalendarWeekModel starts on Sunday.
     */
    private static final String[] WEEKDAY_LABELS = new String[] { "日", "一",
            "二", "三", "四", "五", "六" };
    /**
     * 当前装载进内存的星期信息
     */
    DayItem[] currentWeek;
    /**
     * Neighbouring weeks, drawn one full width to the left and right of currentWeek and rebuilt
     * together with it by reloadWeeks.
     */
    private DayItem[] prevWeek, nextWeek;

    /**
     * Per-day event flags aligned by index with the week arrays; an entry stays null when no
     * markProvider is set, and drawDayRow treats that as unmarked.
     */
    private Boolean[] currentMarks, prevMarks, nextMarks;
    /**
     * Receives the new date after a tap, a week swipe or setSelectedDate; it is assigned last in
     * the constructor and must be non-null before any of those happen.
     */
    DateChangeNotifier selectionListener;

    /**
     * 横行滑动偏移量 {@link CalendarGestureAdapter}
     */
    float offset = 0;

    /**
     * 在星期图上选中的日期，默认是今天
     */
    Date selectedDate;

    /**
     * 选中的日期在 {@link #currentWeek}里的位置
     */
    private int selectedIndex;
    /**
     * Optional source of event flags; while it is null every mark entry stays null.
     */
    private DateEventPredicate markProvider;

    private CalendarPaints host;
    /**
     * Also read by the gesture adapter to turn a tap position into a day column.
     */
    CalendarMetrics metrics;
    private CalendarWeekModel weekModel;
    private CalendarGestureAdapter gestureHandler;

    /**
     * 星期图{@link CalendarDrawer}构造器
     *
     * @param selected 选中的日期，为{@code null}时使用今天
     */
    public CalendarDrawer(CalendarPaints host, CalendarMetrics metrics,
                          Date selected, DateChangeNotifier selectionListener) {
        this.host = host;
        this.metrics = metrics;

        // 记录当天日期的星期信息
        this.weekModel = new CalendarWeekModel(selected == null ? new Date()
                : selected);

        // 创建手势处理
        this.gestureHandler = new CalendarGestureAdapter(this);

        // 更新星期资料
        reloadWeeks();

        // 标记选中某日，默认为今日
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Order matters: reloadWeeks above has filled currentWeek, which locateSelected scans for
        // this date. Formatting to yyyy-MM-dd and parsing back drops the time of day, e.g. 14:30
        // becomes 00:00 of the same day.
        try {
            //只保留日期，排除时间的干扰
            selectedDate = df.parse(df.format(selected == null ? new Date() : selected));
            locateSelected();
        } catch (ParseException e) {
            // On a parse failure selectedDate stays null and selectedIndex stays 0.
            e.printStackTrace();
        }

        // 构造事件监听
        this.selectionListener = selectionListener;
    }

    /**
     * 按照滑动手势偏移量，修正当时坐标
     */
    private float shiftByOffset(float x) {
        // A positive offset moves everything right, e.g. offset 30 draws a point meant for x 100
        // at 130.
        return offset + x;
    }

    /**
     * 绘制一週的星期名称
     *
     * @param order
     *            -1是前一週，0是当週，1是後一週
     */
    private void drawWeekdays(Canvas canvas, int order) {
        // Each label is centred in its day column: with width 700 a column is 100 wide, so label i
        // starts at 50 - textWidth/2 + 100*i, plus 700*order and offset; the baseline sits at 4/5
        // of the unit width, 40.
        for (int i = 0; i < 7; i++) {
            String weekday = WEEKDAY_LABELS[i];
            Paint titlePaint = host.getTitlePaint();
            float textWidth = titlePaint.measureText(weekday);
            canvas.drawText(
                    weekday,
                    shiftByOffset((metrics.getDayWidth() / 2 - textWidth / 2)
                            + ((float) i) * metrics.getDayWidth()
                            + ((float) order * metrics.getWidth())),
                    metrics.getUnitWidth() * 4 / 5, titlePaint);
        }
    }

    /**
     * 绘制日期下方的标记点，示意当日有资讯被记录
     *
     * @param order
     *            -1是前一週，0是当週，1是後一週
     * @param i
     *            该日为本行第i天
     */
    private void drawMarkDot(Canvas canvas, int order, int i, Paint paint) {
        // Dot centre for width 700, i 2, order 0: 2.5*100 = 250 across and 50 + 100*0.83 = 133
        // down, below the day number; the radius is 4% of the smaller of day and cell width.
        float dayCenterX = shiftByOffset(order * metrics.getWidth()
                + (i + 0.5F) * metrics.getDayWidth());
        float chartY = metrics.getUnitWidth() + metrics.getCellWidth() * 0.83f;
        // 若格子不大,标记也不要太大
        canvas.drawCircle(
                dayCenterX,
                chartY,
                metrics.getDayWidth() >= metrics.getCellWidth() ? metrics
                        .getCellWidth() * 0.04f : metrics.getDayWidth() * 0.04f,
                paint);
    }

    /**
     * 绘制对应日期
     *
     * @param order
     *            -1是前一週，0是当週，1是後一週
     * @param i
     *            该日为本行第i天
     * @param day
     *            日期资料
     */
    private void drawDayLabel(Canvas canvas, int order, int i, DayItem day,
                              Paint paint) {
        // Centred on the same column centre as the circle and dot, with the baseline at the unit
        // width plus two thirds of a cell, 50 + 66.7 for width 700.
        float textWidth = paint.measureText(day.label);

        canvas.drawText(
                day.label,
                shiftByOffset(order * metrics.getWidth()
                        + (i + 0.5F) * metrics.getDayWidth() - textWidth / 2),
                metrics.getUnitWidth() + metrics.getCellWidth() * 2 / 3, paint);
    }

    /**
     * 绘制某一週的日期
     *
     * @param day
     *            某一週的每个一日期信息
     * @param order
     *            -1是前一週，0是当週，1是後一週
     */
    private void drawDayRow(Canvas canvas, DayItem[] day, Boolean[] marks,
                            int order) {
        for (int i = 0; i < day.length; i++) {
            DayItem item = day[i];
            boolean selected = false;
            // Paint choice per day: the circle uses the event paint for today and the divider
            // paint otherwise. A selected day gets the selected text and fill paints; today, when
            // not selected, gets the selected text paint and the selected fill paint for its mark;
            // any other day gets the day and dim paints.
            Paint circle = item.isToday ? host.getEventPaint() : host
                    .getDividerPaint();
            // An exact compareTo works because both dates are at the start of the day.
            if (selectedDate != null && item.date.compareTo(selectedDate) == 0) {
                selected = true;
            }

            // 选中的日期画圈
            if (selected) {
                // The circle is drawn before the label so the number stays on top of it.
                drawSelectionCircle(canvas, order, i, circle);
            }
            Paint paint = selected ? host.getSelectedDayTextPaint() : host
                    .getDayPaint();

            Paint mark = selected ? host.getSelectedFillTextPaint() : host
                    .getDimPaint();
            if (item.isToday && !selected) {
                paint = host.getSelectedTextPaint();
                mark = host.getSelectedFillPaint();
            }
            // 显示标记
            if (marks[i] != null && marks[i].booleanValue()) {
                drawMarkDot(canvas, order, i, mark);
            }

            drawDayLabel(canvas, order, i, item, paint);
        }
    }

    private void drawDivider(Canvas canvas) {
        canvas.drawLine(0, metrics.getHeight() - 2, metrics.getWidth(),
                metrics.getHeight() - 2, host.getWeekendFillPaint());
    }

    /**
     * 绘制选中日周围表示已选中的圆圈
     *
     * @param order
     *            -1是前一週，0是当週，1是後一週
     * @param i
     *            该日为本行第i天
     */
    private void drawSelectionCircle(Canvas canvas, int order, int i,
                                     Paint paint) {
        // The circle is centred on the day column at 55% of a cell below the weekday row; its
        // radius is 41% of the smaller of day and cell width, e.g. 41 for a 100-wide column.
        float dayCenterX = shiftByOffset((float) order * metrics.getWidth()
                + ((float) i + 0.5F) * metrics.getDayWidth());
        float chartY = metrics.getUnitWidth() + metrics.getCellWidth() * 0.55F;

        // 若格子不大,预选之圆也不要太大
        canvas.drawCircle(
                dayCenterX,
                chartY,
                metrics.getDayWidth() >= metrics.getCellWidth() ? metrics
                        .getCellWidth() * 0.41f : metrics.getDayWidth() * 0.41f,
                paint);
    }

    /**
     * 找出所选定日期在本週中的位置
     */
    final void locateSelected() {
        // selectedDate must be non-null here; when it is not in the current week, the previous
        // selectedIndex is kept.
        for (int i = 0; i < currentWeek.length; i++) {
            if (selectedDate.compareTo(currentWeek[i].date) == 0) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * 重新载入当前日期的星期信息
     */
    private void reloadWeeks() {
        // Each getter builds new DayItem arrays, so the marks must be recomputed to stay aligned
        // with them.
        currentWeek = weekModel.getCurrentWeek();
        prevWeek = weekModel.getPreviousWeek();
        nextWeek = weekModel.getNextWeek();

        // 装入标记
        refreshMarks();
    }

    /**
     * Public so callers can query the predicate again after their event data changes; it reads all
     * three week arrays, so reloadWeeks must have run first.
     */
    public void refreshMarks() {
        currentMarks = new Boolean[currentWeek.length];
        prevMarks = new Boolean[prevWeek.length];
        nextMarks = new Boolean[nextWeek.length];

        if (markProvider != null) {
            for (int i = 0; i < currentWeek.length; i++) {
                currentMarks[i] = markProvider.hasEvent(currentWeek[i].date);
            }
            for (int i = 0; i < prevWeek.length; i++) {
                prevMarks[i] = markProvider.hasEvent(prevWeek[i].date);
            }
            for (int i = 0; i < nextWeek.length; i++) {
                nextMarks[i] = markProvider.hasEvent(nextWeek[i].date);
            }
        }
    }

    /**
     * 绘制全部的日期
     */
    public void drawCalendar(Canvas canvas) {
        // A swipe commits at 99% of the width. With width 700, offset 695 moves to the previous
        // week and becomes -5, and offset -695 moves to the next week and becomes 5, so the strip
        // keeps its on-screen position.
        if (offset > metrics.getWidth() * 0.99f
                || offset < -metrics.getWidth() * 0.99f) {
            if (offset > 0) {
                weekModel.moveToPreviousWeek();
                offset -= metrics.getWidth();
            } else {
                weekModel.moveToNextWeek();
                offset += metrics.getWidth();
            }
            reloadWeeks();
            // Selects the day in the same weekday column of the new week, so Wednesday stays
            // Wednesday; setSelectedDate also rebuilds the weeks from that date.
            setSelectedDate(currentWeek[selectedIndex].date);
            selectionListener.setSelectedDate(selectedDate);
        }

        // 绘制星期显示
        drawWeekdays(canvas, 0);
        // The neighbouring weeks are drawn every frame so they slide in during a swipe.
        drawWeekdays(canvas, 1);
        drawWeekdays(canvas, -1);

        // 绘制日期号码
        drawDayRow(canvas, currentWeek, currentMarks, 0);
        drawDayRow(canvas, prevWeek, prevMarks, -1);
        drawDayRow(canvas, nextWeek, nextMarks, 1);

        // 绘制分隔线
        drawDivider(canvas);
    }

    public void setMarkProvider(DateEventPredicate markProvider) {
        this.markProvider = markProvider;
        // Recomputes the marks at once so the next draw shows them.
        refreshMarks();
    }

    public void setSelectedDate(Date selectedDate) {
        // A null date is ignored and nothing changes.
        if (selectedDate != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);
            try {
                //只保留日期，排除时间的干扰
                this.selectedDate = df.parse(df.format(selectedDate));
                // The model gets the raw date because setDate strips the time itself and moves to
                // that week's start. The arrays, marks and index are then rebuilt before the
                // listener is told.
                weekModel.setDate(selectedDate);
                reloadWeeks();
                locateSelected();
                selectionListener.setSelectedDate(this.selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    public CalendarController getGestureListener() {
        // Returns the adapter created in the constructor, which shares offset and selection state
        // with this drawer.
        return gestureHandler;
    }
}
