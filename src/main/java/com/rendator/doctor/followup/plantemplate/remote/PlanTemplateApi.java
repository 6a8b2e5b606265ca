/*
 * Gives the plan template screens two kinds of access. Local reads go straight to a
 * FollowUpPlanDao, while server calls POST a request model to a relative endpoint through
 * ApiRequest, each with a listener built for that call. On a server reply the listener updates the
 * DAO, sends a broadcast, or both, and then answers the caller's ResponseCallback. Listeners reach
 * back into this object for the context and the DAO, so those two fields form the shared state
 * between the API and its listeners.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.DeletePlanTemplateModel;
import com.rendator.doctor.followup.plantemplate.model.ModifyPlanTemplateModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.SharePlanTemplateRequestModel;
import com.rendator.doctor.schedule.dao.FollowUpPlanDao;

import java.util.List;

public class PlanTemplateApi {

    /**
     * Package-visible so listeners can send their broadcasts through it.
     */
    final Context context;
    /**
     * Created once in the constructor. Listeners write server results into it, and the local read
     * methods query it directly.
     */
    final FollowUpPlanDao scheduleApi;

    public PlanTemplateApi(Context context) {
        this.context = context;
        scheduleApi = new FollowUpPlanDao(context);
    }

    /**
     * Plain DAO read with no network call; the same holds for getPeriodTemplates and
     * getPlanTemplateType.
     */
    public FollowUpPlanDisplayModel getFollowUpPlan(long planId) {
        return scheduleApi.findPlanDisplay(planId);
    }

    public List<PlanPeriodTemplate> getPeriodTemplates(String name) {
        return scheduleApi.searchTemplatesByName(name);
    }

    public void addPlanTemplate(AddPlanTemplateRequestModel details,
                                final ResponseCallback callback) {
        // The listener also receives details, so after a successful add it can save the request
        // locally next to the id the server returns.
        new ApiRequest(details).post("schedule/V07/doctor/plan/template/add",
                new AddPlanTemplateListener(this, callback, details), callback);
    }

    public void deleteOwnOrSharePlanTemplate(DeleteOwnOrSharePlanTemplateRequestModel details,
                                             final ResponseCallback callback) {
        // On success the listener uses details' template id to reset the coowner direction in the
        // DAO.
        new ApiRequest(details).post("schedule/doctor/plan/template/solution/delete",
                new DeleteOwnOrSharePlanTemplateListener(this, details, callback), callback);
    }

    public void deletePlanPeriod(DeletePlanTemplateModel model, ResponseCallback callback) {
        // Its listener checks statusCode itself and only broadcasts; nothing is written to the
        // DAO.
        new ApiRequest(model).post("schedule/doctor/plan/period/delete", new DeletePlanPeriodListener(this, callback),
                callback);
    }

    public void modifyPlanTemplate(ModifyPlanTemplateModel model,
                                   final ResponseCallback callback) {
        // Its listener broadcasts on success but writes nothing to the DAO.
        new ApiRequest(model).post("schedule/doctor/plan/template/solution/modify",
                new ModifyPlanTemplateListener(this, callback), callback);
    }

    public void queryPlanTemplateById(QueryPlanTemplateByIdRequestModel details,
                                      final ResponseCallback callback) {
        // Uses the same querybyid endpoint as queryPlanPeriodById. The listener decides the model,
        // and here the reply is parsed as a PlanSolutionTemplate.
        new ApiRequest(details).post("schedule/doctor/plan/template/querybyid",
                new QueryPlanTemplateByIdListener(this, callback), callback);
    }

    public void queryPlanTemplateList(QueryPlanTemplateRequestModel details,
                                      final ResponseCallback callback) {
        // The reply is parsed as a list of PlanTemplateSummaryModel through a type token, because
        // a plain Class cannot carry the element type.
        new ApiRequest(details).post("schedule/V07/doctor/plan/template/query",
                new QueryPlanTemplateListListener(this, callback), callback);
    }

    //分享方案给某个同事
    public void sharePlanTemplate(SharePlanTemplateRequestModel details, final ResponseCallback callback) {
        // details travels to the listener as well. On success the DAO's coowners are replaced with
        // details' list, so local state mirrors what was sent rather than anything read from the
        // reply.
        new ApiRequest(details).post("schedule/plantemplate/solution/share/editcoowner",
                new SharePlanTemplateListener(this, details, callback), callback);
    }

    public int getPlanTemplateType(long planId) {
        return scheduleApi.getPlanTemplateType(planId);
    }

    //移除协助者接口
    public void removeCoownerShare(final DeleteOwnOrSharePlanTemplateRequestModel details,
                             final ResponseCallback callback) {
        // Its listener resets the coowner direction and broadcasts in the same way as the delete
        // of an own or shared template.
        new ApiRequest(details).post("schedule/plantemplate/solution/share/coownerdeleteshare",
                new CoownerDeleteShareListener(this, details, callback), callback);
    }


    public void queryPlanPeriodById(QueryPlanTemplateByIdRequestModel details, final ResponseCallback callback) {
        // Same endpoint as queryPlanTemplateById, but here the reply is parsed as a
        // PlanPeriodTemplate.
        new ApiRequest(details).post("schedule/doctor/plan/template/querybyid",
                new QueryPlanPeriodTemplateListener(this, callback), callback);
    }
}
