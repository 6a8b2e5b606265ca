/*
 * Drives GroupRepository through AddPatientsListener and DeletePatientsListener without a network,
 * handing each a status-0 JSON reply directly through onResponse. The @Before step writes a uuid
 * token into the "user" preferences, builds the repository, and saves group 7 in its local source.
 * The two listeners share one callback that counts successes.
 */
package com.rendator.doctor.patientmanagement.group.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Group edits: a confirmed add links the patients to the group, a confirmed remove unlinks only those sent. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembershipTest {
	private GroupRepository repository;
	/**
	 * Counts onSuccess calls across both listeners; one add and one remove make 2.
	 */
	private int successes;
	private final ResponseCallback callback = new ResponseCallback() {
		@Override
		public void onSuccess(Object result) {
			successes++;
		}
	};

	@Before
	public void signIn() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		repository = new GroupRepository(context);
		repository.localDataSource.saveGroup(new GroupModel(7L, "高血压"));
	}

	@Test
	public void addThenRemoveChangesTheCachedMembership() throws Exception {
		// statusCode 0 with an empty result is the reply both listeners treat as success here.
		JSONObject ok = new JSONObject("{\"statusCode\":0,\"result\":\"\"}");
		new AddPatientsListener(repository, new AddPatientsToGroupModel(7L, Arrays.asList("p1", "p2")), callback).onResponse(ok);
		assertEquals("高血压", repository.queryGroups("p1").get(0).getGroupName());
		assertEquals(1, repository.queryGroups("p2").size());

		// Removing only p1 leaves p2 in group 7, so the remove touches just the ids sent.
		new DeletePatientsListener(repository, new AddPatientsToGroupModel(7L, Arrays.asList("p1")), callback).onResponse(ok);
		assertTrue(repository.queryGroups("p1").isEmpty());
		assertEquals(1, repository.queryGroups("p2").size());
		assertEquals(2, successes);
	}
}
