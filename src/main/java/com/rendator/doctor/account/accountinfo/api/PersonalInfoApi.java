/*
 * Sends personal-info edits to the server. Avatar URL, doctor title, export email and real name
 * each post their request model to the same modify path through ApiRequest. The methods differ
 * only in the listener that turns a successful JSON reply into onSuccess, and the caller's
 * callback goes both to that listener and to ApiRequest.
 */
package com.rendator.doctor.account.accountinfo.api;

import android.content.Context;

import com.rendator.doctor.account.accountinfo.model.UpdateAvatarUrlRequestModel;
import com.rendator.doctor.account.accountinfo.model.UpdateDoctorTitleRequestModel;
import com.rendator.doctor.account.accountinfo.model.UpdateEmailForExportRequestModel;
import com.rendator.doctor.account.accountinfo.model.UpdateNameRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.common.util.ResultParser;

import org.json.JSONObject;

public class PersonalInfoApi {
    private final Context context;

    public PersonalInfoApi(Context context) {
        this.context = context;
    }

    /**
     * Read by this package's listeners; each call builds a new ResultParser that decides success
     * from the reply's string form.
     */
    final boolean isSuccess(JSONObject json) {
        ResultParser parser = new ResultParser<String>();
        return parser.isSuccess(json.toString());
    }

    public void updateAvatarUrl(UpdateAvatarUrlRequestModel requestModel, final ResponseCallback callback) {
        // All four methods share this path, so the request model alone carries which field is
        // being changed.
        new ApiRequest(requestModel).post(
                "user/doctor/personalinfo/modify",
                new AvatarUpdateListener(this, callback),
                callback);
    }

    public void updateDoctorTitle(UpdateDoctorTitleRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/personalinfo/modify",
                new TitleUpdateListener(this, callback),
                callback);
    }

    public void updateEmailForExport(UpdateEmailForExportRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/personalinfo/modify",
                new EmailExportUpdateListener(this, callback),
                callback);
    }

    public void updateName(UpdateNameRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/personalinfo/modify",
                new NameUpdateListener(this, callback),
                callback);
    }
}
