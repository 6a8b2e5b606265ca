package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.PullTodoResult;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/** A patient's return visit, as pulled: the detail shows it, offers a reminder, and deleting it removes it on the server too. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePatientTodoActivityTest {

	/**
	 * Builds a pull request from the current token and a last-pull time. The server answers with
	 * the to-dos changed since that time, together with a new pull time.
	 */
	private static PullTodoResult pull(String since) {
		CommonPullRequestModel request = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		request.setLastPullTime(since);
		return ServerApi.pullDoctorTodos(request);
	}

	@Test
	public void pulledTodoIsShownAndDeleted() throws Exception {
		LinkedPatient.signInAndAccept();
		Context context = RuntimeEnvironment.getApplication();
		AddCustomTodoModel model = new AddCustomTodoModel();
		model.setUuidToken(MFileApplication.getInstance().getUuidToken());
		model.setTodoTitle("复查");
		// Tomorrow at 10:00:00, built with the same date pattern that is parsed back when the test
		// reads by date.
		model.setTodoTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)) + " 10:00:00");
		model.setTodoType(1);
		model.setInteractionType(Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT);
		model.setRemindDoctorPrecedingMinute(-1);
		// 1440 minutes is 24 h before the visit.
		model.setRemindPatientPrecedingMinute(1440);
		model.setPatientIdList(Collections.singletonList(LinkedPatient.ID));
		// A one-element array lets the anonymous callback set a flag that the waiting lambda can
		// read.
		final boolean[] saved = new boolean[1];
		new TodoService(context).batchAddCustomTodos(model, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				saved[0] = true;
			}
		});
		BackendDoctor.waitFor(() -> saved[0]);
		PullTodoResult pulled = pull("1900-01-01 00:00:00.0");
		TodoDao dao = new TodoDao(context);
		// Storing the pulled list, with its pull time, gives the detail screen a local row to
		// delete.
		dao.saveTodos(pulled.getTodoList(), pulled.getPullTime());
		Todo todo = pulled.getTodoList().get(0);

		BrowsePatientTodoActivity activity = Robolectric.buildActivity(BrowsePatientTodoActivity.class,
				new Intent(context, BrowsePatientTodoActivity.class).putExtra("todo", todo)).setup().get();
		assertEquals("复查", ((TextView) activity.findViewById(R.id.tv_todo_title)).getText().toString());
		assertEquals(activity.getString(R.string.remind_patient), ((TextView) activity.findViewById(R.id.item_left)).getText().toString());

		// The right-hand item opens a confirmation dialog, and its confirm button starts the
		// delete.
		activity.findViewById(R.id.item_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
		BackendDoctor.waitFor(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The day is expected to be empty because this to-do was the only one for the doctor on
		// that date.
		assertTrue(new TodoService(context).getTodosByDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(todo.getTodoTime())).isEmpty());
		// Pulling from the first pull's time returns only later changes, so entry 0 is the deleted
		// to-do, with delFlag 1.
		assertEquals(Integer.valueOf(1), pull(pulled.getPullTime()).getTodoList().get(0).getDelFlag());
	}
}
