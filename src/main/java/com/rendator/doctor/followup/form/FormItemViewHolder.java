/*
 * Caches a template row's name and value text views in the row's tag.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class FormItemViewHolder {

    TextView displayName;
    TextView valueView;

    FormItemViewHolder() {
    }
}
