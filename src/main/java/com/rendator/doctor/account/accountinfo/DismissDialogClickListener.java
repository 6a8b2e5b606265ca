/*
 * Dialog button listener that only closes the dialog it belongs to; the stored activity reference
 * is not read here.
 */
package com.rendator.doctor.account.accountinfo;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalInfoActivity activity;

    DismissDialogClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
