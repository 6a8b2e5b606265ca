/*
 * Click handler that hides the keyboard, then appends one blank option to the item editor's option
 * list through its option adapter.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

public class AddOptionClickListener implements View.OnClickListener{

    final AddFormItemActivity activity;
    
    public AddOptionClickListener(AddFormItemActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.optionAdapter.addOption();
    }

}
