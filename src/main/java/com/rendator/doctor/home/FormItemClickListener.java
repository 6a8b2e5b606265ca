/*
 * Opens a tapped follow-up form for browsing, passing the template taken from the list's adapter
 * as the data extra. The browse screen is started for a result with request code 11, which lets
 * the fragment's result handling recognize its return.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.form.BrowseFormActivity;

class FormItemClickListener implements AdapterView.OnItemClickListener {
    final FollowUpFormFragment fragment;

    FormItemClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplate template = (ArchiveTemplate) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(fragment.getActivity(), BrowseFormActivity.class);
        intent.putExtra("data", template);
        fragment.startActivityForResult(intent, 11);
    }
}
