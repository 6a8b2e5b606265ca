package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.database.DictionaryDao;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.subactivity.AddOnePatientActivity;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 添加临时日程.
 */
public class AddPatientCustomTodoActivity extends CustomActionBarActivity implements
        android.view.View.OnClickListener {

    private final Calendar calendar = Calendar.getInstance();

    /**
     * Replaced in onCreate by a model carrying the uuid and token. On submit the uuid and token
     * are set again from the current UuidToken.
     */
    private AddCustomTodoModel todoModel = new AddCustomTodoModel();
    private TodoService scheduleService;
    private SubmitCallback submitCallback;

    /**
     * Null unless a form comes back under request code 5. It is copied into the model only when
     * non-null.
     */
    private Long archiveTemplateId;

    /**
     * Stays null until a doctor reminder comes back under request code 3, and is sent as null
     * otherwise.
     */
    private Integer remindDoctorMinute;
    private Integer remindPatientMinute = 1440; // 默认提前一天提醒患者.

    /**
     * 某一个患者的id.
     */
    private String patientId;

    /**
     * 患者姓名.
     */
    private String patientName;

    private final int interactionType = Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT; // 默认为” 医生向患者”.

    /**
     * 是否需要复诊.
     */
    int needVisitFlag;

    String todoTitle;

    /**
     * Holds the time as a "yyyy-MM-dd HH:mm:ss" string once initDateTime has run.
     */
    String todoTime;
    /**
     * Comes from the "date" extra and is normalised by initDateTime. The time picker then uses it
     * as its starting lower bound.
     */
    private Date date;

    private LinearLayout titleLayout;
    TextView titleText;
    private LinearLayout timeLayout;
    TextView timeText;
    private LinearLayout patientLayout;
    TextView patientText;
    View patientDivider;
    LinearLayout archiveLayout;
    private TextView archiveTemplateText;
    private LinearLayout remindMeLayout;
    private TextView remindMeText;
    private View remindDivider;
    private LinearLayout remindPatientLayout;
    private TextView remindPatientText;
    private LinearLayout commentsLayout;
    AutoClearEditText contentInput;
    private TextView showAllText;
    private ScrollView scrollView;

    /** 选择添加日程类型对话框. */
    AlertDialog listDialog;
    /** 输入自定义日程名称对话框. */
    AlertDialog titleDialog;
    private TextView cancelText;
    private TextView confirmText;
    EditText titleEdit;

    private final SimpleDateFormat fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Patient patient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_todo_create);
        defineActionBar(getResources().getString(R.string.title_add_patient_custom_todo), 1);

        // Reads the uuid and token once to construct the model.
        this.todoModel = new AddCustomTodoModel(MFileApplication.getInstance().getUuidToken()
                .getUuid(), MFileApplication.getInstance().getUuidToken().getToken());
        this.scheduleService = new TodoService(this);
        this.submitCallback = new SubmitCallback(this);

        // Extras must be read before initDateTime and fillViews, which use date and patient.
        readIntentExtras();
        findViews();
        initDateTime();
        fillViews();
        setClickListeners();
    }

    private void readIntentExtras() {
        // Either extra may be absent. A null patient leaves the patient row empty, and a null date
        // falls back to now.
        patient = (Patient) this.getIntent().getSerializableExtra("patientModel");
        date = (Date) this.getIntent().getSerializableExtra("date");
    }

    private void findViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        timeText = (TextView) findViewById(R.id.tv_time);
        patientLayout = (LinearLayout) findViewById(R.id.ll_patient);
        patientText = (TextView) findViewById(R.id.tv_patient);
        archiveLayout = (LinearLayout) findViewById(R.id.ll_patient_fill_archive);
        archiveTemplateText = (TextView) findViewById(R.id.tv_archive_template_name);
        remindMeLayout = (LinearLayout) findViewById(R.id.ll_remind_me);
        remindMeText = (TextView) findViewById(R.id.tv_remind_me);
        remindDivider = findViewById(R.id.v_remind_center_line);
        remindPatientLayout = (LinearLayout) findViewById(R.id.ll_remind_patient);
        remindPatientText = (TextView) findViewById(R.id.tv_remind_patient);
        commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);
        contentInput = (AutoClearEditText) findViewById(R.id.et_content);
        showAllText = (TextView) findViewById(R.id.tv_show_all);

        scrollView = (ScrollView) findViewById(R.id.sv_all);
        patientDivider = findViewById(R.id.v_patent_center_line);
    }

    private void fillViews() {
        if (patient != null) {
            patientName = patient.getName();
            patientId = patient.getPatientId();
            // 默认提前提醒时间：一天.
            remindPatientMinute = 1440;

            patientText.setText(patient.getName());
            remindPatientText.setText(R.string.advance_one_day);
        }

        // The patient divider and follow-up form row stay hidden on this screen. The show-all link
        // later reveals only the doctor reminder and comments rows.
        patientDivider.setVisibility(View.GONE);
        archiveLayout.setVisibility(View.GONE);
        remindDivider.setVisibility(View.GONE);
        remindMeLayout.setVisibility(View.GONE);
        commentsLayout.setVisibility(View.GONE);

        titleText.setText("复诊");
        todoTitle = "复诊";

        try {
            timeText.setText(DateUtil.formatDateAuto(minuteFormat.parse(todoTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        remindMeText.setText(getString(R.string.remind_me_time_is_null));
        // Set whether or not a patient was passed, so the label always matches the one-day default
        // in remindPatientMinute.
        remindPatientText.setText(R.string.advance_one_day);
    }

    private void initDateTime() {
        // Today, or no date at all, starts from the current moment. Any other day starts at
        // 09:00:00 of that day, so picking a future day gives 09:00:00 on it.
        if (date == null || DateUtil.isToday(date)) {
            date = new Date();
            calendar.setTime(date);
        } else {
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            date = calendar.getTime();
        }

        todoTime = fullTimeFormat.format(calendar.getTime());
    }

    private void setClickListeners() {
        titleLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        patientLayout.setOnClickListener(this);
        archiveLayout.setOnClickListener(this);
        remindMeLayout.setOnClickListener(this);
        remindPatientLayout.setOnClickListener(this);
        scrollView.setOnTouchListener(new TodoScrollTouchListener(this));
        showAllText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                // 选择日程类型.
                // 读取供选择的日程标题列表.
                List<String> titles = loadTodoTypes();
                View customDialog = getLayoutInflater().inflate(
                        R.layout.common_dialog_with_listview, null);
                TextView dialogTitle = (TextView) customDialog.findViewById(R.id.tv_title);
                ListView listView = (ListView) customDialog.findViewById(R.id.listview);

                dialogTitle.setText(getString(R.string.title));

                // Every row of the dialog shows an entry from titles. The same list is passed to
                // the click listener, so positions in the two match.
                listView.setAdapter(new TodoTypeAdapter(this, titles));

                listDialog = new AlertDialog.Builder(this) //
                        .setView(customDialog) //
                        .show();

                // Reads listDialog's window, so it must run after the dialog has been built and
                // shown.
                adjustDialogWidth();
                bindTitleList(titles, listView);
                break;
            case R.id.ll_time:
                // Passes the default or last chosen date, which showTimePicker may push forward
                // before opening the picker.
                showTimePicker(this.date);
                break;
            case R.id.ll_patient:
                Intent patientIntent = new Intent();
                patientIntent.setClass(this, AddOnePatientActivity.class);
                startActivityForResult(patientIntent, 2);
                break;
            case R.id.ll_patient_fill_archive:
                // 选择随访表.
                Intent archiveTemplateIntent = new Intent();
                archiveTemplateIntent.setClass(this, FollowUpTemplateListForSelectActivity.class);
                startActivityForResult(archiveTemplateIntent, 5);
                break;
            case R.id.ll_remind_me:
                Intent intent = new Intent();
                intent.setClass(this, SelectNoticePriorTimeActivity.class);
                // The extra is 0 here and 1 for the patient row; the choice returns under request
                // code 3 instead of 4.
                intent.putExtra("value", 0);
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_remind_patient:
                Intent remindPatientIntent = new Intent(this, SelectNoticePriorTimeActivity.class);
                remindPatientIntent.putExtra("value", 1);
                startActivityForResult(remindPatientIntent, 4);
                break;
            case R.id.tv_show_all:
                // Reveals the doctor reminder and comments rows and hides the link. The follow-up
                // form row stays hidden.
                remindDivider.setVisibility(View.VISIBLE);
                remindMeLayout.setVisibility(View.VISIBLE);
                commentsLayout.setVisibility(View.VISIBLE);
                showAllText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private List<String> loadTodoTypes() {
        // 读取供选择的日程标题列表.
        DictionaryDao dictionary = new DictionaryDao(this);
        List<String> titles = dictionary.listValues("todoType");
        if (titles.size() == 0) {
            titles.add("复诊");
            titles.add("初诊");
            titles.add("填写随访表");
            titles.add("复诊并填写随访表");
            titles.add("其他");
        }
        return titles;
    }

    private void adjustDialogWidth() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        android.view.WindowManager.LayoutParams p = listDialog.getWindow().getAttributes(); // 获取对话框属性
        // Sets the dialog to 70 percent of the screen width, truncated to an int. For example, a
        // 1080-pixel display gives a 756-pixel dialog.
        p.width = (int) (defaultDisplay.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        listDialog.getWindow().setAttributes(p); // 设置生效
    }

    private void bindTitleList(final List<String> titles, ListView listView) {

        listView.setOnItemClickListener(new TodoTypeClickListener(this, titles));
    }

    final boolean isOtherType(String title) {
        return TextUtils.equals(title, "其他");
    }

    /**
     * 复诊并填写随访表 matches this check and isFollowUpFormType, so a listener may treat it as both
     * kinds.
     */
    final boolean isFirstOrReviewType(String title) {
        return TextUtils.equals(title, "初诊") || TextUtils.equals(title, "复诊")
                || TextUtils.equals(title, "复诊并填写随访表");
    }

    final boolean isFollowUpFormType(String title) {
        return TextUtils.equals(title, "填写随访表") || TextUtils.equals(title, "复诊并填写随访表");
    }

    final void showTitleDialog() {
        // 输入自定义标题.
        View customDialogView = getLayoutInflater().inflate(
                R.layout.input_schedule_title_dialog, null);

        // The dialog is shown before its views are looked up, so cancelText, confirmText and
        // titleEdit are only valid after this method runs.
        titleDialog = new AlertDialog.Builder(this).setView(customDialogView).create();
        titleDialog.show();

        cancelText = (TextView) customDialogView.findViewById(R.id.tv_cancel);
        confirmText = (TextView) customDialogView.findViewById(R.id.tv_confirm);
        titleEdit = (EditText) customDialogView.findViewById(R.id.et_title);

        setTitleDialogListeners();
    }

    private void setTitleDialogListeners() {
        cancelText.setOnClickListener(new CancelClickListener(this));
        confirmText.setOnClickListener(new TitleConfirmClickListener(this));
    }

    private void showTimePicker(Date minTime) {
        // 所选时间在当前时间之前五分钟以内时，向后推五分钟.
        if (new Date().getTime() - minTime.getTime() > 0
                && new Date().getTime() - minTime.getTime() < 5 * 60 * 1000) {
            minTime = new Date(minTime.getTime() + 5 * 60 * 1000);
        }

        new ScheduleFiveMinDialog(this).showScheduleFiveMinDialog(minTime, new DatePickCallback(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // resultCode is not checked, so any returned data is applied. A null intent, such as after
        // a plain back press, leaves every field as it was.
        if (data != null) {
            if (requestCode == 2) {
                patientText.setText(data.getStringExtra("result"));
                patientId = data.getStringExtra("resultKey");
                patientName = data.getStringExtra("result");
            } else if (requestCode == 3) {
                // Replaces both the stored minutes and the label, so the two stay in step.
                RemindPrecedingMinuteModel m = (RemindPrecedingMinuteModel) data
                        .getSerializableExtra("model");
                remindDoctorMinute = m.getValue();
                remindMeText.setText(m.getDisplay());
            } else if (requestCode == 4) {
                RemindPrecedingMinuteModel m = (RemindPrecedingMinuteModel) data
                        .getSerializableExtra("model");
                remindPatientMinute = m.getValue();
                remindPatientText.setText(m.getDisplay());
            } else if (requestCode == 5) {
                // Only this branch checks for a null model before using it.
                ArchiveTemplate model = (ArchiveTemplate) data.getSerializableExtra("model");
                if (model != null) {
                    archiveTemplateId = model.getArchiveTemplateId();
                    archiveTemplateText.setText(model.getArchiveTemplateName());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.isCheckable()) {
            item.setChecked(true);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Result code 1 tells the caller the screen closed without submitting. The method
                // then falls through to the superclass call.
                setResult(1);
                finish();
                break;
            case R.id.submit:
                if (TextUtils.isEmpty(todoTime)) {
                    todoTime = minuteFormat.format(new Date()) + ":00";
                }
                // Empty patient fields leave the model's values as they are instead of sending
                // empty strings.
                if (!TextUtils.isEmpty(patientId)) {
                    todoModel.setPatientIdList(Collections.singletonList(patientId));
                }
                if (!TextUtils.isEmpty(patientName)) {
                    todoModel.setPatientName(patientName);
                }
                if (archiveTemplateId != null) {
                    todoModel.setArchiveTemplateId(archiveTemplateId);
                }
                if (!TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    todoModel.setComments(contentInput.getText().toString().trim());
                }

                UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
                todoModel.setUuid(uuidToken.getUuid());
                todoModel.setToken(uuidToken.getToken());
                todoModel.setTodoTitle(todoTitle);
                todoModel.setTodoTime(todoTime);
                todoModel.setNeedVisitFlag(needVisitFlag);
                todoModel.setRemindDoctorPrecedingMinute(remindDoctorMinute);
                todoModel.setRemindPatientPrecedingMinute(remindPatientMinute);
                todoModel.setInteractionType(interactionType);

                // The extra form check runs only after volidate succeeds. A failed volidate
                // returns false without sending.
                if (todoModel.volidate(this)) {
                    // && binds tighter than ||. The request goes out when the visible title is
                    // neither follow-up form title, or when the form label is neither the
                    // no_content text nor blank.
                    if (!TextUtils.equals(titleText.getText().toString().trim(), "填写随访表")
                            && !TextUtils.equals(titleText.getText().toString().trim(), "复诊并填写随访表")
                            || !TextUtils.equals(archiveTemplateText.getText().toString().trim(),
                            getString(R.string.no_content))
                            && !TextUtils.isEmpty(archiveTemplateText.getText().toString().trim())) {

                        mfileUploadProgress.show();
                        scheduleService.addCustomTodo(todoModel, submitCallback);
                        break;
                    }
                    // Reached only for a follow-up form title with no chosen form. The toast asks
                    // for one and nothing is sent.
                    Toast.makeText(this, getString(R.string.please_choose_a_followup_form),
                            Toast.LENGTH_SHORT).show();
                }
                // Returned both after a failed volidate and after the missing-form toast.
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
