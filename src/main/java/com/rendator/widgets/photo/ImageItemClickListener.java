/*
 * Opens the PhotoPicker image browser at the tapped cell's position, passing the grid's live list
 * and camera flag.
 */
package com.rendator.widgets.photo;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final int position;
	
	ImageItemClickListener(ImageGridAdapter adapter, int position){
		this.adapter = adapter;
		// The position is fixed when the cell is bound.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PhotoPicker.setGridView(adapter.gridView);
		PhotoPicker.startImageBrowser(adapter.context, position, adapter.getImages(), adapter.showCamera);
	}

}
