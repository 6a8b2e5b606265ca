/*
 * Drives the letter index of the doctor picker. While a letter is touched, it shows that letter in
 * the overlay and jumps the list to it. On release it blanks and hides the overlay.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

/**
 * 触摸字母索引时显示该字母，并滚动到以它开头的第一个医生
 */
class AlphabetTouchListener implements TextCallback {
    final SelectDoctorListToShareTemplateActivity activity;

    AlphabetTouchListener(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.fastPositionText.setText(text);
        activity.fastPositionText.setVisibility(View.VISIBLE);
        int position = activity.doctorAdapter.getPositionForLetter(text);
        // A negative position is skipped, so the list stays put and only the overlay changes.
        if (position >= 0) {
            activity.doctorListView.setSelectionFromTop(position, 0);
        }
    }

    @Override
    public void onDismiss() {
        activity.fastPositionText.setText("");
        // INVISIBLE rather than GONE keeps the overlay's layout space reserved.
        activity.fastPositionText.setVisibility(View.INVISIBLE);
    }
}
