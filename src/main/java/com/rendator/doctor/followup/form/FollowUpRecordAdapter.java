/*
 * Backs an editable, reorderable list of archive record items in which some items depend on a
 * precondition item. childrenByIndex maps a parent's item index to its child items, and moves
 * reinsert a parent's children directly after it so each group travels as a block. Every
 * structural change reassigns order numbers through OrderNumbering and then refreshes the list
 * view. Edit mode only decides whether each row's delete button is shown.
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
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.common.ordering.OrderNumbering;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowUpRecordAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ArchiveRecordItem> items;
	private boolean editMode = false;
	/**
	 * Shared map from a parent's item index to its child items. It is kept by reference and edited
	 * in place by moveItem and deleteItem, so the caller sees those changes.
	 */
	private final HashMap<Integer, ArrayList<ArchiveRecordItem>> childrenByIndex;
	
	public FollowUpRecordAdapter(Context context,
			ArrayList<ArchiveRecordItem> items,
			HashMap<Integer, ArrayList<ArchiveRecordItem>> childrenByIndex) {
		this.context = context;
		this.items = items;
		this.childrenByIndex = childrenByIndex;
		// A null list becomes an empty one, so the numbering and getCount still work; order
		// numbers are assigned once here, before any row is drawn.
		if (this.items == null) {
			this.items = new ArrayList<ArchiveRecordItem>();
		}
		this.context = context;
		
		// 设置序号
		OrderNumbering.assignRecordOrderNumbers(this.items);
	}
	
	public ArchiveRecordItem getRecordItem(int position) {
		return items.get(position);
	}
	
	/**
	 * Moves the row at oldIndex to newIndex. A child item, one with a nonzero precondition index,
	 * dropped onto a sibling under the same parent is moved only within that parent's children,
	 * and both items and the child list are updated. Any other drop of a child moves its whole
	 * parent group, and a top-level item moves together with its own children.
	 */
	public void moveItem(int oldIndex, int newIndex) {
		ArchiveRecordItem moveItem = items.get(oldIndex); 

		if(moveItem.getPreconditionIndex()!=0){//若是移动子模板项
			for (ArchiveRecordItem item : items) {
				if(item.getItemIndex()==moveItem.getPreconditionIndex()){
					ArrayList<ArchiveRecordItem> subList = childrenByIndex.get(item.getItemIndex());//获取子项
					
					// Example: with children [A,B,C], C at oldIndex and B at newIndex, C is
					// reinserted at newIndex in items and at B's slot 1 in the child list, giving
					// [A,C,B].
					for (int i = 0; i < subList.size(); i++) {
						ArchiveRecordItem subitem = subList.get(i);
						if (items.get(newIndex)!=null && items.get(newIndex).equals(subitem)) {
							items.remove(moveItem);//删除原有的位置
							items.add(newIndex, moveItem);//移动位置到指定位置
							subList.remove(moveItem);//子模板中删除该模板
							subList.add(i, moveItem);//子模板中移动位置到指定位置
							
							// This branch returns early, so it has to renumber and refresh here
							// itself.
							OrderNumbering.assignRecordOrderNumbers(items);
							notifyDataSetChanged();
							return;
						}
					}
					// If no sibling matched, the whole parent group moves. The parent's own row is
					// passed as realOldIndex, and hasPreconditionItem is set so the parent is
					// removed instead of the dragged child.
					moveWithChildren(oldIndex, newIndex, item, indexOfItem(item), true);
					break;
				}
			}
		}
		else {
			moveWithChildren(oldIndex, newIndex, moveItem, indexOfItem(moveItem), false);
		}

		// 重新设置序号
		OrderNumbering.assignRecordOrderNumbers(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Matches by item index rather than by equals, and returns -1 when no row matches.
	 */
	private int indexOfItem(ArchiveRecordItem item) {
		for (int i = 0; i < items.size(); ++i) {
			ArchiveRecordItem currentItem = items.get(i);
			if (currentItem.getItemIndex() == item.getItemIndex()) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Removes moveItem and its children from items and reinserts them as one block at an adjusted
	 * newIndex. When hasPreconditionItem is set, oldIndex points at the dragged child, so
	 * realOldIndex, which is moveItem's own row, is used for the removal. A toast reports the
	 * block size, parent included, whenever children moved along with it.
	 */
	private void moveWithChildren(int oldIndex, int newIndex,
			ArchiveRecordItem moveItem, int realOldIndex,
			boolean hasPreconditionItem) {
		ArchiveRecordItem newPosItem;
		if (oldIndex > newIndex) {
			// Moving to the top puts the block directly at newIndex; for example, a parent with
			// two children lands at 0, 1 and 2, and the toast shows 3.
			if (newIndex <= 0) {
				ArrayList<ArchiveRecordItem> subList = childrenByIndex
						.get(moveItem.getItemIndex());
				if (subList != null && subList.size() > 0) {
					for (ArchiveRecordItem item : subList) {
						items.remove(item);
					}
				}
				if (hasPreconditionItem) {
					items.remove(realOldIndex);
				}
				else {
					items.remove(oldIndex);
				}
				items.add(newIndex, moveItem);
				int i = 1;
				if (subList != null && subList.size() > 0) {
					for (ArchiveRecordItem item : subList) {
						items.add(newIndex + i, item);
						i++;
					}

					Toast.makeText(
							context,
							context.getString(
									R.string.followup_form_sort_with_precodition_item)
									.replace("n", String.valueOf(i)),
							Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// When moving up, the item just above the drop point decides placement; when moving
			// down, the item currently at newIndex does.
			newPosItem = items.get(newIndex - 1);
		}
		else {
			newPosItem = items.get(newIndex);
		}

		ArchiveRecordItem oldPosItem = items.get(oldIndex);
		// If that neighbour is itself a child, the drop point is pushed past the rest of its
		// parent's children so the block does not split that group. Example: with children [X,Y,Z]
		// and neighbour X, index becomes 1 and newIndex grows by 3 - 1 = 2.
		Long preconditionItemIndex = newPosItem.getPreconditionIndex();
		boolean hasPrecodtionChildItem = false;

		if (preconditionItemIndex != null
				&& preconditionItemIndex.longValue() != 0) {
			for (ArchiveRecordItem item : items) {
				if (item.getItemIndex() == preconditionItemIndex.longValue()) {
					ArrayList<ArchiveRecordItem> preconditionList = childrenByIndex
							.get(preconditionItemIndex.intValue());
					if (preconditionList != null && preconditionList.size() > 0) {
						int index = -1;
						for (int i = 0; i < preconditionList.size(); i++) {
							ArchiveRecordItem currentItem = preconditionList
									.get(i);
							if (currentItem.getItemIndex() == newPosItem
									.getItemIndex()) {
								index = i + 1;
							}
							// If the item at oldIndex turns up among the same children,
							// hasPrecodtionChildItem is set and the scan stops; the flag later
							// skips the size correction.
							if (currentItem.getItemIndex() == oldPosItem
									.getItemIndex()) {
								hasPrecodtionChildItem = true;
								break;
							}
						}
						if (index != -1 && index < preconditionList.size()) {
							newIndex += preconditionList.size() - index;
						}
					}
					break;
				}
			}
		}
		else {
			// If the neighbour is a top-level item, the drop point moves past all of its children;
			// for example, a neighbour with two children adds 2 to newIndex.
			ArrayList<ArchiveRecordItem> preconditionList = childrenByIndex
					.get(newPosItem.getItemIndex());
			if (preconditionList != null && preconditionList.size() > 0) {
				newIndex += preconditionList.size();
			}
		}

		// The item at the adjusted drop point is read before any removal. If it is the moving item
		// or one of its children, the block goes back to realOldIndex instead.
		ArrayList<ArchiveRecordItem> subList = childrenByIndex.get(moveItem
				.getItemIndex());
		int size = -1;
		if (subList != null && subList.size() > 0) {
			size = subList.size();
			ArchiveRecordItem nowItem = items.get(newIndex);
			for (ArchiveRecordItem item : subList) {
				items.remove(item);
				if (moveItem.equals(nowItem) || item.equals(nowItem)) {
					newIndex = realOldIndex;
				}
			}
		}
		// The parent row itself is removed after its children: from realOldIndex when a child was
		// dragged, otherwise from oldIndex.
		if (hasPreconditionItem) {
			items.remove(realOldIndex);
		}
		else {
			items.remove(oldIndex);
		}
		// When moving down, removing the block's children shifted later rows up by their count, so
		// newIndex is reduced by size. This is skipped when no children moved (size -1) or when
		// the old row was one of the neighbour's sibling children.
		if (oldIndex < newIndex && !hasPrecodtionChildItem && size != -1) {
			newIndex -= size;
		}
		items.add(newIndex, moveItem);
		int i = 1;
		if (subList != null && subList.size() > 0) {

			for (ArchiveRecordItem item : subList) {
				items.add(newIndex + i, item);
				i++;
			}

			Toast.makeText(
					context,
					context.getString(
							R.string.followup_form_sort_with_precodition_item)
							.replace("n", String.valueOf(i)),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Replaces the item at position and renumbers; childrenByIndex is not touched.
	 */
	public void replaceItem(int position, ArchiveRecordItem recordItem) {
		items.remove(position);
		items.add(position, recordItem);

		// 重设序号
		OrderNumbering.assignRecordOrderNumbers(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Appends at the end and renumbers; the new item is not added to childrenByIndex.
	 */
	public void addItem(ArchiveRecordItem recordItem) {
		items.add(items.size(), recordItem);

		// 重设序号
		OrderNumbering.assignRecordOrderNumbers(items);
		notifyDataSetChanged();
	}
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}
	
	public boolean isEditMode() {
		return this.editMode;
	}
	
	/**
	 * Returns the live list, not a copy, so edits made through it skip renumbering and refresh.
	 */
	public ArrayList<ArchiveRecordItem> getItems() {
		return this.items;
	}

	/**
	 * Items of type 3 are not deleted; a prompt toast is shown and the list is refreshed. Any
	 * other item is removed and, if it has a nonzero precondition index, dropped from its parent's
	 * child list. Its own children's rows are also removed from items, so deleting a parent
	 * removes the whole group, while its map entry stays.
	 */
	public void deleteItem(int position) {
		ArchiveRecordItem recordItem = getRecordItem(position);
		if(recordItem.getItemType()==3){
			Toast.makeText(context, context.getString(R.string.followup_form_delete_item_prompt), Toast.LENGTH_SHORT).show();
			this.notifyDataSetChanged();
		}
		else{
			items.remove(position);
			Long parentIndex = recordItem.getPreconditionIndex();
			if (parentIndex != null && parentIndex.longValue() != 0) {
				ArrayList<ArchiveRecordItem> siblingList = childrenByIndex.get(parentIndex.intValue());
				if (siblingList != null) {
					siblingList.remove(recordItem);
				}
			}
			ArrayList<ArchiveRecordItem> preconditionList = childrenByIndex.get(recordItem
				.getItemIndex());
			if(preconditionList!=null && preconditionList.size()>0){
				for(ArchiveTemplateItem item : preconditionList){
					if(items.contains(item)){
						items.remove(item);
					}
				}
			}
			// 重设序号
			OrderNumbering.assignRecordOrderNumbers(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecordItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.followup_form_add_custom_list_item, null);
			// 用ViewHolder来提高性能
			holder = new ItemViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_display_name);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tv_value);
			holder.deleteLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_delete);
			convertView.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		ArchiveRecordItem recordItem = getRecordItem(position);
		// Type 3 rows get a plain white background; all other rows use the bg_item drawable.
		if (recordItem.getItemType() == 3) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		else {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.bg_item));
		}
		// The name falls back from the display name to the item name and then to an empty string.
		String displayName;
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			if (TextUtils.isEmpty(recordItem.getItemName())) {
				displayName = "";
			}
			else {
				displayName = recordItem.getItemName();
			}
		}
		else {
			displayName = recordItem.getDisplayName();
		}
		holder.nameView.setText(displayName);
		holder.valueView.setText(recordItem.getWidgetTypeDisplay(context));
		// Order numbers are shown only for items that need one; the else branch clears text left
		// over on a recycled row.
		if (recordItem.needShowOrderNumber()) {
			holder.numberView.setText(recordItem.getOrderNumber());
		} else {
			holder.numberView.setText("");
		}

		// Delete buttons show only in edit mode. Type 3 rows keep the space but hide the button
		// with INVISIBLE, and outside edit mode GONE removes it entirely. The listener is rebuilt
		// on every bind so a recycled row deletes its current position.
		if (editMode) {
			if (recordItem.getItemType() == 3) {
				holder.deleteLayout.setVisibility(View.INVISIBLE);
			} else {
				holder.deleteLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.deleteLayout.setVisibility(View.GONE);
		}
		//注册删除按钮点击事件 
		holder.deleteLayout.setOnClickListener(new ItemDeleteClickListener(this, position));
		return convertView;
	}
}
