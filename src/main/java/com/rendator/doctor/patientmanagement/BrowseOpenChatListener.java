/*
 * Click handler for the popup's chat entry, built around a BrowsePatientActivity. It reads that
 * activity's popupWindow field, so the popup must exist whenever this listener can fire.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Opens the chat, then closes the popup window.
 */
class BrowseOpenChatListener implements View.OnClickListener {
    final BrowsePatientActivity activity;

    BrowseOpenChatListener(BrowsePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openChat();
        activity.popupWindow.dismiss();
    }
}
