/*
 * Draws a month grid under a weekday header, with the previous and next months placed one view
 * width to the left and right, all shifted by a horizontal scroll offset. MonthModel supplies the
 * three DayCell grids, which reloadDays rebuilds together with their event marks, and
 * GestureHandler changes offset and the selection. When offset passes 99% of the width, draw steps
 * the model one month and moves offset back by one width. It keeps the selected row and column and
 * notifies the listener. Selected dates are cut to the start of their day by formatting and
 * reparsing them as yyyy-MM-dd.
 */
package com.rendator.doctor.common.widgets.calendar.month;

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

/**
 * 月视图渲染。<p/>
 * 
 * 说明：渲染日期处理所有逻辑均在此类中。包括结合手势触发视图的滑动操作。
 */
public class CalendarRenderer {
	
    /**
     * Ordered from Sunday, which matches grids that MonthModel starts on day-of-week 1.
     */
    private static final String[] weekLabels = new String[] {"日", "一", "二", "三", "四", "五", "六"};
    
    /**
     * Compared with DayCell dates by compareTo, so it matches a cell only when both fall at the
     * start of the same day.
     */
    Date selectedDate;
    DayCell[][] days;
    CalendarMetrics metrics;
    /**
     * Horizontal shift in pixels; a positive value slides the previous month in from the left, a
     * negative one the next month from the right.
     */
    float offset = 0f;
    
    /**
     * Position of the selected cell, set by locateSelected and reused when paging so the same cell
     * is selected in the new month.
     */
    private int selCol;
    private int selRow;
    private DayCell[][] prevDays;
    private DayCell[][] nextDays;
    /**
     * Event flags parallel to the three grids; entries stay null while no mark provider is set.
     */
    private Boolean[][] daysMarked;
    private Boolean[][] prevMarked;
    private Boolean[][] nextMarked;
    private MonthModel model;
    private DateEventPredicate markProvider;
    private CalendarPaints palette;
    private GestureHandler gesture;
    DateChangeNotifier listener;
    
    public CalendarRenderer(CalendarPaints palette, CalendarMetrics metrics, Date date, DateChangeNotifier listener) {
        this.palette = palette;
        this.metrics = metrics;
        
        if (date == null) {
        	date = new Date();
        }
        
        // The row count must be set and the grids loaded before locateSelected, which reads days.
        model = new MonthModel(date);
        metrics.setRowCount(model.getWeekRowCount());
        gesture = new GestureHandler(this);
        reloadDays();
       
        // Drops the time of day, so a 14:30 time becomes 00:00 of the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
			selectedDate = format.parse(format.format(date));
			locateSelected();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        this.listener = listener;
    }
    
    private float withOffset(float inx) {
        return offset + inx;
    }
    
    /**
     * Page -1, 0 or 1 places the header one width left of, at, or right of the view; each label is
     * centered in its cell, with its baseline at 4/5 of the header band.
     */
    private void drawWeekHeader(Canvas canvas, int page) {
        for (int day = 0; day < 7; day++) {
            String dayName = weekLabels[day];
            
            Paint dayPaint = palette.getTitlePaint();
            float textWidth = dayPaint.measureText(dayName);
            
            float dayX = day * metrics.getCellWidth();
            float offsetX = page * metrics.getWidth();
            float dayAdjust = metrics.getCellWidth() / 2 - textWidth / 2;
            
            canvas.drawText(dayName, withOffset(offsetX + dayAdjust + dayX), metrics.getPadding() * 4 / 5f, dayPaint);
        }
    }
    
    /**
     * Event dot centered in the cell, 83% of a cell down from the row top, with a radius of 4% of
     * the smaller cell side.
     */
    private void drawMarker(Canvas canvas, int page, int week, int day, Paint markerPaint) {
        float cx = withOffset(page * metrics.getWidth() + (day + 0.5f) * metrics.getCellWidth());
        float cy = metrics.getPadding() + (week + 0.83f) * metrics.getCellHeight();
        float radius = metrics.getCellWidth() >= metrics.getCellHeight() ? metrics.getCellHeight() * 0.04f : metrics.getCellWidth() * 0.04f;
        canvas.drawCircle(cx, cy, radius, markerPaint);
    }
    
