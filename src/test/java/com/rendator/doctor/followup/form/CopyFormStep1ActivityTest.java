/*
 * Copies a stored form into EditFormActivity. Picking the form in CopyFormStep1Activity and
 * submitting starts the editor with MAKE "1". The editor opens with the form's name and questions,
 * and its preview numbers them by position from 1. An editor whose questions are all deleted after
 * a preview shows the no-content toast on finish.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Copying a form: the picked form opens in the editor with its questions, and its preview keeps them in order. */
@RunWith(RobolectricTestRunner.class)
public class CopyFormStep1ActivityTest {

    @Test
    public void pickedFormOpensInEditorWithItsQuestions() {
        Context context = FormTestData.loginAsMe();
        // The form is saved locally before step 1 is built, so the list it loads holds it at row
        // 0.
        new ArchiveTemplateDao(context).saveTemplate(FormTestData.template(5, "术后随访", "me",
                FormTestData.item(1, "伤口情况", 4, null), FormTestData.item(2, "疼痛", 4, null)));

        CopyFormStep1Activity step1 = Robolectric.buildActivity(CopyFormStep1Activity.class).setup().get();
        ListView list = (ListView) step1.findViewById(R.id.lv_followup_form);
        list.performItemClick(null, 0, 0);
        step1.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        Intent edit = shadowOf(step1).getNextStartedActivity();
        assertEquals(EditFormActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("MAKE"));

        EditFormActivity editor = Robolectric.buildActivity(EditFormActivity.class, edit).setup().get();
        assertEquals("术后随访", editor.nameEdit.getText().toString());
        assertEquals(2, editor.itemAdapter.getCount());
        // The preview listener is driven straight with a null view and returns the previewed
        // template under "data".
        new EditFormPreviewClickListener(editor).onClick(null);
        ArchiveTemplate preview = (ArchiveTemplate) shadowOf(editor).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("疼痛", preview.getItemList().get(1).getDisplayName());
        assertEquals(2, preview.getItemList().get(1).getItemIndex());
    }

    @Test
    public void formEmptiedAfterPreviewIsNotSubmitted() {
        Context context = FormTestData.loginAsMe();
        new ArchiveTemplateDao(context).saveTemplate(FormTestData.template(5, "术后随访", "me",
                FormTestData.item(1, "伤口情况", 4, null)));
        // The editor intent is built by hand with the same extras the copy flow uses: MAKE,
        // template id 5 and the title. This skips step 1.
        Intent edit = new Intent(context, EditFormActivity.class).putExtra("MAKE", "1")
                .putExtra("template_id", 5L).putExtra("title", "术后随访");
        EditFormActivity editor = Robolectric.buildActivity(EditFormActivity.class, edit).setup().get();
        editor.findViewById(R.id.preview).performClick();
        // Once delete_item is clicked, the first row's layout_delete removes the only question.
        editor.findViewById(R.id.delete_item).performClick();
        ListView list = (ListView) editor.findViewById(R.id.listview);
        editor.itemAdapter.getView(0, null, list).findViewById(R.id.layout_delete).performClick();
        assertEquals(0, editor.itemAdapter.getCount());

        RoboMenuItem finish = new RoboMenuItem(R.id.submit);
        finish.setTitle(editor.getString(R.string.finish));
        editor.onOptionsItemSelected(finish);
        // Finishing with no questions left must show the no-content toast.
        assertEquals(editor.getString(R.string.followup_form_no_content), ShadowToast.getTextOfLatestToast());
    }
}
