/*
 * Exercises the older plan-template editor through its list and dialogs. A generate rule under the
 * model extra with fromPage 1 fills the points; fromPage 0 starts without a rule. The footer row
 * appends a point on click and asks for an insert position on long press. Tests keep the adapter's
 * item list across clicks, so adds and deletes must change that same list.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The older plan-template editor: points from an interval rule, adding a point, batch-setting a form. */
@RunWith(RobolectricTestRunner.class)
public class AddPlanTemplateActivityTest {
	private Context context;

	@Before
	public void signIn() {
		// Each test starts with a session token in the user preferences.
		context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
	}

	private AddPlanTemplateActivity open(Intent intent) {
		// setup carries the screen through create, start and resume, so any rule-generated points
		// are already on the adapter on return.
		return Robolectric.buildActivity(AddPlanTemplateActivity.class, intent).setup().get();
	}

	/** Clicks "add a point" in the footer below the header and the points. */
	private void clickAdd(AddPlanTemplateActivity activity) {
		// List position 0 is the header and positions 1 to count are the points, so the footer
		// sits at 1 + count. With 3 points that is position 4.
		ListView list = activity.itemListView;
		list.getAdapter().getView(1 + activity.itemAdapter.getCount(), null, list)
				.findViewById(R.id.add_description).performClick();
	}

	@Test
	public void ruleFillsThePointsAndAddAppendsOneInterval() {
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		// A 2-week interval over 3 months gives six points, one every two weeks. The fourth point,
		// at list index 3, sits 8 weeks from the base.
		rule.setIntervalTime(2d);
		rule.setIntervalTimeUnit("周");
		rule.setTotalTime(3d);
		rule.setTotalUnit("月");
		AddPlanTemplateActivity activity = open(new Intent(context, AddPlanTemplateActivity.class)
				.putExtra("fromPage", 1).putExtra("model", rule));
		List<PlanTemplateItem> items = activity.itemAdapter.getItems();
		assertEquals(6, items.size());
		assertEquals(8d, items.get(3).getTimeToBase(), 0);
		assertEquals("周", items.get(3).getUnitToBase());

		// The last point is at 12 weeks. Adding appends one more 2-week interval, giving 14 weeks
		// and item index 7.
		clickAdd(activity);

		assertEquals(7, items.size());
		assertEquals(14d, items.get(6).getTimeToBase(), 0);
		assertEquals(2d, items.get(6).getTimeToPrevious(), 0);
		assertEquals(7, items.get(6).getItemIndex());
	}

	@Test
	public void formIsAskedForOnceThenSetOnAllPoints() {
		// fromPage 0 starts without a rule. After one add there are at least two points, since
		// index 1 is read below.
		AddPlanTemplateActivity activity = open(new Intent(context, AddPlanTemplateActivity.class)
				.putExtra("fromPage", 0));
		clickAdd(activity);
		// Every point is marked as needing a visit before the form comes back.
		for (PlanTemplateItem item : activity.itemAdapter.getItems()) {
			item.setNeedVisitFlag(true);
		}
		ArchiveTemplate form = new ArchiveTemplate();
		form.setArchiveTemplateId(9L);
		form.setArchiveTemplateName("血压");

		// Request 101 with -1, the value of RESULT_OK, delivers the picked form. With every point
		// needing a visit, the first pick opens the batch dialog and leaves the points unchanged
		// until it is confirmed.
		activity.onActivityResult(101, -1, new Intent().putExtra("model", form));
		assertNotNull(activity.batchRuleDialog);
		assertNull(activity.itemAdapter.getItems().get(1).getArchiveTemplateId());
		activity.batchRuleDialog.findViewById(R.id.btn_confirm).performClick();
		for (PlanTemplateItem item : activity.itemAdapter.getItems()) {
			assertEquals(Long.valueOf(9), item.getArchiveTemplateId());
			assertEquals("复诊并填写表单", item.getTodoTitle());
		}

		// Clearing the field lets the next check see whether a new dialog is created. The second
		// pick, form 10, must apply to the point directly without one.
		activity.batchRuleDialog = null;
		form.setArchiveTemplateId(10L);
		activity.onActivityResult(101, -1, new Intent().putExtra("model", form));
		assertNull(activity.batchRuleDialog);
		assertEquals(Long.valueOf(10), activity.itemAdapter.getItems().get(1).getArchiveTemplateId());
	}

	@Test
	public void deletingAPointJoinsTheGapToThePreviousOne() {
		// A 1-week interval over 3 weeks gives points at weeks 1, 2 and 3.
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		rule.setIntervalTime(1d);
		rule.setIntervalTimeUnit("周");
		rule.setTotalTime(3d);
		rule.setTotalUnit("周");
		AddPlanTemplateActivity activity = open(new Intent(context, AddPlanTemplateActivity.class)
				.putExtra("fromPage", 1).putExtra("model", rule));
		ListView list = activity.itemListView;

		// Adapter position 2 is the second point because of the header. Deleting it leaves the
		// week-3 point as index 2, with a 14-day gap back to week 1, expressed in days.
		list.getAdapter().getView(2, null, list).findViewById(R.id.delete).performClick();

		List<PlanTemplateItem> items = activity.itemAdapter.getItems();
		assertEquals(2, items.size());
		assertEquals(2, items.get(1).getItemIndex());
		assertEquals(14d, items.get(1).getTimeToPrevious(), 0);
		assertEquals("天", items.get(1).getUnitToPrevious());
	}

	@Test
	public void fractionalInsertPositionIsRejectedWithAToast() {
		AddPlanTemplateActivity activity = open(new Intent(context, AddPlanTemplateActivity.class)
				.putExtra("fromPage", 0));
		int count = activity.itemAdapter.getCount();
		ListView list = activity.itemListView;
		// Long-pressing the footer's add button asks for a position in a dialog instead of
		// appending.
		list.getAdapter().getView(1 + count, null, list).findViewById(R.id.add_description).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_input)).setText("2.5");

		// 2.5 is not a whole position. The toast appears, the dialog stays open for another entry,
		// and no point is added.
		dialog.findViewById(R.id.tv_ok).performClick();

		assertEquals(context.getString(R.string.followup_period_not_integer), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(count, activity.itemAdapter.getCount());
	}
}
