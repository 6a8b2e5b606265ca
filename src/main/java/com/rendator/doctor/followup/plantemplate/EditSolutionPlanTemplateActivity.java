/*
 * Lets the doctor edit an existing follow-up plan template made of a header with name and
 * description, a list of plan items, and footers for batch setting and deletion. onCreate builds
 * the list with an empty adapter, then loadTemplate queries the template by id, and the reply goes
 * to loadTemplateCallback. Results from the item detail screen (request 100), the archive template
 * picker (101) and the reminder time picker (102) change the adapter's items, sometimes only after
 * a confirm dialog. The finish menu item renumbers the items and sends the whole template through
 * modifyPlanTemplate to submitTemplateCallback.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateItemAdapter;
import com.rendator.doctor.followup.plantemplate.model.ModifyPlanTemplateModel;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访方案模板-编辑
 */
public class EditSolutionPlanTemplateActivity extends CustomActionBarActivity {

    private int fromPage = -1;
    private View headerView;
    private TextView addDescriptionView;            // 增加描述
    private LinearLayout deleteFooterView;
    private TextView batchSetView;
    /**
     * Defaults to 0 when the "template_id" extra is missing; the same id is used both to load the
     * template and to save it.
     */
    int templateId;                                    // 需要更新的计划模板id
    EditText nameEdit;                                // 计划名称
    EditText descriptionEdit;                        // 计划描述
    private ListView itemListView;
    /**
     * Gets the reply to the query made in loadTemplate; it is built with this activity at
     * construction time.
     */
    private final LoadTemplateCallback loadTemplateCallback = new LoadTemplateCallback(this);
    PlanTemplateItemAdapter itemAdapter;
    /**
     * Passed to modifyPlanTemplate when the finish menu item is chosen.
     */
    private final UploadResultCallback submitTemplateCallback = new UploadResultCallback(this);
    PlanTemplateApi requestHelper;
    final FinishOnSuccessCallback pendingActionCallback = new FinishOnSuccessCallback(this);
    /**
     * Set by showArchiveTemplateDialog and showRemindDialog, and null until each dialog is first
     * shown.
     */
    AlertDialog batchSetDialog = null;
    AlertDialog remindDialog = null;

    /**
     * 提示弹出框提示是否要设置为统一的档案模板
     */
    private void showArchiveTemplateDialog(ArchiveTemplate template) {
        // The listener receives this activity and the chosen template, so the template is still
        // available when the user answers.
        batchSetDialog = DialogUtils.showConfirmDialog(this,
                getString(R.string.followup_period_batchset_dialog_content),
                new ApplyTemplateClickListener(this, template));
    }

