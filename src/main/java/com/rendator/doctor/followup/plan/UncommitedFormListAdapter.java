/*
 * Lists uncommitted follow-up forms grouped by archive record. The constructor numbers each item
 * within its run of equal archive record ids. getView uses that number to show the record name as
 * a header on the first item of a run and a divider on the rest, and prints the number before the
 * send time. Every bound row gets a fresh remind listener for its position.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

class UncommitedFormListAdapter extends BaseAdapter {
    final QuestionnaireUnCommitedFragment fragment;
    final List<FollowUpListItem> items;

    /**
     * The raw list is kept by reference, and the numbering step sets the child index on its items
     * in place.
     */
    public UncommitedFormListAdapter(QuestionnaireUnCommitedFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;

        initChildIndexes();
    }

    /**
     * Numbering assumes items of one record sit next to each other. Record ids 7, 7, 9, 7 get
     * indexes 1, 2, 1, 1, so a split group starts again at 1 and shows a second header.
     */
    private void initChildIndexes() {
        long currentDocId = -1;
        int currentIndex = 1;

        for (int i = 0; i < items.size(); i++) {
            FollowUpListItem item = items.get(i);
            if (item.getArchiveRecordId() != currentDocId) {
                currentDocId = item.getArchiveRecordId();
                currentIndex = 1;

                item.setChildIndex(currentIndex);
            } else {
                currentIndex += 1;

                item.setChildIndex(currentIndex);
            }
        }
    }

    private void bindRemindListener(int position, UncommitedItemViewHolder holder) {
        // A new service and listener are created on each bind, so a recycled row's remind view
        // always points at its current position.
        final TodoService reminder = new TodoService(fragment.getActivity());
        holder.remindView.setOnClickListener(new RemindClickListener(this,position, reminder));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UncommitedItemViewHolder myViewHolder;
        if (convertView == null) {
            myViewHolder = new UncommitedItemViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.uncommited_form_list_item_with_header, null);
            myViewHolder.headerView = (TextView) convertView.findViewById(R.id.tv_header);
            myViewHolder.divider = convertView.findViewById(R.id.divider);
            myViewHolder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_send_time);
            myViewHolder.remindView = (TextView) convertView.findViewById(R.id.tv_remind);
            convertView.setTag(myViewHolder);

        } else {
            myViewHolder = (UncommitedItemViewHolder) convertView.getTag();
        }
        if (items.get(position).getChildIndex() == 1) {
            myViewHolder.headerView.setVisibility(View.VISIBLE);
            myViewHolder.divider.setVisibility(View.GONE);
            myViewHolder.headerView.setText(items.get(position).getArchvieRecordName());
        } else {
            myViewHolder.divider.setVisibility(View.VISIBLE);
            myViewHolder.headerView.setVisibility(View.GONE);
        }
        // If the send time fails to parse, temp stays empty and the row shows only the number and
        // the send suffix.
        Date newDate = null;
        String temp = "";
        try {
            newDate = fragment.dateFormat.parse(items.get(position).getSendTime());
            // Parsing and then formatting with the same format rewrites the stored text in that
            // format's pattern.
            temp = fragment.dateFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        myViewHolder.sendTimeView.setText(new StringBuilder().append(items.get(position).getChildIndex()).append("、").append(temp).append("发送").toString());

        bindRemindListener(position, myViewHolder);

        return convertView;
    }
}
