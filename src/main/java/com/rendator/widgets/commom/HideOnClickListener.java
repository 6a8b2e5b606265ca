package com.rendator.widgets.commom;

import android.view.View;

/**
 * Hides the button first, then lets the activity react via onHideClick, which does nothing by
 * default.
 */
class HideOnClickListener implements View.OnClickListener {
    final CustomActionBarForMFileActivity activity;
    HideOnClickListener(CustomActionBarForMFileActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v){
        activity.hideButton.setVisibility(View.GONE);
        activity.onHideClick();
    }
}
