/*
 * Lets the user pick several images from the device's albums in a grid. A background thread
 * running AlbumLoadRunnable loads the albums while a loading dialog shows, and its results are
 * handled through a Handler on the main thread. An album popup switches what the grid shows.
 * Browsing returns "afterData" and "beforeData" lists. onActivityResult writes these back into
 * allAlbum and the mirrored album lists, then refreshes the adapter. Finishing returns the
 * selected beans of albums.get(0) under the "iamges" key.
 */
package com.rendator.widgets.photo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.commom.CustomActionBarForMFileActivity;
import com.rendator.widgets.util.DisplayUtil;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseMultiImageGridViewActivity extends CustomActionBarForMFileActivity {

    PopupWindow albumPopup;

    // 还能选择的图片的最大数
    private int maxChoosable;

    private GridView gridView;

    private ImageView noMediaView;

    Handler handler;

    List<AlbumBean> albums;

    AlbumBean currentAlbum;

    int decorViewHeight = 0;

    LinearLayout showView;

    ImageAlbumAdapter adapter;

    private LinearLayout albumSwitchLayout;

    TextView albumNameText;

    /**
     * Maps a key to its index in albums; setSelectedStateInAlbum expects the key to be present.
     */
    HashMap<String, Integer> albumIndexByName = new HashMap<String, Integer>();

    // 其他相册中已选中的图片数
    int otherFolderSelectedCount = 0;

    AlbumBean allAlbum;

    static boolean pendingRefresh = false;

    int choosedIndex = -1;

    View.OnClickListener finishClickListener = new ChooseMultiImageClickListener(this);

    final void setSelectedState(int index, boolean select, boolean orignal) {
        // Indexes the first album's images by the given position, so the index must be within that
        // list.
        List<ImageBean> images = albums.get(0).getImages();
        images.get(index).setSelected(select);
        images.get(index).setOriginal(orignal);
    }

    final void setSelectedStateInAlbum(String folder, int index, boolean select, boolean orignal) {
        // Unboxing the map result needs a non-null Integer, so the folder key must already be in
        // the map.
        int albumIndex = albumIndexByName.get(folder);
        albums.get(albumIndex).getImages().get(index).setSelected(select);
        albums.get(albumIndex).getImages().get(index).setOriginal(orignal);
    }

    private void findViews() {
        albumNameText = (TextView) findViewById(IdRes.album_name);
        gridView = (GridView) findViewById(IdRes.gridGallery);
        showView = (LinearLayout) findViewById(IdRes.show_view);
        noMediaView = (ImageView) findViewById(IdRes.imgNoMedia);
        albumSwitchLayout = (LinearLayout) findViewById(IdRes.album_switch);
    }

    private void initViews() {
        centerText.setText(getResources().getString(StringRes.title_pictures));
        rightText.setText(getString(StringRes.finish));
        showView.setVisibility(View.GONE);
        // A transparent selector hides the grid's press highlight.
        gridView.setSelector(new ColorDrawable(0));
        // Needs maxChoosable, which onCreate sets before calling this.
        adapter = new ImageAlbumAdapter(this, maxChoosable, new ImageSelectionBridge(this));
        gridView.setAdapter(adapter);
    }

    private void loadAlbums() {
        loadingDialog.show();
        // The Handler is created here on the main thread before the loader thread starts, so the
        // loader's messages are handled on the main thread.
        handler = new Handler(new AlbumLoadHandler(this));
        Thread thread = new Thread(new AlbumLoadRunnable(this));
        thread.start();
    }

    private void bindViewListeners() {
        rightText.setOnClickListener(finishClickListener);
        albumNameText.setOnClickListener(new PopupToggleClickListener(this));
        albumSwitchLayout.setOnClickListener(new EmptyClickListener(this));
        // The two flags pause image loading while the grid scrolls and while it flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageCache.getInstance(), true, true);
        gridView.setOnScrollListener(listener);

    }

    final void finishWithResult() {
        // Needs albums to be loaded; the selection is taken from the first album only.
        List<ImageBean> selectedImages = getCheckedImages(albums.get(0));
        Intent intent = new Intent();
        // Receivers must read this exact key.
        intent.putExtra("iamges", (Serializable) selectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    final PopupWindow createAlbumPopup() {
        View view = LayoutInflater.from(this).inflate(LayoutRes.common_image_listview_with_text, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipToPx(this, 400.0f), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listView = (ListView) view.findViewById(IdRes.common_list);
        AlbumListAdapter adapter = new AlbumListAdapter(this, this, listView);
        listView.setAdapter(adapter);

        // The albums must be loaded before the popup is built.
        adapter.setItems(albums);
        listView.setOnItemClickListener(new AlbumItemClickListener(this, popupWindow));
        return popupWindow;
    }

    final void updateNoMediaView() {
        if (adapter.isEmpty()) {
            noMediaView.setVisibility(View.VISIBLE);
        } else {
            noMediaView.setVisibility(View.GONE);
        }
    }

    public List<ImageBean> getCheckedImages(AlbumBean album) {
        List<ImageBean> selected = new ArrayList<ImageBean>();
        for (int i = 0; i < album.images.size(); i++) {
            if (album.images.get(i).isSelected()) {
                selected.add(album.images.get(i));
            }
        }
        return selected;
    }

    private void mirrorSelectedState(ImageBean bean, boolean select) {
        // Which list is updated depends on allAlbum's folder name. Unless it matches the
        // all-pictures title, the bean's albumIndex is applied to the first album. Otherwise, the
        // album is looked up by the bean's name.
        if (!TextUtils.equals(allAlbum.folderName, getString(StringRes.all_pictures))) {
            setSelectedState(bean.albumIndex, select, bean.isOriginal());
        } else {
            setSelectedStateInAlbum(bean.getName(), bean.albumIndex, select, bean.isOriginal());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves every selection as it was.
        if (data != null) {

            List<ImageBean> afterData = (List<ImageBean>) data.getSerializableExtra("afterData");
            // All images that were selected before browsing are cleared first, keeping their
            // original flag, here and in the mirrored album list. The images still selected are
            // then set again, so images deselected in the browser end up unselected in both.
            for (ImageBean beforeData : (List<ImageBean>) data.getSerializableExtra("beforeData")) {
                // 先取消之前选中的图片，并同步原图状态
                allAlbum.getImages().get(beforeData.imageIndex).setOriginal(beforeData.isOriginal());
                allAlbum.getImages().get(beforeData.imageIndex).setSelected(false);
                mirrorSelectedState(beforeData, false);
            }
            for (ImageBean bean : afterData) {
                allAlbum.getImages().get(bean.imageIndex).setOriginal(bean.isOriginal());
                allAlbum.getImages().get(bean.imageIndex).setSelected(true);
                // The mirrored state uses the returned bean's own selected flag.
                mirrorSelectedState(bean, bean.isSelected());
            }
            adapter.setAlbum(allAlbum, otherFolderSelectedCount);
            // Result code 1001 from the browser closes this screen at once with the updated
            // selection.
            if (resultCode == 1001) {
                finishWithResult();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.images_grid_view_for_gallery);
        // Subtracts the incoming choosedPictureNumber from 9; for example, 3 gives 6.
        maxChoosable = 9 - getIntent().getIntExtra("choosedPictureNumber", 0);
        findViews();
        initViews();
        loadAlbums();
        bindViewListeners();
    }
}
