/*
 * Turns a row tap into a start of the details activity. The tapped item's text becomes a
 * one-element name list, which is sent along with the fragment's patient id.
 */
package com.rendator.doctor.archive.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on an analysable item opens its chart for the fragment's patient, under the keys
 * AnalysisDetailsAct reads.
 */
class AnalysisItemClickListener implements AdapterView.OnItemClickListener {
    final AnalysisFragment fragment;

    AnalysisItemClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> itemNames = new ArrayList<String>();
        // String.valueOf turns the adapter's item into text, so a null item becomes the text
        // "null" and is not skipped.
        itemNames.add(String.valueOf(parent.getItemAtPosition(position)));
        Intent intent = new Intent(fragment.getActivity(), AnalysisDetailsAct.class);
        intent.putExtra("archive_analyse_item_names", itemNames);
        // The patient id is read at tap time, so it follows any change the fragment made after
        // this listener was created.
        intent.putExtra("patientId", fragment.patientId);
        fragment.startActivity(intent);
    }
}
