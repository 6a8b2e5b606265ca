/*
 * Turns gestures into renderer state: scrolls add to the renderer's offset, which draw later uses
 * for paging, and taps select the cell under the finger and notify the listener. Double clicks,
 * long clicks and view switches do nothing, and no dimensions are reported.
 */
package com.rendator.doctor.common.widgets.calendar.month;

import com.rendator.doctor.common.widgets.calendar.CalendarController;
import com.rendator.doctor.common.widgets.calendar.ClickPosition;
import com.rendator.doctor.common.widgets.calendar.Dimensions;
import com.rendator.doctor.common.widgets.calendar.DoubleClickPosition;
import com.rendator.doctor.common.widgets.calendar.LongClickPosition;
import com.rendator.doctor.common.widgets.calendar.ScrollOffset;

class GestureHandler implements CalendarController {
	final CalendarRenderer renderer;
	
	GestureHandler(CalendarRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public float getScrollOffset() {
		return renderer.offset;
	}

	@Override
	public void onClick(ClickPosition p) {
		// Taps are ignored while the grid is shifted, since cell positions would not match the
		// drawn pages.
		if (renderer.offset != 0) return;
		
		float x = p.getX();
		float y = p.getY();
		
        // With a width of 700, a tap at x 250, y 180 gives column 2 and row (180 - 50) / 100 = 1.
        int col = (int) (x / renderer.metrics.getCellWidth());
        int row = (int) ((y - renderer.metrics.getPadding()) / renderer.metrics.getCellHeight());
        
        // Rejects taps in the header band and past the last row or column, for example below a
        // five-row month.
        if (y >= renderer.metrics.getPadding() && row < renderer.days.length && col < renderer.days[row].length) {
            renderer.selectedDate = renderer.days[row][col].date;
            renderer.locateSelected();
            renderer.listener.setSelectedDate(renderer.selectedDate);
        }
	}

	@Override
	public void onScroll(ScrollOffset p) {
		// Accumulates without limit; draw is what folds the offset back after a page switch.
		renderer.offset += p.getOffset();
	}

	@Override
	public void onDoubleClick(DoubleClickPosition p) {}

	@Override
	public void onLongClick(LongClickPosition p) {}

	@Override
	public void switchToMonth() {}

	@Override
	public void switchToWeek() {}

	@Override
	public Dimensions getDimensions() {
		return null;
	}
	
}
