/*
 * Settings screen for one group whose only action renames it. Tapping the name row starts
 * InputCommitActivity with a prefilled input item, a server path and a Gson-encoded
 * ModifyGroupModel holding the UUID token and group id, under request code 4. When that returns,
 * onActivityResult applies the new name to the model, shows it, caches it through GroupRepository
 * and sets the model as this screen's result. BrowseGroupActivity reads that result under its
 * request code 1.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputCommitActivity;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.model.ModifyGroupModel;

public class GroupSettingActivity extends CustomActionBarActivity implements View.OnClickListener {

    private GroupRepository presenter;
    private TextView groupNameView;
    private LinearLayout groupNameLayout;
    private GroupModel groupModel;

    private void readIntentExtras() {
        groupModel = (GroupModel) getIntent().getSerializableExtra("groupInfoModel");
    }

    private void setListeners() {
        groupNameLayout.setOnClickListener(this);
    }

    private InputItem buildGroupNameInput() {
        InputItem item = new InputItem();
        item.setTitle(getString(R.string.modify_group_name));
        item.setKey(getString(R.string.string_of_group_name));
        item.setHintValue(groupModel.getGroupName());
        item.setDefaultValue(groupModel.getGroupName());
        // Both hint and default show the current name, and input is capped at 20 characters.
        item.setMaxLength(20);
        return item;
    }

    /**
     * Sets the result without finishing, so the caller receives the latest model whenever the user
     * leaves this screen.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("groupInfoModel", groupModel);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A return with no intent data skips the whole handler, so that return sets no result of
        // its own.
        if (intent != null) {
            switch (requestCode) {
                case 4:
                    if (resultCode == RESULT_OK) {
                        Bundle extras = intent.getExtras();
                        String value = extras.getString("value");
                        if (value != null)
                            groupModel.setGroupName(value);
                        if (groupModel != null) {
                            groupNameView.setText(groupModel.getGroupName());
                        }

                        // Caches the name after setGroupName, keyed by the group id converted to a
                        // string.
                        presenter.cacheGroupField("groupName", groupModel.getGroupName(), Long.toString(groupModel.getId()));
                    }
                    // Runs for any result code once the intent is present, so the caller still
                    // gets the current model when the edit was not confirmed.
                    returnResult();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.group_name_layout:
                InputItem item = buildGroupNameInput();
                intent = new Intent(this, InputCommitActivity.class);
                intent.putExtra("url", "patientmanage/doctor/group/modifyname");
                intent.putExtra("input_value_model", item);
                intent.putExtra("json_string", new Gson().toJson(new ModifyGroupModel(MFileApplication.getInstance().getUuidToken(), groupModel.getId())));
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_configuration_setting);
        defineActionBar(getResources().getString(R.string.title_default_followup_setting), 1);
        presenter = new GroupRepository(this);
        readIntentExtras();
        groupNameView = (TextView) findViewById(R.id.group_name);
        groupNameLayout = (LinearLayout) findViewById(R.id.group_name_layout);
        if (groupModel != null) {
            groupNameView.setText(groupModel.getGroupName());
        }
        setListeners();
    }
}
