/*
 * Footer row for the list: inflates a footer layout, then collapses or expands its content area
 * and adjusts that area's bottom margin, which callers read back and set. The height changes and
 * the margin both act on the inner content view, so the footer view itself always stays in the
 * list.
 */
package com.rendator.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XListViewFooter extends LinearLayout {
	private Context context;

	private View contentView;
	private TextView hintView;

	private float density;

	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		// The layout is inflated without a parent, so its layout params are set explicitly after
		// it is added.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(LayoutIds.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(ViewIds.xlistview_footer_content);
		hintView = (TextView)moreView.findViewById(ViewIds.xlistview_footer_hint_textview);
		hintView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// Zero height collapses the content without removing the footer view.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// Expands to 48 density-independent pixels; at density 2.0 that is 96 pixels.
		lp.height = (int)(48 * density);
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored and the previous margin stays in place.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void setState(int state) {
		hintView.setVisibility(View.VISIBLE);
	}
}
