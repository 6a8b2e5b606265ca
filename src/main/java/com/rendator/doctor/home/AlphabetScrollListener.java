/*
 * Connects the alphabet side bar to the patient list: a touched letter appears in a floating label
 * and scrolls the list to that letter's section, and a dismiss hides the label again.
 */
package com.rendator.doctor.home;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

class AlphabetScrollListener implements TextCallback {
    final PatientListFragment fragment;

    AlphabetScrollListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.fastPositionText.setText("");
        this.fragment.fastPositionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextSelected(String s) {
        this.fragment.fastPositionText.setText(s);
        this.fragment.fastPositionText.setVisibility(View.VISIBLE);
        int position = this.fragment.patientAdapter.getPositionForSection(s);
        if(position >= 0) {
            // Five is added to turn the adapter's section position into a list row, since rows 0
            // to 4 are the header and fixed entries; a section starting at position 3 lands on row
            // 8.
            this.fragment.patientListView.setSelectionFromTop(position + 5, 0);
        }
    }
}
