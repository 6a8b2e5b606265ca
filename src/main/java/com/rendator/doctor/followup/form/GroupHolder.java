/*
 * Caches a group header row's label and checkbox so GroupedCheckAdapter can rebind a recycled view
 * directly.
 */
package com.rendator.doctor.followup.form;

import android.widget.CheckBox;
import android.widget.TextView;

class GroupHolder {
    final GroupedCheckAdapter adapter;
    TextView label;
    CheckBox checkBox;

    GroupHolder(GroupedCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
