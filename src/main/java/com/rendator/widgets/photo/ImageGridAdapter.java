/*
 * Grid adapter over a list of image beans, optionally followed by a camera tile. Each cell gets a
 * fresh click listener. Image cells open the PhotoPicker browser at their position, and the camera
 * tile opens the choose dialog. Both listeners read the adapter's live list through getImages, so
 * changes made through addImage or setImages reach them.
 */
package com.rendator.widgets.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter{

	private List<ImageBean> images;

	boolean showCamera = false;
	private String cameraUri = "drawable://"+DrawableRes.selector_camera;
	private LayoutInflater inflater;  
	final Context context;
	private String pendingPath;
	GridView gridView;
	String sourceTag;
	
	
	/**
	 * A non-null list is kept by reference, not copied, so addImage and setImages also change the
	 * caller's list; null is replaced by a new empty list.
	 */
	public ImageGridAdapter(Context context, List<ImageBean> images,boolean showCamerea,GridView gridView,String sourceTag) {
		if(images!=null){
			this.images = images;
		}
		else{
			images = new ArrayList<ImageBean>();
		}
		this.sourceTag=sourceTag;
		this.images=images;
		this.context = context;
		this.showCamera = showCamerea;
		this.gridView = gridView;
		this.pendingPath=pendingPath;
        inflater = LayoutInflater.from(this.context); 
	}
	
	public List<ImageBean> getImages(){
		return this.images;
	}
	
	public void addImage(ImageBean image){
		this.images.add(image);
		notifyDataSetChanged();
	}
	

	public void setImages(List<ImageBean> images) {
		// The list is cleared before copying, so a null argument leaves the grid empty.
		this.images.clear();
		if(images!=null)
			this.images.addAll(images);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The camera tile adds one cell: 3 images give 4 cells, with the camera at position 3.
		return showCamera?images.size() + 1:images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers reach beans through getImages instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, and convertView is not reused.
		convertView = inflater.inflate(LayoutRes.archive_image_grid_item, parent,false);

		ImageView imageView = (ImageView) convertView.findViewById(IdRes.image);
		ProgressBar p = (ProgressBar) convertView.findViewById(IdRes.progress);
		// The camera tile is the only cell whose position equals the list size, so image positions
		// index the list directly.
		if (showCamera && position == images.size()) {
			imageView.setImageResource(DrawableRes.selector_camera);
			imageView.setOnClickListener(new CameraTileClickListener(ImageGridAdapter.this));
		}
		
		else {
			String path=images.get(position).getPath();
			ImageCache.getInstance().displayThumbDefault(path, imageView);
			imageView.setOnClickListener(new ImageItemClickListener(ImageGridAdapter.this,position));
		}
		
		return convertView;
	}
	
	
}
