/*
 * Lists remarks in a list view. Each row shows the author's name and avatar, the remark text, the
 * HTML content of the record it belongs to, and its update time. Rows are recycled through a
 * RemarkListItemViewHolder kept in the row's tag, and more remarks can be appended later with
 * addRemarks.
 */
package com.rendator.doctor.archive.browse;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordRemarkListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ArchiveRecordRemark> remarks;

    public RecordRemarkListAdapter(Context context, ArrayList<ArchiveRecordRemark> arrayList) {
        // A null list becomes an empty one, so getCount and addRemarks need no null checks. A
        // given list is stored as is, not copied, so outside changes to it appear on the next
        // redraw.
        if (arrayList == null) {
            this.remarks = new ArrayList();
        } else {
            this.remarks = arrayList;
        }
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.remarks.size();
    }

    public ArchiveRecordRemark getRemark(int position) {
        return this.remarks.get(position);
    }

    public Object getItem(int position) {
        return getRemark(position);
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public void addRemarks(List<ArchiveRecordRemark> list) {
        // New remarks go to the end and the view refreshes at once. A null argument makes addAll
        // throw NullPointerException.
        this.remarks.addAll(list);
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RemarkListItemViewHolder holder;
        // Only new rows are inflated and have their views looked up. A recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = this.inflater.inflate(R.layout.browse_new_remark_list_item, null);
            holder = new RemarkListItemViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.remarker_avtar);
            holder.nameView = (TextView) convertView.findViewById(R.id.remarker_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.remark_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.remark_time);
            holder.recordView = (TextView) convertView.findViewById(R.id.remark_record);
            convertView.setTag(holder);
        } else {
            holder = (RemarkListItemViewHolder) convertView.getTag();
        }
        ArchiveRecordRemark remark = getRemark(position);
        holder.nameView.setText(remark.getFromUserName());
        // Every remark must carry an archive record, because its HTML content is read here for the
        // row.
        holder.recordView.setText(Html.fromHtml(remark.getArchiveRecord().getHtmlContent()));
        holder.contentView.setText(remark.getRemarkContent());
        // An empty or null update time clears the time view.
        if (!TextUtils.isEmpty(remark.getUpdateTime())) {
            holder.timeView.setText(DateUtil.formatTimestamp(remark.getUpdateTime()));
        } else {
            holder.timeView.setText("");
        }
        ImageCache.getInstance().displayThumb(remark.getFromUserAvatar(), holder.avatarView);
        return convertView;
    }
}
