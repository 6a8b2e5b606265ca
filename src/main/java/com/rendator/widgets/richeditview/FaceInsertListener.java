/*
 * Appends a chosen face to the end of an EditTextWithFace as its key text covered by an ImageSpan.
 * The field shows the image while its text keeps the key.
 */
package com.rendator.widgets.richeditview;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.rendator.widgets.richeditview.model.FaceRule;

class FaceInsertListener implements FaceSelectListener {
	final EditTextWithFace editTextWithFace;
	FaceInsertListener(EditTextWithFace editText) {
		this.editTextWithFace = editText;
	}
	
	@Override
	public void onFaceSelected(FaceRule faceRule) {
		String key = faceRule.getKey();
		SpannableString spannableString = new SpannableString(key);
		// 得到要显示的图片，用于在代码中加载图片
		Drawable d = editTextWithFace.context.getResources().getDrawable(
				editTextWithFace.context.getResources().getIdentifier(faceRule.getFilename(), "drawable",
						editTextWithFace.context.getPackageName()));
		// Faces are two thirds of faceIconSize in integer math; for example, 60 gives 40 pixels.
		// Before the field's first layout that size is 0.
		d.setBounds(0, 0, (editTextWithFace.faceIconSize/3*2), (editTextWithFace.faceIconSize/3*2));
		// 用这个drawable对象代替表情字符串
		ImageSpan span = new ImageSpan(d, key);
		// 包括0但是不包括key.length()
		spannableString.setSpan(span, 0, key.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		//获得图文混排的字符串
		Editable editable = editTextWithFace.getText().append(spannableString);
		// The face goes at the end of the text whatever the cursor position, and the cursor is
		// then moved to the end.
		editTextWithFace.setText(editable);
		editTextWithFace.setSelection(editable.length());
	}
}
