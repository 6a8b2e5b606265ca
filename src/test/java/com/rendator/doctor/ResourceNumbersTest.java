/*
 * Compares the widgets' literal resource numbers with the built app. Where R has the field, the
 * number is checked directly against R; otherwise it is checked by name, since
 * getResourceEntryName throws Resources.NotFoundException for an unknown number. The plain
 * Application in the config keeps the app's own startup from running.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.rendator.widgets.ColorRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.StyleIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The widgets hold some resource numbers as literals; the built resources must give those names exactly those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceNumbersTest {

	@Test
	public void literalNumbersNameTheirResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Fails if the literal now names a different id or no resource at all.
		assertEquals("album_ck", res.getResourceEntryName(IdRes.album_ck));
		assertEquals("datepicker_layout", res.getResourceEntryName(IdRes.datepicker_layout));
		assertEquals(R.string.progressbar_loading, StringRes.progressbar_loading);
		assertEquals(R.layout.common_image_vertical_text, LayoutRes.common_image_vertical_text);
		assertEquals("common_image_viewpager_item_for_edit_scrawl", res.getResourceEntryName(LayoutRes.common_image_viewpager_item_for_edit_scrawl));
		assertEquals(R.color.white, ColorRes.white);
		// 0xFFFFFFFF is opaque white, the colour the number must resolve to.
		assertEquals(0xFFFFFFFF, res.getColor(ColorRes.white));
		assertEquals("ColaProgress", res.getResourceEntryName(StyleIds.ColaProgress));
	}
}
