/*
 * Drives the server through the app's own managers and services to set up follow-up scenarios:
 * signing in a new doctor, accepting a patient's request, sending a form as a to-do, adding a
 * one-question form and making two doctors friends. Each asynchronous request sets a one-element
 * flag or holder in its success callback, and BackendSession.idleUntil waits for that value to
 * change. pull then fetches patients, forms, to-dos and records from the earliest time and saves
 * them to the local stores, so screens built afterwards show the server's state.
 * sendFormToZhangWei calls acceptZhangWei itself, so a caller needs only one of them.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;
import com.rendator.doctor.doctormanagement.model.FriendAcknowledgeModel;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;
import com.rendator.doctor.followup.common.model.PullFollowUpRecordsResult;
import com.rendator.doctor.followup.form.model.AddOrModifyFormRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.common.model.PullFollowUpTemplatesResult;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.PullTodoResult;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * A fresh doctor (replacement backend) who accepts 张伟 of stubs/server/patients.json and sends him
 * the system's 高血压随访表 (id 3), then stores what the app's pull tasks store.
 */
public final class FollowUpBackend {

    /**
     * Patient id used as the request to confirm, as the to-do recipient and, in other tests, as
     * the key for the local patient lookup.
     */
    public static final String ZHANG_WEI = "9a1f3c0e5b7d4e21a8c6f00000000001";

    /**
     * No instances are made; every member is static.
     */
    private FollowUpBackend() {
    }

