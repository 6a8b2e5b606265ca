/*
 * Lists the local plan templates for which hasForeignArchive reports false, and opens the doctor
 * picker in plan-share mode for a chosen one. loadTemplates rebuilds nonOwnedTemplates at start
 * and on each refresh broadcast; the receiver is registered in onCreate and removed in onDestroy.
 * openSelectDoctor passes the chosen template's co-owner list and id, with shareOperationType 1,
 * to SelectDoctorListToShareTemplateActivity. Because no archive extras are passed, that screen
 * keeps archiveTemplateId at -1 and shows the plan prompt.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.schedule.service.TodoService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {显示共享列表，判断哪些是自己的没有他人共享过来的}
 */
public class SolutionPlanTemplateListOfSharedActivity extends CustomActionBarActivity
{

    //由他人共享过来的目录
    private ListView sharedListView;
    //提示无数据
    private TextView emptyText;
    //本地数据
    private TodoService planTemplateDao;
    //自己的方案列表
    private List<PlanTemplateSummaryModel> ownedTemplates = new ArrayList<PlanTemplateSummaryModel>();
    //所有的方案列表
    private List<PlanTemplateSummaryModel> allTemplates = new ArrayList<PlanTemplateSummaryModel>();
    //不是自己的方案列表
    final List<PlanTemplateSummaryModel> nonOwnedTemplates = new ArrayList<PlanTemplateSummaryModel>();
    //共享方案标签
    private TextView footerText;
    //(该处的Footer做成了一个提示标签）
    private View footerView;
    //Adapter
    SharedTemplateAdapter sharedAdapter;

    /**
     * findViews must run before loadTemplates, which may show emptyText. loadTemplates must run
     * before addRemindFooter, which compares the loaded list sizes. The footer is added before
     * initAdapter sets the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_solution_plantemplate_list);
        defineActionBar(getString(R.string.select_template), 1);
        findViews();
        registerRefreshReceiver();
        loadTemplates();
        addRemindFooter();
        initAdapter();
        bindItemClick();
    }

    /**
     * 查找控件
     */
    private void findViews()
    {
        sharedListView = (ListView) findViewById(R.id.listview);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter()
    {
        sharedAdapter = new SharedTemplateAdapter(this);
        sharedListView.setAdapter(sharedAdapter);
    }

    /**
     * 列表项点击事件
     */
    private void bindItemClick()
    {
        sharedListView.setOnItemClickListener(new SharedItemClickListener(this));
    }

    /**
     * 接收刷新广播
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            refresh();
        }

    };

    /**
     * nonOwnedTemplates is final and refilled in place, so its reference stays the same across
     * refreshes.
     */
    final void refresh()
    {
        loadTemplates();
        sharedAdapter.notifyDataSetChanged();
    }

    /**
     * 从数据库中读取分享的方案列表
     */
    private void loadTemplates()
    {
        nonOwnedTemplates.clear();
        planTemplateDao = new TodoService(this);
        ownedTemplates = planTemplateDao.getPlanTemplateSummaries(MFileApplication.getInstance().getUuidToken()
                .getUuid());
        allTemplates = planTemplateDao.getPlanTemplates();
        for(int i = 0; i < allTemplates.size(); i++)
        {
            // Only templates for which hasForeignArchive returns false are listed here.
            boolean isExist = planTemplateDao.hasForeignArchive(allTemplates.get(i).getTemplateId());
            // hasForeignArchive is queried once per template, so each load costs one query per
            // stored template.
            if(!isExist)
            {
                nonOwnedTemplates.add(allTemplates.get(i));
            }
        }
        if(nonOwnedTemplates == null || nonOwnedTemplates.size() == 0)
        {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.remind_of_have_non_own_plan_template));
        }
    }

    /**
     * 注册广播
     */
    private void registerRefreshReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rendator.doctor.followup.plantemplate.refresh");
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * 增加共享方案提示footer
     */
    private void addRemindFooter()
    {
        // Compares the sizes from the most recent loadTemplates. It is called only from onCreate,
        // so the footer is decided once and not after a refresh.
        if(ownedTemplates.size() > allTemplates.size())
        {
            footerView = View.inflate(this, R.layout.common_remind_footer_view, null);
            footerText = (TextView) footerView.findViewById(R.id.tv_item);
            // 16 dp of padding left and right, 8 dp on top and none at the bottom; with the 48 dp
            // minimum height below, the footer is at least one touch-row tall.
            footerText.setPadding(DensityUtils.dip2px(this, 16), DensityUtils.dip2px(this, 8), DensityUtils.dip2px(this,
                    16), 0);
            footerText.setMinHeight(DensityUtils.dip2px(this, 48));
            footerText.setBackgroundColor(getResources().getColor(R.color.body_bg_grey));
            footerText.setText(getString(R.string.remind_of_shared_plan_template_list));
            footerView.setOnClickListener(null);
            sharedListView.addFooterView(footerView);
        }
    }

    /**
     * 跳转至选择好友页面
     */
    void openSelectDoctor(int index)
    {
        // index is a position in sharedAdapter. The co-owner list is cast to Serializable, which
        // throws ClassCastException if its runtime class does not implement Serializable.
        // startActivity asks for no result.
        Intent intent = new Intent(SolutionPlanTemplateListOfSharedActivity.this,
                SelectDoctorListToShareTemplateActivity.class);
        intent.putExtra("planTemplateCoownerIdList", (Serializable) sharedAdapter.getTemplate(index).getCoownerList());
        intent.putExtra("planTemplateId", sharedAdapter.getTemplate(index).getTemplateId());
        intent.putExtra("shareOperationType", 1);
        startActivity(intent);
    }

}
