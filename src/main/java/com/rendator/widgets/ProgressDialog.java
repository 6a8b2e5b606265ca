/*
 * Builds a centered, lightly dimmed dialog that shows an animated spinner and an optional message,
 * and starts the spinner when the window's focus changes.
 */
package com.rendator.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建Dialog
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            显示的消息
	 * @param cancelable
	 *            是否可取消
	 * @param cancelOnTouchOutside
	 *            是否点击空白处消失,true，则点击空白处也可以取消
	 * @param cancelListener
	 *            如果不为null，则物理按钮按下慕废黜,或点击空白处消失时会执行<br>
	 *            所以如果点击空白处dialong消失时执行cancelListener，则必须允许点击空白处消失其它则为false
	 * @return Dialog
	 */
	public static ProgressDialog createDialog(Context context, CharSequence msg,
			boolean cancelable, boolean cancelOnTouchOutside,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog mDialog = new ProgressDialog(context,StyleIds.ColaProgress);
		mDialog.setTitle("");
		mDialog.setContentView(LayoutRes.layout_colaprogress);
		// A null or empty message hides the text view, so only the spinner shows.
		if (msg == null || msg.length() == 0) {
			mDialog.findViewById(IdRes.message).setVisibility(View.GONE);
		} else {
			TextView meage = (TextView) mDialog.findViewById(IdRes.message);
			meage.setText(msg);
		}
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		// /是否可以取消:点击空白处是否取消Dialog,cancelOutSide = true，则点击空白处也可以取消
		mDialog.setOnCancelListener(cancelListener);
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// dimAmount runs from 0 for no dimming to 1 for fully dark, so 0.2 darkens the content
		// behind only a little.
		lp.dimAmount = 0.2f;
		// The attributes are written back so the window applies the changed gravity and dim.
		mDialog.getWindow().setAttributes(lp);
		return mDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(IdRes.imageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView
				.getBackground();
		spinner.start();
	}
}
