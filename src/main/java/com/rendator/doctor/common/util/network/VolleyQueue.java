/*
 * Holds the app's single Volley request queue. init must run before addRequest, and calling it
 * again replaces the queue; a non-null tag is attached to each added request.
 */
package com.rendator.doctor.common.util.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueue {
	private static RequestQueue requestQueue;
	public static void init(Context context){
		requestQueue = Volley.newRequestQueue(context);
	}
	public static void addRequest(Request<?> request,Object tag){
		if(tag != null)
			request.setTag(tag);
		requestQueue.add(request);
	}
}
