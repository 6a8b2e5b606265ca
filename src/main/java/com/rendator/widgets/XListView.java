/*
 * Extends ListView with a pull-down refresh header and a load-more footer. Dragging down while the
 * first row is visible grows the header; releasing it above headerRestHeight sets refreshing and
 * calls onRefresh. In onScroll, coming within five rows of the end sets loadingMore and calls
 * onLoadMore. A Scroller eases the header back, and computeScroll applies its values frame by
 * frame. The caller must call stopRefresh or stopLoadMore when its work ends, because both flags
 * block new triggers until they are cleared.
 */
package com.rendator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	private float lastRawY = -1;
	boolean pullRefreshEnabled=true;
	/**
	 * Starts true, which blocks pull refresh and load-more until stopRefresh or other code clears
	 * it.
	 */
	boolean refreshing=true;
	/**
	 * When true, the first layout starts a refresh; otherwise it only clears refreshing.
	 */
	boolean autoRefresh;
	private Scroller mScroller;
	private OnListScrollListener scrollListener;
	private XListViewListener xListViewListener;
	private XListViewHeader mHeaderView;
	RelativeLayout headerContent; 
	private TextView headerTime;
	/**
	 * The header height that a release must exceed to start a refresh, and the height the header
	 * settles at while refreshing.
	 */
	int headerRestHeight;
	/**
	 * A value of 0 makes computeScroll apply Scroller values to the header height; any other value
	 * applies them to the footer's bottom margin.
	 */
	private int scrollTarget;
	
	private XListViewFooter mFooterView;
	private boolean pullLoadEnabled = true;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	
	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void updateHeader(float deltaY) {
		if (pullRefreshEnabled) {
			mHeaderView.setVisiableHeight((int) deltaY + mHeaderView.getVisiableHeight());
			if (pullRefreshEnabled && !refreshing) {
				// header states: 0 normal, 1 ready to refresh, 2 refreshing
				if (mHeaderView.getVisiableHeight() > headerRestHeight) {
					mHeaderView.setState(1);
				} else {
					mHeaderView.setState(0);
				}
			}
			setSelection(0);
		}
	}

	private void init(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mHeaderView = new XListViewHeader(context);
		headerContent=(RelativeLayout)mHeaderView.findViewById(IdRes.xlistview_header_content);		
		headerTime = (TextView)mHeaderView.findViewById(IdRes.xlistview_header_time);
		addHeaderView(mHeaderView);
		mFooterView = new XListViewFooter(context);
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0)
			return;
		// Examples with rest height 150: refreshing at 300 eases to 150 over 400 ms; not
		// refreshing at 100 eases to 0; refreshing at 120 leaves the header as it is.
		if (!refreshing || height > headerRestHeight) {
			int finalHeight = 0; 
			if (refreshing && height > headerRestHeight) {
				finalHeight = headerRestHeight;
			}
			scrollTarget=0;
			mScroller.startScroll(0, height, 0, finalHeight - height, 400);
			invalidate();
		}
	}
	
	private void startLoadMore(){
		if (xListViewListener != null && !loadingMore) {
			mFooterView.show();
			loadingMore = true;
			xListViewListener.onLoadMore();
		}
	}
	
	public void startRefresh(){
		// A 1 ms scroll to the rest height opens the header almost at once.
		mScroller.startScroll(0, 0, 0, headerRestHeight,1);
		invalidate();
		mHeaderView.setState(2);
		// Without a listener, refreshing is left unchanged and no callback runs.
		if (xListViewListener != null) {
			refreshing = true;
			xListViewListener.onRefresh();
		}
		resetHeaderHeight();
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}
	

	public void stopLoadMore() {
		loadingMore = false;
		mFooterView.hide();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			if(scrollTarget==0){
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			}else{
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// Example: first 10, visible 8, total 20 gives 18 > 15, so loading starts; totalItemCount
		// includes the header and footer rows.
		if (firstVisibleItem + visibleItemCount > totalItemCount - 5 && !loadingMore && !refreshing && pullLoadEnabled) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no gesture has been seen yet, which happens when ACTION_DOWN did not reach this
		// view; the first event then seeds lastRawY.
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float rawY = ev.getRawY();
			final float deltaY = rawY - lastRawY;
			lastRawY = rawY;
			int ctop=getFirstVisiblePosition();
			if (ctop == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// Dividing by 1.8 adds resistance: a 90 px drag grows the header by 50 px.
				updateHeader(deltaY / 1.8f);
			}
			break;
		// Up, cancel and every other action end the gesture; a refresh starts only when the header
		// was pulled past its rest height and no load is running.
		default:
			lastRawY = -1;
			ctop=getFirstVisiblePosition();
			if (ctop == 0) {
				if (pullRefreshEnabled && !loadingMore && !refreshing && mHeaderView.getVisiableHeight() > headerRestHeight) {					
					refreshing = true;
					mHeaderView.setState(2);
					if (xListViewListener != null) {
						xListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before the adapter is set, and stays hidden until a load
		// starts.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(mFooterView);
			mFooterView.hide();
		}
		super.setAdapter(adapter);
	}
	public void setOnScrollListener(OnListScrollListener l) {
		scrollListener = l;
	}
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears loadingMore so the next scroll near the end can trigger a load
			// again.
			loadingMore = false;
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}
	
	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}


}
