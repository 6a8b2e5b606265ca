/*
 * Pages through the album images passed in the intent so the user can review and change which ones
 * are chosen, then hands the result back to ChooseMultiImageGridViewActivity. onCreate reads the
 * extras and finds the views. It then builds the pager adapter and the selection lists, shows the
 * title, and attaches listeners last; each listener object receives this activity. selectedImages
 * begins as the images already flagged selected and changes through addSelected and
 * removeSelected. The starting selection is kept in choosedImages, and both lists are returned as
 * "afterData" and "beforeData".
 */
package com.rendator.widgets.photo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.MFileViewPager;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.commom.CustomActionBarForMFileActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BrowseOrignalImageFromAlbumActivity extends CustomActionBarForMFileActivity {

    /**
     * Defaults used when the matching intent extras are absent.
     */
    private static int defaultOtherFolderCount = 0;

    private static int defaultPosition = 0;

    private static int defaultChoosedCount = 0;

    CheckBox originalCheckBox;

    TextView originalPictureText;

    CheckBox pictureCheckBox;

    private MFileViewPager viewPager;

    int position = 0;

    int choosableCount;

    ArrayList<ImageBean> images;

    int otherFolderSelectedCount = 0;

    // 初始默认选中的图片，用来流传到前一个页面中设置是否选中
    ArrayList<ImageBean> choosedImages = new ArrayList<ImageBean>();

    final ArrayList<ImageBean> selectedImages = new ArrayList<ImageBean>();

    private LinearLayout originalFlagLayout;
    private LinearLayout choosedFlagLayout;

    // 显示原图的大小
    void showOriginalSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足
        String s;
        // Sizes above 1048576 bytes are shown in M and all others in K, always with two decimals.
        // For example, 2621440 gives (2.50M), 51200 gives (50.00K), and exactly 1048576 gives
        // (1024.00K).
        if (size > 1024 * 1024)
            s = decimalFormat.format(((float) size) / (1024 * 1024)); // format
                                                                      // 返回的是字符串
        else
            s = decimalFormat.format(size / 1024.0);
        if (size > 1024 * 1024) {
            s = "(" + s + "M)";
        } else {
            s = "(" + s + "K)";
        }
        originalPictureText.setText(getString(StringRes.orignal_picture) + s);
    }

    private void refreshTitle() {
        viewPager.setCurrentItem(position);
        centerText.setText(getString(StringRes.browse) + " " + (position + 1) + "/" + images.size());
        // The counter adds selections made in other folders. With 2 chosen here, 1 elsewhere and 9
        // allowed, it shows finish(3/9); a total of zero shows just finish.
        if (choosedImages.size() + otherFolderSelectedCount == 0) {
            rightText.setText(StringRes.finish);
        } else {
            rightText.setText(getString(StringRes.finish) + "(" + (choosedImages.size() + otherFolderSelectedCount)
                    + "/" + choosableCount + ")");
        }
    }

    private void readIntent() {
        images = (ArrayList<ImageBean>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", defaultPosition);
        choosableCount = getIntent().getIntExtra("canChoosedPicturesNumber", defaultChoosedCount);
        otherFolderSelectedCount = getIntent().getIntExtra("otherFolderSelectedPictures", defaultOtherFolderCount);

    }

    private void findViews() {
        originalCheckBox = (CheckBox) findViewById(IdRes.check_orignal);
        pictureCheckBox = (CheckBox) findViewById(IdRes.check_picture);
        originalPictureText = (TextView) findViewById(IdRes.orginal_picture);
        viewPager = (MFileViewPager) findViewById(IdRes.choose_viewpager);
        originalFlagLayout = (LinearLayout) findViewById(IdRes.check_orignal_flag);
        choosedFlagLayout = (LinearLayout) findViewById(IdRes.check_choosed_flag);
    }

    private void bindViewListeners() {
        originalCheckBox.setOnCheckedChangeListener(new OriginalCheckedChangeListener(this));
        pictureCheckBox.setOnClickListener(new ImageSelectClickListener(this));
        rightText.setOnClickListener(new FinishClickListener(this));
        originalFlagLayout.setOnClickListener(new OriginalButtonClickListener(this));
        choosedFlagLayout.setOnClickListener(new SelectButtonClickListener(this));
        leftImage.setOnClickListener(new ActionClickListener(this));
        viewPager.setOnPageChangeListener(new BrowseOriginalPageChangeListener(this));
    }

    final void finishWithResult() {
        Intent resultIntent = new Intent(getApplicationContext(), ChooseMultiImageGridViewActivity.class);
        resultIntent.putExtra("afterData", selectedImages);
        resultIntent.putExtra("beforeData", choosedImages);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes, so the caller receives it.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onHideClick() {
        // Rebuilds choosedImages from the images' selected flags. addAll appends these to whatever
        // selectedImages already holds.
        choosedImages = getCheckedImages();
        selectedImages.addAll(choosedImages);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(mAdapter);
    }

    public void removeSelected(ImageBean bean) {
        // ImageBean does not override equals, so this removes the first entry that is the very
        // same object.
        selectedImages.remove(bean);
    }

    public void addSelected(ImageBean bean) {
        selectedImages.add(bean);
    }

    public ArrayList<ImageBean> getCheckedImages() {
        ArrayList<ImageBean> selected = new ArrayList<ImageBean>();
        // Keeps the images in the order they were passed.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isSelected()) {
                selected.add(images.get(i));
            }
        }
        return selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_image_viewpager_for_choose_original);
        // The order matters. The adapter and title need images from readIntent and the views from
        // findViews, and setCurrentItem in refreshTitle needs the adapter that onHideClick sets.
        readIntent();
        findViews();
        onHideClick();
        refreshTitle();
        bindViewListeners();
    }
}
