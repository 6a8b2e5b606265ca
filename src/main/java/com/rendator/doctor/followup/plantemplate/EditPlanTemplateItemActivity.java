/*
 * Edits one plan template item, received as the serialized "model" extra together with its
 * "position". onCreate reads both, sets the title from the position, fills the fields from the
 * item and binds the clicks. Tapping a remind row opens SelectNoticePriorTimeActivity (request 3
 * for the doctor, 4 for the patient), and tapping the archive row opens
 * FollowUpTemplateListForSelectActivity (request 5). Each result updates both the item and its
 * label. Submit copies the trimmed title and comments into the item and returns it with the
 * position as RESULT_OK, while home returns result code 1 with no intent.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.schedule.SelectNoticePriorTimeActivity;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.SwitchButton;

import java.text.MessageFormat;

/**
 * 编辑模板时间点详细
 */
public class EditPlanTemplateItemActivity extends CustomActionBarActivity implements View.OnClickListener {

    private EditText todoTitleInput;
    private TextView remindMeText;
    private SwitchButton visitSwitch;
    private LinearLayout remindMeLayout;//提醒医生
    private LinearLayout remindPatientLayout;
    private TextView remindPatientText;
    private LinearLayout archiveLayout;
    private TextView archiveNameText;
    private ScrollView scrollView;
    private AutoClearEditText contentInput;

    /**
     * Every change on this screen is written into this object, and the object is sent back to the
     * caller only on submit.
     */
    PlanTemplateItem item;

    /**
     * The position is -1 when the extra is missing. It is used for the title and is sent back
     * unchanged.
     */
    private int position;
    /**
     * This is created in onCreate before fillFields, which needs it to look up the archive
     * template name.
     */
    private FollowUpFormService formService = null;

    /**
     * The visit switch is handled by VisitSwitchListener, which holds this activity.
     */
    private void bindClicks() {
        this.archiveLayout.setOnClickListener(this);
        this.remindMeLayout.setOnClickListener(this);
        this.remindPatientLayout.setOnClickListener(this);

        this.visitSwitch
                .setOnCheckedChangeListener(new VisitSwitchListener(
                        this));
    }

    /**
     * 填充界面数据
     */
    private void fillFields() {
        this.todoTitleInput.setText(this.item.getTodoTitle());

        this.visitSwitch.setChecked(this.item.needVisit());
        // The doctor remind text is set only when a value exists, while the patient remind text is
        // always converted and set.
        if (this.item.getRemindDoctorPrecedingMinute() != null) {
            this.remindMeText.setText(RemindPrecedingMinuteModel.convert2Display(this.item
                    .getRemindDoctorPrecedingMinute()));
        }
        this.remindPatientText.setText(RemindPrecedingMinuteModel.convert2Display(this.item
                .getRemindPatientPrecedingMinute()));

        Long templateId = this.item.getArchiveTemplateId();

        this.contentInput.setText(this.item.getComments());

        // A null or zero archive id shows an empty name. Any other id is resolved to a name
        // through formService.getTemplate.
        if ((templateId == null) || (templateId == 0)) {
            this.archiveNameText.setText("");
        } else {
            ArchiveTemplate archiveTemplate = this.formService
                    .getTemplate(templateId);
            String archiveName = archiveTemplate.getArchiveTemplateName();

            this.archiveNameText.setText(archiveName);
        }
    }

    private void findViews() {
        this.todoTitleInput = ((EditText) findViewById(R.id.et_todo_title));
        this.visitSwitch = ((SwitchButton) findViewById(R.id.sb_need_visit));
        this.remindMeText = ((TextView) findViewById(R.id.tv_remind_me));

        this.remindMeLayout = ((LinearLayout) findViewById(R.id.ll_remind_me));
        this.remindPatientLayout = ((LinearLayout) findViewById(R.id.ll_remind_patient));
        this.archiveLayout = ((LinearLayout) findViewById(R.id.ll_patient_fill_archive));

        this.remindPatientText = ((TextView) findViewById(R.id.tv_remind_patient));
        this.archiveNameText = ((TextView) findViewById(R.id.tv_archive_template_name));

        this.scrollView = ((ScrollView) findViewById(R.id.sv_all));

        this.contentInput = ((AutoClearEditText) findViewById(R.id.et_content));
    }

    private void setupActionBar() {
        // The format receives position + 1, so position 2 shows as 3.
        defineActionBar(MessageFormat.format(
                        getString(R.string.title_followup_period_list_item_detail),
                        position + 1
                ),
                1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that finishes without a result intent is ignored, and resultCode is not
        // checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 3 is the doctor remind selection. Both the display text and the stored
            // value are taken from the returned model.
            case 3:
                RemindPrecedingMinuteModel model =
                        (RemindPrecedingMinuteModel)
                                data.getSerializableExtra("model");
                this.remindMeText.setText(model.getDisplay());
                this.item.setRemindDoctorPrecedingMinute(model.getValue());
                break;
            case 4:
                RemindPrecedingMinuteModel remindPatientModel =
                        (RemindPrecedingMinuteModel)
                                data.getSerializableExtra("model");
                this.remindPatientText.setText(remindPatientModel
                        .getDisplay());
                this.item.setRemindPatientPrecedingMinute(remindPatientModel
                        .getValue());
                break;
            case 5:
                ArchiveTemplate template = (ArchiveTemplate) data
                        .getSerializableExtra("model");

                // A null template leaves the item and its label unchanged.
                if (template != null) {
                    this.item.setArchiveTemplateId(template.getArchiveTemplateId());
                    this.item.setArchiveTemplateName(template.getArchiveTemplateName());
                    this.archiveNameText.setText(template.getArchiveTemplateName());
                }
                break;
            default:
                break;
        }
    }

    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.ll_remind_patient:
                intent = new Intent(this, SelectNoticePriorTimeActivity.class);
                // The selector receives "value" 1 for the patient row and 0 for the doctor row,
                // and its result comes back under request 4 or 3 respectively.
                intent.putExtra("value", 1);
                startActivityForResult(intent, 4);
                break;
            case R.id.ll_remind_me:
                intent = new Intent();
                intent.setClass(this, SelectNoticePriorTimeActivity.class);
                intent.putExtra("value", 0);
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_patient_fill_archive:
                intent = new Intent();
                intent.setClass(this, FollowUpTemplateListForSelectActivity.class);
                startActivityForResult(intent, 5);
                break;
        }
    }

    /**
     * The item and position must be read before setupActionBar and fillFields, which both depend
     * on them, and formService must exist before fillFields runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_plantemplate_list_item_detail);

        this.item = (PlanTemplateItem) getIntent().getSerializableExtra(
                "model");

        this.position = getIntent().getIntExtra("position", -1);

        setupActionBar();

        this.formService = new FollowUpFormService(this);

        findViews();

        fillFields();

        bindClicks();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Any checkable menu item is marked as checked before it is dispatched.
        if (item.isCheckable()) {
            item.setChecked(true);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going back returns result code 1 without an intent, so edits made on this screen
                // are not sent back.
                setResult(1);
                finish();
                break;
            case R.id.submit:
                // The title and comments are read only on submit, so typed text reaches the item
                // only through this path.
                this.item.setComments(this.contentInput.getText().toString().trim());
                this.item.setTodoTitle(this.todoTitleInput.getText().toString().trim());

                Intent intent = new Intent();
                intent.putExtra("model", this.item);
                intent.putExtra("position", this.position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        // The base class also receives home and submit, after finish has already been called.
        return super.onOptionsItemSelected(item);
    }
}
