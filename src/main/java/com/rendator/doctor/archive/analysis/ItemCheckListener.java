/*
 * Toggles an item's checked flag when its list row is tapped and mirrors the change in the grid of
 * picked names. The grid is shown when a name is added and hidden once only the clear cell
 * remains.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

class ItemCheckListener implements AdapterView.OnItemClickListener {

    final AnalysisActivity activity;

    ItemCheckListener(AnalysisActivity v) {
        activity = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemAnalyseInfo info = (ItemAnalyseInfo) parent.getAdapter().getItem(position);
        // The old flag picks the branch: a row that was checked is removed from the grid by name,
        // otherwise it is appended.
        boolean isChecked = info.isChecked();
        info.setChecked(!isChecked);
        if (isChecked) {
            activity.itemNameAdapter.removeItem(info);
            if (activity.itemNameGrid.getAdapter().getCount() <= 1) {
                activity.itemNameGrid.setVisibility(View.GONE);
            }
        } else {
            activity.itemNameAdapter.addItem(info);
            activity.itemNameGrid.setVisibility(View.VISIBLE);
        }
        // Redraws the list so the row shows its new checked state.
        activity.itemAdapter.notifyDataSetChanged();
    }
}
