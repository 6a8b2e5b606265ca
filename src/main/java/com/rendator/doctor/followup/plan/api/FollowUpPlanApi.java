/*
 * Gathers the follow-up plan operations in one place. Each remote method posts its model through
 * ApiRequest to a schedule/doctor/plan endpoint and attaches a response listener that reads
 * statusCode and drives the callback. The same callback is also handed to ApiRequest directly. The
 * listeners call back into this object for the context they use to broadcast refreshes and, on
 * delete, for the plan store. The two save methods write server data straight into the local plan
 * store for the given owner id.
 */
package com.rendator.doctor.followup.plan.api;

import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.plan.model.FollowUpPlanCreateModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDeleteModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanFindByIdModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanTemplatePullModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanUpdateModel;
import com.rendator.doctor.schedule.dao.FollowUpPlanDao;
import com.rendator.doctor.schedule.dao.TodoDao;

import java.util.List;

public class FollowUpPlanApi {
    private final TodoDao scheduleService;
    /**
     * This is package-visible so that the delete listener can mark a plan deleted once the server
     * confirms.
     */
    final FollowUpPlanDao scheduleDao;
    /**
     * This is package-visible so that the response listeners can send refresh broadcasts through
     * it.
     */
    final Context context;

    public FollowUpPlanApi(final Context context) {
        this.context = context;
        scheduleService = new TodoDao(this.context);
        scheduleDao = new FollowUpPlanDao(this.context);
    }

    public void createPlan(FollowUpPlanCreateModel model, ResponseCallback responseCallback) {
        new ApiRequest(model).post("schedule/doctor/plan/solution/add", new CreatePlanResponseListener(this, responseCallback), responseCallback);
    }

    public void deletePlan(final FollowUpPlanDeleteModel model, final ResponseCallback responseCallback) {
        new ApiRequest(model).post("schedule/doctor/plan/solution/delete", new DeletePlanResponseListener(this, model, responseCallback), responseCallback);
    }

    public void queryPlanByPatient(final FollowUpPlanFindByIdModel model, final ResponseCallback responseCallback) {
        new ApiRequest(model).post("schedule/doctor/plan/querybypatientid", new QueryPlanResponseListener(this, responseCallback), responseCallback);
    }

    public void updatePlan(final FollowUpPlanUpdateModel model, final ResponseCallback responseCallback) {
        new ApiRequest(model).post("schedule/doctor/plan/solution/modify", new ModifyPlanResponseListener(this, responseCallback), responseCallback);
    }

    public void saveTemplates(final List<FollowUpPlanTemplatePullModel> templates, final String ownerId) {
        this.scheduleDao.saveTemplatesFromServer(templates, ownerId);
    }

    public void savePlans(final List<FollowUpPlanModel> plans, final String ownerId) {
        this.scheduleDao.savePlansFromServer(plans, ownerId);
    }

}
