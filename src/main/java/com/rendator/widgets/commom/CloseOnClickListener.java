/*
 * Click handler that finishes the given activity; CustomActionBarForMFileActivity attaches it to
 * the left image of its custom action bar, so tapping that image closes the screen.
 */
package com.rendator.widgets.commom;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener{
        
        final CustomActionBarForMFileActivity activity ;
        
        CloseOnClickListener(CustomActionBarForMFileActivity activity){
            this.activity = activity;
        }
        
        @Override
        public void onClick(View v) {
            activity.finish();
        }
        
    }
