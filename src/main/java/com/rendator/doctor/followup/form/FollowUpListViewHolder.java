/*
 * Holds a row's name and time views so that recycled rows skip findViewById.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class FollowUpListViewHolder {
    final FollowUpListAdapter adapter;

    FollowUpListViewHolder(FollowUpListAdapter a) {
        adapter = a;
    }

    TextView nameView;
    TextView timeView;
}
