/*
 * Toggles delete mode on the item editor's option list and relabels the tapped view to match the
 * new state.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;

public class ToggleDeleteClickListener implements View.OnClickListener {

    final AddFormItemActivity activity;
    
    public ToggleDeleteClickListener(AddFormItemActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // Entering delete mode shows the finish text and leaving it shows the delete text. The
        // tapped view must be a TextView, or the cast fails.
        if(activity.optionAdapter.isDeleteMode()){
            activity.optionAdapter.setDeleteMode(false);
            ((TextView)v).setText(activity.getString(R.string.followup_form_delete_item));
        } else {
            activity.optionAdapter.setDeleteMode(true);
            ((TextView)v).setText(activity.getString(R.string.followup_form_delete_finish));
        }
    }

}
