/*
 * Caches the views of a questionnaire list row so that recycled rows skip repeated view lookups.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;
import android.widget.TextView;

class QuestionnaireViewHolder {
    TextView formName;
    TextView patientName;
    TextView updateDate;
    TextView baseLine;
    View divider;
    TextView category;
}
