/*
 * Click handler that closes the given inviter search activity by calling finish on it, returning
 * to whichever screen started the search.
 */
package com.rendator.doctor.account.register;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SearchInviterActivity activity;

    BackClickListener(SearchInviterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
