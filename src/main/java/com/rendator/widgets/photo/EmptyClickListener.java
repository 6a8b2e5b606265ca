/*
 * Click listener tied to the multi-image chooser activity whose onClick body is empty, so clicks
 * it receives change no state.
 */
package com.rendator.widgets.photo;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final ChooseMultiImageGridViewActivity activity;
    
    EmptyClickListener(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    
    }
}
