/*
 * Drives the home screen's follow-up tab through its form list in three cases. A fresh doctor's
 * own form is browsed on tap and deleted on long press. A form he has shared with two doctors,
 * stored locally without a server, asks a question naming the count before anything is deleted. A
 * form another doctor shared with him is removed from his list only, and the owner keeps it. Each
 * test opens the tab by tapping it and finds rows by name with `rowOf`, because the list starts
 * with a non-form header row.
 */
package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.BrowseFormActivity;
import com.rendator.doctor.followup.form.FollowUpBackend;
import com.rendator.doctor.followup.form.model.ShareArchiveTemplateRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The follow-up tab against the replacement backend (a fresh doctor): the doctor's own
 * form shows under the header, a tap browses it, a long press deletes it on the server and from the list;
 * one shared with other doctors asks first, naming how many; one shared with me leaves only my list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFormFragmentTest {

	/**
	 * Scans the list's adapter, header included, for a form with the given name. Rows that are not
	 * `ArchiveTemplate` are skipped. Returns -1 when no row matches, which the tests use to prove
	 * a form is gone.
	 */
	private static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof ArchiveTemplate && name.equals(((ArchiveTemplate) row).getArchiveTemplateName())) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the home screen's follow-up tab, as the doctor does, and returns the fragment it shows. */
	private static FollowUpFormFragment openFollowUpTab(MainActivity activity) {
		activity.findViewById(R.id.main_follow_up_from).performClick();
		// The tab click only queues the fragment transaction; executing it here makes the fragment
		// findable right away.
		activity.getSupportFragmentManager().executePendingTransactions();
		return (FollowUpFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout);
	}

	@Test
	public void ownFormIsBrowsedAndDeletedFromTheTab() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		// The nanoTime suffix gives the form a name no earlier form on the shared backend has, so
		// `rowOf` finds this one.
		String name = FollowUpBackend.addOwnForm("术后随访" + System.nanoTime()).getArchiveTemplateName();

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FollowUpFormFragment fragment = openFollowUpTab(activity);
		ListView list = (ListView) fragment.getView().findViewById(R.id.lv_form_list);
		int row = rowOf(list, name);
		// Position 0 is the header, so the form must sit at 1 or later.
		assertTrue(row >= 1);

		list.performItemClick(null, row, 0);
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseFormActivity.class.getName(), browse.getComponent().getClassName());
		// The browse screen gets the tapped form as the serializable extra "data".
		assertEquals(name, ((ArchiveTemplate) browse.getSerializableExtra("data")).getArchiveTemplateName());

		// `fragment.adapter` counts forms only, without the header the list adds.
		int before = fragment.adapter.getCount();
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		// Confirms the deletion in the dialog the long press opened. The server call is
		// asynchronous, hence the wait.
		fragment.alertDialog.findViewById(R.id.tv_message).performClick();
		BackendSession.idleUntil("the deletion", () -> fragment.adapter.getCount() == before - 1);
		assertEquals(-1, rowOf(list, name));
		// The local store agrees with the list: one form fewer.
		assertTrue(new FollowUpFormService(activity).listAccessibleTemplates(me.getUuid()).size() == before - 1);
	}

	@Test
	public void ownFormSharedWithDoctorsAsksBeforeDeleting() {
		// A doctor stored on the device only; nothing in this test reaches the server.
		PersonalModel me = new PersonalModel();
		me.setUuid("me");
		me.setToken("t");
		MFileApplication.getInstance().savePersonalInfo(me);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), "hash");
		ArchiveTemplate form = new ArchiveTemplate();
		form.setArchiveTemplateId(1L);
		form.setArchiveTemplateName("术后随访");
		// Creator "me" makes this the signed-in doctor's own form.
		form.setCreatorId("me");
		form.setFollowUpFlag(1);
		form.setArchiveTemplateCategoryId(-1);
		form.setDelFlag(0);
		form.setItemList(new ArrayList<ArchiveTemplateItem>());
		form.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
		// Two co-owners, d1 and d2, with direction type 1. Their count is what the question must
		// name.
		for (String doctor : new String[] { "d1", "d2" }) {
			ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
			coowner.setArchiveTemplateId(1L);
			coowner.setCoownerId(doctor);
			coowner.setDirectionType(1);
			form.getCoownerList().add(coowner);
		}
		ArchiveTemplateDao dao = new ArchiveTemplateDao(MFileApplication.getInstance());
		dao.saveTemplate(form);
		// The form and its co-owners are written straight to local storage, as a pull would leave
		// them.
		dao.saveCoowners(form);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FollowUpFormFragment fragment = openFollowUpTab(activity);
		ListView list = (ListView) fragment.getView().findViewById(R.id.lv_form_list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(list, "术后随访"), 0);
		// Because the form has co-owners, this opens an options dialog with a question instead of
		// deleting. The expected text names the 2 doctors.
		fragment.alertDialog.findViewById(R.id.tv_message).performClick();
		assertEquals("该表单已分享给2位医生，删除后他们将无法使用，确定删除吗？",
				((TextView) fragment.optionsDialog.findViewById(R.id.tv_message)).getText().toString());
		// The form is still listed: nothing is deleted before the question is answered.
		assertEquals(1, fragment.adapter.getCount());
	}

	@Test
	public void formSharedWithMeIsRemovedForMeOnly() {
		PersonalModel owner = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		FollowUpBackend.befriend(owner, me);
		// The form is added after the two doctors are made friends.
		ArchiveTemplate form = FollowUpBackend.addOwnForm("术后随访");
		ShareArchiveTemplateRequestModel share = new ShareArchiveTemplateRequestModel();
		share.setUuidToken(MFileApplication.getInstance().getUuidToken());
		share.setArchiveTemplateId(form.getArchiveTemplateId());
		ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
		coowner.setCoownerId(me.getUuid());
		// Direction type 2 here, against the 1 used for the own form's co-owners above.
		coowner.setDirectionType(2);
		share.setArchiveTemplateCoownerList(Collections.singletonList(coowner));
		boolean[] shared = { false };
		// Sends the co-owner list to the server and waits for the answer before switching doctors.
		new FollowUpFormService(MFileApplication.getInstance()).editCoowners(share, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				shared[0] = true;
			}
		});
		BackendSession.idleUntil("the share", () -> shared[0]);
		// Signs in as the doctor the form was shared with and pulls, so the shared form is in his
		// local list.
		BackendSession.signIn(me, "secret1");
		FollowUpBackend.pull(MFileApplication.getInstance());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FollowUpFormFragment fragment = openFollowUpTab(activity);
		ListView list = (ListView) fragment.getView().findViewById(R.id.lv_form_list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(list, "术后随访"), 0);
		// No question comes up this time: confirming removes the row directly.
		fragment.alertDialog.findViewById(R.id.tv_message).performClick();
		BackendSession.idleUntil("the removal", () -> rowOf(list, "术后随访") == -1);

		// After switching back, the owner's pull still holds exactly one form, so the removal
		// touched only the other doctor's list.
		BackendSession.signIn(owner, "secret1");
		FollowUpBackend.pull(MFileApplication.getInstance());
		assertEquals(1, new FollowUpFormService(activity).listAccessibleTemplates(owner.getUuid()).size());
	}
}
