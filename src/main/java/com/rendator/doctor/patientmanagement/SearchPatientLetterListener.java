/*
 * Links the alphabet side bar to the search results. Selecting a letter shows it in an overlay and
 * scrolls the result list so the first patient with that letter sits at the top; dismissing hides
 * the overlay again.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

class SearchPatientLetterListener implements TextCallback {
    final SearchPatientActivity activity;

    SearchPatientLetterListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.chosenPositionView.setText(text);
        activity.chosenPositionView.setVisibility(View.VISIBLE);
        int pos = activity.adapter.getPositionForLetter(text);
        // getPositionForLetter returns -1 for a letter with no patients, and the list then stays
        // where it is.
        if (pos >= 0) {
            activity.resultList.setSelectionFromTop(pos, 0);
        }
    }

    @Override
    public void onDismiss() {
        activity.chosenPositionView.setText("");
        activity.chosenPositionView.setVisibility(View.INVISIBLE);
    }
}
