/*
 * Shows the doctor's patient groups in a list, with an add footer under the rows and an
 * empty-state panel holding a first-group button. onCreate sets up repositories, views, footer,
 * data and listeners in a fixed order. onResume reloads groups and followed patients and rebuilds
 * the adapter each time the screen comes back. Row taps start BrowseGroupActivity and the add
 * buttons start AddGroupActivity, both with request code 0. onActivityResult then adds or removes
 * a group according to the result code.
 */
package com.rendator.doctor.patientmanagement.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.group.adapter.GroupListAdapter;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.subactivity.AddGroupActivity;
import com.rendator.doctor.patientmanagement.group.subactivity.BrowseGroupActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组管理表，展示所有分组信息,带的列表新增类型的footView
 * 
 * 
 */
public class PatientGroupListActivity extends CustomActionBarActivity {
	private GroupRepository groupRepository;

	private PatientRepository patientRepository;

	/**
	 * Replaced wholesale by loadData; refreshList hands this list object to a new adapter, and the
	 * result handlers edit it in place before refreshing.
	 */
	private List<GroupModel> groups = new ArrayList<GroupModel>();
	/**
	 * Followed patients, passed in full to the browse screen on every row tap.
	 */
	private List<Patient> patients = new ArrayList<Patient>();
	private ListView groupListView;
	private GroupListAdapter groupAdapter;
	private View addGroupFooter;
	private TextView addGroupText;
	private LinearLayout noGroupTips;
	private Button addFirstGroupButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_group_group_list);
		defineActionBar(
				getResources().getString(R.string.title_patient_group), 1);
		// Order matters: repositories must exist before loadData, views must be found before the
		// footer is attached to the list, and the footer text must exist before bindListeners
		// gives it a click handler.
		initRepositories();
		findViews();
		initFooter();
		loadData();
		updateEmptyState();
		refreshList();
		bindListeners();
	}

	/**
	 * Builds a new adapter over the current groups list on each call instead of notifying the old
	 * one, so it also picks up a list that loadData replaced.
	 */
	private void refreshList() {
		groupAdapter = new GroupListAdapter(groups, getLayoutInflater());
		groupListView.setAdapter(groupAdapter);
	}

	// footView添加listview前调用
	private void initFooter() {
		// Inflated with the list as parent but not attached, so the layout params apply;
		// addFooterView below does the attaching, and only the text inside the footer gets a click
		// handler.
		addGroupFooter = getLayoutInflater().inflate(
				R.layout.patientmanagement_group_addgroupname_button,
				groupListView, false);
		addGroupText = (TextView) addGroupFooter
				.findViewById(R.id.add_element_tv);
		groupListView.addFooterView(addGroupFooter);
	}

	private void loadData() {
		groups = groupRepository.getAllGroups();
		patients = patientRepository.getFollowedPatients();
	}

	private void initRepositories() {
		groupRepository = new GroupRepository(this);
		patientRepository = new PatientRepository(this);
	}

	private void findViews() {
		groupListView = (ListView) findViewById(R.id.groupList);
		noGroupTips = (LinearLayout) findViewById(R.id.ll_no_group_tips);
		addFirstGroupButton = (Button) findViewById(R.id.btn_add_first_group);
	}

	private void bindListeners() {
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));
		addGroupText.setOnClickListener(new AddGroupClickListener(this));
		addFirstGroupButton.setOnClickListener(new AddFirstGroupClickListener(
				this));
	}

	void openGroupDetail(int index) {
		// Positions at or past groups.size() are ignored; with no header views the footer sits
		// right after the rows, so with 3 groups a footer tap reports index 3 and opens nothing.
		if (index >= groups.size())
			return;
		Intent browseIntent = new Intent(this, BrowseGroupActivity.class);
		browseIntent.putExtra("position", index);
		Bundle b = new Bundle();
		// The cast needs the list returned by getFollowedPatients to be Serializable at runtime,
		// otherwise it throws ClassCastException.
		b.putSerializable("patients", (Serializable) this.patients);
		browseIntent.putExtras(b);
		browseIntent.putExtra("groupInfoModel", groups.get(index));
		startActivityForResult(browseIntent, 0);
	}

	final void openAddGroup() {
		Intent addIntent = new Intent(this, AddGroupActivity.class);
		// Uses the same request code 0 as the browse screen, so onActivityResult tells the two
		// apart only by result code.
		startActivityForResult(addIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that finishes without returning an Intent leaves the list unchanged.
		if (data == null)
			return;
		// Result code 0, which is also the value of Activity.RESULT_CANCELED, goes to
		// addGroupFromResult and 1 goes to removeGroup; any other code is ignored.
		switch (resultCode) {
		case 0:
			addGroupFromResult(data);
			break;
		case 1:
			removeGroup(data);
			break;
		}
		return;

	}

	private void removeGroup(Intent data) {
		// The position is the group index that openGroupDetail sent to the browse screen; a
		// missing extra defaults to -1, which skips the removal but still rebuilds the list.
		int position = data.getIntExtra("position", -1);
		if (position > -1) {
			groups.remove(position);
		}
		refreshList();
	}

	private void addGroupFromResult(Intent data) {
		// Neither result handler calls updateEmptyState; onResume, which runs after
		// onActivityResult, reloads from the repositories and updates it.
		String newGroupName = data.getExtras().getString("newGroup");
		Long returnGroupId = data.getExtras().getLong("groupId");
		// A row is added only when the newGroup extra is present; a missing groupId extra reads as
		// 0.
		if (newGroupName != null) {
			groups.add(new GroupModel(returnGroupId, newGroupName));
			refreshList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here replaces in-memory edits made by the result handlers with the
		// repositories' current data, then updateEmptyState switches between the list and the tips
		// panel.
		loadData();
		refreshList();
		updateEmptyState();
	}

	private void updateEmptyState() {
		// A null or empty list hides the whole list, including the add footer, and shows the tips
		// panel with its own add button.
		if (groups == null || groups.size() == 0) {
			noGroupTips.setVisibility(View.VISIBLE);
			groupListView.setVisibility(View.GONE);
		} else {
			noGroupTips.setVisibility(View.GONE);
			groupListView.setVisibility(View.VISIBLE);
		}
	}
}
