/*
 * A vertical layout holding a pager of face grids and, below it, a row of page indicator dots.
 * setFaces rebuilds both from a face list. It gives FacesPagerAdapter the page size from
 * columnsPerPage and rowsPerPage, and gives FacesPageChangeListener the dot row to recolor. Those
 * classes and FaceGridAdapter read this class's package-private inflater, grid size and dot
 * container.
 */
package com.rendator.widgets.richeditview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.ArrayList;
import java.util.List;

public class FacesViewPager extends LinearLayout {
	LayoutInflater inflater = null;
	private Context context;
	/**页数*/
	int pageCount = 0;
	private List<FaceRule> faceRules = new ArrayList<FaceRule>();
	LinearLayout dotsContainer;
	public FacesViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setOrientation(VERTICAL);
	}

	public void setFaces(List<FaceRule> faceRules, FaceSelectListener faceSelectListener){
		// Entries with an index of zero or less are removed from the caller's own list, so the
		// caller sees the trimmed list too.
		for(int i = 0; i < faceRules.size(); i++){
			if(faceRules.get(i).getIndex() <= 0){
				faceRules.remove(i);
				// 删除后下一项移到当前位置，需重新检查
				i--;
			}
		}
		DisplayMetrics dm = new DisplayMetrics();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.faceRules = faceRules;
		removeAllViews();
		currentPage = 0;
		// Same formula as FacesPagerAdapter.getCount, so there is one dot per page.
		pageCount = faceRules.size()/columnsPerPage/rowsPerPage + 1;
		WrapContentHeightViewPager viewPager = new WrapContentHeightViewPager(context);
		LayoutParams vpLParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		viewPager.setLayoutParams(vpLParams);
		viewPager.setAdapter(new FacesPagerAdapter(this, faceRules, context, faceSelectListener));
		viewPager.setOnPageChangeListener(new FacesPageChangeListener(this, screenWidth));
		dotsContainer = new LinearLayout(context);
		// The dot row is screenWidth/16 wide per page and centered.
		android.widget.LinearLayout.LayoutParams dotsLParams = new LinearLayout.LayoutParams(screenWidth/16*pageCount,LayoutParams.WRAP_CONTENT);
		dotsLParams.gravity = Gravity.CENTER;
		dotsLParams.bottomMargin = 5;
		for(int i = 0; i < pageCount; i++){
			int gaps = screenWidth/64;
			int color;
			// The first dot starts highlighted, matching currentPage reset to 0 and the new pager
			// opening on page 0.
			if(i == 0){
				color = Color.parseColor("#999999");
			}else{
				color = Color.parseColor("#EBEBEB");
			}
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(color); // 设置背景填充色
			gd.setCornerRadius(gaps); // 设置圆角半径 
			ImageView dotImg = new ImageView(context);
			// Each dot is a square of screenWidth/32*2/3, with equal side margins filling a slot
			// of screenWidth/16. For example, a width of 1080 gives 22-pixel dots with 22-pixel
			// margins in a 67-pixel slot.
			android.widget.LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth/32*2/3, screenWidth/32*2/3);
			lParams.setMargins((screenWidth/16-screenWidth/32*2/3)/2, 0, (screenWidth/16-screenWidth/32*2/3)/2, 0);
			dotImg.setLayoutParams(lParams);
			dotImg.setBackgroundDrawable(gd);
			dotsContainer.addView(dotImg);
		}
		this.addView(viewPager);
		this.addView(dotsContainer, dotsLParams);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**当前页*/
	int currentPage = 0;
	/**行数*/
	int rowsPerPage = 3;
	/**列数*/
	int columnsPerPage = 7;
}
