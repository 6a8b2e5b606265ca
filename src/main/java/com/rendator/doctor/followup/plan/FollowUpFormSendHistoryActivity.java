package com.rendator.doctor.followup.plan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * 发出的随访表：单次发送的和随访计划中的，分组显示。标题菜单选显示哪一类，
 * 筛选菜单选搜索方式（searchType：0按名称，1按日期），点搜索打开搜索页。
 */
public class FollowUpFormSendHistoryActivity extends CustomActionBarActivity {

    /**
     * These are indexes into kindNames(), so their order must match that array: 0 all, 1 one-time,
     * 2 plans.
     */
    private static final int KIND_ALL = 0;
    private static final int KIND_ONE_TIME = 1;
    private static final int KIND_CYCLE = 2;

    final List<FollowUpQuestionnaireModel> questionnaires = new ArrayList<FollowUpQuestionnaireModel>();
    /**
     * Index into searchTypeNames(): 0 by title, 1 by date.
     */
    int searchType = 0;
    private int kind = KIND_ALL;
    private TextView titleText;
    private TextView filterText;
    private TextView emptyText;
    private ListView listView;
    private AlertDialog menuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_form_send_history);
        defineActionBar(getString(R.string.send_history_title), 1);
        titleText = (TextView) findViewById(R.id.tv_title);
        filterText = (TextView) findViewById(R.id.tv_filter);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.listview);
        titleText.setOnClickListener(new HistoryTitleClickListener(this));
        filterText.setOnClickListener(new HistoryFilterClickListener(this));
        findViewById(R.id.tv_search).setOnClickListener(new OpenSearchClickListener(this));
        listView.setOnItemClickListener(new SendHistoryItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadQuestionnaires();
    }

    private void loadQuestionnaires() {
        TodoService service = new TodoService(this);
        // Cleared first because onResume and the title menu both call this method, and rows would
        // otherwise pile up.
        questionnaires.clear();
        // KIND_ALL passes both tests, so it gets one-time rows followed by plan rows; KIND_CYCLE
        // skips this block and KIND_ONE_TIME skips the next.
        if (kind != KIND_CYCLE) {
            questionnaires.addAll(service.getLocalQuestionnaires());
        }
        if (kind != KIND_ONE_TIME) {
            for (FollowUpQuestionnaireModel plan : service.getQuestionnaires()) {
                // Each plan row gets a to-do id before it is listed, through firstTodoOf.
                plan.setTodoId(firstTodoOf(service, plan));
                questionnaires.add(plan);
            }
        }
        String[] kinds = kindNames();
        titleText.setText(kinds[kind]);
        filterText.setText(searchTypeNames()[searchType]);
        emptyText.setVisibility(questionnaires.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter gets a copy, so a later clear() on questionnaires does not change the rows
        // it is already showing.
        listView.setAdapter(new FollowUpQuestionnaireAdapter(this, new ArrayList<FollowUpQuestionnaireModel>(questionnaires), true));
    }

    /**
     * A plan row comes without a to-do (todoId -1), but the plan page reads the plan's form from
     * one of its to-dos: the id of the plan's first stored to-do, -1 when there is none.
     */
    static long firstTodoOf(TodoService service, FollowUpQuestionnaireModel plan) {
        // Linear scan of the patient's to-dos in stored order, where the first plan-id match wins.
        // For plan 7 with to-dos 31 (plan 5) and 32 (plan 7), the result is 32.
        for (Todo todo : service.getTodosByPatient(plan.getPatientId())) {
            if (Long.valueOf(plan.getPlanId()).equals(todo.getPlanId())) {
                return todo.getTodoId();
            }
        }
        return -1L;
    }

    private String[] kindNames() {
        return new String[] { getString(R.string.send_history_all),
                getString(R.string.questionaire_one_time_send_history),
                getString(R.string.questionaire_cycle_time_send_history) };
    }

    private String[] searchTypeNames() {
        return new String[] { getString(R.string.send_history_search_by_title),
                getString(R.string.send_history_search_by_date) };
    }

    /**
     * 选择显示哪一类发送记录
     */
    void showTitleMenu() {
        // One listener per entry; chosen captures the loop index so each item sets its own kind.
        String[] names = kindNames();
        View.OnClickListener[] listeners = new View.OnClickListener[names.length];
        for (int i = 0; i < names.length; i++) {
            final int chosen = i;
            listeners[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // menuDialog is read at click time, so this works because the field is
                    // assigned once the dialog is built at the end of the method.
                    menuDialog.dismiss();
                    kind = chosen;
                    loadQuestionnaires();
                }
            };
        }
        menuDialog = DialogUtils.showMenuDialogNoTitle(this, names, listeners);
    }

    /**
     * 选择搜索方式
     */
    void showFilterMenu() {
        String[] names = searchTypeNames();
        View.OnClickListener[] listeners = new View.OnClickListener[names.length];
        for (int i = 0; i < names.length; i++) {
            final int chosen = i;
            listeners[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    // Only the label changes here; the list is not reloaded, because
                    // loadQuestionnaires does not use searchType.
                    searchType = chosen;
                    filterText.setText(searchTypeNames()[searchType]);
                }
            };
        }
        menuDialog = DialogUtils.showMenuDialogNoTitle(this, names, listeners);
    }
}
