/*
 * Stores the tapped position in the activity's selectedIndex and redraws the list, so the
 * adapter's checkboxes follow the new selection.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 选择要分享的表单：单选，再次点击已选项则取消选择
 */
class FormItemClickListener implements AdapterView.OnItemClickListener {
    private final ShareFormToFriendsStep2Activity activity;

    FormItemClickListener(ShareFormToFriendsStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A value of -1 means nothing is selected. With row 2 selected, tapping row 2 gives -1 and
        // tapping row 4 gives 4.
        activity.selectedIndex = activity.selectedIndex == position ? -1 : position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
