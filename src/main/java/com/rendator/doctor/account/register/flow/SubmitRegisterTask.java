/*
 * Runs the blocking call ServerApi.registerUser off the main thread through AsyncTask. Once back
 * on the main thread, it reports the resulting PersonalModel to the callback, or reports the
 * static last error text from ServerApi when no model came back.
 */
package com.rendator.doctor.account.register.flow;

import android.os.AsyncTask;

import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SubmitRegisterTask extends AsyncTask<RegisterSecondStepModel, Integer, PersonalModel> {
    private final ResponseCallback callback;

    SubmitRegisterTask(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected PersonalModel doInBackground(RegisterSecondStepModel... params) {
        // Only the first model is used, and calling execute with no argument would throw here.
        return ServerApi.registerUser(params[0]);
    }

    @Override
    protected void onPostExecute(PersonalModel personalModel) {
        if (personalModel != null) {
            callback.onSuccess(personalModel);
        } else {
            callback.onFailure(ServerApi.lastErrorInfo);
        }
    }
}
