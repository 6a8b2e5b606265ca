/*
 * List adapter for the questions of a form being built. It holds a list of ArchiveTemplateItem and
 * reassigns their order numbers through OrderNumbering after construction and after every move,
 * replace or add; the row delete listener does the same, and each change is followed by a list
 * refresh. Each row shows the item's name, its widget type text and its order number. In delete
 * mode each row shows a delete area whose listener removes that row's item. getItems returns the
 * same list object, which callers and the delete listener share.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.common.ordering.OrderNumbering;

import java.util.ArrayList;

public class FormItemAdapter extends BaseAdapter {

    /**
     * Package-visible: NewFormItemDeleteClickListener removes entries from this list directly.
     */
    ArrayList<ArchiveTemplateItem> items;
    private Context context;
    private boolean deleteMode = false;
    
    public FormItemAdapter(Context context, ArrayList<ArchiveTemplateItem> items){
        // A non-null list is kept as given, not copied, so the caller's list is the one that gets
        // numbered and edited here.
        if(items == null){
            this.items = new ArrayList<ArchiveTemplateItem>();
        } else {
            this.items = items;
        }
        this.context = context;
        OrderNumbering.assignTemplateOrderNumbers(this.items);
    }
    
    public ArchiveTemplateItem getItemAt(int position){
        return items.get(position);
    }
    
    /**
     * Removes the item first, then inserts it at dstPosition in the shortened list. For example,
     * moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
     */
    public void moveItem(int srcPosition, int dstPosition){
        ArchiveTemplateItem item = items.get(srcPosition);
        items.remove(srcPosition);
        items.add(dstPosition, item);
        OrderNumbering.assignTemplateOrderNumbers(items);
        notifyDataSetChanged();
    }
    
    /**
     * The new item takes the old item's slot. The template-item list accepts it because
     * ArchiveRecordItem is a subtype of ArchiveTemplateItem.
     */
    public void replaceItem(int indexOfOldItem, ArchiveRecordItem newItem){
        items.remove(indexOfOldItem);
        items.add(indexOfOldItem, newItem);
        OrderNumbering.assignTemplateOrderNumbers(items);
        notifyDataSetChanged();
    }
    
    /**
     * Appends at the end, then renumbers and refreshes like the other edits.
     */
    public void addItem(ArchiveRecordItem item){
        items.add(item);
        OrderNumbering.assignTemplateOrderNumbers(items);
        notifyDataSetChanged();
    }
    
    public void setDeleteMode(boolean deleteMode){
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }
    
    public boolean isDeleteMode(){
        return deleteMode;
    }
    
    public ArrayList<ArchiveTemplateItem> getItems(){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewFormItemViewHolder holder = null;
        // A row is inflated only when none is given for reuse. Its holder is stored as the view
        // tag so later binds skip the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.followup_form_add_custom_list_item, null);
            holder = new NewFormItemViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_display_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_number);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.layout_delete);
            convertView.setTag(holder);
        } else {
            holder = (NewFormItemViewHolder) convertView.getTag();
        }
        
        ArchiveTemplateItem item = getItemAt(position);
        holder.nameText.setText(item.getDisplayName());
        holder.valueText.setText(item.getWidgetTypeDisplay(context));
        // Items without a number get empty text, which also clears a number left from a recycled
        // row.
        if(item.needShowOrderNumber()){
            holder.numberText.setText(item.getOrderNumber());
        } else {
            holder.numberText.setText("");
        }
        
        if(deleteMode){
            // Items of type 3 keep the delete area's space but make it invisible, so the row
            // layout stays aligned and the area cannot be tapped.
            if(item.getItemType() == 3){
                holder.deleteLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteLayout.setVisibility(View.VISIBLE);
            }
            // A fresh listener bound to this position is set on every bind, so a recycled row
            // deletes the item it currently shows.
            holder.deleteLayout.setOnClickListener(new NewFormItemDeleteClickListener(this, position));
        } else {
            // GONE removes the delete area from the layout entirely outside delete mode.
            holder.deleteLayout.setVisibility(View.GONE);
        }
        
        return convertView;
    }
    
}
