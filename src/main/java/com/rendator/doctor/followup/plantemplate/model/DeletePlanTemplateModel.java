/*
 * Request body carrying the inherited uuid and token and one template id, which has a setter but
 * no getter.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 删除一个随访周期（时间段模板）
 */
public class DeletePlanTemplateModel extends UuidToken {

	private long templateId;

	public void setTemplateId(long templateId) {
		this.templateId = templateId;
	}
}
