/*
 * Queries the MediaStore for JPEG and PNG images, newest first, and groups them into albums keyed
 * by parent folder name plus an all-pictures album. buildAlbumMap turns the cursor into per-folder
 * lists and a combined list. loadAlbums wraps each non-empty list in an AlbumBean, sorts the
 * folders by size and puts the all-pictures album at index 0.
 */
package com.rendator.widgets.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rendator.widgets.StringRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaAlbumLoader {
	
	Context context;
	ContentResolver resolver;
	private static MediaAlbumLoader instance;
	
	private MediaAlbumLoader(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}
	
	/**
	 * Creates one shared instance lazily; later calls reuse it and ignore their context.
	 */
	public static MediaAlbumLoader getInstance(Context context) {
		if ( instance == null) 
			instance = new MediaAlbumLoader(context);
		return instance;
	}
	
	
	private HashMap<String,List<ImageBean>> buildAlbumMap(Cursor cursor) {
		int index = 0;
		HashMap<String,List<ImageBean>> albums =  new HashMap<String, List<ImageBean>>();
		List<ImageBean> all = new ArrayList<ImageBean>();
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
			String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
			File file = new File(path);
			// Only the parent directory's name is the key, so same-named folders in different
			// places share an album.
			String folder = file.getParentFile().getName();
			List<ImageBean> images = null;
			// Files missing on disk are skipped and do not advance index, so index numbers the
			// existing images in query order.
			if (new File(path).exists()) {
				if (albums.containsKey(folder)) {
					images = albums.get(folder);
					images.add(new ImageBean(folder,size,name,path,false,index,images.size()));
				} 
				else {
					images = new ArrayList<ImageBean>();
					images.add(new ImageBean(folder,size,name,path,false,index,images.size()));
				}
				// The combined entry gets the same two numbers in reverse order: the third
				// existing file, first in its folder, is (2, 0) in its folder and (0, 2) here.
				all.add(new ImageBean(folder,size,name,path,false,images.size()-1,index));
				albums.put(folder, images);
				index++;
			}
		}
		// It is added last under the localized all-pictures name, so it replaces any folder that
		// has the same name.
		albums.put(context.getString(StringRes.all_pictures), all);
		return albums;
	}
	
	public List<AlbumBean> loadAlbums() {
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "mime_type=? or mime_type=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED+" desc");
		
		HashMap<String,List<ImageBean>> albumImages = buildAlbumMap(cursor);
		cursor.close();
		 
		Iterator<Map.Entry<String, List<ImageBean>>> it = albumImages.entrySet().iterator();
		List<AlbumBean> albums = new ArrayList<AlbumBean>();
		AlbumBean all = null;
		while (it.hasNext()) {
			Map.Entry<String, List<ImageBean>> entry = it.next();
			String key = entry.getKey();
			if (entry.getValue() != null && !entry.getValue().isEmpty()) {
				// Each folder's cover is its newest picture, because the query sorted by
				// modification date descending.
				ImageBean image = entry.getValue().get(0);
				/* the all-pictures album takes the most recently modified picture as its cover */
				if(TextUtils.equals(key, context.getString(StringRes.all_pictures))){
					ImageBean bean = entry.getValue().get(0);
					all = new AlbumBean(context.getString(StringRes.all_pictures),entry.getValue().size(),entry.getValue(),bean.getPath());
				}else{
					albums.add(new AlbumBean(key, entry.getValue().size(),entry.getValue(),image.getPath()));
				}
			}
		}
		// Folder albums come out of a HashMap in no fixed order, so albums with equal counts end
		// up in an unspecified relative order.
		Collections.sort(albums,new AlbumCountComparator(this));
		// With no pictures at all, an empty all-pictures album still takes index 0.
		albums.add(0, all != null ? all : new AlbumBean(context.getString(StringRes.all_pictures), 0,
				new ArrayList<ImageBean>(), null));
		return albums;
	}
	
}
