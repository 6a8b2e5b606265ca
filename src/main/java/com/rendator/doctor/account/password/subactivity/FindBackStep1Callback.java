/*
 * When the verify-code request succeeds, this callback closes step one's progress dialog and opens
 * FindBackPasswordStep2Activity with the mobile number under the extra key "mobile". On failure it
 * only closes the dialog.
 */
package com.rendator.doctor.account.password.subactivity;

import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

public class FindBackStep1Callback extends ResponseCallback
{
    final FindBackPasswordStep1Activity activity;

    public FindBackStep1Callback(FindBackPasswordStep1Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object returnObj)
    {
        activity.mfileLoadingProgress.dismiss();
        // 跳转到重设密码页面
        Intent resetPasswordStartIntent = new Intent(activity,
                FindBackPasswordStep2Activity.class);

        // Step two reads this key back and uses the number for both its reset request and its
        // resend request.
        resetPasswordStartIntent.putExtra("mobile", activity.mobileInput.getText().toString());
        activity.startActivity(resetPasswordStartIntent);
    }

    @Override
    public void onFailure(String reason)
    {
        activity.mfileLoadingProgress.dismiss();
    }
}
