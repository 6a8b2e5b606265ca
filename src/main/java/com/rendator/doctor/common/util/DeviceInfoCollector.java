/*
 * Builds a Properties map that describes the installed app and the device, for diagnostic logging.
 * The app's version name and code come from PackageManager. Then each readable field of
 * android.os.Build is copied in by reflection and logged at debug level. A failure is logged and
 * skipped, so the caller still gets a map, possibly with fewer keys.
 */
package com.rendator.doctor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Properties;

public class DeviceInfoCollector {


    public static Properties collectDeviceInfo(final Context context) {
        Properties mDeviceCrashInfo =new Properties();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Values are wrapped in single quotes, so version code 7 is stored as '7'. A null
                // versionName becomes 'not set'.
                mDeviceCrashInfo.put("versionName", "'" + (pi.versionName == null ?"not set" : pi.versionName)+"'" );
                mDeviceCrashInfo.put("versionCode", "'" + "" + pi.versionCode+"'");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info only the two version keys are missing; the Build fields are
            // still collected.
            Log.e("DeviceInfoHandler", "Error while collect package info", e);
        }
        // Every static field of Build is read by reflection and stored under its own name
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // field.get(null) throws for any non-static field, and the catch below absorbs
                // that for that field alone.
                field.setAccessible(true);
                if (TextUtils.equals(field.getName(), "TIME")){
                    mDeviceCrashInfo.put(field.getName(),  "'" + ((Long)field.get(null)).longValue()+"'");
                }
                // Boolean fields are stored as quoted text, e.g. "'true'"; all other fields except
                // TIME keep their raw object value.
                else if (TextUtils.equals(field.getType().getName(), "boolean")){
                    mDeviceCrashInfo.put(field.getName(),  "'" + field.get(null)+"'");
                }else {
                    mDeviceCrashInfo.put(field.getName(), field.get(null));
                }
                Log.d("DeviceInfoHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("DeviceInfoHandler", "Error while collect crash info", e);
            }
        }
        return mDeviceCrashInfo;
    }



}
