package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.common.model.PullFollowUpRecordsResult;
import com.rendator.doctor.followup.common.model.PullFollowUpTemplatesResult;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.PullTodoResult;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * A fresh doctor (replacement backend) who accepts 张伟 of stubs/server/patients.json and sends him
 * the system's 高血压随访表 (id 3), then stores what the app's pull tasks store.
 */
final class FollowUpBackend {

    static final String ZHANG_WEI = "9a1f3c0e5b7d4e21a8c6f00000000001";

    private FollowUpBackend() {
    }

    /** Sends form 3 to 张伟 for the given time; a due one is answered by the patient at once. */
    static void sendFormToZhangWei(Date todoTime) {
        Context context = MFileApplication.getInstance();
        BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
        pull(context);
        final boolean[] done = { false };
        new PatientRelationManager(context).confirmPatientRequest(ZHANG_WEI, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        BackendSession.idleUntil("the accepted request", () -> done[0]);

        AddCustomTodoModel todo = new AddCustomTodoModel();
        todo.setUuidToken(MFileApplication.getInstance().getUuidToken());
        todo.setArchiveTemplateId(3L);
        todo.setTodoType(2);
        todo.setTodoTitle("高血压随访表");
        todo.setTodoTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(todoTime));
        todo.setPatientIdList(Collections.singletonList(ZHANG_WEI));
        done[0] = false;
        new TodoService(context).batchAddCustomTodos(todo, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        BackendSession.idleUntil("the sent form", () -> done[0]);
        pull(context);
    }

    /** Patients, follow-up forms, to-dos and follow-up records, saved as the pull tasks save them. */
    static void pull(Context context) {
        CommonPullRequestModel all = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
        all.setLastPullTime("1900-01-01 00:00:00.0");
        PullPatientsResult patients = ServerApi.pullPatients(all);
        assertNotNull(ServerApi.lastErrorInfo, patients);
        new PatientDao(context).savePatients(patients.getPatientList(), patients.getPullTime());
        PullFollowUpTemplatesResult forms = ServerApi.pullFollowUpTemplates(all);
        new ArchiveTemplateDao(context).saveTemplates(forms.getArchiveTemplateList(), forms.getPullTime());
        PullTodoResult todos = ServerApi.pullDoctorTodos(all);
        if (!todos.getTodoList().isEmpty()) {
            new TodoDao(context).saveTodos(todos.getTodoList(), todos.getPullTime());
        }
        PullFollowUpRecordsResult records = ServerApi.pullFollowUpRecords(all);
        if (!records.getRecordList().isEmpty()) {
            new ArchiveRecordDao(context).saveFollowUpRecords(records.getRecordList());
        }
    }
}
