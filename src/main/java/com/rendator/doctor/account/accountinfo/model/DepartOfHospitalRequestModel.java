/*
 * Holds one hospital name, fixed at construction, with no getter or setter on this class.
 */
package com.rendator.doctor.account.accountinfo.model;

import java.io.Serializable;

/**
 * 按医院名称查询科室
 **/
public class DepartOfHospitalRequestModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String hospitalName;

	public DepartOfHospitalRequestModel(String hospitalName) {
		this.hospitalName = hospitalName;
	}
}
