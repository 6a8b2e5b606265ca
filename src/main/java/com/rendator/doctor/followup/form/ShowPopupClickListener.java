/*
 * Shows a menu without a title, built from the given names and their matching click listeners. The
 * dialog is stored in popupDialog so that menu actions such as add and copy can dismiss it.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.common.util.DialogUtils;

class ShowPopupClickListener implements View.OnClickListener {

    private final String[] names;
    private final View.OnClickListener[] listeners;
    final FollowUpTemplateListActivity activity;

    ShowPopupClickListener(FollowUpTemplateListActivity a, String[] n, View.OnClickListener[] l) {
        activity = a;
        names = n;
        listeners = l;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog = DialogUtils.showMenuDialogNoTitle(activity, names, listeners);
    }
}
