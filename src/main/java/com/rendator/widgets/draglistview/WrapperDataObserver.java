/*
 * Forwards change and invalidation events from the wrapped adapter to the WrapperListAdapter, so
 * anything observing the wrapper is told as well.
 */
package com.rendator.widgets.draglistview;

import android.database.DataSetObserver;

class WrapperDataObserver extends DataSetObserver {
	final WrapperListAdapter wrapper;
	WrapperDataObserver(WrapperListAdapter w){
		wrapper = w;
	}
    @Override
    public void onChanged() {
      wrapper.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
    	wrapper.notifyDataSetInvalidated();
    }
  }
