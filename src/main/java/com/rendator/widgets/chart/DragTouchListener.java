/*
 * Turns touches on the chart into scroll commands and taps. Each single-finger move queues one x
 * and one y MoveCommand, each holding the pixel change since the previous event, for PaintLoop to
 * apply. A press and release that moved less than 2 pixels on both axes goes to onDrag in data
 * coordinates. Once an event with more than one pointer arrives, moves and taps are ignored until
 * the next ACTION_UP.
 */
package com.rendator.widgets.chart;

import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

class DragTouchListener implements View.OnTouchListener {
    final AbstractChartView chart;

    private float lastX;

    private float lastY;

    private float downX;

    private float downY;

    private boolean multiTouch;

    DragTouchListener(AbstractChartView chart) {
        this.chart = chart;
        multiTouch = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (chart.extTouchListener != null) {
            chart.extTouchListener.onTouch(v, event);
        }
        // The flag stays set for the rest of the gesture and is cleared only on ACTION_UP.
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!multiTouch) {
                        lastX = downX = event.getX();
                        lastY = downY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // lastX and lastY follow each move, so this compares the press point with the
                    // final position. A press at (100, 50) with a last move at (101, 51) counts as
                    // a tap.
                    if (!multiTouch && Math.abs(downX - lastX) < 2.0f && Math.abs(downY - lastY) < 2.0f) {
                        chart.onDrag(chart.toDataX(downX), chart.toDataY(downY));
                    }
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!multiTouch) {
                        MoveCommand horizontalMove = new MoveCommand(chart).setType(MoveDirection.move_x).setValue(event.getX() - lastX);
                        MoveCommand verticalMove = new MoveCommand(chart).setType(MoveDirection.move_y).setValue(event.getY() - lastY);
                        chart.moveQueue.addAll(Arrays.asList(horizontalMove, verticalMove));
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every event is consumed, so the view's own touch handling never receives it.
        return true;
    }


}
