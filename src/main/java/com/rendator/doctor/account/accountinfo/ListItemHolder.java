/*
 * View holder that caches the single text view of a list row so StringListAdapter can reuse rows.
 */
package com.rendator.doctor.account.accountinfo;

import android.widget.TextView;

class ListItemHolder {
    final PersonalInfoActivity activity;
    TextView textView;

    ListItemHolder(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
