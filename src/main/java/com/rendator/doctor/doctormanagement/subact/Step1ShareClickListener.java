/*
 * Opens a one-tap share dialog from step 1 that invites others to the app.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rendator.doctor.R;

/**
 * Step1 分享监听
 */
class Step1ShareClickListener implements View.OnClickListener {

    final AddDoctorStep1Activity activity;

    Step1ShareClickListener(AddDoctorStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //post weixin message
        ShareSDK.initSDK(activity);
        // initSDK runs on every click before the dialog is built. The dialog then gets the
        // launcher icon and app name for its notification, the app name as title, a preset share
        // text, a fixed link and an image address, and is shown over the step 1 activity.
        OnekeyShare oks = new OnekeyShare();
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, activity.getString(R.string.app_name));
        // 分享标题
        oks.setTitle(activity.getString(R.string.app_name));
        // 分享文本
        oks.setText(activity.getString(R.string.share_to_wechat_content));
        // 分享链接
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.rendator.doctor");
        // 分享图片的网络路径
        oks.setImageUrl("http://images.example/doctor_icon.png");
        // 启动分享界面
        oks.show(activity);
    }

}
