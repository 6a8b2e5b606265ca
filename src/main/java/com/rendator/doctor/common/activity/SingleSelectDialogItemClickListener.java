/*
 * Returns the tapped option as "value" with RESULT_OK and closes at once, with no server call,
 * unlike the commit variant.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SingleSelectDialogItemClickListener implements AdapterView.OnItemClickListener {
    final SingleSelectDialogAct activity;

    SingleSelectDialogItemClickListener(SingleSelectDialogAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter's getItem gives the untrimmed item string, so that is what the caller
        // receives.
        activity.extra = (String) ((Adapter) parent
                .getAdapter()).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("value", activity.extra);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
