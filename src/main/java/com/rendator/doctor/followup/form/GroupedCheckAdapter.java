/*
 * Feeds an expandable list of option groups. Each group is shown as a header with a select-all
 * checkbox over its child options, and headers and children use the same checkbox layout. Each
 * bind attaches a fresh click listener that edits the models and selectedGroupIndex, then calls
 * notifyDataSetChanged so the visible rows redraw from the models. getSelectedChildren later
 * collects what the user picked.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemGroupModel;

import java.util.ArrayList;

public class GroupedCheckAdapter extends BaseExpandableListAdapter {
    private ArrayList<CopySingleSelectItemGroupModel> groups;
    private LayoutInflater inflater;
    /**
     * Holds the index of the group that was clicked last, or -1 before any click. The click
     * listeners read and set it so that selections left in another group get cleared.
     */
    int selectedGroupIndex = -1;

    public GroupedCheckAdapter(ArrayList<CopySingleSelectItemGroupModel> groups, Context context) {
        // A null list is replaced by an empty one, so both counts report 0.
        if (groups == null) {
            this.groups = new ArrayList<CopySingleSelectItemGroupModel>();
        } else {
            this.groups = groups;
        }
        inflater = LayoutInflater.from(context);
    }

    public CopySingleSelectItemChildModel getChildModel(int groupPosition, int childPosition) {
        return getGroupModel(groupPosition).getChilds().get(childPosition);
    }

    public CopySingleSelectItemGroupModel getGroupModel(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Walks the groups and their children in order, so the result lists the picks group by group.
     * With nothing selected, it returns an empty list.
     */
    public ArrayList<CopySingleSelectItemChildModel> getSelectedChildren() {
        ArrayList<CopySingleSelectItemChildModel> chosenChildren = new ArrayList<CopySingleSelectItemChildModel>();
        for (CopySingleSelectItemGroupModel group : this.groups) {
            for (CopySingleSelectItemChildModel child : group.getChilds()) {
                if (child.isSelected()) {
                    chosenChildren.add(child);
                }
            }
        }
        return chosenChildren;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildModel(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, and hasStableIds returns false to match, since positions change with
        // the data.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder(this);
            convertView = inflater.inflate(R.layout.followup_form_single_checkbox, null);
            holder.label = (TextView) convertView.findViewById(R.id.itemright);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        CopySingleSelectItemChildModel childModel = getChildModel(groupPosition, childPosition);
        holder.label.setText(childModel.getDisplayValue());
        holder.checkBox.setChecked(childModel.isSelected());
        // A new listener is set on every bind because a recycled row may now show a different
        // child. groupPosition is passed in as the group the click belongs to.
        convertView.setOnClickListener(new ChildClickListener(this, childModel, groupPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChilds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupModel(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder(this);
            convertView = inflater.inflate(R.layout.followup_form_single_checkbox, null);
            holder.label = (TextView) convertView.findViewById(R.id.itemright);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        CopySingleSelectItemGroupModel groupModel = getGroupModel(groupPosition);
        holder.label.setText(groupModel.getItemName());
        holder.checkBox.setChecked(groupModel.isChecked());
        // The checkbox itself carries the select-all text, which is loaded through the application
        // instance rather than through a Context held by the adapter.
        holder.checkBox.setText(MFileApplication.getInstance().getString(R.string.select_all_items));
        // The whole header row takes the click and passes it to GroupClickListener, and its
        // background sets it apart from the child rows.
        convertView.setOnClickListener(new GroupClickListener(this, groupModel, groupPosition));
        convertView.setBackgroundResource(R.color.section_header_bg);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable. Their state is kept in the models and changed through
        // the row click listeners.
        return false;
    }
}
