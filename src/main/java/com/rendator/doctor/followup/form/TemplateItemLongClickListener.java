/*
 * On a long press, shows a dialog titled with the template's name and a single delete action wired
 * to TemplateDeleteClickListener. The dialog is kept in optionDialog so that listener can close
 * it.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;

class TemplateItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FollowUpTemplateListActivity activity;

    TemplateItemLongClickListener(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplate item = (ArchiveTemplate) parent.getAdapter().getItem(position);
        // The position passed on is one less than the list view's position.
        activity.optionDialog = DialogUtils.showClickableMessageDialog(activity, item.getArchiveTemplateName(), activity.getString(R.string.delete), new TemplateDeleteClickListener(activity, item, position - 1));

        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
