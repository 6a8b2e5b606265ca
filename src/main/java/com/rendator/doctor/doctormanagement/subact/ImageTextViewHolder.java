/*
 * Holds the image and name views of one image-and-text list row.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 圖片文字列表項持有者
 */
class ImageTextViewHolder {

	ImageView avatarView;
	TextView nameView;

}
