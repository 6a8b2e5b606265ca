/*
 * Caches the name text and the browse control of a template row.
 */
package com.rendator.doctor.followup.plan;

import android.widget.TextView;

class TemplateViewHolder {
    TextView contentText;
    TextView checkBox;
}
