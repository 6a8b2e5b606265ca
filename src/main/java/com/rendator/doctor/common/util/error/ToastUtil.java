/*
 * Shows a given message as a short toast in the given context.
 */
package com.rendator.doctor.common.util.error;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showToast(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
