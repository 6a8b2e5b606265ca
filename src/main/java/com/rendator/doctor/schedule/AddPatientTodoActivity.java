package com.rendator.doctor.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckedTextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

public class AddPatientTodoActivity extends CustomActionBarActivity

{
	private CheckedTextView oneTimeTab;

	private CheckedTextView cycleTab;

	private AddCycleTimePatientScheduleFragment cycleFragment;

	private AddOneTimePatientScheduleFragment oneTimeFragment;

	private long todoId;
	private Patient patient;
	private long planId;

	private void readIntentExtras() {
		patient = (Patient) getIntent().getSerializableExtra("patient");

		pageStatus = getIntent().getIntExtra("pageStatus", 0);

		switch (pageStatus) {
		case 2:
			todoId = getIntent().getLongExtra("id", -1);
			break;
		case 1:
			planId = getIntent().getLongExtra("paln_id", -1);
			break;
		case 0:
			planId = 0;
			todoId = 0;
			break;

		}
	}

	private int pageStatus = 0;

	/**
	 * Both fragments are created up front and kept, so switching tabs keeps the values each one
	 * has entered.
	 */
	private void initFragments() {
		cycleFragment = new AddCycleTimePatientScheduleFragment(planId, patient);
		oneTimeFragment = new AddOneTimePatientScheduleFragment(
				todoId, patient);

		switch (pageStatus) {
		case 0:
			this.showOneTimeTab();
			break;
		case 2:
			this.showOneTimeTab();
			break;
		case 1:
			this.showCycleTab();
			break;
		}
	}

	private void bindTabListeners() {
		oneTimeTab.setOnClickListener(new AddPatientTodoOneTimeTabListener(this));
		cycleTab.setOnClickListener(new AddPatientTodoCycleTabListener(
				this));
	}

	private void findTabViews() {
		oneTimeTab = (CheckedTextView) findViewById(R.id.tv_one_time);
		cycleTab = (CheckedTextView) findViewById(R.id.tv_cycle_time);
	}

	final void showOneTimeTab() {
		oneTimeTab.setChecked(true);
		cycleTab.setChecked(false);

		this.getSupportFragmentManager()
				.beginTransaction().replace(R.id.container,
						oneTimeFragment, null).commit();

		// Set after the replace so that onActivityResult and the finish item send their calls to
		// the one-time fragment.
		currentTab = 0;
	}

	final void showCycleTab() {

		cycleTab.setChecked(true);
		oneTimeTab.setChecked(false);

		this.getSupportFragmentManager()
				.beginTransaction().replace(R.id.container,
						cycleFragment, null).commit();


		currentTab = 1;
	}

	private int currentTab;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns no data, so nothing is forwarded.
		if (data == null) {
			return;
		}

		switch (requestCode) {
		case 2:
			// Codes 2, 3 and 4 are shared by both tabs and are sent according to currentTab; codes
			// 0, 10, 1 and 6 only come from the cycle fragment.
			if (currentTab == 0) {
				oneTimeFragment.onPatientsSelected(data);
			} else if (currentTab == 1) {
				cycleFragment.onPatientsResult(data);
			}
			break;
		case 3:
			if (currentTab == 0) {
				oneTimeFragment.onRemindMeResult(data);
			} else if (currentTab == 1) {
				cycleFragment.onRemindMeResult(data);
			}
			break;
		case 4:
			if (currentTab == 0) {
				oneTimeFragment.onRemindPatientResult(data);
			} else if (currentTab == 1) {
				cycleFragment.onRemindPatientResult(data);
			}
			break;
		case 0:
			cycleFragment.onTotalResult(data);
			break;
		case 10:
			cycleFragment.onIntervalResult(data);
			break;
		case 1:
			cycleFragment.onCustomCycleResult(data);
			break;
		case 6:
			cycleFragment.onTemplateResult(data);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_patient_todo);

		defineActionBar(this.getString(R.string.title_add_schedule),
				1);

		readIntentExtras();
		findTabViews();
		initFragments();

		bindTabListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (pageStatus != 2) {
			getMenuInflater().inflate(R.menu.finish_only_menu, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.finish:

			if (currentTab == 0) {
				oneTimeFragment.submit();
			} else if (currentTab == 1) {
				cycleFragment.submit();
			}

			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
