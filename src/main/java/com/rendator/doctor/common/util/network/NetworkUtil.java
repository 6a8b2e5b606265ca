/*
 * Reports whether the application has an active network that Android marks as available; no active
 * network counts as unavailable.
 */
package com.rendator.doctor.common.util.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.rendator.doctor.MFileApplication;

public class NetworkUtil {
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)MFileApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo()
				.isAvailable() : false;
	}
}
