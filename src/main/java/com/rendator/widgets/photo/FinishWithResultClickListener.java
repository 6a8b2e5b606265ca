/*
 * Returns the pager's current image list to the caller with RESULT_OK and closes the screen.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class FinishWithResultClickListener implements View.OnClickListener {

    final ImagesViewPagerActivity activity;

    FinishWithResultClickListener(ImagesViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The key is spelled "iamges", and the receiver must read that exact key; the cast
        // requires the list to be Serializable.
        Intent resultIntent = new Intent().putExtra("iamges",
                (Serializable) activity.images);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
