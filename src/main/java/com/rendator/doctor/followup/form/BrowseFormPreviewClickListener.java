/*
 * Opens PreviewFormActivity for the template that BrowseFormActivity currently holds, passing it
 * as "data" with "value" false and "modify_flag" true, and starts it for a result under request
 * code 528.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

class BrowseFormPreviewClickListener implements View.OnClickListener {
    final BrowseFormActivity activity;

    BrowseFormPreviewClickListener(BrowseFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, PreviewFormActivity.class);
        intent.putExtra("data", activity.formTemplate);
        intent.putExtra("value", false);
        intent.putExtra("modify_flag", true);
        activity.startActivityForResult(intent, 528);
    }
}
