/*
 * Carries a share request: the template id and the coowners to share it with, plus the uuid and
 * token inherited from UuidToken.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

import java.io.Serializable;
import java.util.List;

public class SharePlanTemplateRequestModel extends UuidToken implements Serializable {
  private static final long serialVersionUID = -3677640563207360632L;

  private List<PlanTemplateCoowner> planTemplateCoownerList;
  /**
   * This is a primitive long, so an unset id reads as 0, not null. The list beside it stays null
   * until it is set.
   */
  private long planTemplateId;

  public List<PlanTemplateCoowner> getPlanTemplateCoownerList() {
    return planTemplateCoownerList;
  }

  public long getPlanTemplateId() {
    return planTemplateId;
  }

  public void setPlanTemplateCoownerList(List<PlanTemplateCoowner> planTemplateCoownerList) {
    this.planTemplateCoownerList = planTemplateCoownerList;
  }

  public void setPlanTemplateId(long planTemplateId) {
    this.planTemplateId = planTemplateId;
  }
}
