/*
 * Opens a tapped template in BrowseFormActivity, passing the template as the "data" extra. It
 * starts that screen for a result with request code 514, the same code that CopyFormClickListener
 * uses.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {

    final FollowUpTemplateListActivity activity;

    TemplateItemClickListener(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplate item = (ArchiveTemplate) parent.getAdapter().getItem(position);
        Intent i = new Intent(activity, BrowseFormActivity.class);
        i.putExtra("data", item);
        activity.startActivityForResult(i, 514);
    }
}
