/*
 * Links a letter picker to the unregistered list. Picking a letter shows it in the large hint text
 * and, when some patient has that letter, scrolls the list so the first such patient sits at the
 * top. Dismissing the picker clears and hides the hint.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

public class SearchTextListener implements TextCallback {
    final UnregisteredPatientListActivity activity;

    public SearchTextListener(UnregisteredPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.fastPositionText.setText("");
        activity.fastPositionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextSelected(String firstLetter) {
        activity.fastPositionText.setText(firstLetter);
        activity.fastPositionText.setVisibility(View.VISIBLE);
        int position = activity.adapter.getPositionForSection(firstLetter);
        if (position >= 0) {
            activity.listView.setSelectionFromTop(position, 0);
        }
    }
}
