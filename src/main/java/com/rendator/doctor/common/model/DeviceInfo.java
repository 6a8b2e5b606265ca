/*
 * Collects the OS, device model and app version strings that describe this installation.
 */
package com.rendator.doctor.common.model;

import android.os.Build;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.product.update.UpdateManager;

public class DeviceInfo {
    /**
     * All three fields stay null until initDeviceInfo runs or a setter is called.
     */
    private String osName = null;
    private String device = null;
    private String appVersion = null;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getOsName() {
        return osName;
    }

    public void initDeviceInfo() {
        // Release and SDK level are joined by a slash. For example, release "4.4" with SDK 19
        // gives "Android 4.4/19".
        osName = "Android " + Build.VERSION.RELEASE + "/"
                + Build.VERSION.SDK_INT;
        // Gives "Doctor/<versionName>/<versionCode>", using the application instance as the
        // context for UpdateManager.
        appVersion = "Doctor/"
                + UpdateManager.getVersionName(MFileApplication.getInstance())
                + "/"
                + UpdateManager
                .getVersionCode(MFileApplication.getInstance());
        device = Build.MODEL;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }
}
