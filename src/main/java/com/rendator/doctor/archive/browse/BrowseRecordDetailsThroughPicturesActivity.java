/*
 * Pages through record images in a ViewPager, starting at a chosen image and keeping the position
 * when the activity is recreated. The image paths come from the "data" extra and the start index
 * from "image_position" (default 0). A saved STATE_POSITION overrides that start index. The title
 * then shows the 1-based page number over the total number of images.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

import java.util.ArrayList;

public class BrowseRecordDetailsThroughPicturesActivity extends CustomActionBarActivity {
    ViewPager pager;
    ArrayList<String> imagePaths;
    private int pageCount;
    int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_relation_tobeconfirmed_viewpager);
        String titile = getResources().getString(R.string.title_document_info);
        defineActionBar(titile, 1);

        // 取得从上一个Activity当中传递过来的Intent值
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        assert bundle != null;
        imagePaths = (ArrayList<String>)bundle.get("data");
        int position = bundle.getInt("image_position", 0);
        pageCount = imagePaths.size();
        // After recreation the saved page takes priority over the intent's start index.
        if (savedInstanceState != null){
            position = savedInstanceState.getInt("STATE_POSITION");
        }
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RecordImagePagerAdapter(this));
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
        // currentPage is 1-based, so start index 2 with 5 images gives 3 and a title counter of
        // 3/5.
        currentPage = position + 1;
        tvCustomTitle.setText("查看    "+currentPage+"/"+imagePaths.size());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the pager's current page, which onCreate reads back through savedInstanceState.
        savedInstanceState.putInt("STATE_POSITION", pager.getCurrentItem());
    }
}
