/*
 * Exports one patient's answers to a form by e-mail. The answers are sent to the server first.
 * Step 1 waits for the exportable forms, picks the one shown, and passes its template id to step
 * 2. There the test adds all records, then types a fresh address into the input dialog and
 * confirms the e-mail dialog. It waits for the sent toast and for the address to be kept as the
 * export e-mail, then reads the server log for the mail line.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

/** 张伟's answers to 高血压随访表 are exported: pick the form, all records, a new e-mail that is kept for next time. */
@RunWith(RobolectricTestRunner.class)
public class ExportFormStep1ActivityTest {

    @Test
    public void answeredFormIsMailedToTheGivenAddress() throws Exception {
        // The answers are dated a minute in the past, so they already exist when the export is
        // made.
        FollowUpBackend.sendFormToZhangWei(new Date(System.currentTimeMillis() - 60000L));
        ExportFormStep1Activity step1 = Robolectric.buildActivity(ExportFormStep1Activity.class).setup().get();
        BackendSession.idleUntil("the exportable forms", () -> step1.templates != null);
        assertEquals(1, step1.templates.size());
        ListView list = step1.listView;
        // The click targets position 1 with the view built for that row. The single form is
        // therefore at position 1, not 0.
        list.performItemClick(list.getAdapter().getView(1, null, new FrameLayout(step1)), 1, 0);
        step1.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        Intent next = shadowOf(step1).getNextStartedActivity();
        // Step 2 must get the chosen form's template id. The default of -1 makes a missing extra
        // fail.
        assertEquals(3L, next.getLongExtra("template_id", -1));

        ExportFormStep2Activity step2 = Robolectric.buildActivity(ExportFormStep2Activity.class, next).setup().get();
        step2.findViewById(R.id.ll_export_add).performClick();
        step2.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        // A nanoTime-based address is new on each run, so keeping it as the export e-mail is a
        // visible change.
        String email = "doc" + System.nanoTime() + "@example.com";
        ((EditText) step2.inputDialog.findViewById(R.id.et_input)).setText(email);
        step2.inputDialog.findViewById(R.id.tv_ok).performClick();
        step2.emailDialog.findViewById(R.id.tv_ok).performClick();
        // Both conditions are awaited together, because sending and saving the e-mail can finish
        // in either order.
        BackendSession.idleUntil("the export and the kept e-mail", () -> step2.getString(R.string.has_send)
                .equals(ShadowToast.getTextOfLatestToast())
                && email.equals(MFileApplication.getInstance().getPersonalModel().getEmailForExport()));
        // The server log is read from a path relative to the working directory. The check is for a
        // mail line naming the address and the form's CSV file.
        String log = new String(Files.readAllBytes(Path.of("stubs/server/target/server.log")), StandardCharsets.UTF_8);
        assertTrue(log.contains("MAIL to " + email + ": 高血压随访表.csv"));
    }
}
