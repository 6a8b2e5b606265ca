/*
 * Wraps one province name, set in the constructor. It implements Serializable directly rather than
 * through UuidToken, so it carries no token fields.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import java.io.Serializable;

/**
 * Request body for basicinfo/residense/querycitybyprovincename.
 */
public class ProvinceModel implements Serializable {

	private static final long serialVersionUID = 2716931245187302741L;

	private String provinceName;

	public ProvinceModel(String provinceName) {
		this.provinceName = provinceName;
	}
}
