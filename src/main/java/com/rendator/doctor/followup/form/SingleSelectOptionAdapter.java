/*
 * List adapter for the options of a single-select question. It keeps options as
 * SingleSelectItemModel; they are converted from CopySingleSelectItemChildModel at construction or
 * by setOptions, or added blank by addOption. Each option has a display value shown as the row
 * title and a separate real value. A blank option instead shows a hint made of the option label
 * and its one-based position. In delete mode each row shows a delete area whose listener removes
 * that option and refreshes.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;
import com.rendator.doctor.followup.form.model.SingleSelectItemModel;

import java.util.ArrayList;

public class SingleSelectOptionAdapter extends BaseAdapter {

    ArrayList<SingleSelectItemModel> items;
    private final Context context;
    private boolean deleteMode = false;

    /**
     * A null list starts empty. Otherwise each copy becomes an option that keeps its display value
     * and takes its item value as the real value, and every option gets the same label for its
     * hint.
     */
    public SingleSelectOptionAdapter(Context context, ArrayList<CopySingleSelectItemChildModel> initOptions) {
        if (initOptions == null) {
            items = new ArrayList<SingleSelectItemModel>();
        } else {
            items = new ArrayList<SingleSelectItemModel>();
            for (CopySingleSelectItemChildModel option : initOptions) {
                SingleSelectItemModel model = new SingleSelectItemModel();
                model.setInitVlaue(context.getString(R.string.followup_form_single_select_option));
                model.setDisplayValue(option.getDisplayValue());
                model.setRealValue(option.getItemValue());
                items.add(model);
            }
        }
        this.context = context;
    }

    private void appendOptions(ArrayList<CopySingleSelectItemChildModel> options) {
        for(CopySingleSelectItemChildModel option : options){
            SingleSelectItemModel model = new SingleSelectItemModel();
            model.setInitVlaue(context.getString(R.string.followup_form_single_select_option));
            model.setRealValue(option.getItemValue());
            model.setDisplayValue(option.getDisplayValue());
            items.add(model);
        }
    }

    /**
     * Walks backward so removals don't shift the indices still to visit. With real values [a, "",
     * "", b], indices 2 and 1 are removed, leaving [a, b]. A null real value also counts as empty.
     */
    private void removeEmptyOptions() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(items.get(i).getRealValue())) {
                items.remove(i);
            }
        }
    }

    public SingleSelectItemModel getItemAt(int position) {
        return items.get(position);
    }

    public void addOption() {
        SingleSelectItemModel model = new SingleSelectItemModel();
        model.setInitVlaue(context.getString(R.string.followup_form_single_select_option));
        items.add(model);
        notifyDataSetChanged();
    }

    /**
     * The display value always changes, but the real value is set only while it is empty. A blank
     * option first edited to "Yes" gets real value "Yes"; renaming it later to "Yes!" changes only
     * the display value.
     */
    public void setOptionValue(int position, String value) {
        SingleSelectItemModel model = items.get(position);
        model.setDisplayValue(value);
        if (TextUtils.isEmpty(model.getRealValue())) {
            model.setRealValue(value);
        }
        notifyDataSetChanged();
    }

    /**
     * Options with an empty real value are dropped first, then the copies are appended after the
     * options that remain, which keep their order.
     */
    public void setOptions(ArrayList<CopySingleSelectItemChildModel> options) {
        removeEmptyOptions();
        appendOptions(options);
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public ArrayList<SingleSelectItemModel> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when options are deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.followup_form_add_custom_list_item, null);
            holder = new OptionViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_display_name);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_delete);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_number);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        // Options don't use the number and value views of the shared row layout, so they are
        // hidden on every bind.
        holder.subtitleText.setVisibility(View.GONE);
        holder.valueText.setVisibility(View.GONE);

        SingleSelectItemModel item = getItemAt(position);
        // The text is cleared so the hint can show on a recycled row. For example, the third blank
        // option shows the label followed by 3.
        if (TextUtils.isEmpty(item.getDisplayValue())) {
            holder.titleText.setText("");
            holder.titleText.setHint(item.getInitVlaue() + (position + 1));
        } else {
            holder.titleText.setText(item.getDisplayValue());
        }

        if (deleteMode) {
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }
        // The delete listener is set even outside delete mode; the area is GONE then, so it cannot
        // be tapped.
        holder.container.setOnClickListener(new OptionDeleteClickListener(this, position));

        return convertView;
    }

}
