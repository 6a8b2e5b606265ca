/*
 * Handles the camera tile at the end of the grid and opens the choose dialog unless the grid
 * already holds nine images.
 */
package com.rendator.widgets.photo;

import android.view.View;
import android.widget.Toast;

import com.rendator.widgets.StringRes;

class CameraTileClickListener implements View.OnClickListener {
	
	final ImageGridAdapter adapter;
	CameraTileClickListener(ImageGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The grid is registered with PhotoPicker before either branch runs.
		PhotoPicker.setGridView(adapter.gridView);
		// The limit is fixed at 9; at 9 or more images only a toast appears.
		if(adapter.getImages().size()>=9){
			Toast.makeText(adapter.context, adapter.context.getString(StringRes.maxcount_picture_upload), Toast.LENGTH_SHORT)
			.show();
		}
		else{
			PhotoPicker.showChooseDialog(adapter.context,1,adapter.getImages(),adapter.sourceTag);
		}
	}

}
