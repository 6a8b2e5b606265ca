/*
 * Bitmap helpers for the photo picker: downsampled decoding with EXIF rotation, scaled JPEG
 * saving, file deletion, a storage check, and Universal Image Loader display options. Both decode
 * methods use the same two-pass pattern, reading only the bounds first to choose the sample size.
 */
package com.rendator.widgets.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.rendator.widgets.DrawableRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/** Decodes a downsampled Bitmap whose longer side is about size, rotated by its EXIF orientation */
	public static Bitmap decodeSampledBitmap(String file, int size) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass returns no bitmap; it only fills outWidth and outHeight.
		BitmapFactory.decodeFile(file, options);
		
		int c= options.outWidth>options.outHeight?options.outWidth:options.outHeight;
		// The sample size is the longer side divided by size: 4032x3024 with size 1000 gives 4,
		// about 1008x756. The decoder rounds other values down to a power of two, 0 acts as 1, and
		// size must not be 0.
		int i = c / size;
		options.inJustDecodeBounds = false;
		options.inSampleSize = i;
		Bitmap b = BitmapFactory.decodeFile(file, options);
		int r = readRotationDegrees(file);
		if ( r != 0 ) {
			Matrix matrix = new Matrix();
			matrix.postRotate(r);
			// Produces a rotated copy; 90 and 270 degrees swap width and height.
			b = Bitmap.createBitmap(b, 0, 0,b.getWidth(), b.getHeight(), matrix, true);
		}
		return b;
	} 
	 
	/**
	 * save resized jpeg
	 * @param src source file
	 * @param dest resized save location
	 * @param size target length of the longer side
	 * @return save location
	 */
	public static String saveScaledJpeg(String src, String dest, int size) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeFile(src, options);
		

		int c= options.outWidth>options.outHeight?options.outWidth:options.outHeight;
		int i = c / size;
		options.inJustDecodeBounds = false;
		options.inSampleSize = i;
		Bitmap b = BitmapFactory.decodeFile(src, options);
		try {
			File f = new File(dest);
			if (!f.exists())
				f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			try {
				// Saves at JPEG quality 60, with no EXIF rotation applied, unlike
				// decodeSampledBitmap.
				b.compress(Bitmap.CompressFormat.JPEG, 60, fos);
			} finally {
				fos.close();
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			// Failures are only printed, and dest is returned either way.
			return dest;
		} 
		b.recycle();
		return dest;
	}
	
	public static void deleteFile(String file) {
		File f = new File(file);
		if (f.exists())
			f.delete();
	}
	
	public static boolean isSdCardMounted() {
		// Only the read-write mounted state counts; a read-only card returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static int readRotationDegrees(String path) {
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int angle = 0;
		if(exifInterface!=null) {
			int orientation = exifInterface.getAttributeInt(
			        ExifInterface.TAG_ORIENTATION,     
			        0           
			    );
			    // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; any other value, a
			    // missing tag or an unreadable file gives 0.
			    switch (orientation) {
			        case 3:
			            angle = 180;             
			            break;
			        case 6:
			            angle = 90;
			            break;
			        case 8:
			            angle = 270;
			            break;                    
			    } 
		}
		
		return angle;
	}
	
	public static DisplayImageOptions avatarDisplayOptions() {
		// Shows the avatar drawable while loading, for empty URIs and on failure, and caches
		// results in memory and on disk.
		return  new DisplayImageOptions.Builder()
		.showImageOnLoading(DrawableRes.avatar)
		.showImageForEmptyUri(DrawableRes.avatar)
		.showImageOnFail(DrawableRes.avatar)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}
	
	/**
	 * Same builder chain as avatarDisplayOptions, plus a Bitmap.Config.ARGB_8888 argument.
	 */
	public static DisplayImageOptions pictureDisplayOptions() {
		// The placeholders here use the picture drawable, and ARGB_8888 stores four bytes per
		// pixel.
		return  new DisplayImageOptions.Builder()
		.showImageOnLoading(DrawableRes.clinic_picture)
		.showImageForEmptyUri(DrawableRes.clinic_picture)
		.showImageOnFail(DrawableRes.clinic_picture)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.cacheOnDisk(true)
		.build();
	}
	
	
}
