/*
 * Reacts to the index side bar. Picking a letter shows it in keywordView and scrolls the contact
 * list so the first contact for that letter sits at the top. A letter with no contacts returns
 * position -1 and leaves the list where it is. Dismissal clears keywordView and hides it with
 * INVISIBLE, which keeps its layout space.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import com.rendator.doctor.common.widgets.TextCallback;

class SearchKeywordListener implements TextCallback {
    final AddPatientStep1Activity activity;
    
    SearchKeywordListener(AddPatientStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.keywordView.setText("");
        activity.keywordView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextSelected(String text) {
        activity.keywordView.setText(text);
        activity.keywordView.setVisibility(View.VISIBLE);
        int pos = activity.contactAdapter.getPositionForSection(text);
        if (pos >= 0) {
            activity.contactListView.setSelectionFromTop(pos, 0);
        }
    }
}
