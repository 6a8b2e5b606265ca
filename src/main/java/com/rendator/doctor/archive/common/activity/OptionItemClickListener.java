/*
 * Handles a row tap in SingleSelectDisplayAndValueDialogActivity. It takes the
 * OptionResourceType0Data the adapter holds at that position and finishes with an OK result
 * carrying that item's value under "value" and the row index under "position".
 */
package com.rendator.doctor.archive.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final SingleSelectDisplayAndValueDialogActivity activity;

    OptionItemClickListener(SingleSelectDisplayAndValueDialogActivity singleSelectDisplayAndValueDialogActivity) {
        super();
        this.activity = singleSelectDisplayAndValueDialogActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on the list's adapter being an OptionResourceAdapter, whose getItem
        // returns OptionResourceType0Data; any other item type throws ClassCastException.
        OptionResourceType0Data selectedValues = (OptionResourceType0Data)

                ((Adapter) adapterView.getAdapter()).getItem(position);

        // The value is returned, not the display text shown in the row.
        String selectedValue = selectedValues.getValue();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("value", selectedValue);
        returnIntent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
