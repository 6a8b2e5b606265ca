/*
 * Holds one doctor's part in a jointly handled plan: a role code, the co-owner key and a plan
 * template id. isRealCoowner counts the record only when the key is non-empty and the role is
 * either initiator (0) or accepted (2).
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *	联合处置记录，表示当前医生在联合处置中的角色
 */
public class PlanTemplateCoowner implements Serializable {
	private static final long serialVersionUID = -5072728699393069102L;

	/*
	 * 联合处置中的角色 0：主处置（联合处置的联合发起医生），普通处置不会出现该值，发起拒绝后角色变为被拒处置；
	 * 1：待同意（被邀处置的医生初始），拒绝即角色变为被拒处置，接受即角色变为联合处置；
	 * 2：联合处置（被邀医生同意的角色）；
	 * 3：已拒绝（被邀医生拒绝后的角色）
	 */
	private int directionType;
	/*
	 * 微医患主键，作为处置的主键
	 */
	private String coownerId;
	
	/**
	 * 定义：联合处置中自己当前的状态所属程序中某处置的id
	 */
	private int planTemplateId;

	public String getCoownerId() {
		return coownerId;
	}

	public int getDirectionType() {
		return directionType;
	}

	public int getPlanTemplateId() {
		return planTemplateId;
	}

	/**
	 * Pending (1), rejected (3) and any other code return false, as does an empty or null key.
	 */
	public boolean isRealCoowner() {
		return !TextUtils.isEmpty(coownerId) && //处置主键非空
				(directionType == 0 || directionType == 2);
	}

	public void setCoownerId(String coownerId) {
		this.coownerId = coownerId;
	}

	public void setDirectionType(int directionType) {
		this.directionType = directionType;
	}

	public void setPlanTemplateId(int planTemplateId) {
		this.planTemplateId = planTemplateId;
	}
}
