/*
 * Screen for creating a new patient group. When the action-bar text button is tapped, a Saripaar
 * validator checks the single name field. If the check passes, the trimmed name and the app's UUID
 * token go to GroupRepository.addGroup. On success, AddGroupCallback calls finishWithResult, which
 * returns the name to the caller, plus the new group id when the server supplied one.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.os.Bundle;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.group.PatientGroupListActivity;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.AddGroupModel;
import com.rendator.widgets.AutoClearEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;

public class AddGroupActivity extends CustomActionBarActivity implements Validator.ValidationListener {

    private GroupRepository presenter;
    @Required(order = 1, message = "分组名称不能为空")
    private AutoClearEditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_patient_group);
        defineOneRightTextActionBar(getResources().getString(R.string.title_add_group), 1);
        tvAction.setText(R.string.finish);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        this.tvAction.setOnClickListener(new AddGroupClickListener(this));
    }

    private void initViews() {
        nameInput = (AutoClearEditText) findViewById(R.id.et_content);
    }

    @Override
    public void onValidationSucceeded() {
        // Stops further taps from sending duplicate add requests while one is pending.
        // AddGroupCallback makes the button clickable again on both success and failure.
        tvAction.setClickable(false);
        final String name = nameInput.getText().toString().trim();
        presenter = new GroupRepository(this);
        AddGroupModel model = buildModel(name);
        presenter.addGroup(model, new AddGroupCallback(this, name));
    }

    private AddGroupModel buildModel(String name) {
        AddGroupModel model = new AddGroupModel();
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        model.setGroupName(name);
        return model;
    }

    /**
     * Adds groupId only when the server response object is non-null, and that object must then be
     * a Long or the cast throws ClassCastException.
     */
    void finishWithResult(String name, Object object) {
        Intent intent = new Intent(this, PatientGroupListActivity.class);
        intent.putExtra("newGroup", name);
        if (object != null) {
            intent.putExtra("groupId", (Long) object);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
