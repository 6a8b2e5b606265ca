/*
 * Tapping a remark in the list opens BrowseRecordRemarkActivity for the record that remark belongs
 * to.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class RemarkItemClickListener implements AdapterView.OnItemClickListener {
    final BrowseNewRemarkListActivity activity;

    RemarkItemClickListener(BrowseNewRemarkListActivity browseNewRemarkListActivity) {
        this.activity = browseNewRemarkListActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the list's own adapter, which must hold ArchiveRecordRemark items or
        // the cast fails. The record is passed under the key archiveRecord.
        ArchiveRecordRemark remark = (ArchiveRecordRemark) ((Adapter) adapterView.getAdapter()).getItem(position);
        Intent intent = new Intent(this.activity, BrowseRecordRemarkActivity.class);
        intent.putExtra("archiveRecord", remark.getArchiveRecord());
        this.activity.startActivity(intent);
    }
}