    /** A fresh doctor signs in and accepts 张伟's request. */
    public static void acceptZhangWei() {
        Context context = MFileApplication.getInstance();
        // Sign-in must come first, because the pulls and the confirmation below use the uuid token
        // the session leaves on the application.
        BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
        // The first pull stores the pending patient locally before the confirmation, and the pull
        // after it stores the relation once accepted.
        pull(context);
        // A one-element array lets the anonymous callback set a flag that the method can read,
        // because captured locals must be effectively final.
        final boolean[] done = { false };
        new PatientRelationManager(context).confirmPatientRequest(ZHANG_WEI, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        // Only onSuccess sets the flag, so a failing request never satisfies this wait.
        BackendSession.idleUntil("the accepted request", () -> done[0]);
        pull(context);
    }

    /** Sends form 3 to 张伟 for the given time; a due one is answered by the patient at once. */
    public static void sendFormToZhangWei(Date todoTime) {
        // Starts from an accepted patient, so each call also signs in a new doctor and repeats
        // that setup.
        acceptZhangWei();
        Context context = MFileApplication.getInstance();
        final boolean[] done = { false };
        AddCustomTodoModel todo = new AddCustomTodoModel();
        todo.setUuidToken(MFileApplication.getInstance().getUuidToken());
        todo.setArchiveTemplateId(3L);
        // Template 3 with to-do type 2 and the form's title, sent to the single patient id above.
        todo.setTodoType(2);
        todo.setTodoTitle("高血压随访表");
        // The time is sent as text in the yyyy-MM-dd HH:mm:ss pattern in the default time zone.
        // Callers pass a past time for a due to-do that is answered at once, and a future time for
        // one that stays open.
        todo.setTodoTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(todoTime));
        todo.setPatientIdList(Collections.singletonList(ZHANG_WEI));
        new TodoService(context).batchAddCustomTodos(todo, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        BackendSession.idleUntil("the sent form", () -> done[0]);
        // Pulls again so the new to-do, and the record of an answer if there is one, reach the
        // local stores.
        pull(context);
    }

    /** Makes a follow-up form of one question as the signed-in doctor, through the app's add request. */
    public static ArchiveTemplate addOwnForm(String name) {
        AddOrModifyFormRequestModel add = new AddOrModifyFormRequestModel();
        add.setUuidToken(MFileApplication.getInstance().getUuidToken());
        add.setArchiveTemplateName(name);
        // Category -1 and follow-up flag 1 are the same values FormTestData.template gives its
        // forms.
        add.setArchiveTemplateCategoryId(-1);
        add.setFollowUpFlag(1);
        add.setItemList(new ArrayList<ArchiveTemplateItem>());
        // A single item at index 1 with widget type 4 and no option source.
        add.getItemList().add(FormTestData.item(1, "伤口情况", 4, null));
        // The callback fills this holder. The wait ends only once the service returns a non-null
        // template, which is returned as is.
        final ArchiveTemplate[] added = { null };
        new FollowUpFormService(MFileApplication.getInstance()).addTemplate(add, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                added[0] = (ArchiveTemplate) result;
            }
        });
        BackendSession.idleUntil("the new form", () -> added[0] != null);
        return added[0];
    }

    /** a asks b to be friends and b accepts (the app's requests); a is signed in afterwards, friends saved. */
    public static void befriend(PersonalModel a, PersonalModel b) {
        DoctorManager doctors = new DoctorManager(MFileApplication.getInstance());
        Doctor asked = new Doctor();
        asked.setUuid(b.getUuid());
        // One flag and callback serve both requests. The flag is reset between them so the second
        // wait does not pass on the first request's success.
        final boolean[] done = { false };
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        };
        // Each request is made as its own side: a adds b, then b acknowledges a, so the session
        // switches before each call.
        BackendSession.signIn(a, "secret1");
        // The add model carries a's uuid and token, b's uuid, a short message and 1.
        doctors.addFriend(asked, new FriendAddModel(a.getUuid(), a.getToken(), b.getUuid(), "你好", 1), callback);
        BackendSession.idleUntil("the request", () -> done[0]);
        done[0] = false;
        BackendSession.signIn(b, "secret1");
        doctors.acknowledgeFriend(new FriendAcknowledgeModel(MFileApplication.getInstance().getUuidToken(), a.getUuid()), callback);
        BackendSession.idleUntil("the acceptance", () -> done[0]);
        // Signs back in as a. Its whole friend list is pulled and saved as confirmed doctors, and
        // a stays the current session.
        BackendSession.signIn(a, "secret1");
        CommonPullRequestModel all = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
        all.setLastPullTime("1900-01-01 00:00:00.0");
        DoctorPullResult friends = ServerApi.pullFriends(all);
        new DoctorDao(MFileApplication.getInstance()).saveConfirmedDoctors(friends.getFriendList(), friends.getPullTime());
    }

    /** Patients, follow-up forms, to-dos and follow-up records, saved as the pull tasks save them. */
    public static void pull(Context context) {
        // The earliest last-pull time asks for every item rather than only changes since a
        // previous pull.
        CommonPullRequestModel all = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
        all.setLastPullTime("1900-01-01 00:00:00.0");
        PullPatientsResult patients = ServerApi.pullPatients(all);
        // Patients must come back; when the pull returns null, the assertion's message is
        // ServerApi.lastErrorInfo.
        assertNotNull(ServerApi.lastErrorInfo, patients);
        new PatientDao(context).savePatients(patients.getPatientList(), patients.getPullTime());
        PullFollowUpTemplatesResult forms = ServerApi.pullFollowUpTemplates(all);
        new ArchiveTemplateDao(context).saveTemplates(forms.getArchiveTemplateList(), forms.getPullTime());
        PullTodoResult todos = ServerApi.pullDoctorTodos(all);
        // To-dos and records are saved only when their lists are non-empty, so an empty pull
        // leaves those stores as they were.
        if (!todos.getTodoList().isEmpty()) {
            new TodoDao(context).saveTodos(todos.getTodoList(), todos.getPullTime());
        }
        PullFollowUpRecordsResult records = ServerApi.pullFollowUpRecords(all);
        if (!records.getRecordList().isEmpty()) {
            new ArchiveRecordDao(context).saveFollowUpRecords(records.getRecordList());
        }
    }
}
