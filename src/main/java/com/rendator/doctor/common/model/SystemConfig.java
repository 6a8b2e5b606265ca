/*
 * Holds the app's system settings: table-name constants, key names for remotely supplied settings,
 * and fields with built-in defaults that the setters replace. Each REMOTE_KEY string equals the
 * name of the field it pairs with, so a keyed value can be matched to its field by name. The
 * version numbers, the upgrade flag and the upgrade limit are all stored as strings, and callers
 * decide what they mean as numbers. getAndroidDoctorAPKFileName derives a local file name from the
 * download address.
 */
package com.rendator.doctor.common.model;

public class SystemConfig {
	/**
	 * Names of stored tables; only the constant values are defined here.
	 */
	public static final String SP_TABLE_NAME_USER = "user";
	public static final String SP_TABLE_NAME_SYSTEM = "system";
	public static final String SP_TABLE_NAME_MEDICAL_DYNAMIC = "medicalDynamic";

	/**
	 * A last URL segment is accepted as the APK file name only if it contains this keyword.
	 */
	private static final String APK_FILE_NAME_KEYWORD = "doctor";
	private static final String DEFAULT_APK_FILE_NAME = "mfile_doctor.apk";

	public static final String KEY_FOR_SYSTEM_PATIENT_DYNAMIC = "patientDynamic";

	public static final String REMOTE_KEY_CLOUD_STORAGE_HOST = "cloudStorageHost";
	public static final String REMOTE_KEY_ANDROID_DOCTOR_DOWNLOAD_ADDRESS = "androidDoctorDownloadAddress";
	public static final String REMOTE_KEY_APP_DOWNLOAD_HOME_ADDRESS = "appDownloadHomeAddress";
	public static final String REMOTE_KEY_ANDROID_DOCTOR_LATEST_VERSION = "androidDoctorLatestVersion";
	public static final String REMOTE_KEY_ANDROID_DOCTOR_FORCE_UPGRADE_FLAG = "androidDoctorForceUpgradeFlag";
	public static final String REMOTE_KEY_ANDROID_DOCTOR_FORCE_UPGRADE_MAX_VERSION_CODE = "androidDoctorForceUpgradeMaxVersionCode";
	public static final String REMOTE_KEY_ANDROID_DOCTOR_LATEST_VERTION_DISC = "androidDoctorLatestVersionDisc";

	/**
	 * These defaults stay in effect until the matching setter replaces them.
	 */
	private String cloudStorageHost = "http://cloudstorage.example/";
	private String androidDoctorDownloadAddress = "http://cloudstorage.example/apk/mfile_doctor_v144.apk";
	private String appDownloadHomeAddress = "http://www.download.example/app";
	private String androidDoctorLatestVersion = "21";
	private String androidDoctorForceUpgradeFlag = "0";
	private String androidDoctorForceUpgradeMaxVersionCode = "3";
	private String androidDoctorLatestVersionDisc = "1.4.4版升级说明：\n" +
			"1、修复相关的bug\n" +
			"2、加入了使用帮助、联系客服、推荐给好友等功能";

	/**
	 * Takes the text after the last slash of the download address. For example, an address ending
	 * in "/apk/app_doctor_v2.apk" gives "app_doctor_v2.apk", while one ending in "/apk/setup.apk"
	 * falls back to the default name because the keyword is missing.
	 */
	public String getAndroidDoctorAPKFileName() {
		String result = DEFAULT_APK_FILE_NAME;
		// A null, empty or whitespace-only address skips the split and returns the default.
		if (androidDoctorDownloadAddress == null || androidDoctorDownloadAddress.trim().equals("")) {
			return result;
		}
		// String.split drops trailing empty parts, so an address ending in "/" yields the segment
		// before that slash, which must still contain the keyword to be used.
		String[] urlPathParts = androidDoctorDownloadAddress.split("/");
		String fileName = urlPathParts[urlPathParts.length - 1];
		if (fileName.contains(APK_FILE_NAME_KEYWORD)) {
			result = fileName;
		}
		return result;
	}

	public String getAndroidDoctorDownloadAddress() {
		return androidDoctorDownloadAddress;
	}

	public String getAndroidDoctorForceUpgradeFlag() {
		return androidDoctorForceUpgradeFlag;
	}

	public String getAndroidDoctorForceUpgradeMaxVersionCode() {
		return androidDoctorForceUpgradeMaxVersionCode;
	}

	public String getAndroidDoctorLatestVersion() {
		return androidDoctorLatestVersion;
	}

	public String getAndroidDoctorLatestVersionDisc() {return androidDoctorLatestVersionDisc;}

	public String getAppDownloadHomeAddress() {
		return appDownloadHomeAddress;
	}

	public String getCloudStorageHost() {
		return cloudStorageHost;
	}

	public void setAndroidDoctorDownloadAddress(String androidDoctorDownloadAddress) {
		this.androidDoctorDownloadAddress = androidDoctorDownloadAddress;
	}

	public void setAndroidDoctorForceUpgradeFlag(String androidDoctorForceUpgradeFlag) {
		this.androidDoctorForceUpgradeFlag = androidDoctorForceUpgradeFlag;
	}

	public void setAndroidDoctorForceUpgradeMaxVersionCode(String androidDoctorForceUpgradeMaxVersionCode) {
		this.androidDoctorForceUpgradeMaxVersionCode = androidDoctorForceUpgradeMaxVersionCode;
	}

	public void setAndroidDoctorLatestVersion(String androidDoctorLatestVersion) {
		this.androidDoctorLatestVersion = androidDoctorLatestVersion;
	}

	public void setAndroidDoctorLatestVersionDisc(String androidDoctorLatestVersionDisc) {
		this.androidDoctorLatestVersionDisc = androidDoctorLatestVersionDisc;
	}

	public void setAppDownloadHomeAddress(String appDownloadHomeAddress) {
		this.appDownloadHomeAddress = appDownloadHomeAddress;
	}

	public void setCloudStorageHost(String cloudStorageHost) {
		this.cloudStorageHost = cloudStorageHost;
	}

}
