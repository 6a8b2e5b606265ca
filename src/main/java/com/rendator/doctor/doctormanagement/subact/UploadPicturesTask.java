/*
 * Uploads the photos chosen on the introduction screen, on a worker thread. Each photo not marked
 * original goes to ImageUtils.saveScaledJpeg with the same path as source and target and a 1280
 * limit. Then all photos go to ServerApi.uploadArchiveImages, the response is stored in the
 * activity, and message 1 or 0 is posted to uploadHandler.
 */
package com.rendator.doctor.doctormanagement.subact;

import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImageGridAdapter;
import com.rendator.widgets.photo.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import com.rendator.doctor.common.network.ServerApi;

class UploadPicturesTask implements Runnable {

	final IntroducePatientToDoctorStep2Activity activity;

	UploadPicturesTask(
			IntroducePatientToDoctorStep2Activity introducePatientToDoctorStep2Activity) {
		activity = introducePatientToDoctorStep2Activity;
	}

	@Override
	public void run() {
		List<ImageBean> list = new ArrayList<ImageBean>();
		ImageGridAdapter photoAdapter = (ImageGridAdapter) activity.photoGrid.getAdapter();
		for(int i=0;i<photoAdapter.getImages().size();i++){
			if(!photoAdapter.getImages().get(i).isOriginal()){
				ImageUtils.saveScaledJpeg(photoAdapter.getImages().get(i).getPath(), photoAdapter.getImages().get(i).getPath(), 1280);
			}
			list.add(photoAdapter.getImages().get(i));
		}
		// An empty grid sends no message at all. uploadPhotosAndSubmit starts this task only when
		// there is at least one photo.
		if(list.size()>0){
			try {
				activity.uploadResponse = ServerApi.uploadArchiveImages(list, activity);
				// Message 1 is sent only when the response holds at least one remote URI. A null
				// response, a missing list, an empty list or a RuntimeException from the upload
				// sends 0.
				if(activity.uploadResponse!=null&&activity.uploadResponse.getRemoteUris()!=null&&activity.uploadResponse.getRemoteUris().size()>0){
					activity.uploadHandler.sendEmptyMessage(1);
				}else{
					activity.uploadHandler.sendEmptyMessage(0);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				activity.uploadHandler.sendEmptyMessage(0);
			}
		}
	}
	
}
