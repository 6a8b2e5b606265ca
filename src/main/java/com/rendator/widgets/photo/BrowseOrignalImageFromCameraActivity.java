/*
 * Shows one image, passed as the "image" extra, at full size in a PhotoView loaded through
 * ImageCache. It also has an original-picture checkbox, a size label and a confirm label, and
 * their listener objects each receive this activity. onCreate reads the extra and finds the views
 * before loading, because loadImage needs both the bean and the PhotoView. Listeners are bound
 * last, after everything they touch exists.
 */
package com.rendator.widgets.photo;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.commom.CustomActionBarForMFileActivity;

import java.text.DecimalFormat;

import uk.co.senab.photoview.PhotoView;

public class BrowseOrignalImageFromCameraActivity extends CustomActionBarForMFileActivity {

    CheckBox originalCheckBox;

    ImageBean image;

    TextView originalPictureText;

    private PhotoView photoView;

    private LinearLayout originalFlagLayout;

    // 显示原图的大小
    final void showOriginalSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足
        String s;
        // Sizes above 1048576 bytes are shown in M and all others in K, with two decimals; for
        // example, 3145728 gives (3.00M) and 10240 gives (10.00K).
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

    private void readIntent() {
        image = (ImageBean) getIntent().getSerializableExtra("image");
    }

    private void loadImage() {
        // The confirm label here is always the plain finish text, without a count.
        rightText.setText(StringRes.finish);
        ImageCache.getInstance().displayLargeDefault(image.getPath(), photoView);
    }

    private void findViews() {
        originalCheckBox = (CheckBox) findViewById(IdRes.check_orignal);
        originalPictureText = (TextView) findViewById(IdRes.orginal_picture);
        photoView = (PhotoView) findViewById(IdRes.single_photo);
        originalFlagLayout = (LinearLayout) findViewById(IdRes.check_orignal_flag);
    }

    private void bindViewListeners() {
        originalCheckBox.setOnCheckedChangeListener(new CameraOriginalCheckedChangeListener(this));
        originalFlagLayout.setOnClickListener(new CameraOriginalFlagClickListener(this));
        rightText.setOnClickListener(new CameraConfirmClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_single_image);
        readIntent();
        findViews();
        loadImage();
        bindViewListeners();
    }
}
