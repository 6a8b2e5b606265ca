/*
 * Opens the widget type chooser from the item editor and waits for its result under request code
 * 769, which keeps it apart from the 770 copy request.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

public class WidgetTypeClickListener implements View.OnClickListener {

    final AddFormItemActivity activity;
    
    public WidgetTypeClickListener(AddFormItemActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectWidgetTypeActivity.class);
        activity.startActivityForResult(intent, 769);
    }
}
