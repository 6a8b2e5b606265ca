/*
 * Carries one system-config pull: a list of RemoteSystemConfigModel entries and the pull time as a
 * plain string. The fields are set and read only through these accessors.
 */
package com.rendator.doctor.product.model;

import java.util.List;

/**
 * Holds pull system config result.
 *
 */
public class PullSystemConfigResult {
	private String pullTime;
	private List<RemoteSystemConfigModel> systemConfigList;

	public String getPullTime() {
		return pullTime;
	}

	public List<RemoteSystemConfigModel> getSystemConfigList() {
		return systemConfigList;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

	public void setSystemConfigList(List<RemoteSystemConfigModel> systemConfigList) {
		this.systemConfigList = systemConfigList;
	}
}
