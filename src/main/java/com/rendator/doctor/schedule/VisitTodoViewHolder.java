/*
 * Caches the four text views of one visit to-do row in the row's tag.
 */
package com.rendator.doctor.schedule;

import android.widget.TextView;

class VisitTodoViewHolder {
    TextView dateView;
    TextView titleView;
    TextView descView;
    TextView yearView;

}
