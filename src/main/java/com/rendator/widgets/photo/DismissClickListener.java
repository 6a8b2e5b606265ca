/*
 * Closes the dialog that PhotoPicker.showChooseDialog last stored.
 */
package com.rendator.widgets.photo;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PhotoPicker.chooseDialog.dismiss();
    }
}
