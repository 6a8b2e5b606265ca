/*
 * Opens BrowseFormActivity with a template under "data". A system form with no items is fetched
 * from the server, saved locally and shown with no submit menu. A doctor's own form can be renamed
 * through EditFormActivity, keeping its questions. An id the server does not hold leaves
 * formTemplate null and shows the retry view.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Browsing a form: one not held locally comes from the server and a system one is read-only; the creator edits his own; one the server lacks offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFormActivityTest {

    private static BrowseFormActivity browse(Context context, ArchiveTemplate template) {
        Intent intent = new Intent(context, BrowseFormActivity.class).putExtra("data", template);
        return Robolectric.buildActivity(BrowseFormActivity.class, intent).setup().get();
    }

    @Test
    public void systemFormIsFetchedAndReadOnly() {
        BackendSession.signInSeed("13800000002");

        // The stub has id 3 and no item list, so the activity must load the form itself. The
        // system flag makes it read-only.
        ArchiveTemplate stub = FormTestData.template(3, "高血压随访表", "system");
        stub.setItemList(null);
        stub.setSystemOwnedFlag(1);
        BrowseFormActivity activity = browse(MFileApplication.getInstance(), stub);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        BackendSession.idleUntil("the form", () -> activity.formTemplate != null);
        assertEquals(4, activity.formTemplate.getItemList().size());
        // The list count adds footer views to the four questions, so only the footer count is
        // added here.
        assertEquals(4 + list.getFooterViewsCount(), list.getAdapter().getCount());
        // Fetching the form also saves it in the local template store under its id.
        assertNotNull(new ArchiveTemplateDao(activity).getTemplate(3L));
        // A read-only form gets no submit item in its options menu.
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.submit));
    }

    @Test
    public void creatorRenamesOwnForm() {
        BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
        // The fresh doctor's own form comes with one question, and that question is checked after
        // the rename.
        ArchiveTemplate own = FollowUpBackend.addOwnForm("术后随访");
        BrowseFormActivity activity = browse(MFileApplication.getInstance(), own);
        assertEquals(1, activity.formTemplate.getItemList().size());
        // For the creator, submit opens the editor with modify_flag set, instead of doing nothing.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFormActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("modify_flag", false));

        EditFormActivity editor = Robolectric.buildActivity(EditFormActivity.class, edit).setup().get();
        editor.nameEdit.setText("术后三月随访");
        // The menu item carries the finish title as well as the submit id.
        // CopyFormStep1ActivityTest builds its finish item the same way.
        RoboMenuItem finish = new RoboMenuItem(R.id.submit);
        finish.setTitle(editor.getString(R.string.finish));
        editor.onOptionsItemSelected(finish);
        BackendSession.idleUntil("the modified form", editor::isFinishing);
        // The renamed form is read back from local storage. The name must change while the first
        // question stays.
        ArchiveTemplate saved = new ArchiveTemplateDao(editor).getTemplate(own.getArchiveTemplateId());
        assertEquals("术后三月随访", saved.getArchiveTemplateName());
        assertEquals("伤口情况", saved.getItemList().get(0).getDisplayName());
    }

    @Test
    public void aFormTheServerDoesNotHoldOffersARetry() {
        BackendSession.signInSeed("13800000002");
        // This template id is one the server does not hold, so the fetch fails.
        BrowseFormActivity activity = browse(MFileApplication.getInstance(), FormTestData.template(987654, "已删除的表", "system"));
        BackendSession.idleUntil("the retry view", () -> activity.queryFailureRefresh.getVisibility() == View.VISIBLE);
        assertNull(activity.formTemplate);
    }
}
