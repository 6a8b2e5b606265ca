/*
 * Toggles a record's text between a two-line preview and the full text. The clicked marker's own
 * label is used to tell the current state.
 */
package com.rendator.doctor.archive.browse;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;

class ExpandTextClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private final String fullText;
    private final TextView textView;

    public ExpandTextClickListener(ArchiveRecordAdapter archiveRecordAdapter, TextView textView, String fullText) {
        this.adapter = archiveRecordAdapter;
        this.textView = textView;
        this.fullText = fullText;
    }

    public void onClick(View v) {
        TextView contentMarker = (TextView) v;
        // When the marker reads all_text, the text expands: max lines become 10000, the tag
        // becomes true and the label turns to peck_up. Otherwise it collapses to two lines with
        // tag false. The full HTML is set in both cases, so only the line limit shortens it.
        if (contentMarker.getText().equals(this.adapter.activity.getString(R.string.all_text))) {
            this.textView.setMaxLines(10000);
            this.textView.setText(Html.fromHtml(this.fullText));
            this.textView.setTag(Boolean.valueOf(true));
            contentMarker.setText(this.adapter.activity.getString(R.string.peck_up));
            return;
        }
        this.textView.setMaxLines(2);
        this.textView.setText(Html.fromHtml(this.fullText));
        this.textView.setTag(Boolean.valueOf(false));
        contentMarker.setText(this.adapter.activity.getString(R.string.all_text));
    }
}
