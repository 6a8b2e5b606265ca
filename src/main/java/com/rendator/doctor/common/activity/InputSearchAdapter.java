/*
 * List adapter for strings that highlights the first case-insensitive match of the current filter
 * in each row. Callers set the filter and append items. Each bind trims the item, finds the filter
 * in it, and colours that range, reusing an existing row view when one is given.
 */
package com.rendator.doctor.common.activity;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;

public class InputSearchAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
    private final ArrayList<String> items;
    private String filter;
    private final ForegroundColorSpan highlight;

    public InputSearchAdapter(Context context, ArrayList<String> items){
		// A null list becomes an empty one, so later calls need no null checks; a non-null list is
		// kept as passed, not copied.
		if(items==null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

		inflater = LayoutInflater.from(context);
		highlight = new ForegroundColorSpan(context.getResources().getColor(R.color.highlight));
	}

	private void bindText(int index, TextView textView) {
		String itemName = this.items.get(index).trim();

        int idx;

        // With an empty or null filter, idx stays -1 and the row shows plain text.
        if(TextUtils.isEmpty(filter)) {
            idx = -1;
        } else {
            idx = StringUtil.indexOfIgnoreCase(itemName, this.filter);
        }

        if(idx == -1) {
            textView.setText(itemName);
        } else {
            SpannableStringBuilder ss = new SpannableStringBuilder(itemName);
            // The span runs from idx for the filter's length: item "Cotton" with filter "tt"
            // colours characters 2 to 4. The same span object is used for every row.
            ss.setSpan(this.highlight, idx, idx + this.filter.length(), 0x00000021);
            textView.setText(ss);
        }
	}

	public String getItemText(int position) {
		return this.items.get(position);
	}

	public void setFilter(String filter) {
		// Setting the filter does not refresh the list; rows pick it up at their next bind.
		this.filter = filter;
	}

    /**
     * Appends to the current items instead of replacing them, then notifies the list so the new
     * rows show.
     */
    public void addItems(ArrayList<String> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.getItemText(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View existingView, ViewGroup parent) {
		View view;
		if (existingView == null) {
			view = this.inflater.inflate(R.layout.common_listview_item_onetext, null);
		} else {
			view = existingView;
		}
		TextView textView = (TextView) view.findViewById(R.id.itemleft);
		bindText(index, textView);
		return view;
	}
}
