/*
 * Axis of a MoveCommand: move_x changes offsetX and move_y changes offsetY.
 */
package com.rendator.widgets.chart;

enum MoveDirection {
    move_x, move_y
}
