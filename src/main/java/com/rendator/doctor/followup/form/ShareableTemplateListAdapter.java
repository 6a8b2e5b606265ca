/*
 * Draws each template in the activity's templates list as a row, with its name on the left. The
 * right side shows a formatted count when the template has co-owners with a non-zero direction
 * type. Every read goes to activity.templates at call time, so the rows follow that field's
 * current contents.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

public class ShareableTemplateListAdapter extends BaseAdapter {

private final LayoutInflater inflater;
final ArchiveTemplateListOfShareActivity activity;

public ShareableTemplateListAdapter(final ArchiveTemplateListOfShareActivity activity, final Context context,
		List templates1) {
	this.activity = activity;
	this.inflater = LayoutInflater.from(context);
}

public ArchiveTemplate getTemplate(int position) {
	return activity.templates.get(position);
}

@Override
public int getCount() {
	return activity.templates.size();
}

@Override
public Object getItem(int position) {
	return getTemplate(position);
}

@Override
public long getItemId(int position) {
	// Ids are list positions, so they change when the list changes.
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	TwoTextViewHolder holder = null;
	// counts the co-owners with a share direction
	int shareNumber = 0;
	for (int i=0;i<activity.templates.get(position).getCoownerList().size();i++){
		if (activity.templates.get(position).getCoownerList().get(i).getDirectionType()!=0){
			shareNumber++;
		}
	}
	if (convertView == null) {
		// Padding and hint color are applied only when a row is inflated; recycled rows keep them
		// and are found again through the holder tag.
		convertView = inflater.inflate(R.layout.common_listview_item_twotext, null);
		holder = new TwoTextViewHolder();
		holder.leftText = (TextView) convertView.findViewById(R.id.itemleft);
		holder.leftText.setPadding(DensityUtils.dipToPx(activity, 16),0,0,0);
		holder.rightText = (TextView) convertView.findViewById(R.id.itemright);
		holder.rightText.setPadding(0,0,DensityUtils.dipToPx(activity,16),0);
		holder.rightText.setTextColor(activity.getResources().getColor(R.color.common_item_hint));
		convertView.setTag(holder);
	} else {
		holder = (TwoTextViewHolder) convertView.getTag();
	}

	holder.leftText.setText(getTemplate(position).getArchiveTemplateName());
	// Direction types [0, 1, 2] give 2, so the right text shows number_of_shared filled with 2;
	// all zeros hide it.
	if (shareNumber==0){
		holder.rightText.setVisibility(View.GONE);
	}else{
		holder.rightText.setVisibility(View.VISIBLE);
		holder.rightText.setText(MessageFormat.format(activity.getString(R.string.number_of_shared), shareNumber));	
	}
	return convertView;
}


}
