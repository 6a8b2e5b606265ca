/*
 * Returns the tapped template to the caller. The item is fetched through the list's own adapter,
 * packed as the model extra and set as an OK result, and then the activity finishes.
 */
package com.rendator.doctor.followup.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class TemplateSelectItemClickListener implements AdapterView.OnItemClickListener {

    final FollowUpTemplateListForSelectActivity activity;

    TemplateSelectItemClickListener(final FollowUpTemplateListForSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Adapter adapter = parent.getAdapter();
        final ArchiveTemplate item = (ArchiveTemplate) adapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("model", item);
        activity.setResult(Activity.RESULT_OK, data);
        // Finishing after setResult hands the chosen template back to the activity that started
        // this one for a result.
        activity.finish();
    }
}
