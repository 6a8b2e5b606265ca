/*
 * On a long press, shows a dialog titled with the template name whose delete action leads to
 * FormDeleteConfirmListener, and stores that dialog in the fragment so it can be closed later.
 */
package com.rendator.doctor.home;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;

class FormItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FollowUpFormFragment fragment;

    FormItemLongClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplate template = (ArchiveTemplate) ((Adapter) parent.getAdapter()).getItem(position);
        fragment.alertDialog = DialogUtils.showClickableMessageDialog(fragment.getActivity(),
                template.getArchiveTemplateName(),
                fragment.getString(R.string.delete), new FormDeleteConfirmListener(fragment, template, position - 1));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
