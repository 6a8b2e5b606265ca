/*
 * Front end for a doctor's patient-relationship actions. Each network action builds or takes a
 * request model and posts it through ApiRequest with a listener from this package, passing the
 * caller's ResponseCallback both to that listener and to post. On server success the listener
 * updates local data through this manager's package-private DAOs and context, and may broadcast
 * pull intents. The read methods query the local patient store directly and return at once.
 * Listeners also reuse isSuccess, removePatientData and the broadcast helpers defined here.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.doctormanagement.model.IntroducePatientToDoctorRequestModel;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.patientdata.PatientGroupDao;
import com.rendator.doctor.patientmanagement.relation.model.AddPatientAsFriendRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.AttentiongPatientRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.ConcernPatientModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientAcceptRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.PatientDeleteOrRefuseRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.SendMsgToUnRegisterRequestModel;
import com.rendator.doctor.schedule.dao.TodoDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PatientRelationManager {

    /**
     * These three fields are package-private so the listeners can send broadcasts and write to the
     * patient and group stores directly.
     */
    final Context context;
    final PatientDao patientDao;
    final GroupRepository groupDao;
    private final TodoDao scheduleDao;
    private final PatientGroupDao patientGroupDao;
    private final ChatMessageDao chatDao;

    /**
     * Each manager creates its own DAO instances from the given context.
     */
    public PatientRelationManager(Context context) {
        this.context = context;
        this.patientDao = new PatientDao(context);
        this.groupDao = new GroupRepository(context);
        this.scheduleDao = new TodoDao(context);
        this.patientGroupDao = new PatientGroupDao(context);
        this.chatDao = new ChatMessageDao(context);
    }

    public List<Patient> getPatientList() {
        // Returns only the patients that the store reports as unconfirmed.
        return patientDao.queryUnConfirmedPatients();
    }

    public void recommendToAnotherDoctor(IntroducePatientToDoctorRequestModel requestModel, ResponseCallback resultCallback) {
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/recommendtoanotherdoctor", new RecommendPatientListener(this, resultCallback), resultCallback);
    }

    public void addPatientAsFriend(AddPatientAsFriendRequestModel requestModel, ResponseCallback resultCallback) {
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/addasfriend", new AddPatientAsFriendListener(this, resultCallback), resultCallback);
    }

    public void concernPatient(ConcernPatientModel requestModel, ResponseCallback resultCallback) {
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/concern", new ConcernPatientListener(this, requestModel, resultCallback), resultCallback);
    }

    /**
     * The patient object is passed apart from the request because the listener stores or updates
     * it locally after success.
     */
    public void addPatientAsCase(Patient patient, AttentiongPatientRequestModel requestModel, ResponseCallback resultCallback) {
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/addascase", new AddPatientAsCaseListener(this, patient, resultCallback), resultCallback);
    }

    public void createPatient(PatientAddRequestModel requestModel, ResponseCallback resultCallback) {
        // The listener keeps requestModel so that the saved patient and its group links can be
        // built from it once the server responds.
        Response.Listener<JSONObject> apiListener = new CreatePatientListener(this, requestModel, resultCallback);
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/create", apiListener, resultCallback);
    }

    /**
     * Broadcasts a patient pull when the id is not in the local store or the stored row has an
     * empty id; otherwise it does nothing.
     */
    public void pullPatientIfMissing(String patientId) {
        Patient patient = patientDao.getPatientById(patientId);
        if (patient == null || patient.getPatientId().equals("")) {
            context.sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.pull"));
        }
    }

    public void deletePatientOnServer(String patientId, ResponseCallback callback) {
        PatientDeleteOrRefuseRequestModel model = new PatientDeleteOrRefuseRequestModel(patientId);
        // The token from the application instance is attached here, unlike concern or add
        // requests, whose models arrive already built by the caller.
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        new ApiRequest(model).post("patientmanage/doctor/patient/delete", new DeletePatientListener(this, patientId, callback), callback);
    }

    public void sendInviteMessage(String patientId, String patientMobile, ResponseCallback callback) {
        SendMsgToUnRegisterRequestModel requestModel = new SendMsgToUnRegisterRequestModel();
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        requestModel.setPatientId(patientId);
        // The listener hands the server's SMS content to the caller's onSuccess.
        requestModel.setMobile(patientMobile);
        new ApiRequest(requestModel).post("patientmanage/doctor/patient/sendinvitemessage", new SendInviteMessageListener(this, callback), callback);
    }

    /**
     * tableColumn must be a key present in requestModel and a column of the local patient store,
     * since the listener reads the first and writes the second.
     */
    public void modifyComments(String tableColumn, JSONObject requestModel, ResponseCallback callback) {
        Response.Listener<JSONObject> patientListener = new ModifyCommentsListener(this, requestModel, tableColumn, callback);
        new ApiRequest(requestModel).post("patientmanage/V07/doctor/patient/modifycomments", patientListener, callback);
    }

    public List<Patient> getRefusedPatients() {
        return patientDao.queryRefusedPatients();
    }

    public List<Patient> searchPatients(String keyword) {
        return patientDao.searchPatients(keyword);
    }

    public void cancelConcern(ConcernPatientModel explicitModel, ResponseCallback callback) {
        new ApiRequest(explicitModel).post("patientmanage/doctor/patient/donotconcern", new CancelConcernListener(this, explicitModel, callback), callback);
    }

    //确认同意患者请求
    public void confirmPatientRequest (String patientId, ResponseCallback callback) {
        // Through ConfirmPatientListener, the local row is updated and a patient pull is broadcast
        // only after the server agrees.
        PatientAcceptRequestModel model = new PatientAcceptRequestModel(MFileApplication.getInstance().getUuidToken(), patientId);
        new ApiRequest(model).post("patientmanage/doctor/patient/confirm", new ConfirmPatientListener(this, patientId, callback), callback);
    }

    public void markAllRead() {
        patientDao.markAllRead();
    }

    public void pushPatient(String patientId) {
        patientDao.pushPatient(patientId);
    }

    //无视患者请求
    public void hatePatient(String patientId, ResponseCallback callback) {
        PatientDeleteOrRefuseRequestModel model = new PatientDeleteOrRefuseRequestModel(patientId);
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        new ApiRequest(model).post("patientmanage/doctor/patient/hate", new HatePatientListener(this, patientId, callback), callback);
    }

    public Patient getPatient(String patientId) {
        return patientDao.getPatientById(patientId);
    }

    public List<Patient> getUnregisteredPatients() {
        return patientDao.queryUnRegisterPatients();
    }

    /**
     * 获取关注患者列表
     */
    public List<Patient> getConcernedPatients() {
        // Keeps confirmed patients with concern flag 1, the value set by ConcernPatientListener
        // and cleared to 0 by CancelConcernListener. An empty store gives an empty list.
        List<Patient> patient = patientDao.queryConfirmedPatients();
        List<Patient> patients = new ArrayList<>();
        for (int i = 0; i < patient.size(); i++) {
            if (patient.get(i).getConcernFlag() == 1) {
                patients.add(patient.get(i));
            }
        }
        return patients;

    }

    /**
     * Shared success test for listeners, in which ResultParser judges the response's JSON text.
     */
    boolean isSuccess(JSONObject response) {
        ResultParser<String> parser = new ResultParser<>();
        String content = response.toString();
        return parser.isSuccess(content);
    }

    final void removePatientData(String patientId) {
        patientDao.deletePatient(patientId);
        patientGroupDao.removePatientFromGroups(patientId);
        scheduleDao.deleteTodosByPatient(patientId);
        chatDao.deleteMessagesOf(patientId);
    }

    final void broadcastRefreshAll() {
        context.sendBroadcast(new Intent("com.rendator.doctor.patient.pull"));
        context.sendBroadcast(new Intent("com.rendator.doctor.group.pull"));
        context.sendBroadcast(new Intent("com.rendator.doctor.todo.pull"));
        context.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));
    }

    /**
     * Smaller refresh used after adding a case, where only patient and group data change.
     */
    final void broadcastPatientAndGroupRefresh() {
        context.sendBroadcast(new Intent("com.rendator.doctor.patient.pull"));
        context.sendBroadcast(new Intent("com.rendator.doctor.group.pull"));
    }

}
