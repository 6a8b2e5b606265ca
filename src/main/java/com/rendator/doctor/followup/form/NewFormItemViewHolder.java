/*
 * Caches the three text views and the delete area of one form-item row. FormItemAdapter.getView
 * fills them and keeps the holder in the row's tag.
 */
package com.rendator.doctor.followup.form;

import android.widget.LinearLayout;
import android.widget.TextView;

class NewFormItemViewHolder {

    final FormItemAdapter adapter;
    
    NewFormItemViewHolder(FormItemAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameText;
    TextView valueText;
    TextView numberText;
    LinearLayout deleteLayout;
}
