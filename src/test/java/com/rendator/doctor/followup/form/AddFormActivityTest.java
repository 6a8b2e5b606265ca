/*
 * Builds a new follow-up form in AddFormActivity. It starts with one filling-date question. Two
 * questions are added through the picker's result, and the last one is dragged to the top. The
 * preview must carry the form name and the new order, numbered from 1. A form without a name is
 * refused on preview and on submit.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new form starts with the filling date; dropping a question moves it, and the preview numbers questions in list order; a form needs a name. */
@RunWith(RobolectricTestRunner.class)
public class AddFormActivityTest {

    /**
     * Builds the result intent the question picker would return. The item goes under "value", with
     * widget type 4 and the same display and item name.
     */
    private static Intent question(String name) {
        ArchiveRecordItem item = new ArchiveRecordItem();
        item.setDisplayName(name);
        item.setItemName(name);
        item.setWidgetType(4);
        return new Intent().putExtra("value", item);
    }

    @Test
    public void droppedQuestionMovesAndPreviewRenumbers() {
        FormTestData.loginAsMe();
        AddFormActivity activity = Robolectric.buildActivity(AddFormActivity.class).setup().get();
        // Before anything is added, the adapter holds one item, the filling-date question.
        assertEquals(1, activity.itemAdapter.getCount());
        assertEquals(activity.getString(R.string.followup_form_filling_date), activity.itemAdapter.getItemAt(0).getDisplayName());

        for (String name : new String[] { "血压", "体重" }) {
            new AddItemClickListener(activity).onClick(null);
            // The result is fed back through the intent the click started. The activity handles it
            // as if the picker had returned the question.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, question(name));
        }
        // After the loop the order is date, first question, second question. Dropping position 2
        // at 0 gives second question, date, first question.
        new QuestionDragListener(activity).drop(2, 0);
        assertEquals("体重", activity.itemAdapter.getItemAt(0).getDisplayName());

        activity.nameEdit.setText("复诊表");
        new PreviewFormClickListener(activity).onClick(null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        ArchiveTemplate template = (ArchiveTemplate) preview.getSerializableExtra("data");
        assertEquals("复诊表", template.getArchiveTemplateName());
        assertEquals("体重", template.getItemList().get(0).getDisplayName());
        // Item indexes start at 1 and follow list order, so the third row gets index 3.
        assertEquals(1, template.getItemList().get(0).getItemIndex());
        assertEquals(3, template.getItemList().get(2).getItemIndex());
    }

    @Test
    public void formWithoutNameIsRefused() {
        FormTestData.loginAsMe();
        AddFormActivity activity = Robolectric.buildActivity(AddFormActivity.class).setup().get();
        // With no name typed, the preview click shows the empty-name toast and starts nothing.
        activity.findViewById(R.id.preview).performClick();
        assertEquals("表单名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Submit through the menu is refused the same way, and the activity stays open.
        shadowOf(activity).clickMenuItem(R.id.submit);
        assertEquals("表单名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
