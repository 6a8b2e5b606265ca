/*
 * Shows the patients of one group, passed in as a GroupModel, and is where that group is edited:
 * adding patients, removing one, renaming and deleting. onCreate builds the list with a header row
 * holding the add-patient control and a footer holding the empty-state text and delete button. It
 * then reads the intent, resolves the group's patient ids to Patient records through
 * PatientRepository, and fills the list. Results come back through onActivityResult: request 0
 * carries the "postList" extra that AddPatientsToGroupActivity returns, and request 1 carries the
 * GroupModel that GroupSettingActivity returns after a rename.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.PatientFilterUtils;
import com.rendator.doctor.patientmanagement.group.PatientGroupListActivity;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.model.PatientGroup;
import com.rendator.doctor.patientmanagement.personalinfo.adapter.PatientListAdapter;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowseGroupActivity extends CustomActionBarActivity {
    private BrowseGroupViews views;
    GroupModel groupModel = new GroupModel();
    /**
     * Caller-supplied index of this group, -1 when the intent lacks it; handed back unchanged by
     * returnToGroupList.
     */
    private Integer position;
    AlertDialog removeDialog;
    AlertDialog deleteGroupDialog;
    Intent addPatientsIntent;

    /**
     * Full patient list from the intent, used by filterPatients as the reference list for
     * PatientFilterUtils.
     */
    List<Patient> originalPatients = new ArrayList<Patient>();
    List<Patient> patients = new ArrayList<Patient>();
    GroupRepository presenter;
    Intent resultIntent;
    private PatientRepository patientPresenter;
    private TextView emptyTips;

    /**
     * Collects each PatientGroup's patient id and resolves them all in one PatientRepository call.
     * Null or empty input yields a fresh ArrayList, so onActivityResult can still add to patients.
     */
    private List<Patient> loadPatients(List<PatientGroup> list) {
        if (list == null || list.size() == 0)
            return new ArrayList<Patient>();
        List<String> ids = new ArrayList<String>();
        for (PatientGroup group : list) {
            ids.add(group.getPatientId());
        }
        return patientPresenter.getPatientsByIds(ids);
    }

    final List<Patient> filterPatients(List<Patient> list) {
        return PatientFilterUtils.filter(list, originalPatients);
    }

    private void sortPatients(List<Patient> list) {
        Collections.sort(list, new PatientDisplayNameComparator(this));
    }

    private void readIntentExtras() {
        position = getIntent().getIntExtra("position", -1);
        groupModel = (GroupModel) getIntent().getSerializableExtra("groupInfoModel");
        originalPatients = (List<Patient>) getIntent().getSerializableExtra("patients");
    }

    private void setListeners() {
        this.views.addPatientLayout.setOnClickListener(new AddPatientsClickListener(this));
        this.views.deleteButton.setOnClickListener(new DeleteGroupClickListener(this));
        this.views.groupListView.setOnItemClickListener(new GroupPatientItemClickListener(this));
        this.views.groupListView.setOnItemLongClickListener(new PatientItemLongClickListener(this));
    }

    /**
     * Must run before refreshList and setListeners, because addListFooter assigns emptyTips and
     * deleteButton, and addListHeader assigns addPatientLayout.
     */
    private void initViews() {
        views = new BrowseGroupViews();
        views.groupListView = (ListView) findViewById(R.id.groupList);
        addListFooter();
        addListHeader();
    }

    final void refreshList() {
        // A new adapter is built on every call, so changes to patients appear only after
        // refreshList runs again.
        PatientListAdapter adapter = new PatientListAdapter(patients, getLayoutInflater());
        if (patients == null || patients.size() == 0) {
            emptyTips.setVisibility(View.VISIBLE);
        } else {
            emptyTips.setVisibility(View.GONE);
        }
        views.groupListView.setAdapter(adapter);
    }

    /**
     * Result code 1 is RESULT_FIRST_USER. deleteGroupDialog must already have been assigned by the
     * caller, or the dismiss call throws NullPointerException.
     */
    final void returnToGroupList() {
        resultIntent = new Intent(this, PatientGroupListActivity.class);
        resultIntent.putExtra("position", position);
        setResult(1, resultIntent);

        finish();
        deleteGroupDialog.dismiss();
    }

    public void showRemoveDialog(int position) {
        // The header added in addListHeader takes list position 0, so patient n sits at position n
        // + 1; a long press at position 3 names patients.get(2).
        removeDialog = DialogUtils.showMenuDialog(this, patients.get(position - 1).getDisplayName(), new String[]{getString(R.string.remove_from_group)}, new RemovePatientClickListener(this, position));

        removeDialog.show();
    }

    public void addListHeader() {
        View view = getLayoutInflater().inflate(R.layout.patientmanagerment_group_patientlist_header, views.groupListView, false);
        LinearLayout layout_header = (LinearLayout) view.findViewById(R.id.ll_header_view);
        LinearLayout add_new_patient = (LinearLayout) view.findViewById(R.id.ll_add_new_patient);
        layout_header.setOnClickListener(null);
        views.addPatientLayout = add_new_patient;

        // Adding this header shifts every patient row down by one list position, which
        // showRemoveDialog and the item listeners must allow for.
        views.groupListView.addHeaderView(view);
    }

    public void addListFooter() {
        View view = getLayoutInflater().inflate(R.layout.common_footer_text_button_center, views.groupListView, false);
        LinearLayout layout_footer = (LinearLayout) view.findViewById(R.id.ll_footer_view);

        View tips_include = view.findViewById(R.id.tv_no_patient_tips);
        emptyTips = (TextView) tips_include;
        layout_footer.setOnClickListener(null);
        views.deleteButton = (TextView) view.findViewById(R.id.delete);
        views.deleteButton.setText(R.string.delete_group);

        views.groupListView.addFooterView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            //添加患者返回
            case 0:
                // Even when the add screen is cancelled, the list is still re-sorted and refreshed
                // below.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    ArrayList posts = bundle.getParcelableArrayList("postList");
                    // finishWithPatients packs the whole selection as element 0, so this element
                    // is the list of newly added patients.
                    List<Patient> list = (List<Patient>) posts.get(0);
                    if (list.size() > 0) {
                        for (Patient patient : list) {
                            patients.add(patient);
                        }
                    }
                }
                // Sorts in place with PatientDisplayNameComparator before refreshing, so appended
                // patients land in order rather than at the end.
                sortPatients(patients);
                refreshList();
                break;
            case 1:
                // A rename in GroupSettingActivity returns the updated model here; only the title
                // is refreshed, since the patient list is unchanged.
                if (resultCode == RESULT_OK) {
                    groupModel = (GroupModel) intent.getSerializableExtra("groupInfoModel");
                    defineActionBar(groupModel.getGroupName(), 1);
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller sees RESULT_CANCELED unless
        // returnToGroupList already set one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_group_patient_list_in_onegroup);
        presenter = new GroupRepository(this);
        patientPresenter = new PatientRepository(this);
        initViews();
        // Runs after initViews but must precede loadPatients and defineActionBar, which both read
        // groupModel from the intent.
        readIntentExtras();
        patients = loadPatients(groupModel.getPatientGroupList());
        defineActionBar(groupModel.getGroupName(), 1);
        refreshList();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_and_finish_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            case R.id.edit_setting:
                // Request code 1 matches the rename branch in onActivityResult.
                intent = new Intent(this, GroupSettingActivity.class);
                intent.putExtra("groupInfoModel", groupModel);
                startActivityForResult(intent, 1);
        }

        return super.onOptionsItemSelected(item);
    }
}
