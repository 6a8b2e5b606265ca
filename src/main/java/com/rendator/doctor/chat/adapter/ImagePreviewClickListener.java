package com.rendator.doctor.chat.adapter;

import android.view.View;

import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.PhotoPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的事件
 */
class ImagePreviewClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;
	private final ChatMessage message;
	private final String uuid;

	ImagePreviewClickListener(ChatMessageAdapter owner,
							  ChatMessage message,
							  String imageUid) {
		this.owner = owner;
		this.message = message;
		this.uuid = imageUid;
	}

	@Override
	public void onClick(View v) {
		List<ImageBean> photos = new ArrayList<ImageBean>();
		// Loads the images exchanged between the message's sender and receiver. The clicked image
		// is found by matching its uuid against getPath; if nothing matches, the browser opens at
		// index 0.
		photos = owner.chatDao.findImages(message.getUuidFrom(), message.getUuidTo());
		int index = 0;
		for (int i = 0; i < photos.size(); i++) {
			if(uuid.equals(photos.get(i).getPath())) {
				index = i;
				break;
			}
		}
		PhotoPicker.startImageBrowser(
				owner.context,
				index,
				photos,
				false);
	}
}
