/*
 * Turns a Volley failure into a user-facing message, which showError displays as a toast. Timeouts
 * and connection failures only choose a message. Server, auth and other failures also replace the
 * shared reportProperties with fresh device info and write them, with the error message, to a
 * private file named exception_<millis>.uer. The report is best-effort: a write failure is logged
 * and the message is still returned.
 */
package com.rendator.doctor.common.util.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DeviceInfoCollector;
import com.rendator.doctor.common.util.network.NetworkUtil;

import java.io.FileOutputStream;
import java.util.Properties;

public class VolleyErrorHandler {
	/**
	 * Replaced with fresh device info by each handleError call before a report is written.
	 */
	private static Properties reportProperties = new Properties();

	private static String writeReport(String msg, Context context) {
		String reportFileName;
		// With an empty message, the report holds only the device properties.
		if (!TextUtils.isEmpty(msg))
			reportProperties.put("STACK_TRACE", msg);

		try {
			long timeStamp = System.currentTimeMillis();
			String time = Long.toString(timeStamp);
			reportFileName = "exception_" + time + ".uer";
			// MODE_PRIVATE writes to the app's internal files directory, replacing any file with
			// the same name.
			FileOutputStream trace = context.openFileOutput(reportFileName, Context.MODE_PRIVATE);
			try {
				reportProperties.remove("TIME");
				reportProperties.store(trace, "");
				trace.flush();
			} finally {
				trace.close();
			}
		} catch (Exception ioe) {
			Log.e("volleyError", "an error occured while writing report file...", ioe);
			reportFileName = null;
		}
		return reportFileName;
	}

	public static void showError(Object error, Context context) {
		final String errorInfo = getErrorMessage(error, context);
		Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
	}

	private static boolean isNetworkError(Object error) {
		return error instanceof NetworkError || error instanceof NoConnectionError;
	}

	public static String getErrorMessage(Object error, Context context) {
		String errorMsg = "";
		// TimeoutError is tested first; NoConnectionError extends NetworkError, so both take the
		// connectivity branch.
		if (error instanceof TimeoutError)
			errorMsg = context.getResources().getString(R.string.network_time_out);
		else if (isNetworkError(error)) {
			boolean isNetAvailable = NetworkUtil.isNetworkAvailable();
			// No active network gives the no-internet text; otherwise the timeout text is reused.
			if (!isNetAvailable)
				errorMsg = context.getResources().getString(R.string.no_internet);
			else
				errorMsg = context.getResources().getString(R.string.network_time_out);
		} else if (isServerError(error)) {
			handleError(error, context);
			errorMsg = logServerError(error, context);
		} else {
			// A plain VolleyError, such as the one ApiRequest builds for local failures, lands
			// here: a report is written and the timeout text is returned.
			handleError(error, context);
			errorMsg = context.getResources().getString(R.string.network_time_out);
		}
		return errorMsg;
	}

	private static boolean isServerError(Object error) {
		return error instanceof ServerError || error instanceof AuthFailureError;
	}

	private static String logServerError(Object error, Context context) {
		final String errorMsg;
		VolleyError serverError = (VolleyError) error;
		NetworkResponse response = serverError.networkResponse;
		// Logs the HTTP status code followed by the error message, while the user still sees the
		// timeout text.
		Log.i("volleyError", String.valueOf(response.statusCode) + serverError.getMessage());
		errorMsg = context.getResources().getString(R.string.network_time_out);
		return errorMsg;
	}

	private static void handleError(Object error, Context context) {
		reportProperties = com.rendator.doctor.common.util.DeviceInfoCollector.collectDeviceInfo(context);
		VolleyError volleyError = (VolleyError) error;
		String loggableError = volleyError.getMessage();
		writeReport(loggableError, context);
	}
}
