package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped row's position under "value" with RESULT_OK; the callers map it back to the
 * list they handed in.
 */
class SingleSelectLocalItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    SingleSelectLocalItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("value", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
