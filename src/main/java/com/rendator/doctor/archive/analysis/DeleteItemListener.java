/*
 * Confirms removal of one picked name from the grid. It removes the entry at the stored position,
 * unchecks the matching list item, closes the prompt, and hides the grid once only the clear cell
 * is left.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;

import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

class DeleteItemListener implements android.view.View.OnClickListener {
    final AnalysisActivity activity;

    private final int position;

    public DeleteItemListener(AnalysisActivity v, int pos) {
        activity = v;
        position = pos;
    }

    @Override
    public void onClick(View v) {

        // position was captured when the prompt opened, so it must still point at the same grid
        // entry.
        ItemAnalyseInfo info = activity.itemNameAdapter.removeItemAt(position);

        activity.itemAdapter.uncheckItem(info);
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
        if (activity.itemNameGrid.getAdapter().getCount() <= 1) {
            activity.itemNameGrid.setVisibility(View.GONE);
        }

    }
}
