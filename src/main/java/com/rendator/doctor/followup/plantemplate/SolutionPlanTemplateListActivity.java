/*
 * Lists the signed-in user's plan templates from the local database and starts the creation of new
 * ones. refreshTemplates reloads summaryList and shows or hides the empty notice. It runs at start
 * and on each refresh broadcast; the receiver is registered in onCreate and removed in onDestroy.
 * Creation goes through picker results in onActivityResult. An interval at position 0 opens a
 * blank AddSolutionPlanTemplateActivity. Any other interval is stored in generateRule and opens
 * the total-time picker, whose choice completes generateRule before the add screen opens with it.
 * The action bar offers sharing unless the screen came from the set-plan-template page.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal_History;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateIntevalOptionList;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateHistoryApi;
import com.rendator.doctor.schedule.service.TodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * {随访方案介绍}
 */
public class SolutionPlanTemplateListActivity extends CustomActionBarActivity
{

    /**
     * 用于显示从某个页面跳转过来
     * 可区分跳转进行不同的显示及页面跳转
     */
    String fromPage;

    //列表
    private ListView templateListView;

    //Adapter
    private TemplateListAdapter templateAdapter;

    //无数据提示
    private TextView emptyText;

    //该列表的 Footer
    private LinearLayout addButton;

    //本地数据
    private TodoService templateDao;

    //方案摘要列表
    List<PlanTemplateSummaryModel> summaryList = new ArrayList<PlanTemplateSummaryModel>();

    //服务器查询请求
    private final QueryPlanTemplateRequestModel queryRequest =
            new QueryPlanTemplateRequestModel(MFileApplication.getInstance().getUuidToken().getUuid(),
                    MFileApplication.getInstance().getUuidToken().getToken(),
                    0,
                    10000,"");

    //服务器查询
    private final PlanTemplateHistoryApi templateLoader = new PlanTemplateHistoryApi(this);

    //删除时弹出的Dialog
    AlertDialog deleteDialog = null;

