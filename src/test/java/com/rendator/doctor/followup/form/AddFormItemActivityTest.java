/*
 * Edits a single-select question in AddFormItemActivity, whose options come in as JSON in the
 * item's option source. Submit is refused while fewer than two options are non-blank. Otherwise
 * the activity returns the item under "value". Its option source is then rewritten as type 1, with
 * each option a display/value object.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.followup.form.model.OptionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** A single-select question needs two non-blank options; its options are saved as display/value pairs. */
@RunWith(RobolectricTestRunner.class)
public class AddFormItemActivityTest {

    /**
     * Starts the editor for a widget-type-1 question with the given option JSON, after the test
     * user is signed in. The item goes under "data".
     */
    private AddFormItemActivity open(String optionSource) {
        Context context = FormTestData.loginAsMe();
        ArchiveRecordItem item = new ArchiveRecordItem();
        item.setDisplayName("性别");
        item.setWidgetType(1);
        item.setOptionSource(optionSource);
        Intent intent = new Intent(context, AddFormItemActivity.class).putExtra("data", item);
        return Robolectric.buildActivity(AddFormItemActivity.class, intent).setup().get();
    }

    @Test
    public void singleSelectNeedsTwoOptionsAndSavesPairs() {
        // One named option plus the blank one added below still leaves only one non-blank option.
        // The submit must show the two-options toast and set no result.
        AddFormItemActivity activity = open("{\"type\":0,\"data\":[\"男\"]}");
        activity.optionAdapter.addOption();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertEquals(activity.getString(R.string.followup_form_atleast_two_choose), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());

        // A fresh activity with two plain options passes. The saved source comes back as type 1,
        // even though it went in as type 0.
        activity = open("{\"type\":0,\"data\":[\"男\",\"女\"]}");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArchiveRecordItem saved = (ArchiveRecordItem) shadowOf(activity).getResultIntent().getSerializableExtra("value");
        OptionResult options = new Gson().fromJson(saved.getOptionSource(), OptionResult.class);
        assertEquals(1, options.getType());
        // A plain option becomes an object whose value equals its display text.
        assertEquals("女", options.getData().getAsJsonArray().get(1).getAsJsonObject().get("display").getAsString());
        assertEquals("女", options.getData().getAsJsonArray().get(1).getAsJsonObject().get("value").getAsString());
    }
}
