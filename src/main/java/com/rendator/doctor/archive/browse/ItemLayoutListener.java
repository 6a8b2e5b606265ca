/*
 * Saves a row's measured height and its window position after each layout pass into the search
 * adapter's viewInfos slot for that row, through RecordLayoutListener.storeAt.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rendator.widgets.archivefunctionlib.model.RecordViewInfo;

class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public ItemLayoutListener(SearchResultAdapter adapter, final int position, final View view) {
		this.adapter = adapter;
		this.position = position;
		this.itemView = view;
	}

	@Override
	public void onGlobalLayout() {
		// A new RecordViewInfo is built on every pass, so the stored entry follows the latest
		// layout.
		RecordViewInfo info = new RecordViewInfo();
		info.setViewHeight(itemView.getMeasuredHeight());
		int[] locInWindow = new int[2];
		itemView.getLocationInWindow(locInWindow);
		info.setLocationInfo(locInWindow);
		RecordLayoutListener.storeAt(adapter.viewInfos, position, info);
	}

	final SearchResultAdapter adapter;
	private int position;
	private View itemView;
}
