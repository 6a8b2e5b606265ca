/*
 * Base request callback: success does nothing unless overridden, and failure shows its message as
 * a short toast.
 */
package com.rendator.doctor.common.util.callback;

import android.text.TextUtils;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;

public abstract class ResponseCallback {

    public void onSuccess(Object result) {
    }

    public void onFailure(String errorInfo) {
        // Network callers pass "" after showing their own toast, which skips this one.
        if (!TextUtils.equals(errorInfo, ""))
            Toast.makeText(MFileApplication.getInstance().getApplicationContext(), errorInfo, Toast.LENGTH_SHORT).show();
    }
}