    /**
     * 提示弹出框提示是否要统一设置提前提醒时间
     */
    private void showRemindDialog(RemindPrecedingMinuteModel model) {
        // Uses the same batch-set message as the archive template dialog; only the listener and
        // the model it carries differ.
        remindDialog = DialogUtils.showConfirmDialog(this,
                getString(R.string.followup_period_batchset_dialog_content),
                new RemindDialogListener(this, model));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The item detail screen's back action sets a result with no data, so it ends here without
        // changes; resultCode itself is never checked.
        if (intent == null) {
            return;
        }

        switch (requestCode) {
            case 100: {
                // 详细页面
                PlanSolutionTemplateItem model = (PlanSolutionTemplateItem) intent.getSerializableExtra("model");
                int position = intent.getIntExtra("position", -1);
                // 再设置进去
                itemAdapter.getItems().set(position, model);
                itemAdapter.notifyDataSetChanged();
                break;
            }
            case 101: {
                ArchiveTemplate template = (ArchiveTemplate) intent.getSerializableExtra("model");
                // If the adapter reports that all items already share an archive template, the new
                // one is applied at once. Otherwise the user is asked to confirm first.
                boolean allSame = itemAdapter.allArchiveTemplatesSame();
                if (!allSame) {
                    // 询问是否统一设置
                    showArchiveTemplateDialog(template);
                } else {
                    // 统一进行设置
                    itemAdapter.applyArchiveTemplate(template);
                    // Titles are regenerated after the template is applied and before the list is
                    // redrawn.
                    itemAdapter.generateAllTodoTitles();
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 102: {
                RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) intent.getSerializableExtra("model");
                // If any item already has a doctor reminder, the user confirms before it is
                // overwritten. Otherwise the minute value is applied directly.
                if (itemAdapter.hasRemindMe()) {
                    // 询问是否统一设置
                    showRemindDialog(model);
                } else {
                    itemAdapter.applyRemindMinute(model);
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.followup_plantemplate_add_main);
        super.onCreate(savedInstanceState);
        defineActionBar(getResources().getString(R.string.title_followup_plan_edit), 1);
        requestHelper = new PlanTemplateApi(this);
        fromPage = getIntent().getIntExtra("fromPage", -1);
        // 0 when the extra is absent, and that 0 is sent as the id in the query.
        templateId = getIntent().getIntExtra("template_id", 0);
        // initHeaderViews assigns itemListView, which initFooterViews inflates against and adds
        // footers to, so this order must hold.
        initHeaderViews();
        initFooterViews();
        List<PlanSolutionTemplateItem> items = new ArrayList<PlanSolutionTemplateItem>();
        // Starts empty; the loaded items arrive later through loadTemplateCallback.
        itemAdapter = new PlanTemplateItemAdapter(EditSolutionPlanTemplateActivity.this, items);
        // The header is added before setAdapter, which older Android ListView releases require.
        itemListView.addHeaderView(headerView);
        itemListView.setAdapter(itemAdapter);
        // Runs after initFooterViews because the views it binds are found there.
        bindFooterListeners();
        loadTemplate();
    }

    private void initHeaderViews() {
        headerView = getLayoutInflater().inflate(R.layout.followup_plantemplate_add_main_header, null);
        nameEdit = (EditText) headerView.findViewById(R.id.et_template_name);
        descriptionEdit = (EditText) headerView.findViewById(R.id.et_template_description);
        // The header's own batch-set view is hidden; the visible batch-set control is the one in
        // the footer.
        TextView batchSetView = (TextView) headerView.findViewById(R.id.tv_batch_set);
        batchSetView.setVisibility(View.GONE);
        itemListView = (ListView) findViewById(R.id.plantime_item_list);
    }

    private void loadTemplate() {
        mfileLoadingProgress.show();
        // The request carries the session uuid and token from the application together with
        // templateId.
        QueryPlanTemplateByIdRequestModel model = new QueryPlanTemplateByIdRequestModel(
                MFileApplication.getInstance().getUuidToken().getUuid(),
                MFileApplication.getInstance().getUuidToken().getToken(), templateId);
        requestHelper.queryPlanTemplateById(model, loadTemplateCallback);
    }

    private void initFooterViews() {
        // Inflating with the list as parent but not attached gives the footer list layout params;
        // addFooterView does the attaching.
        View batchAdd = getLayoutInflater().inflate(R.layout.followup_plantempate_point_list_item_add, itemListView, false);
        batchSetView = (TextView) batchAdd.findViewById(R.id.tv_batch_set);
        addDescriptionView = (TextView) batchAdd.findViewById(R.id.add_description);
        itemListView.addFooterView(batchAdd);
        // Added second, so the delete footer sits below the batch-add footer.
        View footerDelete = View.inflate(this, R.layout.common_footer_text_delete_button_center_section, null);
        deleteFooterView = (LinearLayout) footerDelete.findViewById(R.id.ll_delete);
        TextView deleteText = (TextView) footerDelete.findViewById(R.id.tv_final_item);
        deleteText.setText(R.string.delete);
        itemListView.addFooterView(footerDelete);
    }

    private void bindFooterListeners() {
        addDescriptionView.setOnClickListener(new ClearListClickListener(this));
        deleteFooterView.setOnClickListener(new ConfirmDeleteClickListener(this));
        // The add-description view reacts to both a click and a long click, through different
        // listeners.
        addDescriptionView.setLongClickable(true);
        addDescriptionView.setOnLongClickListener(new InsertPositionLongClickListener(this));
        batchSetView.setOnClickListener(new ShowOptionsClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.finish: {
                String name = nameEdit.getText().toString();
                String description = descriptionEdit.getText().toString();
                List<PlanSolutionTemplateItem> itemList = itemAdapter.getItems();
                // Renumbers the items in their current list order before they are sent, so saved
                // indexes follow the on-screen order.
                PlanSolutionTemplateItem.reCalcItemIndex(itemList);
                ModifyPlanTemplateModel model = new ModifyPlanTemplateModel();
                model.setUuidToken(MFileApplication.getInstance().getUuidToken());
                model.setTemplateName(name);
                model.setDescription(description);
                model.setTemplateId(templateId);
                model.setList(itemList);
                // This screen always submits plan template type 0.
                model.setPlanTemplateType(0);
                mfileUploadProgress.show();
                requestHelper.modifyPlanTemplate(model, submitTemplateCallback);
                break;
            }
        }
        // super is called for every item, including finish after the request has been sent.
        return super.onOptionsItemSelected(menuItem);
	}

}
