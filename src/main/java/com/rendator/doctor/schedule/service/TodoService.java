package com.rendator.doctor.schedule.service;

import android.content.Context;

import com.rendator.doctor.common.util.AlarmHelper;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorRemindModel;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.schedule.dao.FollowUpPlanDao;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.AddFollowUpPlanBatchRequestModel;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;

import java.util.Date;
import java.util.List;

public class TodoService {
    /**
     * Package-private so the response listeners in this package can reach them.
     */
    final Context context;
    final TodoDao todoDao;
    final FollowUpPlanDao planDao;
    final AlarmHelper reminder;

    /**
     * Each instance creates its own daos and AlarmHelper from the given context.
     */
    public TodoService(Context context) {
        this.todoDao = new TodoDao(context);
        this.planDao = new FollowUpPlanDao(context);
        this.context = context;
        reminder = new AlarmHelper(context);
    }

    public List<String> getTodoDates() {
        return todoDao.listTodoDates();
    }

    public List<Todo> getTodosByDate(Date date) {
        return todoDao.listTodosByDate(date);
    }

    public List<Todo> getTodosByPatient(String patientId) {
        return todoDao.listTodosByPatient(patientId);
    }

    public List<Todo> getOutpatientTodosByPatient(String patientId) {
        return todoDao.listOutpatientTodosByPatient(patientId);
    }

    public List<Todo> getNonPlanTodosByPatient(String patientId) {
        return todoDao.listNonPlanTodosByPatient(patientId);
    }

    public int countTodosByPatient(String patientId) {
        return todoDao.countTodosByPatient(patientId);
    }

    public Todo getTodoById(long todoId) {
        return todoDao.findTodoById(todoId);
    }

    /**
     * Looks up by template name and returns the plan dao's template id for it.
     */
    public long getPlanIdForTemplate(String templateName) {
        return planDao.findTemplateIdByName(templateName);
    }

    public List<FollowUpQuestionnaireModel> getQuestionnaires() {
        return planDao.listAllQuestionnaires();
    }

    public List<FollowUpQuestionnaireModel> getQuestionnairesByTitle(String title) {
        return planDao.searchQuestionnaires(title);
    }

    public List<PlanPeriodTemplate> getPeriodTemplates() {
        return planDao.listPeriodTemplates();
    }

    /**
     * Filters by creator user id, whereas getPlanTemplates lists the dao's own templates with no
     * argument.
     */
    public List<PlanTemplateSummaryModel> getPlanTemplateSummaries(String userId) {
        return planDao.listTemplatesByCreator(userId);
    }

    /**
     * True when FollowUpPlanDao.hasForeignArchive reports one for the template id.
     */
    public boolean hasForeignArchive(long templateId) {
        return planDao.hasForeignArchive(templateId);
    }

    public List<PlanTemplateSummaryModel> getPlanTemplates() {
        return planDao.listOwnTemplates();
    }

    public String getPlanNameById(long planId) {
        return planDao.findTemplateNameById(planId);
    }

    /**
     * Writes the remind time through TodoDao.updateRemindTime. This is a local update only, and
     * nothing is sent to the server.
     */
    public void updateRemindTime(long todoId, String remindTime) {
        todoDao.updateRemindTime(todoId, remindTime);
    }

    /**
     * Returns whatever TodoDao.getRemindTime yields for the id.
     */
    public String getRemindTime(long todoId) {
        return todoDao.getRemindTime(todoId);
    }

    public List<FollowUpQuestionnaireModel> getLocalQuestionnaires() {
        return todoDao.listUnplannedFollowUps();
    }

    public List<FollowUpQuestionnaireModel> getLocalQuestionnairesByKeyword(String keyword) {
        return todoDao.searchFollowUps(keyword);
    }

    public FollowUpPlanDisplayModel getFollowUpPlanDisplay(long planId) {
        return planDao.findPlanDisplay(planId);
    }

    /**
     * Transport errors go to BatchAddPlanErrorListener, which does not hold the caller's callback.
     * Only a server reply reaches callback, through BatchAddPlanResponseListener.
     */
    public void batchAddFollowUpPlans(AddFollowUpPlanBatchRequestModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/doctor/plan/period/batchadd",
                new BatchAddPlanResponseListener(this, callback),
                new BatchAddPlanErrorListener(this));
    }

    /**
     * The caller's callback is also the error listener, so transport errors reach it directly.
     * Server replies pass through ModifyFollowUpPlanResponseListener first, which writes locally
     * before calling back.
     */
    public void modifyFollowUpPlan(ModifyFollowUpPlanRequestModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/doctor/plan/period/modify",
                new ModifyFollowUpPlanResponseListener(this, model, callback), callback);
    }

    /**
     * Expects a list of new to-do ids in the reply. One local row and, if requested, one alarm are
     * created per id.
     */
    public void batchAddCustomTodos(AddCustomTodoModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/V142/doctor/todo/custom/batchadd",
                new AddCustomTodoResponseListener(this, model, callback), callback);
    }

    /**
     * ModifyTodoResponseListener reads statusCode itself and passes the server's errorInfo on to
     * callback when the edit is refused.
     */
    public void modifyTodo(ModifyTodoRequestModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/V142/doctor/todo/modify",
                new ModifyTodoResponseListener(this, model, callback), callback);
    }

    /**
     * The local row and alarm are removed only after the server confirms the delete.
     */
    public void deleteCustomTodo(DeleteCustomTodoRequestModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/doctor/todo/custom/delete",
                new DeleteCustomTodoResponseListener(this, model, callback), callback);
    }

    public void addCustomTodo(AddCustomTodoModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/doctor/todo/custom/add",
                new TodoSaveListener(this, model, callback), callback);
    }

    /**
     * Only reports the outcome to callback; nothing local changes.
     */
    public void remindArchivedTodo(FollowUpFormDoctorRemindModel model, ResponseCallback callback) {
        new ApiRequest(model).post("schedule/doctor/todo/archive/remind",
                new ReviewRemindResponseListener(this, callback), callback);
    }

    public void reviewArchivedTodo(FollowUpFormDoctorReviewModel model) {
        new ApiRequest(model).post("schedule/doctor/todo/archive/review",
                new ReviewResponseListener(this),
                new ReviewErrorListener(this));
    }

    public int getTodoCount() {
        return todoDao.countActiveTodos();
    }
}
