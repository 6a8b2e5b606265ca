/*
 * Receives the outcome of the manual version check. If the manager's context is the About screen,
 * it first hides that screen's progress indicator. On success it opens the optional upgrade dialog
 * or shows an up-to-date toast; on failure it shows the given message as a long toast.
 */
package com.rendator.doctor.product.update;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.product.AboutMFileActivity;
import com.rendator.doctor.product.model.VersionModel;

class VersionCallback extends ResponseCallback {
    final UpdateManager manager;

	VersionCallback(UpdateManager manager) {
		this.manager = manager;
	}

      	@Override
      	public void onSuccess(Object object) {
			if (this.manager.context instanceof AboutMFileActivity) {
				((AboutMFileActivity) this.manager.context).mfileCheckVersionProgress.dismiss();
			}

    		VersionModel version = (VersionModel)object;
    		// An update value of "0" opens the upgrade dialog here; any other value is treated as
    		// already current.
    		if (version.getUpdate().equals("0")) {
	    		this.manager.showUpgradeDialog(this.manager.context);
	    	} else {
	    		Toast.makeText(this.manager.context,
						this.manager.context.getString(R.string.medical_soft_newest), Toast.LENGTH_LONG)
						.show();    		
	    	}
    		
    	}

		@Override
		public void onFailure(String msg) {
			if (this.manager.context instanceof AboutMFileActivity) {
				((AboutMFileActivity) this.manager.context).mfileCheckVersionProgress.dismiss();
			}
			
			Toast.makeText(this.manager.context, msg, Toast.LENGTH_LONG).show();
		}
	}
