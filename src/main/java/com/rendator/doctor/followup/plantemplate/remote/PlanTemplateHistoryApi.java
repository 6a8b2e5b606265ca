/*
 * Sends the history variants of plan template requests: adding a solution posts an
 * AddPlanTemplateRequestModel_History, and a by-id query returns a PlanSolutionTemplate. Each
 * result reaches the given ResponseCallback through the listener built for that call.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel_History;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.schedule.dao.FollowUpPlanDao;

public class PlanTemplateHistoryApi {

    /**
     * Package-visible because AddPlanTemplateHistoryListener sends its broadcast through it.
     */
    final Context context;
    private final FollowUpPlanDao scheduleApi;


    public PlanTemplateHistoryApi(Context context) {
        this.context = context;
        scheduleApi = new FollowUpPlanDao(context);
    }

    public void addPlanTemplateHistory(AddPlanTemplateRequestModel_History details ,
                            final ResponseCallback callback) {
        new ApiRequest(details).post("schedule/doctor/plan/template/solution/add",
                new AddPlanTemplateHistoryListener(this, callback), callback);
    }


    public void queryPlanTemplateByIdHistory(QueryPlanTemplateByIdRequestModel details,
                                 final ResponseCallback callback) {
        // Same querybyid endpoint that PlanTemplateApi uses; QueryPlanTemplateSolutionListener
        // fixes the target model.
        new ApiRequest(details).post("schedule/doctor/plan/template/querybyid",
                new QueryPlanTemplateSolutionListener(this, callback), callback);
    }

}
