package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowUpReviewAdapter extends BaseAdapter {

	/**
	 * The constructor always replaces this initial list with its argument, which is kept by
	 * reference.
	 */
	private List<FollowUpListItem> items = new ArrayList<FollowUpListItem>();
	final Context context;
	/**
	 * Created once per adapter and shared by every row's click listener.
	 */
	final TodoService reviewApi;
	
	public FollowUpReviewAdapter(List<FollowUpListItem> items, Context context) {
		this.items = items;
		this.context = context;
		reviewApi = new TodoService(context);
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
		ReviewViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.followup_form_review_item, null);
			viewHolder = new ReviewViewHolder();
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.patientNameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
			viewHolder.templateNameView = (TextView) convertView.findViewById(R.id.tv_archive_template_name);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.ll_line);
			viewHolder.newBadgeView = (TextView) convertView.findViewById(R.id.tv_new);
			// The badge is built once per inflated row, anchored to tv_new with the text "new";
			// later binds only show or hide it.
			viewHolder.badge = new BadgeView(context, viewHolder.newBadgeView);
			viewHolder.badge.setBadgePosition(1);
			viewHolder.badge.setText("new");
			viewHolder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReviewViewHolder) convertView.getTag();
		}
		
		// The divider is hidden only above the first row; the else branch restores it on recycled
		// views.
		if (position == 0) {
			viewHolder.divider.setVisibility(View.GONE);
		}
		else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		
		FollowUpListItem item = items.get(position);

		ImageCache.getInstance().displayThumb(item.getAvatar(), viewHolder.avatarView);

		String dateStr = DateUtil.formatTimestampShort(item.getArchiveCommitTime());
		viewHolder.dateView.setText(dateStr);
		//当commentName不存在或为空串时显示patientName
		if(item.getCommentName() == null || item.getCommentName().equals("")){
			viewHolder.patientNameView.setText(item.getPatientName());
		}
		else{
			viewHolder.patientNameView.setText(item.getCommentName());
		}
		viewHolder.templateNameView.setText(item.getArchvieRecordName());

		if (item.getArchiveStatus() ==2 && item.getTodoDelFlag() == 0) {
			viewHolder.badge.show();
		}
		else {
			viewHolder.badge.hide();
		}

		// A new listener on each bind ties the row to its current item.
		viewHolder.lineLayout.setOnClickListener(new ReviewItemClickListener(this, item));
		
		return convertView;
	}
}
