/*
 * Click handler for one face cell. It keeps the page's face list and the cell index, and when a
 * FaceSelectListener is set it passes it the FaceRule at that index.
 */
package com.rendator.widgets.richeditview;

import android.view.View;

import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.List;

class FaceItemClickListener implements View.OnClickListener {
	final FaceGridAdapter faceGridAdapter;
	private final FaceSelectListener faceSelectListener;
	private final int index;
	private final List<FaceRule> faces;
	FaceItemClickListener(FaceGridAdapter faceGridAdapter, FaceSelectListener faceSelectListener, final List<FaceRule> faces, int index){
		this.faceGridAdapter = faceGridAdapter;
		this.faceSelectListener = faceSelectListener;
		this.index = index;
		this.faces = faces;
	}
	@Override
	public void onClick(View v) {
		if(faceSelectListener != null){
			faceSelectListener.onFaceSelected(faces.get(index));
		}
	}
}
