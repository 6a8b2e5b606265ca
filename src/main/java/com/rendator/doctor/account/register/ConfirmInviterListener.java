/*
 * Confirms the shown inviter by putting the activity's model back under "inviter_model" in a
 * result intent, setting RESULT_OK and closing. The caller's onActivityResult then receives it
 * under the same key.
 */
package com.rendator.doctor.account.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmInviterListener implements View.OnClickListener {

    final BrowseInviterActivity activity;

    ConfirmInviterListener(BrowseInviterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("inviter_model", activity.inviter);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
