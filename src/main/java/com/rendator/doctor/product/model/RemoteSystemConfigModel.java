package com.rendator.doctor.product.model;

import android.text.TextUtils;

/**
 * One key and value of the system config pulled from the server.
 */
public class RemoteSystemConfigModel {

	private String configKey;
	private String configValue;

	public String getConfigKey() {
		return configKey;
	}

	public String getConfigValue() {
		return configValue;
	}

	public boolean valueIsNotEmpty() {
		return !TextUtils.isEmpty(configValue);
	}
}
