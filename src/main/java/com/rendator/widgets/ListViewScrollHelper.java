/*
 * Scrolls a list whenever a watched view reports its new bounds; only onPositionChanged acts, and
 * onChecked does nothing.
 */
package com.rendator.widgets;

import android.view.View;
import android.widget.ListView;

public class ListViewScrollHelper  implements OnPositionChangedListener {
    private View footerView; 
    private ListView listView;
    private int scrollOffset;

    public ListViewScrollHelper(ListView listView, View actionsPanel) {
        this.listView = listView;
        this.footerView = actionsPanel;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
    @Override
    public void onChecked(boolean visible,int l, int t, int r, int b) {
    	
    }
    @Override
    public void onPositionChanged(int l, int t, int r, int b) {
        if (b > t) {
            // Example: offset 500, bounds height 120 and footer height 80 give smoothScrollBy(300,
            // 0); zero or negative heights scroll nothing.
            int scroll = scrollOffset - (b - t) - footerView.getMeasuredHeight();
            listView.smoothScrollBy(scroll, 0);
        }
    }

}