    private void drawDayText(Canvas canvas, int page, int week, int day, DayCell dayCell, Paint dayPaint) {
        float textWidth = dayPaint.measureText(dayCell.label);
        float cx = withOffset(page * metrics.getWidth() + (day + 0.5f) * metrics.getCellWidth());
        float tx = cx - textWidth / 2;
        // The text baseline sits two thirds of the way down the row.
        float ty = metrics.getPadding() + (week + 0.6666667f) * metrics.getCellHeight();
        canvas.drawText(dayCell.label, tx, ty, dayPaint);
    }
    
    /**
     * Paint precedence for the number and the dot: selected, then outside the month, then today,
     * then plain.
     */
    private void drawDays(Canvas canvas, DayCell[][] gridSource, Boolean[][] marksSource, int page) {
        for (int week = 0; week < gridSource.length; week++) {
            for (int day = 0; day < gridSource[week].length; day++) {
                DayCell dayCell = gridSource[week][day];
                // Only the selection circle uses this: the event paint for today's cell and the
                // divider paint for any other cell.
                Paint dayPaint = dayCell.today ? palette.getEventPaint() : palette.getDividerPaint();
                boolean selected = selectedDate != null && dayCell.date.compareTo(selectedDate) == 0;
                
                if (selected) {
                	// The circle is drawn first so the dot and the number paint over it.
                	drawSelection(canvas, page, week, day, dayPaint);
                }
                
                Paint dayNumPaint = null;
                Paint markerPaint = null;
                
                if (selected) {
                    dayNumPaint = palette.getSelectedDayTextPaint();
                    markerPaint = palette.getSelectedFillTextPaint();
                } else if (!dayCell.inMonth) {
                    dayNumPaint = palette.getBorderPaint();
                    markerPaint = palette.getLineDividerPaint();
                } else if (dayCell.today) {
                    dayNumPaint = palette.getSelectedTextPaint();
                    markerPaint = palette.getSelectedFillPaint();
                } else {
                    dayNumPaint = palette.getDayPaint();
                    markerPaint = palette.getDimPaint();
                }
                
                // Flags are boxed and may be null, so they are checked before unboxing.
                if (marksSource[week][day] != null && marksSource[week][day]) {
                    drawMarker(canvas, page, week, day, markerPaint);
                }
                
                drawDayText(canvas, page, week, day, dayCell, dayNumPaint);
            }
        }
    }
    
    private void drawDivider(Canvas canvas) {
        // Uses no offset, so the line stays fixed two pixels above the bottom while the pages
        // scroll.
        canvas.drawLine(0, metrics.getHeight() - 2, metrics.getWidth(), metrics.getHeight() - 2, palette.getWeekendFillPaint());
    }
    
    /**
     * Circle centered 55% of a cell down from the row top, with a radius of 41% of the smaller
     * cell side.
     */
    private void drawSelection(Canvas canvas, int page, int week, int day, Paint selectedPaint) {
        float cx = withOffset(page * metrics.getWidth() + (day + 0.5f) * metrics.getCellWidth());
        float cy = metrics.getPadding() + (week + 0.55f) * metrics.getCellHeight();
        float radius = metrics.getCellWidth() >= metrics.getCellHeight() ? metrics.getCellHeight() * 0.41f : metrics.getCellWidth() * 0.41f;
        canvas.drawCircle(cx, cy, radius, selectedPaint);
    }
    
    /**
     * Stores the first cell in the current grid whose date equals selectedDate, which must not be
     * null. If no cell matches, selRow and selCol keep their old values. The labeled break leaves
     * both loops at the first match.
     */
    final void locateSelected() {
    	weekLoop:
        for (int week = 0; week < days.length; week++) {
            for (int day = 0; day < days[0].length; day++) {
                if (selectedDate.compareTo(days[week][day].date) == 0) {
                    selRow = week;
                    selCol = day;
                    break weekLoop;
                }
            }
        }
    }

    /**
     * 加载绑定日期数据
     */
    private void reloadDays() {
        // The model builds new arrays on each call, and the marks are recomputed to match them.
        days = model.getCurrentDays();
        prevDays = model.getPreviousDays();
        nextDays = model.getNextDays();
        refreshMarks();
    }
    
