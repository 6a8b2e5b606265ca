/*
 * Shows the error text carried by an ErrorResult as a short toast in the given context.
 */
package com.rendator.doctor.common.util.error;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.common.model.ErrorResult;

public class ErrorResultToast {
	public static void show(ErrorResult errorResult , Context context){
		Toast.makeText(context,errorResult.getErrorInfo(),Toast.LENGTH_SHORT).show();
	}

}
