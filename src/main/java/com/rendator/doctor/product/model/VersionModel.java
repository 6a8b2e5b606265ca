package com.rendator.doctor.product.model;

/**
 * Answer of the version check: update "0" means a newer version exists.
 */
public class VersionModel {

	private String update;

	public String getUpdate() {
		return update;
	}
}
