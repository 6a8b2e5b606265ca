package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowUpListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, held by reference. Rows
     * follow the caller's changes once the adapter is notified.
     */
    private List<FollowUpListItem> items = new ArrayList<FollowUpListItem>();
    final Context context;
    final TodoService scheduleHelper;

    public FollowUpListAdapter(Context c, List<FollowUpListItem> l) {
        context = c;
        items = l;
        scheduleHelper = new TodoService(context);
    }

    public FollowUpListItem getFollowUpItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFollowUpItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FollowUpListItem item = items.get(position);
        FollowUpListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FollowUpListViewHolder(this);
            convertView = View.inflate(context, R.layout.patientinfo_followup_listview_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.itemleft);
            // Padding of 16 dp, converted to pixels, is set only when a row is first inflated;
            // recycled rows keep it.
            viewHolder.nameView.setPadding(DensityUtils.dpToPx(context, 16.0F), 0, 0, 0);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.itemright);
            viewHolder.timeView.setPadding(0, 0, DensityUtils.dpToPx(context, 16.0F), 0);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowUpListViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(item.getArchvieRecordName());
        viewHolder.timeView.setText(DateUtil.formatTimestampShort(item.getArchiveCommitTime()));
        // A fresh listener is set on each bind because a recycled row may now show a different
        // item.
        convertView.setOnClickListener(new FollowUpItemClickListener(this, item));
        return convertView;
    }

}
