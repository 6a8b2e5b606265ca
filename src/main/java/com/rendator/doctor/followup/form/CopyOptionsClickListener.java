/*
 * Opens the screen for choosing a form to copy options from. It waits for the result under request
 * code 770 on the item editor.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class CopyOptionsClickListener implements View.OnClickListener {

    final AddFormItemActivity activity;
    
    CopyOptionsClickListener(AddFormItemActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectFormForCopyItemActivity.class);
        activity.startActivityForResult(intent, 770);
    }

}
