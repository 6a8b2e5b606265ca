/*
 * Handles the delete option for a template after closing the option dialog. A template that is not
 * system-owned, was created by the current user and has co-owners first gets a confirmation
 * dialog, which is wired to DeleteConfirmClickListener. Every other template is deleted at once.
 */
package com.rendator.doctor.followup.form;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;

class TemplateDeleteClickListener implements View.OnClickListener {

    private final ArchiveTemplate item;
    private final int position;
    final FollowUpTemplateListActivity activity;

    public TemplateDeleteClickListener(FollowUpTemplateListActivity a, ArchiveTemplate item, int position) {
        activity = a;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.optionDialog != null) {
            activity.optionDialog.dismiss();
        }
        if (item.getSystemOwnedFlag() != 1
                && (TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(),item.getCreatorId()))&&(item.getCoownerList() != null && item.getCoownerList().size()> 0)) {
            // Every "n" character in the message is replaced by the co-owner count; for example,
            // with 3 co-owners each n becomes 3.
            activity.confirmDialog =  DialogUtils.showMessageWithCancel(activity, activity.getString(R.string.prompt), activity.getString(R.string.followup_form_delete_with_shared).replace("n", String.valueOf(item.getCoownerList().size())), new DeleteConfirmClickListener(activity, item, position));
        }else{
            activity.deleteTemplate(item, position);
        }
    }
}
