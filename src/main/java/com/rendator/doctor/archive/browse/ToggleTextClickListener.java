/*
 * Toggles between a two-line preview and the full text, with the roles of the two views set the
 * other way from ExpandTextClickListener. The stored textView carries the all_text or peck_up
 * label that decides the state. The clicked view receives the line limit, the full HTML and the
 * Boolean tag.
 */
package com.rendator.doctor.archive.browse;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;

class ToggleTextClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private final String fullText;
    private final TextView textView;

    public ToggleTextClickListener(ArchiveRecordAdapter archiveRecordAdapter, TextView textView, String fullText) {
        this.adapter = archiveRecordAdapter;
        this.textView = textView;
        this.fullText = fullText;
    }

    public void onClick(View v) {
        TextView contentMarker = (TextView) v;
        // If the stored view reads all_text, the clicked view expands to 10000 lines with tag true
        // and the label becomes peck_up. Otherwise the clicked view shrinks to two lines with tag
        // false and the label returns to all_text.
        if (this.textView.getText().equals(this.adapter.activity.getString(R.string.all_text))) {
            contentMarker.setMaxLines(10000);
            contentMarker.setText(Html.fromHtml(this.fullText));
            contentMarker.setTag(Boolean.valueOf(true));
            this.textView.setText(this.adapter.activity.getString(R.string.peck_up));
            return;
        }
        contentMarker.setMaxLines(2);
        contentMarker.setText(Html.fromHtml(this.fullText));
        this.textView.setText(this.adapter.activity.getString(R.string.all_text));
        contentMarker.setTag(Boolean.valueOf(false));
    }
}
