/*
 * Two-tab screen that swaps the committed and uncommitted questionnaire fragments into
 * R.id.container. The tab views tv_cycle_time and tv_one_time are relabeled with the committed and
 * uncommitted strings. Their click listeners receive this activity and switch tabs through
 * showCommitted and showUncommitted. The screen opens on the committed tab.
 */
package com.rendator.doctor.patientmanagement;

import android.os.Bundle;
import android.widget.CheckedTextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plan.QuestionnaireCommitedFragment;
import com.rendator.doctor.followup.plan.QuestionnaireUnCommitedFragment;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

public class FollowUpQuestionnaireListActivity extends
		CustomActionBarActivity {
	private CheckedTextView committedTab;
	private CheckedTextView uncommittedTab;
	/**
	 * Both fragments are created once with the activity. Each tab switch replaces the container
	 * with the same instance again rather than a new one.
	 */
	private QuestionnaireCommitedFragment committedFragment = new QuestionnaireCommitedFragment();
	private QuestionnaireUnCommitedFragment uncommittedFragment = new QuestionnaireUnCommitedFragment();
	private int selectedTab;
	private Patient patient;

	private void bindListeners() {
		committedTab.setOnClickListener(new FollowUpCommittedTabClickListener(this));
		uncommittedTab.setOnClickListener(new FollowUpUncommittedTabClickListener(this));
	}

	private void initViews() {
		committedTab = (CheckedTextView) findViewById(R.id.tv_cycle_time);
		uncommittedTab = (CheckedTextView) findViewById(R.id.tv_one_time);
		committedTab.setText(getString(R.string.followup_commited));
		uncommittedTab.setText(getString(R.string.followup_uncommited));
	}

	/**
	 * Unchecks the other tab before checking this one, so exactly one tab shows as checked.
	 * selectedTab is 0 for committed and 1 for uncommitted.
	 */
	final void showCommitted() {
		uncommittedTab.setChecked(false);
		committedTab.setChecked(true);
		selectedTab = 0;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, committedFragment, null).commit();
	}

	final void showUncommitted() {
		committedTab.setChecked(false);
		uncommittedTab.setChecked(true);
		selectedTab = 1;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, uncommittedFragment, null).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_followup_form_to_patient);
		defineActionBar(getString(R.string.followup_question), 1);
		patient = (Patient) getIntent().getSerializableExtra("patient");
		initViews();
		bindListeners();
		showCommitted();
	}
}