    /**
     * Reallocates all three flag arrays so stale marks are dropped, then calls hasEvent once for
     * each cell of the three grids; with no provider every flag stays null and no dots are drawn.
     */
    public void refreshMarks() {
        daysMarked = new Boolean[days.length][days[0].length];
        prevMarked = new Boolean[prevDays.length][prevDays[0].length];
        nextMarked = new Boolean[nextDays.length][nextDays[0].length];
        
        if (markProvider != null) {
            for (int week = 0; week < days.length; week++) {
                for (int day = 0; day < days[week].length; day++) {
                    daysMarked[week][day] = markProvider.hasEvent(days[week][day].date);
                }
            }
            
            for (int week = 0; week < prevDays.length; week++) {
                for (int day = 0; day < prevDays[week].length; day++) {
                    prevMarked[week][day] = markProvider.hasEvent(prevDays[week][day].date);
                }
            }
            
            for (int week = 0; week < nextDays.length; week++) {
                for (int day = 0; day < nextDays[week].length; day++) {
                    nextMarked[week][day] = markProvider.hasEvent(nextDays[week][day].date);
                }
            }
        }
    }
    
    /**
     * Draws a month.
     * 
     * @param canvas the canvas to draw on
     */
    public void draw(Canvas canvas) {
        // For a width of 700, pages switch once offset passes 693 or drops below -693; an offset
        // of 705 becomes 5, which keeps the leftover scroll.
        boolean switchPages = offset > metrics.getWidth() * 0.99f || offset < -metrics.getWidth() * 0.99f;
        
        if (switchPages) {
            if (offset > 0) {
                model.moveToPrevious();
                // The row count is updated before reloadDays so height and row math follow the new
                // month.
                metrics.setRowCount(model.getWeekRowCount());
                offset -= metrics.getWidth();
            } else {
                model.moveToNext();
                metrics.setRowCount(model.getWeekRowCount());
                offset += metrics.getWidth();
            }
            
            reloadDays();
            // Going from a six-row month to a five-row month moves row 5 to row 4 and keeps the
            // column.
            selRow = days.length <= selRow ? days.length - 1 : selRow;
            // Selects the cell quietly and then notifies once here.
            setSelectedDateQuietly(days[selRow][selCol].date);
            listener.setSelectedDate(selectedDate);
        }
        
        // All three pages are drawn on every frame; the outer two stay off-screen until offset
        // moves them in.
        drawWeekHeader(canvas, 0);
        drawWeekHeader(canvas, 1);
        drawWeekHeader(canvas, -1);
        
        drawDays(canvas, days, daysMarked, 0);
        drawDays(canvas, prevDays, prevMarked, -1);
        drawDays(canvas, nextDays, nextMarked, 1);
        
        drawDivider(canvas);
    }
    
    /**
     * 标记指定日期
     * 
     * @param markProvider 判断处理日期是否被标记。
     */
    public void setMarkProvider(DateEventPredicate markProvider) {
        // A null provider clears all marks.
        this.markProvider = markProvider;
        refreshMarks();
    }
    
    /**
     * 设置选中日期
     * 
     * @param date 日期
     */
    public void setSelectedDate(Date date) {
        // Moves the model to the date's month, rebuilds the grids and notifies; a null date does
        // nothing.
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                selectedDate = format.parse(format.format(date));
                model.setDate(selectedDate);
                metrics.setRowCount(model.getWeekRowCount());
                reloadDays();
                locateSelected();
                listener.setSelectedDate(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * This is the handler created in the constructor; it changes this renderer's offset and
     * selection directly.
     */
    public CalendarController getTouchHandler() {
        return gesture;
    }
    
    /**
     * 不触发监听器事件选中指定日期。
     * 
     * @param date 日期
     */
    public void setSelectedDateQuietly(Date date) {
        // Unlike setSelectedDate, this neither moves the model nor notifies. The date is still
        // highlighted wherever it appears in any of the three grids.
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                selectedDate = format.parse(format.format(date));
                locateSelected();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
