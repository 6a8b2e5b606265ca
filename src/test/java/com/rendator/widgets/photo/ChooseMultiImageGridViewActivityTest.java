package com.rendator.widgets.photo;

import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;
import android.view.View;

import com.rendator.doctor.account.BackendSession;
import com.rendator.widgets.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;

/** The multi-image picker on a device without photos. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMultiImageGridViewActivityTest {

	@Test
	public void noPhotosShowsTheNoMediaView() {
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		ChooseMultiImageGridViewActivity activity = Robolectric.buildActivity(ChooseMultiImageGridViewActivity.class).setup().get();

		BackendSession.idleUntil("the albums", () -> activity.showView.getVisibility() == View.VISIBLE);

		assertEquals(View.VISIBLE, activity.findViewById(IdRes.imgNoMedia).getVisibility());
		assertEquals(0, activity.allAlbum.getImages().size());
	}
}
