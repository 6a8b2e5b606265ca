/*
 * Unwraps JSON responses shaped as a ResultData envelope with a status code and a result payload.
 * Each method reads the envelope and writes the result object back to JSON. For status 0 it
 * converts that JSON to the requested type or reports success. For status 1 it reads the payload
 * as an ErrorResult and shows its message as a toast. Any other status gives null or false with
 * nothing shown.
 */
package com.rendator.doctor.common.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.ErrorResult;
import com.rendator.doctor.common.model.ResultData;
import com.rendator.doctor.common.util.error.ErrorResultToast;

import java.lang.reflect.Type;

public class ResultParser<T> {
    public T parseResult(String s, Class<T> clz) {
        T r = null;
        Gson gson = new Gson();
        Log.i("FAN", s);
        ResultData result = gson.fromJson(s, ResultData.class);
        // Writing the result back to JSON lets the untyped result be read again as clz. Gson
        // writes a null result as the text "null", which parses back to null, hence the null check
        // on ErrorResult.
        String data = gson.toJson(result.getResult());
        if (result.getStatusCode() == 0) {
            r = gson.fromJson(data, clz);
        } else if (result.getStatusCode() == 1) {
            if (!TextUtils.isEmpty(data)) {
                ErrorResult error = gson.fromJson(data, ErrorResult.class);
                if(error != null){
                    ErrorResultToast.show(error, MFileApplication.getInstance());
                }
            }
        }
        return r;
    }

    /**
     * Same flow as parseResult, but type can be a generic Type such as a list type, and the error
     * text is shown as a toast directly.
     */
    public T parseResultAs(String s, Type type) {
        T r = null;
        Log.i("FAN", s);

        Gson gson = new Gson();
        ResultData result = gson.fromJson(s, ResultData.class);
        String data = gson.toJson(result.getResult());
        if (result.getStatusCode() == 0) {
            r = gson.fromJson(data, type);
        } else if (result.getStatusCode() == 1) {
            if (!TextUtils.isEmpty(data)) {
                ErrorResult error = gson.fromJson(data, ErrorResult.class);
                if(error != null)
                    Toast.makeText(MFileApplication.getInstance().getApplicationContext(),error.getErrorInfo(),Toast.LENGTH_SHORT).show();

            }
        }
        return r;
    }

    public boolean isSuccess(String s) {
        boolean r = false;
        Log.i("FAN", s);
        Gson gson = new Gson();
        ResultData result = gson.fromJson(s, ResultData.class);
        String data = gson.toJson(result.getResult());
        if (result.getStatusCode() == 0) {
            r = true;
        } else if (result.getStatusCode() == 1) {
            if (!TextUtils.isEmpty(data)) {
                ErrorResult error = gson.fromJson(data, ErrorResult.class);
                if(error != null) {
                    Toast.makeText(MFileApplication.getInstance(), error.getErrorInfo(), Toast.LENGTH_SHORT).show();
                    Log.i("FAN", error.getErrorInfo());
                }
            }
        }
        return r;
    }
}
