/*
 * Searches existing plan templates by name. Edits to the keyword field go to KeywordTextWatcher,
 * and searchTemplates runs SearchTemplatesTask in the background. The results reach showResults,
 * which swaps the list contents or shows a no-result message. Cancel, clear, row clicks and
 * touches on the list are handled by listener objects that each receive this activity.
 */
package com.rendator.doctor.followup.plantemplate;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据名称搜索已存在的计划模板
 */
public class SearchExitPlanTemplateActivity extends CustomActionBarActivity {

    PlanTemplateApi requestHelper;
    EditText keywordsEdit;
    private ListView resultList;
    private TextView noResultText;
    /**
     * Replaced as a whole by showResults rather than updated in place.
     */
    List<PlanPeriodTemplate> templates = new ArrayList<PlanPeriodTemplate>();
    private TextView cancelText;
    ImageView clearIcon;
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_exit_plan_template_layout);
        defineActionBar(getString(R.string.search_exit_plantemplate), 1);
        requestHelper = new PlanTemplateApi(this);
        keywordsEdit = (EditText) findViewById(R.id.et_keywords);
        cancelText = (TextView) findViewById(R.id.cancle);
        clearIcon = (ImageView) findViewById(R.id.clear);
        resultList = (ListView) findViewById(R.id.list_view);
        noResultText = (TextView) findViewById(R.id.no_result);
        keywordsEdit.addTextChangedListener(new KeywordTextWatcher(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        clearIcon.setOnClickListener(new ClearClickListener(this));
        resultList.setOnItemClickListener(new ResultItemClickListener(this));
        resultList.setOnTouchListener(new ResultTouchListener(this));
    }

    /**
     * 在后台执行搜索
     */
    final void searchTemplates() {
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new SearchTemplatesTask(this).execute();
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Uses the keyword field's window token, with no flags.
        manager.hideSoftInputFromWindow(keywordsEdit.getWindowToken(), 0);
    }

    public void showResults(List<PlanPeriodTemplate> models) {
        // A null list shows the no-result text. An empty non-null list still shows the list, with
        // zero rows.
        if (models != null) {
            noResultText.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            this.templates = models;
            // A new adapter is built for each result set instead of refreshing the old one.
            SearchResultAdapter adapter = new SearchResultAdapter(this, this.templates);
            resultList.setAdapter(adapter);
        } else {
            resultList.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        }
    }

}
