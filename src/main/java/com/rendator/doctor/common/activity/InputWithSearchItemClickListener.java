/*
 * Item click handler that returns the tapped row's text to the caller as the value extra with
 * RESULT_OK and finishes the search screen.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class InputWithSearchItemClickListener implements AdapterView.OnItemClickListener {
    final InputWithSearchActivity activity;

    InputWithSearchItemClickListener (InputWithSearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The text is read through the adapter's getItem, so the adapter has to return strings.
        String itemName = (String) ((Adapter)adapterView.getAdapter()).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("value", itemName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
