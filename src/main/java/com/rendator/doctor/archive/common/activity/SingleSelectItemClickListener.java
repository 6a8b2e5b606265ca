/*
 * Handles a tap on an option in ArchiveSingleSelectWithInputAct. It finishes the activity with an
 * OK result holding that option's string under "value", the same key ConfirmClickListener uses for
 * typed text.
 */
package com.rendator.doctor.archive.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SingleSelectItemClickListener implements AdapterView.OnItemClickListener {

    final ArchiveSingleSelectWithInputAct activity;

    SingleSelectItemClickListener(ArchiveSingleSelectWithInputAct act) {
        super();
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from the current adapter, so position refers to the filtered list, not the full
        // option list.
        String selectedValue = (String) ((Adapter) adapterView.getAdapter())
                .getItem(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("value", selectedValue);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
