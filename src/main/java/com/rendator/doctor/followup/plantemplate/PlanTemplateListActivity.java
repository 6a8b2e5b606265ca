/*
 * Lists the doctor's plan templates and starts the creation of new ones. initData sends one fixed
 * query to queryPlanTemplateList, and loadSummariesCallback handles the reply. Creating a template
 * is a chain of picker results. Under request 1, position 0 opens AddFollowUpCycleActivity for a
 * custom cycle, and any other position stores the interval in generateRule and opens the
 * total-time dialog. That dialog's answer (request 2) completes the rule and opens
 * AddFollowUpCycleActivity with it. A successful return under request 0 reloads the list.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateIntevalOptionList;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

import java.util.ArrayList;

/**
 * 随访计划模板
 */
public class PlanTemplateListActivity extends CustomActionBarActivity {

    ListView listView;
    private LinearLayout addFooterLayout;
    LoadSummariesCallback loadSummariesCallback;
    ResponseCallback resultCallback;

    ArrayList<PlanTemplateSummaryModel> templates = new ArrayList<PlanTemplateSummaryModel>();
    /**
     * Built once when the activity is constructed, from the session held then, and reused by every
     * initData call.
     */
    final QueryPlanTemplateRequestModel summaryRequest = new QueryPlanTemplateRequestModel(MFileApplication
            .getInstance().getUuidToken().getUuid(), MFileApplication.getInstance().getUuidToken().getToken(),
            0, 10, "");
    final PlanTemplateApi requestHelper = new PlanTemplateApi(this);
    AlertDialog deleteDialog = null;
    PlanTemplateListAdapter templateAdapter;
    /**
     * One rule object is shared by all additions; each pass overwrites its interval and total
     * fields.
     */
    private final PlanTemplateItemGenerateRule generateRule = new PlanTemplateItemGenerateRule();
    PlanTemplateIntevalOptionList intervalOptions = null;
    /**
     * Stores the interval choice from request 1 so that request 2 can find the matching total-time
     * list.
     */
    private int selectedPosition;

    /**
     * 选择时间间隔后选择总时长
     */
    private void showTotalTimeDialog(int intervalPos) {
        Intent intent = new Intent(this, SingleSelectDialogLocal.class);
        InputItem inputItem = new InputItem();
        inputItem.setTitle(getString(R.string.followup_period_choose_total_title));
        // Positions above 4 are clamped, so interval position 6 offers the total-time options of
        // position 4.
        if (intervalPos > 4) {
            intervalPos = 4;
        }
        inputItem.setList(intervalOptions.getTotalTimeShowArrayByIntervalPos(intervalPos));
        intent.putExtra("input_value_model", inputItem);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK is dropped, so cancelling a picker or the add screen
        // changes nothing and skips the reload.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 2: {
                if (intent == null)
                    return;
                // An index into the total-time list shown for the clamped interval position. The
                // default -1 applies when the extra is absent.
                int selected = intent.getIntExtra("value", -1);
                // Uses the same clamp as showTotalTimeDialog, so the index is read from the same
                // list the user saw.
                if (selectedPosition > 4) {
                    selectedPosition = 4;
                }
                // Time and unit come from one entry of the list.
                generateRule.setTotalTime(intervalOptions
                        .getTotalListByPosition(selectedPosition).get(selected).getTotalTime());
                generateRule.setTotalUnit(intervalOptions
                        .getTotalListByPosition(selectedPosition).get(selected).getTotalUnit());
                Intent addIntent = new Intent(this, AddFollowUpCycleActivity.class);
                addIntent.putExtra("fromPage", 1);
                addIntent.putExtra("model", generateRule);
                startActivityForResult(addIntent, 0);
                break;
            }
            case 1: {
                if (intent == null)
                    return;
                selectedPosition = intent.getIntExtra("value", -1);
                // -1 means nothing was chosen; position 0 is the custom entry.
                if (selectedPosition == -1)
                    return;
                else if (selectedPosition == 0) {
                    //自定义
                    Intent cusAddIntent = new Intent(this, AddFollowUpCycleActivity.class);
                    cusAddIntent.putExtra("fromPage", 0);
                    startActivityForResult(cusAddIntent, 0);
                } else {
                    // The interval list is indexed with the unclamped position; only the
                    // total-time lookup is clamped.
                    generateRule.setIntervalTime(intervalOptions
                            .getIntervalList().get(selectedPosition).getIntervalTime());
                    generateRule.setIntervalTimeUnit(intervalOptions
                            .getIntervalList().get(selectedPosition).getIntervalUnit());
                    showTotalTimeDialog(selectedPosition);
                }
                break;
            }
            case 0: {
                // Reached only with RESULT_OK from AddFollowUpCycleActivity, and it reloads the
                // summaries.
                initData();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.followup_plantemplate_list_main);
        super.onCreate(savedInstanceState);
        defineActionBar(getResources().getString(R.string.title_followup_cycle_template), 1);
        loadSummariesCallback = new LoadSummariesCallback(this);
        resultCallback = new ItemOperationCallback(this);
        intervalOptions = new PlanTemplateIntevalOptionList(this);
        templateAdapter = new PlanTemplateListAdapter(PlanTemplateListActivity.this, this);
        listView = (ListView) findViewById(R.id.followup_plan_item_list);
        listView.setVisibility(View.GONE);
        addFooter();
        listView.setAdapter(templateAdapter);
        bindListeners();
        initData();
    }

    private void bindListeners() {
        addFooterLayout.setOnClickListener(new AddFooterClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // queryFailureRefresh belongs to the base activity and is wired here to reload after a
        // failed query.
        queryFailureRefresh.setOnClickListener(new RefreshClickListener(this));
    }

    private void addFooter() {
        View footer = getLayoutInflater().inflate(R.layout.followup_plantempate_list_item_add, listView, false);
        addFooterLayout = (LinearLayout) footer.findViewById(R.id.add);
        TextView description = (TextView) footer.findViewById(R.id.add_description);
        listView.addFooterView(footer);
    }

    public void confirmDelete(final int adapterPosition) {
        // The dialog message is the template name at that position, and the listener receives the
        // same position.
        deleteDialog = DialogUtils.showClickableMessageDialog(this,
                templates.get(adapterPosition).getTemplateName(), getString(R.string.delete),
                new DeleteConfirmListener(this, adapterPosition));
    }

    @Override
    public void initData() {
        mfileLoadingProgress.show();
        requestHelper.queryPlanTemplateList(summaryRequest, loadSummariesCallback);
    }
}
