package com.rendator.doctor.archive.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ChartFragment charts an analyse group of the patient's records, with the last date's values as text; scrolling the
 * chart to another date shows that date's values.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

	@Test
	public void groupIsChartedFromTheServersValues() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		// The keys ChartFragment reads from its activity's intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
				.putExtra("patient_id", doctor.patient.getPatientId()).putExtra("data", "血糖");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
		final ChartFragment fragment = new ChartFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		BackendDoctor.idleUntil(() -> fragment.analysisDataLists != null);
		assertNotNull(fragment.analysisDataLists);
		assertEquals(2, fragment.analysisDataLists.size());
		// The seed records of 2026-10-20 and 2026-11-24, each with 空腹血糖 and 餐后两小时血糖.
		assertEquals(2, fragment.dateValueList.size());
		assertEquals("2026-11-24", fragment.dateValueList.get(1).getDate());
		final View chart = fragment.getView().findViewById(R.id.layout_chart);
		assertEquals(View.VISIBLE, chart.getVisibility());
		final TextView text = (TextView) fragment.getView().findViewById(R.id.tv_content);
		assertEquals("空腹血糖:6.9\n餐后两小时血糖:9.0\n", text.getText().toString());

		// Dragging right by more than half a date's spacing (a seventh of the width) selects the earlier date.
		final Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + chart.getWidth() * 0.6f / 7, 100, 0));
		BackendDoctor.idleUntil(() -> {
			chart.draw(canvas);
			return text.getText().toString().startsWith("空腹血糖:6.4");
		});
		assertEquals("空腹血糖:6.4\n餐后两小时血糖:8.3\n", text.getText().toString());
	}
}
