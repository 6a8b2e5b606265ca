/*
 * Creates a new plan template made of PlanSolutionTemplateItem entries. Name and description
 * inputs sit in a list header, and add and batch-set controls sit in a list footer. onCreate runs
 * setupViews, initList and bindListeners in that order, and the "fromPage" extra decides whether
 * the list starts from a generate rule, from one default item, or empty. Child screens return
 * results through onActivityResult. Code 100 replaces one item, code 101 applies an archive
 * template, and code 102 applies a remind time; the last two may ask for confirmation first. The
 * finish menu item sends the items, name and description through
 * PlanTemplateHistoryApi.addPlanTemplateHistory, and SaveSolutionCallback receives the result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateItemAdapter;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel_History;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateHistoryApi;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设定模板时间点
 */
public class AddSolutionPlanTemplateActivity extends CustomActionBarActivity {

    private ListView listView;
    private TextView addDescriptionView;
    private TextView batchSetView;

    PlanTemplateItemAdapter adapter;
    private EditText nameInput;
    private EditText descInput;
    private int fromPage;

    /**
     * This field is set only by showArchiveBatchDialog and stays null until that dialog is first
     * shown.
     */
    AlertDialog templateDialog = null;

    /**
     * The dialog asks the user to confirm a batch change. ArchiveBatchSetCallback receives both
     * the activity and the chosen archive template.
     */
    private void showArchiveBatchDialog(ArchiveTemplate archiveTemplate) {
        templateDialog = DialogUtils.showConfirmDialog(this,
                getString(R.string.followup_period_batchset_dialog_content),
                new ArchiveBatchSetCallback(this, archiveTemplate));
    }

