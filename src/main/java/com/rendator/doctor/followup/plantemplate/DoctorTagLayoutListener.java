/*
 * Measures a new doctor tag once it has been laid out. It adds the tag's width plus 20 px to the
 * activity's selectedWidth, then asks the activity to resize the tag area.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;

/**
 * 新标签排好后计入已选宽度（含左右各10px边距），只计一次
 */
class DoctorTagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectDoctorListToShareTemplateActivity activity;
    private final CheckedTextView tag;

    DoctorTagLayoutListener(SelectDoctorListToShareTemplateActivity activity, CheckedTextView tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so later layouts do not count the tag again; for example,
        // a 100 px tag adds 120 exactly once.
        tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.selectedWidth += tag.getMeasuredWidth() + 20;
        activity.updateTagWidth();
    }
}
