package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.database.DictionaryDao;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.doctor.schedule.subactivity.AddOnePatientActivity;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EditPatientCustomTodoActivity extends CustomActionBarActivity implements View.OnClickListener
{
    private LinearLayout titleLayout;
    TextView titleText;
    private LinearLayout timeLayout;
    TextView timeText;
    private LinearLayout patientLayout;
    private TextView patientText;
    private LinearLayout remindMeLayout;
    private LinearLayout remindPatientLayout;
    AutoClearEditText contentEdit;
    private LinearLayout deleteLayout;
    LinearLayout archiveLayout;
    private TextView archiveNameText;

    AlertDialog titleDialog;
    AlertDialog inputTitleDialog;
    private TextView cancelText;
    private TextView confirmText;
    TextView titleEdit;
    AlertDialog modifyConfirmDialog;
    AlertDialog customDeleteDialog;
    AlertDialog autoDeleteDialog;
    
    private View patientCenterLine;
    private View remindCenterLine;
    private TextView remindMeText;
    private TextView showAllText;
    private TextView remindPatientText;
    private ScrollView allScrollView;
    private LinearLayout commentsLayout;

    /**
     * Shared by the modify and delete paths; built once in onCreate with this activity.
     */
    TodoService scheduleRequester;
    Todo todo;
    final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_todo_browse);
        defineActionBar(getString(R.string.title_edit_patient_custom_todo), 1);
        scheduleRequester = new TodoService(this);
        modifyCallback = new ModifyTodoCallback(this);
        loadTodo();
        findViews();
        showTodoDetails();
        bindListeners();
    }

    private void loadTodo()
    {
        todo = (Todo) (getIntent().getSerializableExtra("model"));
    }

    private void findViews()
    {
        titleLayout = ((LinearLayout) findViewById(R.id.ll_title));
        titleText = ((TextView) findViewById(R.id.tv_title));
        timeLayout = ((LinearLayout) findViewById(R.id.ll_time));
        timeText = ((TextView) findViewById(R.id.tv_time));
        patientLayout = ((LinearLayout) findViewById(R.id.ll_patient));
        patientText = ((TextView) findViewById(R.id.tv_patient));
        patientCenterLine = findViewById(R.id.v_patent_center_line);
        archiveLayout = (LinearLayout)findViewById(R.id.ll_patient_fill_archive);
        archiveNameText = (TextView)findViewById(R.id.tv_archive_template_name);
        remindMeLayout = ((LinearLayout) findViewById(R.id.ll_remind_me));
        remindMeText = ((TextView) findViewById(R.id.tv_remind_me));
        remindCenterLine = findViewById(R.id.v_remind_center_line);
        remindPatientLayout = ((LinearLayout) findViewById(R.id.ll_remind_patient));
        remindPatientText = ((TextView) findViewById(R.id.tv_remind_patient));
        commentsLayout = (LinearLayout)findViewById(R.id.ll_comments);
        contentEdit = (AutoClearEditText) findViewById(R.id.et_content);
        deleteLayout = ((LinearLayout) findViewById(R.id.ll_delete));
        showAllText = (TextView)findViewById(R.id.tv_show_all);
        allScrollView = (ScrollView) findViewById(R.id.sv_all);
    }

    private void showTodoDetails()
    {
        // The doctor reminder row, its divider and the comments row start hidden; the show-all
        // text is the only way to reveal them.
        remindCenterLine.setVisibility(View.GONE);
        remindMeLayout.setVisibility(View.GONE);
        commentsLayout.setVisibility(View.GONE);
        updateArchiveVisibility();
        titleText.setText(todo.getTodoTitle());
        try
        {
            // Converts the stored "yyyy-MM-dd HH:mm:ss" string to a Date and lets DateUtil choose
            // the display form. A parse failure is only printed.
            timeText.setText(DateUtil.formatDateAuto(secondFormat.parse(todo.getTodoTime())));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        patientText.setText(todo.getPatientName());
        contentEdit.setText(todo.getComments());
        remindMeText.setText(RemindPrecedingMinuteModel.convert2Display(todo.getRemindDoctorPrecedingMinute()));
        remindPatientText.setText(RemindPrecedingMinuteModel.convert2Display(todo.getRemindPatientPrecedingMinute()));
        Long archiveTemplateId = todo.getArchiveTemplateId();
        // Both null and 0 mean no archive template is set, so no lookup happens. Otherwise the
        // lookup is expected to return a template, because its name is read without a null check.
        if (archiveTemplateId!=null && archiveTemplateId!=0)
        {
            ArchiveTemplate template = new FollowUpFormService(this).getTemplate(archiveTemplateId);
            String archiveTemplateName = template.getArchiveTemplateName();
            archiveNameText.setText(archiveTemplateName);
        }
    }

    private void updateArchiveVisibility()
    {
        // Shows the archive-template row and its divider only for the two titles that
        // isFollowUpFormType also accepts; any other title hides both.
        if (TextUtils.equals(todo.getTodoTitle(), "填写随访表") || TextUtils.equals(todo.getTodoTitle(), "复诊并填写随访表"))
        {
            archiveLayout.setVisibility(View.VISIBLE);
            patientCenterLine.setVisibility(View.VISIBLE);
        }
        else
        {
            archiveLayout.setVisibility(View.GONE);
            patientCenterLine.setVisibility(View.GONE);
        }
    }

    private void bindListeners()
    {
        // The scroll view gets a touch listener rather than a click listener; all the other rows
        // route through onClick below.
        titleLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        patientLayout.setOnClickListener(this);
        remindMeLayout.setOnClickListener(this);
        remindPatientLayout.setOnClickListener(this);
        archiveLayout.setOnClickListener(this);
        showAllText.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        allScrollView.setOnTouchListener(new TodoScrollTouchListener(this));
    }

    /**
     * Each code tells onActivityResult which picker answered, so the four values must stay
     * distinct.
     */
    final static int REQUEST_CODE_PATIENT_SELECT = 2;
    final static int REQUEST_CODE_DOCTOR_PRIOR_TIME_SELECT = 3;
    final static int REQUEST_CODE_PATIENT_PRIOR_TIME_SELECT = 4;
    final static int REQUEST_CODE_ARCHIVE_SELECT = 5;

    final boolean isFollowUpFormType(String type)
    {
        return TextUtils.equals(type, "填写随访表") || TextUtils.equals(type, "复诊并填写随访表");
    }

    final boolean isDiagnosisType(String type)
    {
        return TextUtils.equals(type, "初诊") || TextUtils.equals(type, "复诊") || TextUtils.equals(type, "复诊并填写随访表");
    }

    final boolean isOtherType(String type)
    {
        return TextUtils.equals(type, "其他");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            if (requestCode == REQUEST_CODE_PATIENT_SELECT)
            {
                patientText.setText(data.getStringExtra("result"));
                String patientId = data.getStringExtra("resultKey");
                todo.setPatientName(data.getStringExtra("result"));
                todo.setPatientId(patientId);
            }
            else if (requestCode == REQUEST_CODE_DOCTOR_PRIOR_TIME_SELECT)
            {
                RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) data.getSerializableExtra("model");
                remindMeText.setText(model.getDisplay());
                todo.setRemindDoctorPrecedingMinute(model.getValue());
            }
            else if (requestCode == REQUEST_CODE_PATIENT_PRIOR_TIME_SELECT)
            {
                RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) data.getSerializableExtra("model");
                remindPatientText.setText(model.getDisplay());
                todo.setRemindPatientPrecedingMinute(model.getValue());
            }
            else if (requestCode == REQUEST_CODE_ARCHIVE_SELECT)
            {
                ArchiveTemplate archiveTemplate = (ArchiveTemplate) data.getSerializableExtra("model");
                // A null template in the result leaves the previous template id and name in place.
                if (archiveTemplate != null)
                {
                    todo.setArchiveTemplateId(archiveTemplate.getArchiveTemplateId());
                    archiveNameText.setText(archiveTemplate.getArchiveTemplateName());
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {

        Date date;
        switch (view.getId())
        {
            case R.id.ll_title: // 从对话框中选择
                // The list items come from the dictionary, with a built-in fallback, and the
                // item-click listener receives the same list so that a tapped position maps back
                // to its title.
                List<String> titles = loadTodoTypes();
                View layout = getLayoutInflater().inflate(R.layout.common_dialog_with_listview, null);
                TextView mTitle = (TextView) layout.findViewById(R.id.tv_title);
                ListView list = (ListView) layout.findViewById(R.id.listview);
                mTitle.setText(getString(R.string.title));
                list.setAdapter(new TodoTypeAdapter(this, titles));
                titleDialog = new AlertDialog.Builder(this).setView(layout).show();
                // Must run after show(), because it resizes the window of the dialog that was just
                // shown.
                adjustDialogWidth();
                bindTypeListClick(titles, list);
                break;
            case R.id.ll_time: //选择时间对话框
                String time = todo.getTodoTime();
                // A null, empty or unparseable time all become null, which showTimePicker treats
                // as now.
                if (time == null || "".equals(time))
                {
                    date = null;
                } else
                {
                    try
                    {
                        date = minuteFormat.parse(todo.getTodoTime());
                    } catch (ParseException e)
                    {
                        date = null;
                        e.printStackTrace();
                    }
                }
                showTimePicker(date);
                break;
            case R.id.ll_patient: //选择患者
                startActivityForResult(new Intent().setClass(this, AddOnePatientActivity.class), REQUEST_CODE_PATIENT_SELECT);
                break;
            case R.id.ll_patient_fill_archive: //选择随访表模板
                startActivityForResult(new Intent().setClass(this, FollowUpTemplateListForSelectActivity.class), REQUEST_CODE_ARCHIVE_SELECT);
                break;
            case R.id.ll_remind_me:
                Intent doctorNotice = new Intent();
                doctorNotice.setClass(this, SelectNoticePriorTimeActivity.class);
                // The same picker serves both reminders; the extra "value" is 0 for the doctor and
                // 1 for the patient, and the request code decides which field receives the result.
                doctorNotice.putExtra("value", 0);
                startActivityForResult(doctorNotice, REQUEST_CODE_DOCTOR_PRIOR_TIME_SELECT);
                break;
            case R.id.ll_remind_patient:
                Intent patientNotice = new Intent(this, SelectNoticePriorTimeActivity.class);
                patientNotice.putExtra("value", 1);
                startActivityForResult(patientNotice, REQUEST_CODE_PATIENT_PRIOR_TIME_SELECT);
                break;
            case R.id.tv_show_all:
                // One-way: reveals the three rows hidden in showTodoDetails and then hides this
                // link itself.
                remindCenterLine.setVisibility(View.VISIBLE);
                remindMeLayout.setVisibility(View.VISIBLE);
                commentsLayout.setVisibility(View.VISIBLE);
                showAllText.setVisibility(View.GONE);
                break;
            case R.id.ll_delete:
                if (todo.isCustomTodo())
                {
                    showDeleteCustomConfirm();
                }
                else
                {
                    showDeleteAutoConfirm();
                }
        }
    }

    private void showDeleteCustomConfirm()
    {
        customDeleteDialog = DialogUtils.showConfirmDialog(this, getString(R.string.schedule_delete_custom_todo_confirm), new DeleteCustomTodoConfirmListener(this));
    }

    private void showDeleteAutoConfirm()
    {
        autoDeleteDialog = DialogUtils.showConfirmDialog(this, getString(R.string.schedule_delete_auto_todo_confirm), new DeleteAutoTodoConfirmListener(this));
    }

    final void deleteTodo()
    {
        DeleteCustomTodoRequestModel model = new DeleteCustomTodoRequestModel(MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication.getInstance().getUuidToken().getToken(), todo.getTodoId());
        // No callback is given, so the activity reports RESULT_OK and closes without waiting for
        // the server's reply.
        scheduleRequester.deleteCustomTodo(model, null);
        setResult(RESULT_OK);
        this.finish();
    }

    private List<String> loadTodoTypes()
    {
        List<String> titles = new DictionaryDao(this).listValues("todoType");
        if (titles.size() == 0)
        {
            titles.add("复诊");
            titles.add("初诊");
            titles.add("填写随访表");
            titles.add("复诊并填写随访表");
            titles.add("其他");
        }
        return titles;
    }

    private void bindTypeListClick(final List<String> mTitles, ListView list)
    {
        list.setOnItemClickListener(new TodoTypeItemClickListener(this, mTitles));
    }

    private void adjustDialogWidth()
    {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = titleDialog.getWindow().getAttributes();
        // Sets the dialog to 70% of the screen width; for example, a 1080-pixel-wide display gives
        // 756 pixels.
        p.width = (int) (d.getWidth() * 0.7);
        titleDialog.getWindow().setAttributes(p);
    }

    private void showTimePicker(Date date)
    {
        // With no date, the picker starts from the current time.
        if (date == null)
        {
            date = new Date();
        }
        // The shift applies whenever the date is less than five minutes before now, and that
        // includes any future date. Example: a time 10 minutes ago gives a difference of 10
        // minutes and stays unchanged; the current time, or one an hour ahead, gives a difference
        // below five minutes and is moved five minutes later.
        if ((new Date().getTime() - date.getTime() < 5 * 60 * 1000))
        {
            date = new Date(date.getTime() + 5 * 60 * 1000);
        }
        new ScheduleFiveMinDialog(this).showScheduleFiveMinDialog(date, new TodoTimeSelectedListener(this));
    }

    final void showInputTitleDialog()
    {
        View layout = getLayoutInflater().inflate(R.layout.input_schedule_title_dialog, null);
        // The dialog is created and shown before its buttons are looked up; the lookups search the
        // inflated layout, not the dialog. Each call replaces the previous dialog and view fields.
        inputTitleDialog = new AlertDialog.Builder(this).setView(layout).create();
        inputTitleDialog.show();
        cancelText = (TextView) layout.findViewById(R.id.tv_cancel);
        confirmText = (TextView) layout.findViewById(R.id.tv_confirm);
        titleEdit = (EditText) layout.findViewById(R.id.et_title);
        bindInputTitleListeners();
    }

    private void bindInputTitleListeners()
    {
        // Relies on showInputTitleDialog having just assigned cancelText and confirmText.
        cancelText.setOnClickListener(new InputTitleCancelListener(this));
        confirmText.setOnClickListener(new InputTitleConfirmListener(this));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    ResponseCallback modifyCallback;

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.finish:
                final ModifyTodoRequestModel request = new ModifyTodoRequestModel(todo);
                // Returning false stops the save when validation fails; the request object
                // receives this activity for its validation.
                if (!request.validate(this))
                {
                    return false;
                }
                if (todo.isCustomTodo())
                {
                    mfileUploadProgress.show();
                    scheduleRequester.modifyTodo(request, modifyCallback);
                }
                else
                {
                    modifyConfirmDialog = DialogUtils.showConfirmDialog(EditPatientCustomTodoActivity.this, getString(R.string.schedule_auto_todo_modify_confirm), new ModifyAutoTodoConfirmListener(this, request));
                }
        }
        // Every item, including finish after a send or confirmation, also reaches the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

}
