package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.service.TemplateFacade;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.schedule.SelectNoticePriorTimeActivity;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.AutoClearEditText;

import java.text.MessageFormat;

/**
 * 周期方案模板-编辑
 */
public class EditSolutionPlanTemplateItemActivity extends CustomActionBarActivity implements View.OnClickListener {
    private AutoClearEditText commentEdit;
    private EditText titleEdit;
    /**
     * -1 if the extra is missing. It is shown in the title as position + 1 and sent back unchanged
     * on submit.
     */
    private int position;
    /**
     * Kept apart from planItem while the user switches types; it is written into the item only on
     * a successful submit.
     */
    private int todoType = 0;
    private LinearLayout archiveScheduleLayout;
    private CheckBox archiveScheduleCheck;
    private LinearLayout returnScheduleLayout;
    private CheckBox returnScheduleCheck;
    /**
     * Used only to look up a template's display name by id in bindItemToViews.
     */
    private TemplateFacade archiveTemplateLoader = null;
    /**
     * Changed in place: picker results update it immediately, while title, comments and type are
     * copied in only on submit.
     */
    private PlanSolutionTemplateItem planItem;
    private TextView remindPatientText;
    private TextView remindMeText;
    private LinearLayout patientFillArchiveLayout;
    private TextView archiveTemplateNameText;
    private ImageView typeIcon;
    private LinearLayout typeListLayout;
    private View fillArchiveSection;
    private ScrollView contentScrollView;
    private LinearLayout remindMeLayout;
    private LinearLayout remindPatientLayout;
    private LinearLayout normalScheduleLayout;
    private CheckBox normalScheduleCheck;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker gives no data and is ignored; resultCode is not checked, so any
        // result with data is applied.
        if (intent == null) {
            return;
        }

