/*
 * Lets callers read a string list and a list of total models together.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.util.List;

public interface TotalList {

    public List<String> getShowArray();

    public List<FollowUpPeriodRegularTotalModel> getTotalList();
}
