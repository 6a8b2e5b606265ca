/*
 * Opens the step-three sharing screen for the tapped template. It passes the template as the data
 * extra and waits for a result with request code 1012.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

/**
 * 点击模板项跳转至步骤三
 */
class ShareStep1TemplateItemClickListener implements OnItemClickListener {
    private final ShareFormToFriendsStep1Activity activity;

    ShareStep1TemplateItemClickListener(final ShareFormToFriendsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The template is read from whatever adapter the list currently holds, so that adapter's
        // items must be ArchiveTemplate objects.
        ArchiveTemplate item = (ArchiveTemplate) ((Adapter)parent.getAdapter()).getItem(position);
        Intent intent = new Intent(activity, ShareFormToFriendsStep3Activity.class);
        intent.putExtra("data", item);
        activity.startActivityForResult(intent, 1012);
    }
}
