/*
 * Orders albums by picture count, largest first, so a sort with it puts the fullest folders at the
 * front.
 */
package com.rendator.widgets.photo;

import java.util.Comparator;

class AlbumCountComparator implements Comparator<Object> {
	final MediaAlbumLoader loader;
	AlbumCountComparator(MediaAlbumLoader loader){
		this.loader = loader;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		// Both sides are cast to AlbumBean; counts 3 and 5 compare as 1, placing the 5-picture
		// album first.
		int lCount = ((AlbumBean)lhs).count;
		int rCount = ((AlbumBean)rhs).count;
		if ( lCount < rCount ) 
			return 1;
		else if ( lCount > rCount)
			return -1;
		else
			return 0;
	}
	
}
