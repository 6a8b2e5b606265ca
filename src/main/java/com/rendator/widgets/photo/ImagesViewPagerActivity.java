/*
 * Shows a list of images in a ViewPager with a position counter in the title, plus a delete action
 * when editable. The list comes from the intent extra data and is handed to ImageViewPagerAdapter
 * as the same object, so deletions shrink it in place. Pressing back returns the current list
 * under the key iamges with RESULT_OK, which PhotoPicker.onPickResult reads for request code 1103.
 */
package com.rendator.widgets.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.commom.CustomActionBarForMFileActivity;

import java.io.Serializable;
import java.util.List;

public class ImagesViewPagerActivity extends CustomActionBarForMFileActivity {
    private ImageViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Boolean editable;
    List<ImageBean> images;
    /**
     * One-based page number for the title; page index 2 shows as 3.
     */
    int currentPosition;
    private int initialPosition;

    private void readIntent() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();

        assert data != null;

        images = (List<ImageBean>) data.get("data");
        initialPosition = data.getInt("image_position", 0);
        // Defaults: start at the first image and allow editing.
        editable = data.getBoolean("image_editable", true);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(IdRes.pager);
        viewPager.setCurrentItem(initialPosition);
    }

    private void updateTitle() {
        // The title starts from the initial index plus one for display.
        currentPosition = initialPosition + 1;
        centerText.setText(getString(StringRes.browse) + " "
                + currentPosition + "/" + images.size());
        if (editable) {
            // set right button text
            rightText.setText(getString(StringRes.delete));
        }
    }

    private void setupAdapter() {
        pagerAdapter = new ImageViewPagerAdapter(this, images, editable);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);
    }

    private void bindViewListeners() {
        if (editable) {
            rightText.setOnClickListener(new DeleteImageClickListener(this));
        }

        viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));

        leftImage.setOnClickListener(new FinishWithResultClickListener(this));
    }

    public void deleteImage(int page) {
        // Removes the image from the list the adapter shares, so notifyDataSetChanged below sees
        // the new size.
        images.remove(page);
        // Deleting the last image returns the now empty list and closes the screen.
        if (images.size() == 0) {
            setResult(RESULT_OK, new Intent().putExtra("iamges", (Serializable) images));
            finish();
        }
        pagerAdapter.notifyDataSetChanged();
        // Moves to the previous page, or wraps to the last page when the first was deleted.
        // Deleting page 0 of 4 leaves 3 pages, shows index 2 and titles it 3/3.
        int newPage = page - 1;
        if (newPage == -1) {
            newPage = pagerAdapter.getCount() - 1;
        }
        currentPosition = newPage + 1;
        viewPager.setCurrentItem(newPage);
        centerText.setText(getString(StringRes.browse) + " "
                + currentPosition + "/" + images.size());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("iamges", (Serializable) images));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupAdapter and bindViewListeners rely on viewPager, which initViewPager sets, and
        // updateTitle relies on the extras read first.
        setContentView(LayoutRes.common_image_viewpager_for_edit_scrawl);
        readIntent();
        initViewPager();
        updateTitle();
        setupAdapter();
        bindViewListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through onBackPressed so the list is returned the same way.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
