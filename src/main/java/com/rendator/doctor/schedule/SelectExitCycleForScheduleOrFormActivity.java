/*
 * Lists the existing plan period templates so the user can pick one, and sends the result of any
 * screen opened from here back to the caller. onCreate loads the templates into cycles, binds the
 * views, sets up the adapter and attaches the search and item listeners, in that order. A
 * RESULT_OK from a child screen is forwarded and this screen closes.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.schedule.service.TodoService;

import java.util.ArrayList;
import java.util.List;

public class SelectExitCycleForScheduleOrFormActivity extends
		CustomActionBarActivity {

	/**
	 * Starts empty and is replaced by loadCycles before the adapter is built in onCreate.
	 */
	List<PlanPeriodTemplate> cycles = new ArrayList<PlanPeriodTemplate>();
	private ListView cycleListView;
	private View searchView;

	/**
	 * Needs findViews to have run first.
	 */
	private void bindListeners() {
		searchView.setOnClickListener(new SearchExitPlanClickListener(this));
		cycleListView.setOnItemClickListener(new ExitCycleItemClickListener(this));
	}

	private void loadCycles() {
		this.cycles = new TodoService(this)
				.getPeriodTemplates();
	}

	private void initAdapter() {
		ExitCycleAdapter adapter = new ExitCycleAdapter(this);
		cycleListView.setAdapter(adapter);
	}

	private void findViews() {
		cycleListView = (ListView) this.findViewById(R.id.lv_exit_cycle);
		searchView = this.findViewById(R.id.search_view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result is forwarded with its data and closes this screen; a cancelled child
		// screen leaves the list open.
		if (resultCode == Activity.RESULT_OK) {
			this.setResult(Activity.RESULT_OK, data);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_exit_cycle_of_schedule);

		defineActionBar(getString(R.string.select_cycle_have_exit), 1);

		// Loading comes before initAdapter so cycles is filled when the adapter is built.
		loadCycles();

		findViews();

		initAdapter();

		bindListeners();
	}
}
