/*
 * Pager adapter over a fixed list of guide views from WelcomeActivity, adding each page to the
 * ViewPager as it is created and removing it when destroyed. Each page creation also rebinds the
 * activity's start button from the last view.
 */
package com.rendator.doctor;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    final WelcomeActivity activity;

    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // A page's key object is the view itself, which is what instantiateItem returns.
        return (v == obj);
    }

    public GuidePagerAdapter(final WelcomeActivity activity, ArrayList<View> views, ArrayList<String> pics) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(View v, int position, Object obj) {
        ((ViewPager) v).removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(View v, final int position) {
        ((ViewPager) v).addView(views.get(position));
        // The button is always looked up in the last view, whatever position is being built, so it
        // is re-found and its listener replaced on every page creation.
        activity.startButton = (Button) views.get(views.size() - 1).findViewById(R.id.medical_start_btn);
        // 最后一张pic按钮事件
        activity.startButton.setOnClickListener(new GuideStartClickListener(this));
        return views.get(position);
    }

}
