/*
 * Edits which groups a patient belongs to through a single text field of group names, with the
 * doctor's existing groups listed below it. onCreate reads the intent, then loadGroups fetches all
 * groups and fills the field either from the patient's stored groups or, for entry point 4, from
 * the GroupIdName list passed by the caller. On submit, collectGroups turns the field back into
 * GroupIdName entries. These are either sent with the patient id through modifyPatientGroups or,
 * when commit_to_server_flag is false, returned to the caller under "choosed_group_list".
 * selectedGroups is set by loadGroups and built on by collectGroups, so loadGroups must run first.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.model.ModifyPatientGroupsRequestModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditPatientGroupsActivity extends CustomActionBarActivity {
    EditText groupNameInput;
    private ListView listView;
    List<GroupModel> allGroups = new ArrayList<GroupModel>();
    List<GroupModel> selectedGroups = new ArrayList<GroupModel>();
    private String patientId;
    private GroupRepository presenter;
    private PatientRepository patientPresenter;
    private List<GroupIdName> chosenGroups;
    private int position;
    private int entryPoint;
    /**
     * Defaults to true; readIntentExtras overrides it from "commit_to_server_flag", and
     * onOptionsItemSelected uses it to choose between a server request and a local result.
     */
    private boolean commitToServer = true;

    /**
     * Keeps only groups whose name exactly equals one of the names split from likeStr; if the
     * split yields Diabetes and Follow-up, a group named Diabetic is dropped.
     */
    private List<GroupModel> filterGroups(List<GroupModel> from, String likeStr) {
        List<GroupModel> newList = new ArrayList<GroupModel>();
        List<String> groupNames = GroupNameFormatter.splitGroupNames(likeStr);
        for (GroupModel model : from) {
            if (groupNames.contains(model.getGroupName())) {
                newList.add(model);
            }
        }
        return newList;
    }

    /**
     * Builds a GroupModel for each typed name not already in groups, using GroupModel equality for
     * the check. With groups holding A and names A and C, only a new C is returned.
     */
    private List<GroupModel> newGroupsFromNames(List<String> names, List<GroupModel> groups) {
        List<GroupModel> list = new ArrayList<GroupModel>();
        for (String name : names) {
            GroupModel model = new GroupModel(name);
            if (!groups.contains(model)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Hides the section above the list when the doctor has no groups, including when getAllGroups
     * returns null.
     */
    private void updateGroupsHeader(List<GroupModel> list) {
        if (list != null && list.size() > 0) {
            findViewById(R.id.ll_my_groups).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_my_groups).setVisibility(View.GONE);
        }
    }

    private List<GroupIdName> toGroupIdNames(List<GroupModel> list) {
        List<GroupIdName> groupIds = new ArrayList<GroupIdName>();
        for (GroupModel model : list) {
            groupIds.add(new GroupIdName(model));
        }
        return groupIds;
    }

    private void setTouchListener() {
        this.listView.setOnTouchListener(new GroupListTouchListener(this));
    }

    private void loadGroups() {
        allGroups = presenter.getAllGroups();
        updateGroupsHeader(allGroups);
        // Entry point 4 takes the selection from the caller's GroupIdName list. Entry points 0, 1,
        // 2, 3 and 5 read it from the stored patient. Any other value loads no selection and
        // leaves the field empty.
        switch (entryPoint) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                // A null or blank patientId leaves selectedGroups as the initial empty list.
                // Otherwise getPatientById must find the patient, since its group list is read
                // directly.
                if (patientId != null && !patientId.trim().equals("")) {
                    selectedGroups = patientPresenter.getPatientById(patientId).getGroupList();
                }

                if (selectedGroups != null && selectedGroups.size() > 0) {
                    groupNameInput.setText(GroupNameFormatter.joinGroupNames(selectedGroups));
                    // Puts the cursor after the joined names so further typing appends to them.
                    groupNameInput.setSelection(GroupNameFormatter.joinGroupNames(selectedGroups).length());
                }

                break;
            case 4:
                String selectedGroupStr = "";
                if (chosenGroups != null) {
                    selectedGroupStr = GroupNameFormatter.joinGroupIdNames(chosenGroups);
                    groupNameInput.setText(selectedGroupStr);
                    groupNameInput.setSelection(selectedGroupStr.length());
                }
                // Maps the caller's names back onto full GroupModel entries from allGroups, so
                // selectedGroups holds server groups rather than bare id-name pairs.
                selectedGroups = filterGroups(allGroups, selectedGroupStr);
        }

        // Created only after selectedGroups and allGroups are final for this screen, because the
        // adapter is given the activity itself.
        GroupListAdapter adapter = new GroupListAdapter(this);
        this.listView.setAdapter(adapter);
    }

    private void readIntentExtras() {
        patientId = getIntent().getStringExtra("patientId");
        chosenGroups = (List<GroupIdName>) getIntent().getSerializableExtra("choosed_group_list");
        // Requires non-null extras; entry point defaults to 0, which takes the stored-patient
        // branch in loadGroups.
        entryPoint = getIntent().getExtras().getInt("entry_activity", 0);
        commitToServer = getIntent().getExtras().getBoolean("commit_to_server_flag", true);
        position = getIntent().getIntExtra("position", -1);
    }

    private void findViews() {
        groupNameInput = (EditText) findViewById(R.id.new_group_name);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.patientmanagement_group_add_patients_to_onegroup);
        super.onCreate(savedInstanceState);
        defineActionBar(getResources().getString(R.string.edit_group), 1);

        presenter = new GroupRepository(this);
        patientPresenter = new PatientRepository(this);

        readIntentExtras();
        findViews();
        loadGroups();
        setTouchListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.isCheckable())
            item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.submit:
                if (commitToServer) {
                    commitToServer();
                } else {
                    returnResult();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void commitToServer() {
        ModifyPatientGroupsRequestModel params = buildModifyRequest();
        presenter.modifyPatientGroups(params, new SaveGroupsCallback(this));
    }

    /**
     * Echoes the caller's position back and always sets "delete_refused_patient" to true alongside
     * the chosen groups.
     */
    final void returnResult() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("choosed_group_list", (Serializable) collectGroups());
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("delete_refused_patient", true);
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private ModifyPatientGroupsRequestModel buildModifyRequest() {
        List<GroupIdName> groups = collectGroups();
        ModifyPatientGroupsRequestModel params = new ModifyPatientGroupsRequestModel();
        params.setUuidToken(MFileApplication.getInstance().getUuidToken());
        params.setPatientId(patientId);
        params.setGroups(groups);
        return params;
    }

    /**
     * Combines the groups in selectedGroups with a new GroupModel for each name in the field not
     * already among them. With A selected and A and C typed, the result is A followed by a new C.
     */
    private List<GroupIdName> collectGroups() {
        List<GroupIdName> chosenGroups = new ArrayList<GroupIdName>();
        final String groupNameStr = groupNameInput.getText().toString().trim();
        ArrayList<String> list = GroupNameFormatter.splitGroupNames(groupNameStr);
        List<GroupModel> groupModels = new ArrayList<GroupModel>();
        groupModels.addAll(selectedGroups);
        groupModels.addAll(newGroupsFromNames(list, selectedGroups));
        chosenGroups = toGroupIdNames(groupModels);
        return chosenGroups;
    }
}
