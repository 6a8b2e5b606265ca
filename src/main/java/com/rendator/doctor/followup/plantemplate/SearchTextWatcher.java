/*
 * Runs only after each text change. It trims the input into the activity's searchKeyword, gives
 * that to the doctor adapter as the highlight text and redraws the list, then scrolls the list to
 * the first match.
 */
package com.rendator.doctor.followup.plantemplate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 按输入的文字标亮医生姓名，并滚动到第一个匹配的医生；列表本身不变，已选的医生都保留
 */
class SearchTextWatcher implements TextWatcher {
    final SelectDoctorListToShareTemplateActivity activity;

    SearchTextWatcher(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchKeyword = s.toString().trim();
        activity.doctorAdapter.setFilterText(activity.searchKeyword);
        activity.doctorAdapter.notifyDataSetChanged();
        // An empty keyword still clears the highlight above but skips the scroll.
        if (activity.searchKeyword.length() == 0) {
            return;
        }
        // Scans in adapter order and stops at the first name that contains the keyword, matching
        // case-sensitively. For example, with keyword "Li" the first row whose name contains "Li"
        // is selected.
        for (int i = 0; i < activity.doctorAdapter.getCount(); i++) {
            if (activity.doctorAdapter.getDoctor(i).getDisplayName().contains(activity.searchKeyword)) {
                activity.doctorListView.setSelection(i);
                break;
            }
        }
    }
}
