/*
 * Recolors the page indicator dots of a FacesViewPager when a page is selected.
 */
package com.rendator.widgets.richeditview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;

class FacesPageChangeListener implements ViewPager.OnPageChangeListener {
	final FacesViewPager facesViewPager;
	private final int screenWidth;
	FacesPageChangeListener(FacesViewPager facesViewPager, int screenWidth){
		this.facesViewPager = facesViewPager;
		this.screenWidth = screenWidth;
	}
	@Override
	public void onPageSelected(int position) {
		// Dot i stands for page i, in the order setFaces added them. The selected dot gets #999999
		// and the others #EBEBEB, each rebuilt with the corner radius screenWidth/64 that setFaces
		// uses.
		for(int i = 0; i < facesViewPager.dotsContainer.getChildCount(); i++){
			int gaps = screenWidth/64;
			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(gaps); // 设置圆角半径 
			if(position == i){
				gd.setColor(Color.parseColor("#999999")); // 设置背景填充色
			}else{
				gd.setColor(Color.parseColor("#EBEBEB"));
			}
			facesViewPager.dotsContainer.getChildAt(i).setBackgroundDrawable(gd);
		}
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
