/*
 * Shows the catalog's widget types as one-line rows and highlights the first case-insensitive
 * match of the current keyword in each title. Counts and items come straight from the
 * TemplateWidgetCatalog by position.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.constants.TemplateWidgetCatalog;
import com.rendator.doctor.followup.common.constants.TemplateWidgetType;
import com.rendator.widgets.util.StringUtil;

public class WidgetTypeAdapter extends BaseAdapter {
	private final TemplateWidgetCatalog catalog;

	private final LayoutInflater inflater;
	
	private String keyword;
	
	/**
	 * Created once in the constructor from a fixed colour and used for every highlighted row.
	 */
	private final ForegroundColorSpan highlightSpan;
	
	public WidgetTypeAdapter(Context context,TemplateWidgetCatalog catalog) {
		this.catalog = catalog;
		inflater = LayoutInflater.from(context);
		highlightSpan=new ForegroundColorSpan(Color.parseColor("#0091ff"));
	}

	/**
	 * start stays -1 for an empty keyword or for no match, and then the plain title is set.
	 * Otherwise the span covers keyword.length() characters from the match. Example: title "Date
	 * Picker" with keyword "pick" gives start 5 and highlights 5 to 9.
	 */
	private void bindText(int position,TextView view){
		String text=catalog.getWidgetType(position).getTitle();
		int start=-1;
		if(TextUtils.isEmpty(keyword))start=-1;
		else start=StringUtil.indexOfIgnoreCase(text, keyword);
		if(start==-1){
			view.setText(text);
		}else{
			SpannableStringBuilder strBuilder=new SpannableStringBuilder(text);
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the highlight.
			strBuilder.setSpan(highlightSpan, start, start+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(strBuilder);
		}
	}
	
	public TemplateWidgetType getWidgetType(int position){
		return catalog.getWidgetType(position);
	}
	
	@Override
	public int getCount() {
		return catalog.getWidgetCount();
	}

	@Override
	public Object getItem(int position) {
		return getWidgetType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows inflate; every row, new or recycled, is rebound by bindText.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.common_listview_item_onetext, null);
		}
		bindText(position, (TextView)convertView.findViewById(R.id.itemleft));
		return convertView;
	}
}
