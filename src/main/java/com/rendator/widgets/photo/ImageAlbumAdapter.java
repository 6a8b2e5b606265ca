/*
 * Backs the multi-select grid for one album, where each cell has a thumbnail, a checkbox and a
 * bottom strip, sized so three cells fit across the screen. getView binds listeners that open the
 * full-size browser, enforce the selection limit and forward strip taps to the checkbox. It then
 * starts a thread that decodes the thumbnail and posts it back through handler. setAlbum must run
 * before cells are drawn, because getView and getSelectedImages read album directly.
 */
package com.rendator.widgets.photo;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbumAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    AlbumBean album;
    ImageSelectionBridge selectionCallback;
    int maxCount;
    int otherFolderSelectedCount;
    private int screenWidth;
    private int itemSize;
    /**
     * Receives decoded thumbnails from ThumbnailLoader threads. Because it is created in the
     * constructor, the adapter must be built on a thread with a looper, normally the UI thread.
     */
    Handler handler;

    public ImageAlbumAdapter(Context context, int maxCount,
                             ImageSelectionBridge selectionBridge) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        selectionCallback = selectionBridge;
        this.maxCount = maxCount;
        computeSizes();
        handler = new Handler(new ThumbnailHandlerCallback(this));
    }

    private void bindItemListeners(final int position, final ImageBean image,
                                   final ItemHolder holder) {
        holder.imageView.setOnClickListener(new BrowseOriginalClickListener(this, position));
        holder.checkBox.setOnCheckedChangeListener(new ImageCheckedChangeListener(
                this, position, image, holder));
        holder.bottomLayout.setOnClickListener(new HolderClickListener(this, holder));
    }

    private void loadThumbnail(final int position, ItemHolder holder) {
        // The placeholder shows at once and also covers a recycled cell's previous picture until
        // the new bitmap arrives.
        holder.imageView.setImageResource(DrawableRes.clinic_picture);
        try {
            // Decoding runs off the UI thread, and the result returns through handler as message
            // 1000.
            Thread t = new Thread(new ThumbnailLoader(this, holder, position));
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void computeSizes() {
        screenWidth = DisplayUtil.getScreenSize(context)[0];
        // Four 2 dp gaps around three columns. On a 1080 px wide screen where 2 dp is 6 px, the
        // cell size is (1080 - 24) / 3 = 352 px.
        itemSize = (screenWidth - DisplayUtil.dpToPx(context, 2.0F) * 4) / 3;
    }

    /**
     * Rescans the whole album on each call, so it reflects the flags set by
     * ImageCheckedChangeListener. Requires album to be set.
     */
    public List<ImageBean> getSelectedImages() {
        List<ImageBean> selectedImages = new ArrayList<>();
        for (int i = 0; i < album.images.size(); i++) {
            if (album.images.get(i).isSelected()) {
                selectedImages.add(album.images.get(i));
            }
        }
        return selectedImages;
    }

    public void setAlbum(AlbumBean album, int otherFolderSelectedCount) {
        this.album = album;
        this.otherFolderSelectedCount = otherFolderSelectedCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Uses the stored count rather than images.size(). With no album or a count of 0, the grid
        // is empty.
        return (album == null || album.count == 0) ? 0 : album.count;
    }

    @Override
    public Object getItem(int position) {
        return album == null ? null : album.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageBean image = (ImageBean) getItem(position);
        ItemHolder holder;

        if (convertView == null) {
            holder = new ItemHolder(this);
            convertView = inflater.inflate(LayoutRes.images_grid_view_for_gallery_item, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));

            holder.imageView = (ImageView) convertView.findViewById(IdRes.image_main);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.image_multi_selected);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(IdRes.image_multi_selected_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // Listeners are rebound on every call because a recycled view still carries those of its
        // previous position.
        bindItemListeners(position, image, holder);
        // Runs after binding, so if restoring the box changes its state, the new listener fires
        // and the selection rules run for this position.
        holder.checkBox.setChecked(album.images.get(position).isSelected());
        loadThumbnail(position, holder);

        return convertView;
    }
}
