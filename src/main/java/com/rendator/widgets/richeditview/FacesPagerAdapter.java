/*
 * Splits the face list into pages of columnsPerPage × rowsPerPage faces and builds one GridView
 * per page in the constructor. instantiateItem and destroyItem only add and remove those prebuilt
 * views. Each page returns its GridView itself as the key, which isViewFromObject compares by
 * identity.
 */
package com.rendator.widgets.richeditview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.ArrayList;
import java.util.List;

class FacesPagerAdapter extends PagerAdapter {

	private List<GridView> gridViews;
	/**
	 * 表情列表
	 * */
	private List<FaceRule> faces;
	final FacesViewPager facesViewPager;

	/**
	 * 上下文
	 * */
	private Context context;

	public FacesPagerAdapter(FacesViewPager facesViewPager, List<FaceRule> faceRules,
			Context context, FaceSelectListener faceSelectListener) {
		this.facesViewPager = facesViewPager;
		this.context = context;
		this.faces = faceRules;
		gridViews = new ArrayList<GridView>();
		// Page count is size / columns / rows + 1 in integer math; with 7 × 3 and 45 faces that
		// gives 3 pages.
		for(int i = 0; i < (faces.size()/facesViewPager.columnsPerPage/facesViewPager.rowsPerPage + 1); i++){
			List<FaceRule> vRules = new ArrayList<FaceRule>();
			// At 7 × 3, full pages take 21-face slices and the last page takes the remainder, for
			// example faces 42 to 44 of 45.
			if(i < faces.size()/facesViewPager.columnsPerPage/facesViewPager.rowsPerPage){
				vRules.addAll(faces.subList(i*(facesViewPager.columnsPerPage*facesViewPager.rowsPerPage), (i + 1)*(facesViewPager.columnsPerPage*facesViewPager.rowsPerPage)));
			}else{
				vRules.addAll(faces.subList(i*(facesViewPager.columnsPerPage*facesViewPager.rowsPerPage), faces.size()));
			}
			GridView gridView = new GridView(context);
			gridView.setNumColumns(facesViewPager.columnsPerPage);
			gridView.setAdapter(new FaceGridAdapter(this, vRules, context, faceSelectListener));
			ViewGroup.LayoutParams gridViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			gridView.setLayoutParams(gridViewParams);
			gridViews.add(gridView);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(gridViews.get(position));
		return gridViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in gridViews, so a later instantiateItem adds the same GridView again.
		container.removeView(gridViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// Must equal the number of views built in the constructor.
		return faces.size()/facesViewPager.columnsPerPage/facesViewPager.rowsPerPage + 1;
	}

}
