/*
 * Handles clicks on a template row's browse control. It opens the form browsing screen, starting
 * it from the activity the adapter holds, with the template attached as the data extra and no
 * result expected.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.form.BrowseFormActivity;

class TemplateBrowseClickListener implements View.OnClickListener {

    final TemplateListAdapter adapter;
    private final ArchiveTemplate template;

    TemplateBrowseClickListener(final TemplateListAdapter adapter, final ArchiveTemplate template) {
        this.adapter = adapter;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        Intent browseIntent = new Intent(adapter.activity, BrowseFormActivity.class);
        browseIntent.putExtra("data", template);
        adapter.activity.startActivity(browseIntent);
    }
}