        switch (requestCode) {
            case 3: {
                // The display text and the stored minute value come from the same returned model,
                // so the label and the item stay consistent.
                RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) intent.getSerializableExtra("model");
                remindMeText.setText(model.getDisplay());
                planItem.setRemindDoctorPrecedingMinute(model.getValue());
                break;
            }
            case 5: {
                ArchiveTemplate template = (ArchiveTemplate) intent.getSerializableExtra("model");
                // A null template leaves the current id, name and label unchanged.
                if (template != null) {
                    planItem.setArchiveTemplateId(template.getArchiveTemplateId());
                    planItem.setArchiveTemplateName(template.getArchiveTemplateName());
                    archiveTemplateNameText.setText(template.getArchiveTemplateName());
                }
                break;
            }
            case 4: {
                RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) intent.getSerializableExtra("model");
                remindPatientText.setText(model.getDisplay());
                planItem.setRemindPatientPrecedingMinute(model.getValue());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_plantemplate_list_item_detail);
        // Must run before initActionBar, because the title uses position.
        readIntentExtras();
        initActionBar();
        archiveTemplateLoader = new TemplateFacade(this);
        // Views are found before bindItemToViews and bindClickListeners use them.
        findViews();
        bindItemToViews();
        bindClickListeners();
    }

    private void readIntentExtras() {
        planItem = (PlanSolutionTemplateItem) getIntent().getSerializableExtra("model");
        position = getIntent().getIntExtra("position", -1);
        if (planItem != null) {
            todoType = planItem.getTodoType();
        }
    }

    private void findViews() {
        titleEdit = (EditText) findViewById(R.id.et_todo_title);
        typeIcon = (ImageView) findViewById(R.id.iv_todo_type);
        typeListLayout = (LinearLayout) findViewById(R.id.ll_todo_type_list);
        archiveScheduleLayout = (LinearLayout) findViewById(R.id.ll_archive_schedule);
        archiveScheduleCheck = (CheckBox) findViewById(R.id.cb_archive_schedule);
        returnScheduleLayout = (LinearLayout) findViewById(R.id.ll_return_schedule);
        returnScheduleCheck = (CheckBox) findViewById(R.id.cb_return_schedule);
        normalScheduleLayout = (LinearLayout) findViewById(R.id.ll_normal_schedule);
        normalScheduleCheck = (CheckBox) findViewById(R.id.cb_normal_schedule);
        remindMeText = (TextView) findViewById(R.id.tv_remind_me);
        remindMeLayout = (LinearLayout) findViewById(R.id.ll_remind_me);
        remindPatientLayout = (LinearLayout) findViewById(R.id.ll_remind_patient);
        patientFillArchiveLayout = (LinearLayout) findViewById(R.id.ll_patient_fill_archive);
        remindPatientText = (TextView) findViewById(R.id.tv_remind_patient);
        archiveTemplateNameText = (TextView) findViewById(R.id.tv_archive_template_name);
        contentScrollView = (ScrollView) findViewById(R.id.sv_all);
        commentEdit = (AutoClearEditText) findViewById(R.id.et_content);
        fillArchiveSection = findViewById(R.id.v_fill_archive_section);
    }

    private void bindItemToViews() {
        updateTodoIcon();
        updateFillArchiveVisibility();
        titleEdit.setText(planItem.getTodoTitle());
        // The doctor reminder label is only set when a value exists, while the patient reminder is
        // always converted and set.
        if (planItem.getRemindDoctorPrecedingMinute() != null) {
            remindMeText.setText(RemindPrecedingMinuteModel.convert2Display(planItem.getRemindDoctorPrecedingMinute()));
        }
        remindPatientText.setText(RemindPrecedingMinuteModel.convert2Display(planItem.getRemindPatientPrecedingMinute()));
        Long templateId = planItem.getArchiveTemplateId();
        commentEdit.setText(planItem.getComments());
        // A null or 0 id means no template, and the label is cleared.
        if (templateId == null || templateId == 0) {
            archiveTemplateNameText.setText("");
        } else {
            // The name is taken from the facade by id rather than from the name stored on the
            // item. If the lookup returns null, the label keeps whatever text the layout gave it.
            ArchiveTemplate fullTemplate = archiveTemplateLoader
                    .getTemplate(templateId);
            if (fullTemplate != null) {
                String fullTemplateName = fullTemplate.getArchiveTemplateName();
                archiveTemplateNameText.setText(fullTemplateName);
            }
        }
    }

    private void bindClickListeners() {
        typeIcon.setOnClickListener(this);
        archiveScheduleLayout.setOnClickListener(this);
        returnScheduleLayout.setOnClickListener(this);
        normalScheduleLayout.setOnClickListener(this);
        patientFillArchiveLayout.setOnClickListener(this);
        remindMeLayout.setOnClickListener(this);
        remindPatientLayout.setOnClickListener(this);
    }

    private void initActionBar() {
        // MessageFormat fills the string's argument with position + 1, so position 0 shows as 1
        // and the default -1 shows as 0.
        CharSequence title = MessageFormat.format(getString(R.string.title_followup_period_list_item_detail),
                position + 1);
        defineActionBar(title.toString(), 1);
    }

    private void openTemplateSelector() {
        Intent intent = new Intent();
        intent.setClass(this, FollowUpTemplateListForSelectActivity.class);
        // These extras open the list in selection mode. The chosen template comes back under
        // request 5.
        intent.putExtra(FollowUpTemplateListForSelectActivity.EXTRA_FOR_SELECT, true);
        intent.putExtra("browse_user_own_archive_templates", true);
        intent.putExtra("operation_for_select_solution_plan_template", true);
        startActivityForResult(intent, 5);
    }

    private void toggleTypeList() {
        if (typeListLayout.getVisibility() == View.VISIBLE) {
            typeListLayout.setVisibility(View.GONE);
        } else {
            typeListLayout.setVisibility(View.VISIBLE);
        }
        if (todoType == 2) {
            archiveScheduleCheck.setChecked(true);
            returnScheduleCheck.setChecked(false);
            normalScheduleCheck.setChecked(false);
        } else if (todoType == 1) {
            archiveScheduleCheck.setChecked(false);
            returnScheduleCheck.setChecked(true);
            normalScheduleCheck.setChecked(false);
        } else {
            archiveScheduleCheck.setChecked(false);
            returnScheduleCheck.setChecked(false);
            normalScheduleCheck.setChecked(true);
        }
    }

    @Override
    public void onClick(View sender) {
        // Handles every view registered in bindClickListeners. Any other id falls through with no
        // effect.
        switch (sender.getId()) {
            case R.id.iv_todo_type: {
                toggleTypeList();
                break;
            }
            case R.id.ll_archive_schedule: {
                setTodoType(2);
                break;
            }
            case R.id.ll_return_schedule: {
                setTodoType(1);
                break;
            }
            case R.id.ll_normal_schedule: {
                setTodoType(0);
                break;
            }
            case R.id.ll_remind_me: {
                Intent intent = new Intent();
                intent.setClass(this, SelectNoticePriorTimeActivity.class);
                // The "value" extra is 0 for the doctor reminder and 1 for the patient reminder
                // (see below). The answers return under requests 3 and 4.
                intent.putExtra("value", 0);
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.ll_patient_fill_archive: {
                openTemplateSelector();
                break;
            }
            case R.id.ll_remind_patient: {
                Intent remindPatientIntent = new Intent(this, SelectNoticePriorTimeActivity.class);
                remindPatientIntent.putExtra("value", 1);
                startActivityForResult(remindPatientIntent, 4);
                break;
            }
        }
    }

    /**
     * 更新选择随访表部分的可见性(只有类型是填写随访表的才可见)
     */
    private void updateFillArchiveVisibility() {
        // Only type 2 shows the template picker row and its section separator.
        if (todoType == 2) {
            patientFillArchiveLayout.setVisibility(View.VISIBLE);
            fillArchiveSection.setVisibility(View.VISIBLE);
        } else {
            patientFillArchiveLayout.setVisibility(View.GONE);
            fillArchiveSection.setVisibility(View.GONE);
        }
    }

    /**
     * 更新类型图标
     */
    private void updateTodoIcon() {
        if (todoType == 2) {
            typeIcon.setImageResource(R.drawable.todo_archive_template);
        } else if (todoType == 1) {
            typeIcon.setImageResource(R.drawable.todo_return);
        } else {
            typeIcon.setImageResource(R.drawable.todo_normal);
        }
    }

    /**
     * Like updateTodoIcon plus updateFillArchiveVisibility, but it also overwrites the title with
     * the type's default text and closes the type list. Any value other than 1 or 2 is stored as 0
     * with an empty title.
     */
    private void setTodoType(int todoType) {
        typeListLayout.setVisibility(View.GONE);
        if (todoType == 2) {
            this.todoType = 2;
            typeIcon.setImageResource(R.drawable.todo_archive_template);
            titleEdit.setText("填写随访表");
            patientFillArchiveLayout.setVisibility(View.VISIBLE);
            fillArchiveSection.setVisibility(View.VISIBLE);
        } else if (todoType == 1) {
            this.todoType = 1;
            typeIcon.setImageResource(R.drawable.todo_return);
            titleEdit.setText("复查");
            patientFillArchiveLayout.setVisibility(View.GONE);
            fillArchiveSection.setVisibility(View.GONE);
        } else {
            this.todoType = 0;
            typeIcon.setImageResource(R.drawable.todo_normal);
            titleEdit.setText("");
            patientFillArchiveLayout.setVisibility(View.GONE);
            fillArchiveSection.setVisibility(View.GONE);
        }
        // Moves the cursor to the end of the newly set default title.
        titleEdit.setSelection(titleEdit.length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.isCheckable())
            menuItem.setChecked(true);
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                // Result 1 carries no data, so the caller's null-intent check discards it.
                setResult(1);
                finish();
                break;
            }
            case R.id.submit: {
                // 类型为填写随访表时，必须选择随访表
                if (todoType == 2) {
                    if (planItem.getArchiveTemplateId() == null || planItem.getArchiveTemplateId() == 0
                            || planItem.getArchiveTemplateId() == -1) {
                        Toast.makeText(this, getString(R.string.remind_of_archive_template_cannot_null),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    // Other types clear the template id to 0; the stored template name is not
                    // cleared here.
                    planItem.setArchiveTemplateId(0L);
                }
                // The title is trimmed first, so a title made only of spaces is rejected.
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.custom_todo_title_not_null),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Fields are copied into the item only after both checks pass, so a rejected
                // submit leaves them untouched.
                planItem.setComments(commentEdit.getText().toString().trim());
                planItem.setTodoTitle(titleEdit.getText().toString().trim());
                planItem.setTodoType(todoType);
                Intent intent = new Intent();
                // These are the "model" and "position" extras the template editor reads in its
                // request 100 branch.
                intent.putExtra("model", planItem);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
        // super is called for every item, including after finish.
        return super.onOptionsItemSelected(menuItem);
    }

}
