/*
 * Checks whether a service is running by scanning the ActivityManager's running-service list for
 * an exact class-name match.
 */
package com.rendator.doctor.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtil {

    /**
     * Whether a service with the given class name runs in this app now.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on the list's length; a null list counts as not running.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // className is the receiver of equals, so a null className throws
            // NullPointerException.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
