/*
 * Displays a saved plan template by its "template_id" extra, which defaults to 0 when missing. The
 * header holds the name and description inputs, with its batch-set view hidden. The list starts
 * with an empty PlanTemplateItemAdapter, and loadTemplate then asks PlanTemplateHistoryApi for the
 * template, with TemplateLoadCallback receiving the result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateItemAdapter;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateHistoryApi;

import java.util.ArrayList;

/**
 * 查看诊疗方案模板
 * */
public class BrowsePlanTemplateActivity extends CustomActionBarActivity {
    /**
     * This callback is created once with the activity, so every load reports to the same instance.
     */
    private final TemplateLoadCallback callback = new TemplateLoadCallback(this);

    private ListView listView;
    private View headerView;

    PlanTemplateItemAdapter adapter;
    PlanTemplateHistoryApi historyApi;
    EditText nameInput;
    EditText descInput;
    private int templateId;

    private void initViews() {
        // The header is inflated without a parent and is added to the list in onCreate.
        headerView = this.getLayoutInflater().inflate(R.layout.followup_plantemplate_add_main_header, null);
        nameInput = (EditText) headerView.findViewById(R.id.et_template_name);
        descInput = (EditText) headerView.findViewById(R.id.et_template_description);
        ((TextView) headerView.findViewById(R.id.tv_batch_set)).setVisibility(View.GONE);

        listView = (ListView) this.findViewById(R.id.plantime_item_list);

        // Only the name input is made non-focusable, while the description input keeps its default
        // focus behavior.
        this.nameInput.setFocusable(false);
    }

    private void loadTemplate() {
        // The loading progress is shown before the query, which is built from the application
        // token and templateId.
        this.mfileLoadingProgress.show();
        QueryPlanTemplateByIdRequestModel model = new QueryPlanTemplateByIdRequestModel(
                MFileApplication.getInstance().getUuidToken().getUuid(),
                MFileApplication.getInstance().getUuidToken().getToken(),
                this.templateId
        );
        this.historyApi.queryPlanTemplateByIdHistory(model, callback);
    }

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.followup_plantemplate_add_main);
        super.onCreate(savedInstanceState);

        defineActionBar(getResources().getString(R.string.title_of_check_plan_template), 1);

        this.historyApi = new PlanTemplateHistoryApi(this);

        this.templateId = getIntent().getIntExtra("template_id", 0);

        initViews();

        ArrayList<PlanSolutionTemplateItem> items = new ArrayList<PlanSolutionTemplateItem>();
        this.adapter = new PlanTemplateItemAdapter(this, items);

        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        this.listView.addHeaderView(headerView);
        this.listView.setAdapter(adapter);

        loadTemplate();
    }
}
