/*
 * Holds one list row's views. It is stored as the row's tag so recycled rows skip the view
 * lookups.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;
import android.widget.TextView;

class UncommitedItemViewHolder {
    TextView headerView;
    View divider;
    TextView sendTimeView;
    TextView remindView;
}
