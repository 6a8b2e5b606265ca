/*
 * Opens the follow-up form tied to the to-do in browse mode. The template is looked up locally by
 * the to-do's archive template id, then passed as the "data" extra with "isBrowseForm" set to
 * true.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.form.BrowseFormActivity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

class BrowsePatientTodoFormListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoFormListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FollowUpFormService followUpFormService = new FollowUpFormService(activity);
        ArchiveTemplate template = followUpFormService.getTemplate(activity.todo.getArchiveTemplateId());

        Intent intent = new Intent(activity, BrowseFormActivity.class);
        intent.putExtra("data", template);
        intent.putExtra("isBrowseForm", true);
        activity.startActivity(intent);
    }
}
