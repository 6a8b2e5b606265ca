/*
 * Bundles three int values for a version request: version code, user type and platform. The
 * constructor sets all three at once, and each value also has its own plain getter and setter for
 * later changes.
 */
package com.rendator.doctor.product.model;

/**
 * Model to request version info from the server.
 *
 */
public class VersionRequestModel {
	private int versionCode;
	private int userType;
	private int platform;
	
	public VersionRequestModel(int versionCode, int userType, int platform) {
		super();
		this.versionCode = versionCode;
		this.userType = userType;
		this.platform = platform;
	}

	public int getPlatform() {
		return platform;
	}

	public int getUserType() {
		return userType;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
