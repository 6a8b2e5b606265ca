/*
 * Feeds a grid of image thumbnails from a list of ImageBean objects and, when editable, appends
 * one extra cell that acts as the add button. getView attaches ImageClickListener to thumbnails
 * and ImageAddClickListener to the add cell. The listeners read the package-visible fields images,
 * listener, context, editable and selectedPosition directly instead of going through getters.
 */
package com.rendator.doctor.archive.common.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rendator.doctor.R;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    List<ImageBean> images;

    /**
     * May be null; both click listeners check it before calling.
     */
    OnImagePositionListener listener;

    final Context context;

    private LayoutInflater inflater;

    boolean editable = false;

    /**
     * Set by the creator and handed unchanged to the listener and to the image chooser on each
     * click.
     */
    int selectedPosition;

    private String placeholderUri = "drawable://2130837950";

    public List<ImageBean> getImages() {
        return images;
    }

    public ImageGridAdapter(Context context, List<ImageBean> list, boolean editable, String placeholderUri,
            int selectedPosition) {
        // A null list is replaced by an empty one, so getCount and getView never see null.
        if (list != null) {
            this.images = list;
        } else {
            list = new ArrayList<ImageBean>();
        }
        this.selectedPosition = selectedPosition;
        this.images = list;
        this.context = context;
        this.editable = editable;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnImagePositionListener listener) {
        this.listener = listener;
    }

    /**
     * Example: 3 images in editable mode give 4 cells, positions 0 to 2 as thumbnails and 3 as the
     * add button; not editable gives 3.
     */
    @Override
    public int getCount() {
        // return 增加按钮
        return editable ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the listeners read images directly rather than through getItem.
        return null;
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每次都重新加载布局；可编辑时最后一格为添加按钮
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.archive_image_grid_item,
                parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        // The add cell sits at index images.size(), which exists only when getCount added it.
        if (editable && position == images.size()) {
            // 最后一条
            image.setImageResource(R.drawable.selector_camera);
            image.setOnClickListener(new ImageAddClickListener(this));
        } else {
            // Thumbnails load from getPath() through the shared ImageCache.
            String path = images.get(position).getPath();
            ImageCache.getInstance().displayThumbDefault(path, image);
            image.setOnClickListener(new ImageClickListener(this, position));
        }
        return view;
    }

}
