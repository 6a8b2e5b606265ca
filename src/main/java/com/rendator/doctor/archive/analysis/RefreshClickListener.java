package com.rendator.doctor.archive.analysis;

import android.view.View;

/**
 * The failure mark's click: hides the mark and asks for the analysis list again.
 */
class RefreshClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    RefreshClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.failureRefreshView.setVisibility(View.GONE);
        fragment.requestAnalysisList();
    }
}
