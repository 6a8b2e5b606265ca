/*
 * Click handler that ends the multi-image chooser through its finishWithResult method, holding no
 * state beyond the activity reference.
 */
package com.rendator.widgets.photo;

import android.view.View;

class ChooseMultiImageClickListener implements View.OnClickListener {
    
    final ChooseMultiImageGridViewActivity activity;
    ChooseMultiImageClickListener(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
