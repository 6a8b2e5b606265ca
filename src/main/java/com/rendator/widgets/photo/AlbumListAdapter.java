/*
 * Feeds the album popup list: each row shows an album's folder name, image count and thumbnail.
 * Each row's checkbox mirrors the activity's choosedIndex, which AlbumItemClickListener updates on
 * taps. Rows are recycled through an AlbumViewHolder stored in the view's tag.
 */
package com.rendator.widgets.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;

import java.util.List;

class AlbumListAdapter extends BaseAdapter {

    List<AlbumBean> items;
    LayoutInflater inflater;
    ListView listView;
    final ChooseMultiImageGridViewActivity activity;
    
    public AlbumListAdapter(ChooseMultiImageGridViewActivity activity, Context context, ListView listView) {
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;
    }

    public void setItems(List<AlbumBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list asks for no items
        // before setItems supplies data.
        return (this.items == null || this.items.size() == 0) ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumViewHolder holder;
        // A new row is inflated and its child views are looked up once; recycled rows reuse the
        // holder taken from the tag.
        if (convertView == null) {
            holder = new AlbumViewHolder();
            convertView = inflater.inflate(LayoutRes.images_album_selection_pop_item, null);
            holder.countView = (TextView) convertView.findViewById(IdRes.album_count);
            holder.nameView = (TextView) convertView.findViewById(IdRes.album_name);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.album_ck);
            holder.imageView = (ImageView) convertView.findViewById(IdRes.album_image);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        
        // The checked state is set on every bind in both directions, because a recycled row can
        // still carry the checked state of the album it showed before.
        if (position != activity.choosedIndex) {
        	holder.checkBox.setChecked(false);
        } else {  
        	holder.checkBox.setChecked(true);
        }
        
        AlbumBean bean = (AlbumBean) getItem(position);
        // The thumbnail path is put in the ImageView's tag before ImageCache is asked to display
        // that same path into it.
        holder.imageView.setTag(bean.thumbnail);
        holder.nameView.setText(bean.folderName);
        // Concatenating with "" hands setText a string, so the count is shown as text rather than
        // taken as a resource id.
        holder.countView.setText(bean.count + "");
        ImageCache.getInstance().displayLargeDefault(bean.thumbnail, holder.imageView);
        return convertView;
    }

}
