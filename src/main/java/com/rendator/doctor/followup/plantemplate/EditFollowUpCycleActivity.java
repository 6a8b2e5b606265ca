/*
 * Edits an existing follow-up cycle template identified by the "template_id" extra. onCreate reads
 * the id, finds the views, adds an add-point footer and a delete footer, attaches
 * PlanPeriodAdapter over the items list, and asks PlanTemplateApi for the template's periods, with
 * LoadCycleCallback receiving the result. The finish menu item passes the adapter's items through
 * PlanPeriodTemplateItem.reCalcItemIndex and sends them, along with the name, description and id,
 * as a ModifyPlanTemplateModel through planApi, with SaveCycleCallback receiving the result.
 */
package com.rendator.doctor.followup.plantemplate;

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
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plantemplate.adapter.PlanPeriodAdapter;
import com.rendator.doctor.followup.plantemplate.model.ModifyPlanTemplateModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑模板周期
 */
public class EditFollowUpCycleActivity extends CustomActionBarActivity {

    private ListView listView;
    /**
     * This list is final and is handed to the adapter in initAdapter, so the adapter starts from
     * this empty list.
     */
    private final List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();

    PlanPeriodAdapter adapter;
    /**
     * planApi is used only for saving. loadTemplate creates its own PlanTemplateApi.
     */
    PlanTemplateApi planApi;
    int templateId;

    EditText nameInput;
    EditText descInput;

    /**
     * Each footer listener holds the activity. The add-point view has both a click handler and a
     * long-click handler.
     */
    private void bindFooterListeners(TextView addPointView, LinearLayout deleteView) {
        deleteView.setOnClickListener(new DeleteCycleClickListener(this));
        addPointView.setOnClickListener(new EditCycleAddPointClickListener(this));
        addPointView.setOnLongClickListener(new EditCycleAddPointLongClickListener(this));
    }

    /**
     * The query uses the application token and templateId, which is 0 when the extra was missing.
     */
    private void loadTemplate() {
        PlanTemplateApi api = new PlanTemplateApi(this);
        QueryPlanTemplateByIdRequestModel model = new QueryPlanTemplateByIdRequestModel(
                MFileApplication.getInstance().getUuidToken().getUuid(),
                MFileApplication.getInstance().getUuidToken().getToken(), this.templateId
        );
        api.queryPlanPeriodById(model, new LoadCycleCallback(this));
    }

    /**
     * The add-point footer is added first and the delete footer second, so they appear in that
     * order below the items. The delete footer's label is set to R.string.delete.
     */
    private void addFooters() {
        View footerAdd = this.getLayoutInflater().inflate(R.layout.add_followup_cycle_footer, null);
        TextView addPointView = (TextView) footerAdd.findViewById(R.id.tv_add_point);
        this.listView.addFooterView(footerAdd);


        View footerDelete = View.inflate(this, R.layout.common_footer_text_delete_button_center_section, null);
        LinearLayout deleteView = (LinearLayout) footerDelete.findViewById(R.id.ll_delete);
        TextView textView = (TextView) footerDelete.findViewById(R.id.tv_final_item);
        textView.setText(R.string.delete);

        this.listView.addFooterView(footerDelete);

        bindFooterListeners(addPointView, deleteView);
    }

    /**
     * This runs after the footers are added, so the footers are already in place when the adapter
     * is attached.
     */
    private void initAdapter() {
        adapter = new PlanPeriodAdapter(items, this);
        this.listView.setAdapter(adapter);
    }

    private void findViews() {
        nameInput = (EditText) findViewById(R.id.et_followup_cycle_name);
        descInput = (EditText) findViewById(R.id.et_followup_cycle_desc);
        this.listView = ((ListView) findViewById(R.id.listview));
    }

    private void readTemplateId () {
        this.templateId = getIntent().getIntExtra("template_id", 0);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_add_followup_cycle);

        defineActionBar(getString(R.string.title_edit_followup_cycle), 1);

        this.planApi = new PlanTemplateApi(this);

        // templateId must be read before loadTemplate and the save. findViews and addFooters must
        // run before initAdapter, which sets the adapter on listView.
        readTemplateId();

        findViews();

        addFooters();

        initAdapter();

        loadTemplate();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.finish:
                // The upload progress is shown before the save. The name and description are sent
                // untrimmed.
                this.mfileUploadProgress.show();
                String name = this.nameInput.getText().toString();
                String desc = this.descInput.getText().toString();
                List<PlanPeriodTemplateItem> items = this.adapter.getItems();
                PlanPeriodTemplateItem.reCalcItemIndex(items);
                ModifyPlanTemplateModel model = new ModifyPlanTemplateModel();
                model.setUuidToken(MFileApplication.getInstance().getUuidToken());
                model.setTemplateName(name);
                model.setDescription(desc);
                model.setTemplateId(this.templateId);
                // The template type is always sent as 0 from this screen.
                model.setPlanTemplateType(0);
                // The list sent is the adapter's own list, after reCalcItemIndex has run over it.
                model.setList(items);
                this.planApi.modifyPlanTemplate(model, new SaveCycleCallback(this));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
