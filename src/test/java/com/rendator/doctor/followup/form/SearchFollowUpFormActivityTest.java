/*
 * Writes patients, archive records and submitted to-dos straight into the doctor's archive
 * database. Each test then opens the search screen with a keyword and an optional patient id.
 * Async tasks run inline and the main looper is idled after setup, so the list is filled before it
 * is counted. The second test clicks the first result and expects the record details screen for
 * that record's id.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Searching submitted forms matches the keyword against patient and form names, within the given patient if any; a result opens its form. */
@RunWith(RobolectricTestRunner.class)
public class SearchFollowUpFormActivityTest {

    /**
     * Both extras are always put; a null patientId stands for a search over all patients.
     */
    private SearchFollowUpFormActivity open(Context context, String keyword, String patientId) {
        Intent intent = new Intent(context, SearchFollowUpFormActivity.class)
                .putExtra("searchKeywords", keyword).putExtra("patientId", patientId);
        SearchFollowUpFormActivity activity = Robolectric.buildActivity(SearchFollowUpFormActivity.class, intent)
                .setup().get();
        // Drains the main looper so results posted after setup are in the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns how many rows the result list holds for this keyword and scope.
     */
    private int search(Context context, String keyword, String patientId) {
        return ((ListView) open(context, keyword, patientId).findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /**
     * n builds linked ids: patient "p"+n, record 700+n and to-do n, so n = 2 gives patient p2,
     * record 702 and to-do 2. Every record has the same form name, and each to-do has archive
     * status 2 and delFlag 0. n is also appended to the commit time text, so it must be a single
     * digit.
     */
    private void submittedForm(SQLiteDatabase db, String n, String patientName) {
        db.execSQL("insert into PATIENT (patientId, guardianId, patientStatus, name, directionType, relationStatus)"
                + " values (?, 'g', 1, ?, 0, 1)", new Object[] { "p" + n, patientName });
        db.execSQL("insert into ARCHIVE_RECORD (archiveRecordId, archiveRecordName, archiveTemplateId,"
                + " archiveTemplateVersion, updateTime, occurrenceTime, archiveTemplateCategoryId, archiveTemplateName,"
                + " createTime) values (?, '复诊随访表', 9, 1, '', '', -1, '复诊随访表', '')", new Object[] { 700 + Integer.parseInt(n) });
        db.execSQL("insert into TODO (todoId, patientId, archiveRecordId, archiveStatus, archiveCommitTime, delFlag)"
                + " values (?, ?, ?, 2, '2026-01-0" + n + " 10:00:00', 0)", new Object[] { n, "p" + n, 700 + Integer.parseInt(n) });
    }

    @Test
    public void keywordMatchesPatientsWithinScope() {
        Context context = FormTestData.loginAsMe();
        // Makes async tasks run on the calling thread, so the search completes within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The database is opened for me, matching loginAsMe, and released before the screen opens
        // it.
        ArchiveDatabaseHelper helper = ArchiveDatabaseHelper.getInstance(context, "me");
        SQLiteDatabase db = helper.getWritableDatabase();
        submittedForm(db, "1", "张三");
        submittedForm(db, "2", "李四");
        helper.releaseDatabase();

        // The first keyword matches one patient name, the form name matches both rows, and
        // limiting to p2 leaves one row.
        assertEquals(1, search(context, "张", null));
        assertEquals(2, search(context, "复诊", null));
        assertEquals(1, search(context, "复诊", "p2"));
    }

    @Test
    public void tappedResultOpensTheSubmittedForm() {
        Context context = FormTestData.loginAsMe();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ArchiveDatabaseHelper helper = ArchiveDatabaseHelper.getInstance(context, "me");
        submittedForm(helper.getWritableDatabase(), "1", "张三");
        helper.releaseDatabase();

        SearchFollowUpFormActivity activity = open(context, "张", null);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // performItemClick calls the list's item listener directly with the first row's view,
        // position 0 and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseRecordDetailsActivity.class.getName(), started.getComponent().getClassName());
        // 701 is the record written for n = 1.
        assertEquals(701L, started.getLongExtra("archiveRecordId", -1));
    }
}
