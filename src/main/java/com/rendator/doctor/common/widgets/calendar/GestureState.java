/*
 * Touch phase: pressed, released, horizontal drag, vertical swipe, or a press below the view.
 */
package com.rendator.doctor.common.widgets.calendar;

enum GestureState {
    up,
    down,
    move_x,
    move_y_up,
    move_y_down,
    not_move
}
