/*
 * Holds one template row's name view and checkbox, reused through the view's tag.
 */
package com.rendator.doctor.followup.form;

import android.widget.CheckBox;
import android.widget.TextView;

class TemplateCheckHolder {
    TextView nameView;
    CheckBox checkBox;
}
