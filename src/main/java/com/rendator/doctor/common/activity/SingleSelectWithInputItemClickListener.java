/*
 * Returns the tapped row as "value" with RESULT_OK and closes the screen, with no server call.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SingleSelectWithInputItemClickListener implements AdapterView.OnItemClickListener {
    final SingleSelectWithInputAct activity;


    SingleSelectWithInputItemClickListener(SingleSelectWithInputAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String value = (String) ((Adapter) parent
                .getAdapter()).getItem(position);
        // Setting the text fires the text watcher, which refilters once more just before the
        // screen finishes.
        activity.contentEditText.setText(value);
        Intent intent = new Intent();
        intent.putExtra("value", value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
