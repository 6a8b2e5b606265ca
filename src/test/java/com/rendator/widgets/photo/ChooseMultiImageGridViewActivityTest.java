/*
 * Runs ChooseMultiImageGridViewActivity against an empty fake media provider, and
 * ImagesViewPagerActivity on a list of ImageBean paths passed in the data extra. The picker tests
 * wait through BackendSession.idleUntil, with showView turning visible as the condition. In the
 * pager, clicking rightText deletes the current image. Results are read from the activity shadow,
 * with the images under the iamges key. The last test replaces the loaded albums by hand to set up
 * one ticked photo, then replays the result of the folder browser.
 */
package com.rendator.widgets.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.account.BackendSession;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.StringRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The multi-image picker on a device without photos and with a photo unticked in its browser, and the image pager that
 * drops a deleted image's page and hands back what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseMultiImageGridViewActivityTest {

	@Test
	public void noPhotosShowsTheNoMediaView() {
		// Registering FakeMediaProvider under the MediaStore authority makes the picker's media
		// queries answer from it, so the device has no photos.
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		ChooseMultiImageGridViewActivity activity = Robolectric.buildActivity(ChooseMultiImageGridViewActivity.class).setup().get();

		BackendSession.idleUntil("the albums", () -> activity.showView.getVisibility() == View.VISIBLE);

		assertEquals(View.VISIBLE, activity.findViewById(IdRes.imgNoMedia).getVisibility());
		assertEquals(0, activity.allAlbum.getImages().size());
	}

	@Test
	public void theBackKeyHandsBackTheImagesLeftAfterADelete() {
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean("/sdcard/a.jpg"));
		images.add(new ImageBean("/sdcard/b.jpg"));
		ImagesViewPagerActivity pager = Robolectric.buildActivity(ImagesViewPagerActivity.class,
				new Intent().putExtra("data", images)).setup().get();
		// Deleting one of the two images leaves one, and the back key must hand that one back.
		pager.rightText.performClick();
		pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		// the result must stand when the screen finishes, which hands it to the caller
		assertTrue(pager.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
		assertEquals(1, ((List<?>) shadowOf(pager).getResultIntent().getSerializableExtra("iamges")).size());
	}

	@Test
	public void theDeletedImagesPageLeavesThePager() {
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean("/sdcard/a.jpg"));
		images.add(new ImageBean("/sdcard/b.jpg"));
		images.add(new ImageBean("/sdcard/c.jpg"));
		ImagesViewPagerActivity pager = Robolectric.buildActivity(ImagesViewPagerActivity.class,
				new Intent().putExtra("data", images).putExtra("image_position", 1)).setup().get();
		ViewGroup pages = (ViewGroup) pager.findViewById(IdRes.pager);
		// Keeps the page views as they stand before the delete, to compare with afterwards.
		List<View> built = new ArrayList<View>();
		for (int i = 0; i < pages.getChildCount(); i++) {
			built.add(pages.getChildAt(i));
		}
		pager.rightText.performClick();

		// This check reads the test's own list, so it expects the pager to remove the image from
		// the same list object that was passed in the extra.
		assertEquals(2, images.size());
		for (int i = 0; i < pages.getChildCount(); i++) {
			// No page view from before the delete may still be attached, so every page is rebuilt
			// rather than only the deleted one being dropped.
			assertFalse(built.contains(pages.getChildAt(i)));
		}
	}

	@Test
	public void anImageUntickedInTheBrowserOfAFolderIsNotSent() {
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		ChooseMultiImageGridViewActivity activity = Robolectric.buildActivity(ChooseMultiImageGridViewActivity.class).setup().get();
		BackendSession.idleUntil("the albums", () -> activity.showView.getVisibility() == View.VISIBLE);
		// one ticked photo in DCIM, as MediaAlbumLoader lists it under all pictures and under its folder
		ArrayList<ImageBean> all = new ArrayList<ImageBean>();
		all.add(new ImageBean("DCIM", 1L, "a.jpg", "/sdcard/DCIM/a.jpg", true, 0, 0));
		ArrayList<ImageBean> folder = new ArrayList<ImageBean>();
		folder.add(new ImageBean("DCIM", 1L, "a.jpg", "/sdcard/DCIM/a.jpg", true, 0, 0));
		// The loaded albums are replaced with all pictures first and DCIM second, and each album
		// holds its own ImageBean for the same file.
		activity.albums = new ArrayList<AlbumBean>();
		activity.albums.add(new AlbumBean(activity.getString(StringRes.all_pictures), 1, all, "/sdcard/DCIM/a.jpg"));
		activity.albums.add(new AlbumBean("DCIM", 1, folder, "/sdcard/DCIM/a.jpg"));
		// allAlbum is pointed at the DCIM album, which sits at index 1.
		activity.allAlbum = activity.albums.get(1);

		// the browser's finish, with the photo unticked
		activity.onActivityResult(0, 1001, new Intent().putExtra("beforeData", folder).putExtra("afterData", new ArrayList<ImageBean>()));

		// No photo is left ticked, so the list sent back under iamges is empty.
		assertEquals(0, ((List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("iamges")).size());
	}
}
