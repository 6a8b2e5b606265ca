/*
 * Wraps a client ListAdapter for DragSortListView, delegating counts, items, ids, view types and
 * enabled state to it while placing each item view inside a DragSortItemView container. The
 * constructor registers a WrapperDataObserver so changes in the wrapped adapter reach observers of
 * this one. getView reuses a given container, swapping its child only when the wrapped adapter
 * returns a different view, and lets the list adjust every container for its absolute row.
 */
package com.rendator.widgets.draglistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;

class WrapperListAdapter extends BaseAdapter {

	  final DragSortListView view;
	  private ListAdapter adapter;

	  public WrapperListAdapter(DragSortListView v,ListAdapter adapter) {
		view = v;
	    this.adapter = adapter;
	    this.adapter.registerDataSetObserver(new WrapperDataObserver(this));
	  }
	  
	  public ListAdapter getWrappedAdapter(){
		  return adapter;
	  }

	  @Override
	  public boolean areAllItemsEnabled() {
	    return adapter.areAllItemsEnabled();
	  }

	  @Override
	  public int getCount() {
	    return adapter.getCount();
	  }

	  @Override
	  public Object getItem(int position) {
	    return adapter.getItem(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    return adapter.getItemId(position);
	  }

	  @Override
	  public int getItemViewType(int position) {
	    return adapter.getItemViewType(position);
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    DragSortItemView v;
	    // A recycled convertView is taken to be a container made by this adapter; its first child
	    // is offered back to the wrapped adapter for reuse.
	    if (convertView != null) {
	      v = (DragSortItemView) convertView;

	      View oldChild = v.getChildAt(0);

	      View newChild = adapter.getView(position, oldChild, view);
	      // If the wrapped adapter reused the old child the container is left as is; otherwise the
	      // old child is removed and the new one added in its place.
	      if (newChild != oldChild) {
	        if (oldChild != null) {
	          v.removeViewAt(0);
	        }
	        v.addView(newChild);
	      }

	    } else {
	      View item = adapter.getView(position, null, view);
	      // Checkable items get an ImageSelectAdapter container, others a plain DragSortItemView;
	      // the choice is made only when a container is created, so a recycled one keeps its type.
	      if (item instanceof Checkable) {
	        v = new ImageSelectAdapter(view.getContext());
	      } else {
	        v = new DragSortItemView(view.getContext());
	      }
	      v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	      v.addView(item);
	    }

	    // The position is offset by the header count so the list sees the absolute row; with 2
	    // headers, position 0 becomes 2.
	    view.adjustItem(view.getHeaderViewsCount() + position, v, true);

	    return v;
	  }

	  @Override
	  public int getViewTypeCount() {
	    return adapter.getViewTypeCount();
	  }

	  @Override
	  public boolean hasStableIds() {
	    return adapter.hasStableIds();
	  }

	  @Override
	  public boolean isEmpty() {
	    return adapter.isEmpty();
	  }

	  @Override
	  public boolean isEnabled(int position) {
	    return adapter.isEnabled(position);
	  }

}
