/*
 * Turns the delete key on an empty doctor search field into a two-step removal of the last
 * selected doctor tag.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.rendator.doctor.doctormanagement.model.Doctor;

/**
 * 搜索框为空时按删除键：先标记最后一个标签，再按一次取消选择该医生
 */
class SearchKeyListener implements View.OnKeyListener {
    final SelectDoctorListToShareTemplateActivity activity;

    SearchKeyListener(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int count = activity.tagContainer.getChildCount();
        // Only a delete key press, not the release, is handled, and only when the search field is
        // empty and at least one tag exists. All other keys fall through untouched.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                || activity.searchEdit.getText().length() > 0 || count == 0) {
            return false;
        }
        CheckedTextView last = (CheckedTextView) activity.tagContainer.getChildAt(count - 1);
        // The first press only checks the last tag as a warning. A second press on that checked
        // tag clears the doctor's selection, removes its tag and redraws the doctor list.
        if (!last.isChecked()) {
            last.setChecked(true);
        } else {
            Doctor doctor = (Doctor) last.getTag();
            doctor.setIsChecked(false);
            activity.removeDoctorTag(doctor);
            activity.doctorAdapter.notifyDataSetChanged();
        }
        // Returns false even when handled, so the edit text still gets its default key handling.
        return false;
    }
}
