/*
 * Lets the doctor view, create, change or delete one patient's follow-up plan. onCreate wires the
 * views and reads patientId and an optional templateId from the intent. It then hides the plan
 * area and asks FollowUpPlanApi for the patient's plan, and QueryPlanCallback receives the answer.
 * The single plan object collects the template id, base date and comments. TemplateHelper fills it
 * when a template comes back from the template list, and savePlan sends it to createPlan or
 * updatePlan depending on whether a plan id is set.
 */
package com.rendator.doctor.followup.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.FollowUpPlanFindByIdModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanUpdateModel;
import com.rendator.doctor.followup.plantemplate.SolutionPlanTemplateListActivity;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.YearMonthDayDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 患者的随访计划：按随访方案和基准日期生成随访待办。可查看、修改日期和备注、保存、删除；
 * 患者还没有计划时先选方案（或用"templateId"传入的方案），再新建。
 */
public class EditFollowUpPlanActivity extends CustomActionBarActivity {

    private static final int REQUEST_SELECT_TEMPLATE = 1;

    /**
     * Base dates are kept in plan as strings in this pattern, and the date picker parses them back
     * with the same pattern, so both sides must keep using it.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One request model shared by TemplateHelper, the date picker and savePlan; a null plan id
     * means the patient has no plan yet.
     */
    final FollowUpPlanUpdateModel plan = new FollowUpPlanUpdateModel();
    final ResponseCallback deleteCallback = new DeletePlanCallback(this);
    final TemplateHelper templateHelper = new TemplateHelper();
    /**
     * Template id from the intent's templateId extra, 0 when the extra is absent.
     */
    long templateId;

    TextView templateNameView;
    TextView dateView;
    EditText commentsEdit;
    View planLayout;
    private View deleteView;
    AlertDialog saveDialog = null;
    AlertDialog deleteDialog = null;

    /**
     * 患者还没有计划时，按方案id显示方案名并显示计划区，供新建
     */
    final class TemplateHelper {
        void loadTemplate(long id) {
            deleteView.setVisibility(plan.getPlanId() == null ? View.GONE : View.VISIBLE);
            if (id <= 0) {
                return;
            }
            plan.setPlanTemplateId(id);
            templateNameView.setText(new TodoService(EditFollowUpPlanActivity.this).getPlanNameById(id));
            // An existing base date is kept, so picking another template does not reset a date
            // already chosen.
            if (TextUtils.isEmpty(plan.getBaseDate())) {
                plan.setBaseDate(dateFormat.format(new Date()));
                dateView.setText(DateUtil.formatDisplay(new Date(), false));
            }
            planLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_edit_plan);
        defineOneRightTextActionBar(getString(R.string.followup_plan_title), 1);
        tvAction.setText(getString(R.string.followup_plan_save));
        tvAction.setOnClickListener(new EditPlanSaveClickListener(this));
        templateNameView = (TextView) findViewById(R.id.tv_template_name);
        dateView = (TextView) findViewById(R.id.tv_base_date);
        commentsEdit = (EditText) findViewById(R.id.et_comments);
        planLayout = findViewById(R.id.ll_plan);
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new DeletePlanClickListener(this));
        findViewById(R.id.ll_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is opened with this fromPage value; its answer comes back in
                // onActivityResult under REQUEST_SELECT_TEMPLATE.
                Intent intent = new Intent(EditFollowUpPlanActivity.this, SolutionPlanTemplateListActivity.class);
                intent.putExtra("fromPage", "from_set_plan_template_page");
                startActivityForResult(intent, REQUEST_SELECT_TEMPLATE);
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                // The picker starts from the stored base date; when that is null or unparseable
                // the catch leaves today's date in place.
                try {
                    date = dateFormat.parse(plan.getBaseDate());
                } catch (ParseException | NullPointerException e) {
                    // 没有基准日期时从今天开始选
                }
                new YearMonthDayDialog(EditFollowUpPlanActivity.this).showYearMonthDayDialog(date,
                        new PlanDateChangeListener(EditFollowUpPlanActivity.this));
            }
        });
        String patientId = getIntent().getStringExtra("patientId");
        templateId = getIntent().getLongExtra("templateId", 0);
        plan.setPatientId(patientId);
        // The plan area starts hidden; loadTemplate makes it visible once a template id above 0 is
        // loaded.
        planLayout.setVisibility(View.GONE);
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        // The loading indicator is shown before the asynchronous query, whose result goes to
        // QueryPlanCallback.
        mfileLoadingProgress.show();
        new FollowUpPlanApi(this).queryPlanByPatient(
                new FollowUpPlanFindByIdModel(token.getUuid(), token.getToken(), patientId), new QueryPlanCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_TEMPLATE && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen id arrives as the int extra template_id and is widened to long; a missing
            // extra gives 0, which loadTemplate ignores apart from updating the delete button.
            templateHelper.loadTemplate(data.getIntExtra("template_id", 0));
        }
    }

    /**
     * 没有计划时新建，否则修改；必须已选方案
     */
    void savePlan() {
        // Without a template there is nothing to generate to-dos from, so saving stops here with a
        // toast.
        if (plan.getPlanTemplateId() == null) {
            Toast.makeText(this, R.string.followup_plan_select_template_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // Token and comments are read right before sending, so the request carries the current
        // login and the text as typed.
        plan.setUuidToken(MFileApplication.getInstance().getUuidToken());
        plan.setComments(commentsEdit.getText().toString());
        mfileUploadProgress.show();
        FollowUpPlanApi api = new FollowUpPlanApi(this);
        // A null plan id means no plan exists for this patient, so a new one is created; otherwise
        // the existing one is updated, each with its own callback.
        if (plan.getPlanId() == null) {
            api.createPlan(plan, new PlanSubmitCallback(this));
        } else {
            api.updatePlan(plan, new PlanSaveCallback(this));
        }
    }
}
