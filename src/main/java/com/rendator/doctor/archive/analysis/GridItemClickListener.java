/*
 * Handles taps on the grid of picked names. The trailing cell clears every pick in both adapters
 * and hides the grid; any other cell opens a delete prompt for that name, whose button runs
 * DeleteItemListener.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;
import com.rendator.doctor.common.util.DialogUtils;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AnalysisActivity activity;

    GridItemClickListener(AnalysisActivity v) {
        activity = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The last cell is the "clear all" entry
        if (position == parent.getAdapter().getCount() - 1) {
            activity.itemNameAdapter.clearItems();
            activity.itemAdapter.clearChecked();
            activity.itemNameGrid.setVisibility(View.GONE);
        } else {
            // Only reached for positions before the clear cell, where getItem returns a picked
            // item.
            ItemAnalyseInfo info = (ItemAnalyseInfo) parent.getAdapter().getItem(position);

            // Kept on the activity so DeleteItemListener can close it after removing the name.
            activity.deleteDialog = DialogUtils.showClickableMessageDialog(activity, info.getAnalyseName(),
                    activity.getString(R.string.delete), new DeleteItemListener(activity, position));

        }
    }
}