    /**
     * 从本地数据加载方案列表并刷新
     */
    public void refreshTemplates() {
        summaryList = templateDao.getPlanTemplateSummaries(MFileApplication.getInstance().getUuidToken().getUuid());
        // The list is queried by the signed-in user's uuid. A null or empty result shows
        // emptyText; any rows hide it. The adapter is then told to redraw.
        if(summaryList == null || summaryList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * 添加列表底部的新增按钮
     */
    private void initFooter() {
        // Inflating against templateListView without attaching gives the row list-style layout
        // params; addFooterView does the attaching. initFooter runs before setAdapter, because
        // older Android versions accept footers only before an adapter is set.
        View view = getLayoutInflater().inflate(R.layout.followup_plantempate_list_item_add, templateListView, false);
        addButton = (LinearLayout)view.findViewById(R.id.add);
        templateListView.addFooterView(view);
    }

    //从Android应用中获取控件ID等
    private void findViews() {
        templateListView = (ListView)findViewById(R.id.followup_plan_item_list);
        emptyText = (TextView)findViewById(R.id.tv_empty);
    }

    /**
     * 广播接收器，收到刷新广播时重新加载数据
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the refresh action rereads the local database. The same action is
            // registered by SolutionPlanTemplateListOfSharedActivity, so one broadcast refreshes
            // both screens if both are alive.
            refreshTemplates();
        }
    };

    /**
     * 注册广播接收器
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rendator.doctor.followup.plantemplate.refresh");
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate, which always runs first.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * 设置ActionBar
     */
    private void setupActionBar() {
        // TextUtils.equals accepts null, so a missing fromPage extra falls to the else branch and
        // shows the share button.
        if(TextUtils.equals(fromPage, "from_set_plan_template_page")) {
            defineActionBar(getString(R.string.title_followup_plan_template), 1);
        } else {
            defineOneRightTextActionBar(getString(R.string.title_followup_plan_template), 1);
            tvAction.setText(getString(R.string.title_of_share));
            //共享方案监听器
            tvAction.setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * 获取来源页面
     */
    private void readFromPage() {
        fromPage = getIntent().getStringExtra("fromPage");
    }

    /**
     * 控件绑定监听器
     */
    private void bindListeners() {
        //Footer
        addButton.setOnClickListener(new AddTemplateClickListener(this));
        //列表项
        templateListView.setOnItemClickListener(new TemplateItemClickListener(this));
        // showDeleteDialog indexes summaryList with the given position.
        templateListView.setOnItemLongClickListener(new TemplateItemLongClickListener(this));
        //异常
        queryFailureRefresh.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 设置已分好时间的时间单位选择
     */
    PlanTemplateIntevalOptionList intervalOptions = null;

    /**
     * 显示随访周期总时间的Dialog
     */
    private void showTotalTimeDialog(int intervalPosition)
    {
        Intent intent = new Intent(SolutionPlanTemplateListActivity.this, SingleSelectDialogLocal_History.class);
        InputItem inputValueModel = new InputItem();
        inputValueModel.setTitle(getString(R.string.followup_period_choose_total_title));

        // 间隔位置大于4时按4取总时间选项
        if(intervalPosition > 4) {
            // Positions above 4 share the total-time options of position 4. onActivityResult
            // applies the same cap, so the index picked here is looked up in that same list.
            // Example: interval 6 both shows and reads list 4. The cap changes only this
            // parameter, not the field.
            intervalPosition = 4;
        }
        inputValueModel
                .setList(intervalOptions.getTotalTimeShowArrayByIntervalPos(intervalPosition));
        intent.putExtra("input_value_model", inputValueModel);
        // The result comes back to onActivityResult under ACTIVITY_SET_TOTAL_TIME.
        startActivityForResult(intent, ACTIVITY_SET_TOTAL_TIME);
    }

    //新建方案接收间隔相关的数值
    private final PlanTemplateItemGenerateRule generateRule = new PlanTemplateItemGenerateRule();

    // 判断Activity
    static final int ACTIVITY_SET_INTERVAL = 1;
    /**
     * Request codes 1 and 2 tell the two picker results apart. ACTIVITY_SET_INTERVAL is
     * package-visible, so other classes in the package can start the interval picker with it.
     */
    private static final int ACTIVITY_SET_TOTAL_TIME = 2;

    //标记用户初次设置的时间选择
    private int intervalPosition;

    /**
     * 根据Intent的返回结果跳转到不同的页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled picker leaves generateRule and intervalPosition
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            //判断跳转到的页面
            switch (requestCode) {
                case ACTIVITY_SET_TOTAL_TIME:
                    if (data != null) {
                        //获得用户选择的选项
                        int totalTimeCheckedPosition = data.getIntExtra("value", -1);

                        //由用户选择的间隔选择确定的总时间的数组
                        if (intervalPosition > 4) {
                            intervalPosition = 4;
                        }

                        // Time and unit both come from the same entry of the capped list.
                        // generateRule already holds the interval from the earlier step.
                        generateRule.setTotalTime(
                                intervalOptions.getTotalListByPosition(intervalPosition)
                                        .get(totalTimeCheckedPosition)
                                        .getTotalTime()
                        );
                        generateRule.setTotalUnit(
                                intervalOptions.getTotalListByPosition(intervalPosition)
                                        .get(totalTimeCheckedPosition)
                                        .getTotalUnit()
                        );
                        Intent intent = new Intent(SolutionPlanTemplateListActivity.this, AddSolutionPlanTemplateActivity.class);
                        // fromPage 1 is sent together with the 'model' extra; the path for
                        // position 0 sends fromPage 0 and no model.
                        intent.putExtra("fromPage", 1);
                        intent.putExtra("model", generateRule);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case ACTIVITY_SET_INTERVAL:
                    if (data != null) {
                        //得到用户选择的随访周期间隔
                        intervalPosition = data.getIntExtra("value", -1);
                        // -1 is the default when the result carries no 'value', so nothing
                        // happens.
                        if (intervalPosition != -1) {
                            // Position 0 skips the total-time step and sends no generateRule.
                            if (intervalPosition == 0) {
                                Intent intent = new Intent(SolutionPlanTemplateListActivity.this, AddSolutionPlanTemplateActivity.class);
                                intent.putExtra("fromPage", 0);
                                startActivityForResult(intent, 0);
                            } else {
                                //标记随访周期
                                generateRule.setIntervalTime(
                                        intervalOptions.getIntervalList()
                                                .get(intervalPosition).getIntervalTime()
                                );
                                // The interval list is indexed with the raw position, while the
                                // total-time lists use the position capped at 4.
                                generateRule.setIntervalTimeUnit(
                                        intervalOptions.getIntervalList()
                                                .get(intervalPosition).getIntervalUnit()
                                );
                                //选择随访周期后，再选择与之对应的总时间
                                showTotalTimeDialog(intervalPosition);
                            }
                        }
                    }
                    break;
                // Request code 0, used to open AddSolutionPlanTemplateActivity, matches neither
                // case and ends here.
                default:
                    break;
            }
        }
    }

    /**
     * 初始化活动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readFromPage must precede setupActionBar, which branches on fromPage. findViews and
        // initFooter must precede setAdapter and bindListeners, which uses addButton from the
        // footer. refreshTemplates runs last because it needs emptyText and templateAdapter.
        setContentView(R.layout.followup_plantemplate_list_main);
        super.onCreate(savedInstanceState);
        templateDao = new TodoService(this);

        readFromPage();
        setupActionBar();
        registerRefreshReceiver();

        // Built before any picker result can reach onActivityResult, which reads it.
        intervalOptions = new PlanTemplateIntevalOptionList(this);
        templateAdapter = new TemplateListAdapter(this, this);
        findViews();
        initFooter();
        templateListView.setAdapter(templateAdapter);
        bindListeners();
        refreshTemplates();
    }

    /**
     * 删除弹出的对话框
     */
    public void showDeleteDialog(int selectedIndex) {
        // selectedIndex must be a valid position in summaryList; a larger index throws
        // IndexOutOfBoundsException. The dialog that is shown is kept in the package-visible
        // deleteDialog field.
        final PlanTemplateSummaryModel currentTemplate = summaryList.get(selectedIndex);
        deleteDialog = DialogUtils.showClickableMessageDialog(this, currentTemplate.getTemplateName(),
                getString(R.string.delete), new DeleteDialogListener(this, currentTemplate)
        );
    }
}
