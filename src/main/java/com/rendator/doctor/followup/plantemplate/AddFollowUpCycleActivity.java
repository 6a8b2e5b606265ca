/*
 * Builds a new follow-up cycle template from a name, a description and a list of timed period
 * items, then sends it as an add-template request. onCreate reads the launch extras, finds the
 * views, adds the add-point footer and fills the list. The "fromPage" extra picks the starting
 * list: 0 gives one default item, 1 generates items from a serialized generate rule, and any other
 * value leaves the list empty. The list lives in PlanPeriodAdapter. When a menu item is chosen,
 * buildRequestModel copies the adapter's items into a request, and PlanTemplateApi.addPlanTemplate
 * sends it with AddCycleResultCallback receiving the result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plantemplate.adapter.PlanPeriodAdapter;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加模板周期
 */
public class AddFollowUpCycleActivity extends CustomActionBarActivity {

    private EditText nameInput;
    private EditText descInput;

    private ListView listView;
    PlanPeriodAdapter adapter;
    private PlanTemplateItemGenerateRule rule;
    private int fromPage;
    /**
     * populateList replaces this list, and buildRequestModel replaces it again with the adapter's
     * list, so the adapter's list is the one that holds the user's edits.
     */
    private List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();

    /**
     * The footer is inflated without a parent. The click and long-click listeners both hold this
     * activity.
     */
    private void addFooter() {
        View root = this.getLayoutInflater().inflate(R.layout.add_followup_cycle_footer, null);

        TextView addPointView = (TextView) root.findViewById(R.id.tv_add_point);

        this.listView.addFooterView(root);
        addPointView.setOnClickListener(new AddPointClickListener(this));
        addPointView.setOnLongClickListener(new AddPointLongClickListener(this));
    }

    private void populateList() {
        // A fresh list is made on every call. A fromPage other than 0 or 1, including the -1
        // default when the extra is missing, leaves the list empty.
        this.items = new ArrayList<PlanPeriodTemplateItem>();
        if (this.fromPage == 0) {
            PlanPeriodTemplateItem temp = createDefaultItem();
            this.items.add(temp);
        } else if (this.fromPage == 1) {
            // Items are numbered from 1 up to the count that PlanTimeConverter.calcItemCount
            // derives from the rule.
            int count = PlanTimeConverter.calcItemCount(this.rule);
            for (int i = 1; i <= count; i++) {
                PlanPeriodTemplateItem item = new PlanPeriodTemplateItem();
                item.setItemIndex(i);
                // The distance from the base grows by the interval at each step, while the gap to
                // the previous item stays equal to the interval. For example, with interval 3,
                // item 2 gets 6 from the base and 3 from the previous item.
                item.setTimeToBase(this.rule.getIntervalTime() * i);
                item.setUnitToBase(this.rule.getIntervalTimeUnit());
                item.setTimeToPrevious(this.rule.getIntervalTime());
                item.setUnitToPrevious(this.rule.getIntervalTimeUnit());
                this.items.add(item);
            }
        }
        this.adapter = new PlanPeriodAdapter(this.items, this);
        this.listView.setAdapter(this.adapter);
    }

    private PlanPeriodTemplateItem createDefaultItem() {
        PlanPeriodTemplateItem temp = new PlanPeriodTemplateItem();
        temp.setItemIndex(1);
        temp.setTimeToBase(1.0D);
        temp.setUnitToBase("天");
        temp.setTimeToPrevious(1.0D);
        temp.setUnitToPrevious("天");
        return temp;
    }

    private void findViews() {
        this.nameInput = ((EditText) findViewById(R.id.et_followup_cycle_name));
        this.descInput = ((EditText) findViewById(R.id.et_followup_cycle_desc));
        this.listView = ((ListView) findViewById(R.id.listview));
    }

    private void readIntent() {
        this.rule = ((PlanTemplateItemGenerateRule) getIntent().getSerializableExtra("model"));
        this.fromPage = getIntent().getIntExtra("fromPage", -1);
    }

    private AddPlanTemplateRequestModel buildRequestModel() {
        String name = this.nameInput.getText().toString().trim();
        String desc = this.descInput.getText().toString().trim();
        // The adapter's list is read back so the request reflects changes made in the list view.
        this.items = this.adapter.getItems();
        List<PlanPeriodTemplateItem> temp = new ArrayList<PlanPeriodTemplateItem>();
        // Each item is rebuilt from five fields: index, time and unit to base, and time and unit
        // to previous. Only those fields reach the request.
        for (int i = 0; i < this.items.size(); i++) {
            PlanPeriodTemplateItem item = new PlanPeriodTemplateItem();
            item.setItemIndex(this.items.get(i).getItemIndex());
            item.setTimeToBase(this.items.get(i).getTimeToBase());
            item.setUnitToBase(this.items.get(i).getUnitToBase());
            item.setTimeToPrevious(this.items.get(i).getTimeToPrevious());
            item.setUnitToPrevious(this.items.get(i).getUnitToPrevious());
            temp.add(item);
        }
        // The uuid and token come from the application-wide token held by MFileApplication.
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        AddPlanTemplateRequestModel model = new AddPlanTemplateRequestModel();
        model.setUuid(token.getUuid());
        model.setToken(token.getToken());
        model.setTemplateName(name);
        model.setDescription(desc);
        model.setList(temp);
        return model;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_add_followup_cycle);

        defineActionBar(getString(R.string.title_add_followup_cycle_template), 1);

        // readIntent must come before populateList, which reads fromPage and rule. findViews must
        // come before addFooter and populateList, which use listView.
        readIntent();
        findViews();
        addFooter();
        populateList();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The upload progress is shown before the request is sent. The item id is not checked
        // here, so choosing any menu item builds and sends the request.
        this.mfileUploadProgress.show();
        PlanTemplateApi api = new PlanTemplateApi(this);
        AddPlanTemplateRequestModel model = buildRequestModel();
        AddCycleResultCallback callback = new AddCycleResultCallback(this);
        api.addPlanTemplate(model, callback);

        return super.onOptionsItemSelected(item);
    }
}