    /**
     * The new list replaces the adapter's items outright. The second constructor argument is
     * always the interval, and the fourth is the interval times the index. For example, interval 2
     * with a count of 3 gives fourth values of 2, 4 and 6.
     */
    private void fillFromRule(PlanTemplateItemGenerateRule rule) {
        List<PlanSolutionTemplateItem> itemList = new ArrayList<PlanSolutionTemplateItem>();
        int count = PlanTimeConverter.calcItemCount(rule);
        for (int i = 1; i <= count; i++) {
            PlanSolutionTemplateItem item = new PlanSolutionTemplateItem(
                    i, rule.getIntervalTime(), rule.getIntervalTimeUnit(),
                    rule.getIntervalTime() * i, rule.getIntervalTimeUnit());
            // The patient remind minute is calculated on every generated item before the item
            // reaches the adapter.
            item.calcRemindPatientPrecedingMinute();
            itemList.add(item);
        }

        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * This field is set only by showRemindBatchDialog and stays null until that dialog is first
     * shown.
     */
    AlertDialog remindDialog = null;

    /**
     * PrecedingMinuteResultCallback receives the activity and the chosen remind model, and applies
     * it once the user confirms.
     */
    private void showRemindBatchDialog(RemindPrecedingMinuteModel model) {
        remindDialog = DialogUtils.showConfirmDialog(this,
                getString(R.string.followup_period_batchset_dialog_content),
                new PrecedingMinuteResultCallback(this, model));
    }

    /**
     * The adapter is attached with an empty list first, so both fillFromRule and the default item
     * have an adapter to write into. A fromPage other than 0 or 1 leaves the list empty.
     */
    private void initList() {
        ArrayList<PlanSolutionTemplateItem> items = new ArrayList<PlanSolutionTemplateItem>();
        adapter = new PlanTemplateItemAdapter(this, items);
        listView.setAdapter(adapter);

        this.fromPage = getIntent().getIntExtra("fromPage", -1);
        if (this.fromPage == 1) {
            PlanTemplateItemGenerateRule rule = (PlanTemplateItemGenerateRule) getIntent()
                    .getSerializableExtra("model");
            fillFromRule(rule);
        } else {
            if (this.fromPage == 0) {
                // The default item is one step of 1.0 with the unit "天" on both sides, and its
                // patient remind minute is calculated like the generated items.
                PlanSolutionTemplateItem temp = new PlanSolutionTemplateItem(1,
                        1.0D, "天", 1.0D, "天");
                temp.calcRemindPatientPrecedingMinute();
                this.adapter.getItems().add(temp);
            }
        }
    }

    /**
     * This must run before initList, because listView and the input fields are assigned here. The
     * header's own batch-set view is hidden, and the footer's batch-set view is the one that gets
     * wired up.
     */
    private void setupViews() {
        this.listView = ((ListView) findViewById(R.id.plantime_item_list));
        View header = getLayoutInflater().inflate(
                R.layout.followup_plantemplate_add_main_header, null);
        this.nameInput = ((EditText) header.findViewById(R.id.et_template_name));
        this.descInput = ((EditText) header
                .findViewById(R.id.et_template_description));
        ((TextView) header.findViewById(R.id.tv_batch_set))
                .setVisibility(View.GONE);
        this.listView.addHeaderView(header);
        // The footer is inflated against listView with attachToRoot set to false, so it picks up
        // list layout parameters without being added twice.
        View footer = getLayoutInflater().inflate(
                R.layout.followup_plantempate_point_list_item_add, this.listView,
                false);
        this.batchSetView = ((TextView) footer.findViewById(R.id.tv_batch_set));
        this.addDescriptionView = ((TextView) footer
                .findViewById(R.id.add_description));
        this.listView.addFooterView(footer);
    }

    /**
     * This uses the footer views that setupViews found, so it must run after setupViews.
     */
    private void bindListeners() {
        this.addDescriptionView.setOnClickListener(new AddItemClickListener(
                this));
        this.addDescriptionView.setLongClickable(true);
        this.addDescriptionView
                .setOnLongClickListener(new InsertItemLongClickListener(this));
        this.batchSetView.setOnClickListener(new BatchSetClickListener(this));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that finishes without a result intent is ignored. resultCode is not
        // checked, so any returned intent is processed.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                PlanSolutionTemplateItem item = (PlanSolutionTemplateItem) data
                        .getSerializableExtra("model");
                int position = data.getIntExtra("position", -1);

                // The returned item replaces the entry at the position the child screen hands
                // back.
                this.adapter.getItems().set(position, item);

                this.adapter.notifyDataSetChanged();
                break;
            case 101:
                ArchiveTemplate archiveTemplate = (ArchiveTemplate) data
                        .getSerializableExtra("model");
                if (!this.adapter.allArchiveTemplatesSame()) {
                    showArchiveBatchDialog(archiveTemplate);
                } else {
                    this.adapter.applyArchiveTemplate(archiveTemplate);
                    this.adapter.generateAllTodoTitles();
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 102:
                RemindPrecedingMinuteModel remindModel = (RemindPrecedingMinuteModel) data
                        .getSerializableExtra("model");
                // When the adapter reports a remind-me setting, the change goes through the
                // confirm dialog. Otherwise it is applied straight away.
                if (this.adapter.hasRemindMe()) {
                    showRemindBatchDialog(remindModel);
                } else {
                    this.adapter.applyRemindMinute(remindModel);
                    this.adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_plantemplate_add_main);

        defineActionBar(getResources().getString(R.string.title_add_followup_plan_template),
                1);

        setupViews();
        initList();
        bindListeners();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.finish:
                // The name and description are sent as typed, without trimming.
                String name = this.nameInput.getText().toString();
                String description = this.descInput.getText().toString();

                List<PlanSolutionTemplateItem> items = this.adapter.getItems();

                // reCalcItemIndex runs on the adapter's own list, and that same list is what goes
                // into the request.
                PlanSolutionTemplateItem.reCalcItemIndex(items);

                AddPlanTemplateRequestModel_History model =
                        new AddPlanTemplateRequestModel_History(
                                MFileApplication.getInstance().getUuidToken().getUuid(),
                                MFileApplication.getInstance().getUuidToken().getToken(),
                                name, description, items
                        );

                PlanTemplateHistoryApi api = new PlanTemplateHistoryApi(this);

                this.mfileUploadProgress.show();

                api.addPlanTemplateHistory(model, new SaveSolutionCallback(this));
        }

        // The base class also receives every menu item, including finish.
        return super.onOptionsItemSelected(item);
    }
}
