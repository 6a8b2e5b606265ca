/*
 * Carries a paged template search together with the caller's uuid and token, all set at once by
 * the constructor. Page and pageSize are stored as given, so zero or negative values pass through
 * unchanged.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

import java.io.Serializable;

public class QueryPlanTemplateRequestModel extends UuidToken implements Serializable {
  private static final long serialVersionUID = -2950741200353980605L;

  private int page;
  private int pageSize;
  private String templateName;

  /**
   * Writes uuid and token straight into fields inherited from UuidToken, so those fields must be
   * visible to this subclass.
   */
  public QueryPlanTemplateRequestModel(String uuid, String token, int page, int pageSize, String templateName) {
    this.uuid = uuid;
    this.token = token;
    this.page = page;
    this.pageSize = pageSize;
    this.templateName = templateName;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public String getTemplateName() {
    return templateName;
  }

  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }
}
