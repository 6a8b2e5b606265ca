/*
 * Click handler that does nothing, set on the chart mode buttons of AnalysisDetailsAct, and it
 * only keeps a reference to that activity.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final AnalysisDetailsAct activity;

	NoOpClickListener(AnalysisDetailsAct v) {
		this.activity = v;
	}

	@Override
	public void onClick(View v) {
	}
}
