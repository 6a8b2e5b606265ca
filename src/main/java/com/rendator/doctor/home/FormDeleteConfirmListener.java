/*
 * Runs when the user confirms deleting a follow-up form template. A template that is not
 * system-owned, was created by the current user and has at least one co-owner gets a second prompt
 * showing the co-owner count. That prompt's confirm action goes to ArchiveTemplateClickListener.
 * Any other template is deleted at once through the fragment.
 */
package com.rendator.doctor.home;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;

class FormDeleteConfirmListener implements View.OnClickListener {
    final FollowUpFormFragment fragment;
    private final ArchiveTemplate template;
    private final int position;

    public FormDeleteConfirmListener(FollowUpFormFragment fragment, ArchiveTemplate template, int position) {
        this.fragment = fragment;
        this.template = template;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The long-press dialog is closed first, so it does not stay open under the next prompt.
        if (fragment.alertDialog != null) {
            fragment.alertDialog.dismiss();
        }
        if (template.getSystemOwnedFlag() != 1 && TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(),
                template.getCreatorId()) && template.getCoownerList() != null && template.getCoownerList().size() >0 ) {
            // The co-owner count replaces each n in the prompt text, so three co-owners put a 3 in
            // each such place.
            fragment.optionsDialog = DialogUtils.showMessageWithCancel(fragment.getActivity(),
                    fragment.getString(R.string.prompt),
                    fragment.getString(R.string.followup_form_delete_with_shared).replace("n", String.valueOf(template.getCoownerList().size())),
                    new ArchiveTemplateClickListener(fragment, template, position));
        } else {
            fragment.deleteTemplate(template, position);
        }
    }
}
