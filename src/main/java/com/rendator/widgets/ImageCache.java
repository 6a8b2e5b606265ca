package com.rendator.widgets;

import android.os.Environment;
import android.widget.ImageView;

import com.rendator.widgets.photo.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImageCache extends ImageLoader {

	private static ImageCache instance;
	private String urlPrefix="";
	/**
	 * Creates the instance on the first call; until init runs, urlPrefix is empty and relative
	 * paths are left as they are.
	 */
	public static ImageCache getInstance()
	{
		if(instance==null)
			instance=new ImageCache();
		return instance;
	}
	private static boolean isRemote(String url)
	{
		return url!=null&&(url.contains("http://")||url.contains("https://"));
	}
	public String resolveUrl(String url)
	{
		if(url!=null&&!isRemote(url)&&!url.contains(Environment.getExternalStorageDirectory().getPath())&&!url.contains("file://"))
			url=urlPrefix+url;
		return url;
	}

	public synchronized void init(ImageLoaderConfiguration configuration, String url) {
		super.init(configuration);
		urlPrefix=url;
	}
	
	public void displayThumb(String s, ImageView imageView)
	{
		s=resolveUrl(s);
		if(isRemote(s))
			s=s+"_s";
		else
			s="file://"+s;
		displayImage(s, imageView, ImageUtils.avatarDisplayOptions());
	}
	public void displayMedium(String s, ImageView imageView,ImageLoadingListener listener)
	{
		s=resolveUrl(s);
		if(isRemote(s))
			s=s+"_m";
		else
			s="file://"+s;		
		displayImage(s, imageView, ImageUtils.pictureDisplayOptions(),listener);
	}
	/**
	 * Order matters because saveScaledJpeg overwrites path: the "_b" copy, made only when the last
	 * "_"-separated part of fileKey ends in 1 (as in "ab_01"), must come before the 1280 scale,
	 * and "_m" before the 360 scale; the source is deleted after the "_s" copy.
	 */
	public void cacheImage(String path,String fileKey){
		String[] strs=fileKey.split("_");
		if(strs[strs.length-1].endsWith("1")){
			String keyb=urlPrefix+fileKey+"_b";
			copyFileToCache(path, keyb, false);
		}
		ImageUtils.saveScaledJpeg(path, path, 1280);
		String keym=urlPrefix+fileKey+"_m";
		copyFileToCache(path, keym, false);
		ImageUtils.saveScaledJpeg(path, path, 360);
		String keys=urlPrefix+fileKey+"_s";
		copyFileToCache(path, keys, true);
	}
	public void copyFileToCache(String source, String key,boolean isDelete){
		File desFile = new File(instance.getDiskCache().getDirectory().getAbsolutePath() + File.separator
				+ com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createFileNameGenerator().generate(key));
		try {
			if (!desFile.exists())
				desFile.createNewFile();
			org.apache.commons.io.FileUtils.copyFile(new File(source), desFile);
			if(isDelete){
				new File(source).delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A failed copy removes the partial destination file, and the source file is kept.
			desFile.delete();
		}
	}

	public void displayThumbDefault(String s, ImageView imageView)
	{
		s=resolveUrl(s);
		if(isRemote(s))
			s=s+"_s";
		else
			s="file://"+s;
		displayImage(s, imageView, ImageUtils.pictureDisplayOptions());
	}
	
	public void displayLarge(String s, ImageView imageView,ImageLoadingListener listener)
	{
		s=resolveUrl(s);
		if(isRemote(s))
			s=s+"_b";
		else
			s="file://"+s;		
		displayImage(s, imageView, ImageUtils.pictureDisplayOptions(),listener);
	}

	/**
	 * Builds the same "_b" key as cacheImage, adding the prefix directly instead of going through
	 * resolveUrl.
	 */
	public boolean hasLargeCache(final String s) {
		String imreUrl = urlPrefix+s+"_b";
		String url = com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createFileNameGenerator().generate(imreUrl);
		File desFile = new File(instance.getDiskCache().getDirectory().getAbsolutePath()
				+ File.separator + url);
		if (desFile != null && desFile.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
	public void displayLargeDefault(String s, ImageView imageView)
	{
		s=resolveUrl(s);
		if(isRemote(s))
			s=s+"_b";
		else
			s="file://"+s;		
		displayImage(s, imageView, ImageUtils.pictureDisplayOptions());
	}
}
