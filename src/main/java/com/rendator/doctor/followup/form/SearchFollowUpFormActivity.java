package com.rendator.doctor.followup.form;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.service.TodoService;

import java.util.List;

/**
 * Search screen for follow-up items. The starting keyword and an optional patient id come from the
 * intent extras "searchKeywords" and "patientId".
 */
public class SearchFollowUpFormActivity extends CustomActionBarActivity {
    /**
     * 数据库操作dao
     */
    ArchiveRecordController            archiveRecordController;
    TodoService                        scheduleDao;

    ImageView                          clearButton;
    EditText                           keywordInput;
    private TextView                   cancelText;
    private ListView                   resultListView;
    private FollowUpReviewAdapter      resultAdapter;
    private TextView                   noResultText;
    /**
     * 搜索关键字
     */
    String                             keywords = "";

    /**
     * 患者Id(如有)
     */
    String                             patientId;

    /**
     * 初始化数据
     */
    private void readExtrasAndFillKeyword() {
        archiveRecordController = new ArchiveRecordController(this);
        scheduleDao = new TodoService(this);

        // 获取搜索关键字
        keywords = getIntent()
                .getStringExtra("searchKeywords");
        patientId = getIntent().getStringExtra(
                "patientId");
        // getStringExtra returns null when an extra is absent, so keywords and patientId can be
        // null here. The keyword watcher from initViews is already attached, so this setText also
        // notifies it.
        keywordInput.setText(keywords);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 输入框
        keywordInput = (EditText) findViewById(R.id.et_keywords);
        // 取消按钮
        cancelText = (TextView) findViewById(R.id.cancle);
        // 清除键
        clearButton = (ImageView) findViewById(R.id.clear);
        // 结果列表
        resultListView = (ListView) findViewById(R.id.list_view);
        // 无结果提示
        noResultText = (TextView) findViewById(R.id.no_result);

        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        cancelText.setOnClickListener(new SearchFollowUpBackListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        resultListView.setOnItemClickListener(new SearchResultItemClickListener(this));

        resultListView.setOnTouchListener(new SearchTouchListener(this));
    }

    /**
     * 开始搜索
     */
    final void startSearch() {
        new SearchFormTask(this).execute();
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
    }

    /**
     * 显示搜索结果
     *
     * @param searchResults
     */
    public void showResults(List<FollowUpListItem> searchResults) {
        // A null or empty list switches to the no-result hint.
        if (searchResults != null && !searchResults.isEmpty()) {
            // 如果搜索结果不为空
            noResultText.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            resultAdapter = new FollowUpReviewAdapter(searchResults, this);
            resultListView.setAdapter(resultAdapter);
        } else {
            // 如果搜索结果为空

            resultListView.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_followup_form_layout);
        defineActionBar(getString(R.string.search_followup_form),
                1);
        // initViews must run first, because readExtrasAndFillKeyword writes into keywordInput, which
        // stays null until it is looked up.
        initViews();
        readExtrasAndFillKeyword();
    }

}
