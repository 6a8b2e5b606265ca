/*
 * Entry point for the two registration calls. checkMobile posts the number to the server's check
 * endpoint and reports through CheckMobileListener. submitSecondStep runs the second-step
 * submission in the background through SubmitRegisterTask. Both report back only through the
 * ResponseCallback passed in.
 */
package com.rendator.doctor.account.register.flow;

import android.content.Context;

import com.rendator.doctor.account.register.model.RegisterFirstStepRequestModel;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;

public class RegisterApi {
    private final Context context;

    public RegisterApi(Context context) {
        this.context = context;
    }

    public void submitSecondStep(RegisterSecondStepModel informationCompletedModel, ResponseCallback asyncResponseCallback) {
        // Device details are filled into the model before it is handed to the background task, so
        // they travel with the submission.
        informationCompletedModel.initDeviceInfo();
        new SubmitRegisterTask(asyncResponseCallback).execute(informationCompletedModel);
    }

    public void checkMobile(String mobile, ResponseCallback asyncResponseCallback) {
        RegisterFirstStepRequestModel firstStepModel = new RegisterFirstStepRequestModel(mobile);
        ApiRequest request = new ApiRequest(firstStepModel);
        request.post("user/doctor/register/checkmobile", new CheckMobileListener(asyncResponseCallback), asyncResponseCallback);
    }
}
