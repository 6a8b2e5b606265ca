/*
 * A GridView that measures itself at its full content height, so all rows are laid out and an
 * enclosing scroll container scrolls the whole grid.
 */
package com.rendator.widgets.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridView extends GridView { 
	  
    public ScrollGridView(Context context) { 
        super(context); 
    } 
  
    public ScrollGridView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 
  
    public ScrollGridView(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
    } 

    /**
     * 以最大高度测量，使网格在滚动容器中完整展开
     * 
     * @see android.widget.AbsListView#onMeasure(int, int)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit. AT_MOST with that size lets the grid grow to its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    } 
}
