/*
 * Acts as a single-select toggle over the template list, with
 * CopyFormStep1Activity.selectedPosition holding the checked row, or -1 when no row is checked.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class CopyFormTemplateClickListener implements AdapterView.OnItemClickListener {
    final CopyFormStep1Activity activity;

    CopyFormTemplateClickListener(CopyFormStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchiveTemplate obj = (ArchiveTemplate) parent.getAdapter().getItem(position);
        if (activity.selectedPosition == -1) {//之前没有选中项
            obj.setChecked(true);
            activity.selectedPosition = position;
        } else {
            ArchiveTemplate prevObj = (ArchiveTemplate) parent.getAdapter().getItem(activity.selectedPosition);
            // Example: with row 2 selected, a click on row 5 checks row 5, records 5 and unchecks
            // row 2. A second click on row 5 finds it is the previous row, resets the position to
            // -1 and unchecks it.
            if (activity.selectedPosition != position) {
                obj.setChecked(true);
                activity.selectedPosition = position;
            } else {
                activity.selectedPosition = -1;
            }
            prevObj.setChecked(false);
        }
        // Notifying the adapter makes getView redraw every checkbox from the templates' checked
        // flags.
        activity.adapter.notifyDataSetChanged();
    }

}
