/*
 * Supplies one page of the face panel. Each cell shows a face image found by its filename among
 * drawables in the app package. A click on a cell goes through FaceItemClickListener to the
 * FaceSelectListener.
 */
package com.rendator.widgets.richeditview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.List;

class FaceGridAdapter extends BaseAdapter {
	private final List<FaceRule> faces;
	private final Context context;
	/**
	 * 表情选择监听
	 * */
	private final FaceSelectListener faceSelectListener;
	final FacesPagerAdapter facesPagerAdapter;
	FaceGridAdapter(FacesPagerAdapter facesPagerAdapter, List<FaceRule> vRules, Context context, FaceSelectListener faceSelectListener) {
		this.facesPagerAdapter = facesPagerAdapter;
		this.faces = vRules;
		this.context = context;
		this.faceSelectListener = faceSelectListener;
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, using the inflater of the FacesViewPager that
		// owns this page.
		convertView = facesPagerAdapter.facesViewPager.inflater.inflate(LayoutRes.face_item, null);
		ImageView faceImg = (ImageView)convertView.findViewById(IdRes.imageView);
		// The filename is resolved against drawables in the package named by context.
		faceImg.setImageResource(facesPagerAdapter.facesViewPager.getResources().getIdentifier(
				faces.get(position).getFilename(),
                "drawable",
                context.getPackageName()));
		// position indexes this page's sublist, not the full face list.
		convertView.setOnClickListener(new FaceItemClickListener(this, faceSelectListener, faces, position));
		return convertView;
	}
}
