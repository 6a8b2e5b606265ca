/*
 * Lists archive templates for SelectFormForCopyItemActivity. Each row shows the template name and
 * a second line: the template's own comments when the current user created it, otherwise a share
 * caption naming the creator, found in the activity's doctors list. Row views are cached in a
 * TemplateViewHolder, which each getView call also writes to the activity's currentHolder field.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateListAdapter extends BaseAdapter {
	final SelectFormForCopyItemActivity activity;
	
	private final List<ArchiveTemplate> templates;
	
	private final LayoutInflater inflater;
	
	private final Context context;
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 instead of failing.
	 */
	public TemplateListAdapter(SelectFormForCopyItemActivity activity,Context context, List<ArchiveTemplate> templates) {
		this.activity=activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
		if(templates==null){
			this.templates=new ArrayList<ArchiveTemplate>();
		}else this.templates = templates;
	}
	
	public ArchiveTemplate getTemplate(int position) {
		return templates.get(position);
	}

	@Override
	public int getCount() {
		return templates.size();
	}

	@Override
	public Object getItem(int position) {
		return getTemplate(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its two text views; a recycled row reads the
		// holder back from its tag. Either way activity.currentHolder points at the row being
		// bound.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.followup_form_name_value, null);
			activity.currentHolder = new TemplateViewHolder();
			activity.currentHolder.nameView = (TextView) convertView.findViewById(R.id.followup_form_dispaly_name);
			activity.currentHolder.valueView = (TextView) convertView.findViewById(R.id.followup_form_value);
			convertView.setTag(activity.currentHolder);
		} else {
			activity.currentHolder = (TemplateViewHolder) convertView.getTag();
		}
		ArchiveTemplate template = getTemplate(position);
		activity.currentHolder.nameView.setText(template.getArchiveTemplateName());
		// Compares the current user's uuid with the template's creator id. Example: for a template
		// from another doctor listed in activity.doctors, the caption is the
		// followup_form_share_disc pattern filled with that doctor's display name. If no doctor
		// matches, the caption stays empty, which also clears text left on a recycled row.
		if(!TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(), template.getCreatorId())){
			String creator="";
			for(Iterator<Doctor> iterator=activity.doctors.iterator();iterator.hasNext();){
				Doctor doctor=iterator.next();
				if(TextUtils.equals(doctor.getUuid(), template.getCreatorId())){
					creator=MessageFormat.format(activity.getString(R.string.followup_form_share_disc), doctor.getDisplayName());
				}
			}
			activity.currentHolder.valueView.setText(creator);
		}else activity.currentHolder.valueView.setText(template.getComments());
		return convertView;
	}
}
