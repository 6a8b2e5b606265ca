/*
 * Click handler that closes the avatar browsing screen by finishing its activity.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class BrowseAvatarCloseListener implements View.OnClickListener {
    final BrowseAvatarActivity activity;
    BrowseAvatarCloseListener(BrowseAvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
