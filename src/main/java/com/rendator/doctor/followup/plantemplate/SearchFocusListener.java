/*
 * Shows the divider under the doctor search field only while the field has focus. INVISIBLE keeps
 * its space, so the layout does not shift when focus leaves.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 搜索框获得焦点时显示其下划线
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SelectDoctorListToShareTemplateActivity activity;

    SearchFocusListener(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.inputDivider.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
