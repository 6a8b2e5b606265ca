/*
 * Registers a doctor with a seeded patient on the backend, opens the analysis picker for that
 * patient and waits for its item list. It finds the fasting blood sugar item and checks that the
 * finish menu starts nothing before a pick. It then picks the item and follows the started intent
 * into AnalysisDetailsAct, whose chart must load with at least two dates.
 */
package com.rendator.doctor.archive.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doctor picks an analysable item of the patient's records and gets its chart over the record dates. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {

	@Test
	public void checkedItemIsChartedFromTheServersValues() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		String patientId = doctor.patient.getPatientId();
		AnalysisActivity activity = Robolectric.buildActivity(AnalysisActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class).putExtra("patientId", patientId))
				.setup().get();
		// Idles the backend until itemAdapter is set. The hint text is then expected to be gone.
		BackendDoctor.idleUntil(() -> activity.itemAdapter != null);
		assertNotNull(activity.itemAdapter);
		assertEquals(View.GONE, activity.hintText.getVisibility());
		// -1 means not found. If the name appears more than once, the loop keeps the last matching
		// position.
		int fasting = -1;
		for (int i = 0; i < activity.itemAdapter.getCount(); i++) {
			if ("空腹血糖".equals(((ItemAnalyseInfo) activity.itemAdapter.getItem(i)).getAnalyseName())) {
				fasting = i;
			}
		}
		assertTrue(fasting >= 0);

		// With nothing picked, the finish item must not start the details screen.
		shadowOf(activity).clickMenuItem(R.id.finish);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// Clicking the row at the found position picks that item. The position is also passed as
		// the id, and no row view is needed.
		activity.listView.performItemClick(null, fasting, fasting);
		shadowOf(activity).clickMenuItem(R.id.finish);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnalysisDetailsAct.class.getName(), details.getComponent().getClassName());
		// Picked items travel by name in an ArrayList extra, so a one-item list is expected.
		assertEquals(new ArrayList<String>(Arrays.asList("空腹血糖")), details.getStringArrayListExtra("archive_analyse_item_names"));

		AnalysisDetailsAct chart = Robolectric.buildActivity(AnalysisDetailsAct.class, details).setup().get();
		// The details screen fetches its values again, so the wait polls for chartData rather than
		// any view.
		BackendDoctor.idleUntil(() -> chart.chartData != null);
		assertNotNull(chart.chartData);
		assertEquals("空腹血糖", chart.analyseData.get(0).getAnalyseName());
		// The check is at least two, not exactly two, because other tests may add records to the
		// shared patient.
		assertTrue(chart.chartData.getDateEntries().length >= 2);
		assertEquals(View.VISIBLE, chart.findViewById(R.id.chart_view).getVisibility());
	}
}
