/*
 * Backs the step-one export list, where each row shows a template's name, its unexported and total
 * counts, an optional last-export date and a checkbox. The checked state is not stored per row.
 * Each getView derives it from the activity's shared selectedPosition field, which
 * ExportItemClickListener updates when a row is clicked. Rows are recycled through an
 * ExportItemViewHolder kept in the view's tag.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.FollowUpFormCanExportListResponse;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ExportFormAdapter extends BaseAdapter {
	final ExportFormStep1Activity activity;
	private List<FollowUpFormCanExportListResponse> items;
	private final Context context;
	private final LayoutInflater inflater;

	public ExportFormAdapter(ExportFormStep1Activity activity,
			Context context, List<FollowUpFormCanExportListResponse> _items) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// A null list becomes an empty one so getCount and getView never dereference null; a
		// non-null list is kept by reference, so later changes to it show after
		// notifyDataSetChanged.
		if (_items == null) {
			this.items = new ArrayList<FollowUpFormCanExportListResponse>();
		} else {
			this.items = _items;
		}
	}

	public FollowUpFormCanExportListResponse getExportItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getExportItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExportItemViewHolder viewHolder = new ExportItemViewHolder();

		// Fresh rows look up their child views once and store them in the tag; recycled rows reuse
		// the tagged holder.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.followup_form_export_item_checkbox, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
			viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.check_flag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ExportItemViewHolder) convertView.getTag();
		}
		// The checkbox is set on every bind because a recycled view keeps its old state. A row is
		// checked only when selectedPosition equals position + 1; for example, with
		// selectedPosition 3 the row at position 2 is checked and every other row is cleared.
		if (position+1 != activity.selectedPosition)
			viewHolder.checkBox.setChecked(false);
		else if (activity.selectedPosition!=-1)
			viewHolder.checkBox.setChecked(true);
		FollowUpFormCanExportListResponse item = getExportItem(position);

		viewHolder.nameView.setText(item.getArchiveTemplateName());
		// The string's "un" and "all" tokens are replaced by the unexported and total counts;
		// String.replace changes every occurrence of those letters.
		viewHolder.countView.setText(activity.getString(R.string.followup_form_export_item_count).replace("un", String.valueOf(item.getUnexportedNumber())).replace("all", String.valueOf(item.getTotalNumber())));
		// The date line appears only for timestamps longer than ten characters, which are parsed
		// as yyyy-MM-dd HH:mm:ss.SSS; empty or shorter values hide it with GONE, so a recycled row
		// drops a stale date.
		if (!TextUtils.isEmpty(item.getLastExportTime())
				&& item.getLastExportTime().length() > 10) {
			viewHolder.dateView.setText(activity
					.getString(R.string.followup_form_export_item_date)
					+ DateUtil.formatDisplay(DateUtil.parseDate(
									item.getLastExportTime(), "yyyy-MM-dd HH:mm:ss.SSS"), false));
			viewHolder.dateView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dateView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
