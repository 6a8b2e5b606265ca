/*
 * Caches a child row's label and checkbox so GroupedCheckAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.rendator.doctor.followup.form;

import android.widget.CheckBox;
import android.widget.TextView;

class ChildHolder {
    final GroupedCheckAdapter adapter;
    TextView label;
    CheckBox checkBox;

    ChildHolder(GroupedCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
