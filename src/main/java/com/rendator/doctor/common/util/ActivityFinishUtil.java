/*
 * Keeps one shared instance that records activities in a list and tracks a current activity
 * separately. finishAll calls finish on each recorded activity but leaves them in the list; only
 * clearActivities drops those references.
 */
package com.rendator.doctor.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class ActivityFinishUtil extends Application {
	private static ActivityFinishUtil instance;
	private final List<Activity> activities = new LinkedList<Activity>();

	private Activity currentActivity;

	private ActivityFinishUtil() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static ActivityFinishUtil getInstance() {
		if (instance == null) {
			instance = new ActivityFinishUtil();
		}
		return instance;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public void finishAll(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void clearActivities() {
		activities.clear();
	}
}
