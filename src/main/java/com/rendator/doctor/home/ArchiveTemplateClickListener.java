/*
 * Delete action for one template entry: on tap it closes the fragment's options dialog when one
 * exists, then passes the template and list position it was built with to the fragment's
 * confirmDelete, which decides what happens next.
 */
package com.rendator.doctor.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class ArchiveTemplateClickListener implements OnClickListener {
    final FollowUpFormFragment fragment;
    private final ArchiveTemplate archiveTemplate;
    private final int position;

    public ArchiveTemplateClickListener(FollowUpFormFragment followUpFormFragment, ArchiveTemplate template, int position) {
        this.fragment = followUpFormFragment;
        this.archiveTemplate = template;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.optionsDialog != null) {
            this.fragment.optionsDialog.dismiss();
        }
        this.fragment.confirmDelete(this.archiveTemplate, this.position);
    }

}
