package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.followup.form.BrowseFormActivity;
import com.rendator.doctor.followup.form.model.AddOrModifyFormRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The follow-up tab against the replacement backend (seed doctor 13800000001): the doctor's own
 * form shows under the header, a tap browses it, a long press deletes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFormFragmentTest {

	private static void waitFor(boolean[] done) throws InterruptedException {
		for (int i = 0; i < 200 && !done[0]; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done[0]);
	}

	private static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof ArchiveTemplate && name.equals(((ArchiveTemplate) row).getArchiveTemplateName())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void ownFormIsBrowsedAndDeletedFromTheTab() throws Exception {
		LoginModel form = new LoginModel();
		form.setMobile("13800000001");
		form.setPassword(CryptoUtil.encode("123456"));
		PersonalModel me = ServerApi.loginUser(form);
		assertNotNull(ServerApi.lastErrorInfo, me);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), CryptoUtil.encode("123456"));
		MFileApplication.getInstance().savePersonalInfo(me);

		final String name = "术后随访" + System.nanoTime();
		AddOrModifyFormRequestModel add = new AddOrModifyFormRequestModel();
		add.setUuidToken(MFileApplication.getInstance().getUuidToken());
		add.setArchiveTemplateName(name);
		add.setArchiveTemplateCategoryId(-1);
		add.setFollowUpFlag(1);
		ArchiveTemplateItem item = new ArchiveTemplateItem();
		item.setItemIndex(1);
		item.setDisplayName("伤口情况");
		item.setItemName("伤口情况");
		item.setWidgetType(4);
		add.setItemList(new ArrayList<ArchiveTemplateItem>());
		add.getItemList().add(item);
		final boolean[] added = { false };
		new FollowUpFormService(MFileApplication.getInstance()).addTemplate(add, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				added[0] = true;
			}
		});
		waitFor(added);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_follow_up_from).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		FollowUpFormFragment fragment = (FollowUpFormFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_layout);
		ListView list = (ListView) fragment.getView().findViewById(R.id.lv_form_list);
		int row = rowOf(list, name);
		assertTrue(row >= 1);

		list.performItemClick(null, row, 0);
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseFormActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals(name, ((ArchiveTemplate) browse.getSerializableExtra("data")).getArchiveTemplateName());

		int before = fragment.adapter.getCount();
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		fragment.alertDialog.findViewById(R.id.tv_message).performClick();
		final boolean[] gone = { false };
		for (int i = 0; i < 200 && !gone[0]; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			gone[0] = fragment.adapter.getCount() == before - 1;
		}
		assertTrue(gone[0]);
		assertEquals(-1, rowOf(list, name));
		assertTrue(new FollowUpFormService(activity).findTemplatesByName(me.getUuid()).size() == before - 1);
	}
}
