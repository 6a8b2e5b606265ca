/*
 * Runs searches over sent follow-up forms. SearchTextWatcher and the clear, cancel, item and touch
 * listeners receive this activity and use its package-visible fields. search starts a
 * SearchHistoryLoadTask, and showResults puts the results on screen. searchType comes from the
 * intent, 0 when absent, and sets both the hint and how results are prepared.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.schedule.service.TodoService;

import java.util.List;

/**
 * 搜索发出的随访表：searchType为0时按名称搜随访计划，否则按日期搜单次发送的表
 */
public class SearchFollowUpSendHistoryActivity extends CustomActionBarActivity {

    int searchType;
    /**
     * The last search text, empty until something is typed; onActivityResult searches again only
     * when it is non-empty.
     */
    String keyword = "";
    TodoService service;
    EditText searchInput;
    View clearButton;
    private ListView resultList;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_form_send_history_search);
        searchType = getIntent().getIntExtra("searchType", 0);
        service = new TodoService(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        // 0 gives the title hint; any other value gives the date hint.
        searchInput.setHint(searchType == 0 ? R.string.send_history_search_by_title : R.string.send_history_search_by_date);
        clearButton = findViewById(R.id.iv_clear);
        resultList = (ListView) findViewById(R.id.listview);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new SearchCloseClickListener(this));
        resultList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        resultList.setOnTouchListener(new SearchHistoryTouchListener(this));
    }

    void search() {
        // A new SearchHistoryLoadTask is created for each search and given this activity.
        new SearchHistoryLoadTask(this).execute();
    }

    void showResults(List<FollowUpQuestionnaireModel> results) {
        // Null and empty results are treated alike: the empty text shows.
        boolean empty = results == null || results.isEmpty();
        // For title searches each row gets its to-do id through firstTodoOf, e.g. -1 when the
        // patient has no matching to-do; date results pass through unchanged.
        if (searchType == 0 && !empty) {
            for (FollowUpQuestionnaireModel plan : results) {
                plan.setTodoId(FollowUpFormSendHistoryActivity.firstTodoOf(service, plan));
            }
        }
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The adapter is built even for a null result.
        resultList.setAdapter(new FollowUpQuestionnaireAdapter(this, results, false));
    }

    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * 从随访表页回来后（1101）按原关键字重新搜索
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && keyword.length() > 0) {
            search();
        }
    }
}
