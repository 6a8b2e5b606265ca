/*
 * Shares a doctor's own form with a friend across two screens. After two fresh doctors are
 * befriended, the second one signed in adds a form. ArchiveTemplateListOfShareActivity lists it,
 * and clicking it opens the doctor picker with the template id. Picking the only friend and
 * confirming sends the share. The test then signs in as the friend, pulls, and looks for the form
 * among the templates he can reach.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.plantemplate.SelectDoctorListToShareTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two fresh doctors become friends; one shares his own form, which then shows in the other's follow-up tab. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTemplateListOfShareActivityTest {

    @Test
    public void ownFormIsSharedWithAFriend() {
        PersonalModel friend = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
        // The doctor signed in last is the sharer. The form below is added under him.
        PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
        FollowUpBackend.befriend(me, friend);
        ArchiveTemplate form = FollowUpBackend.addOwnForm("术后随访");

        ArchiveTemplateListOfShareActivity list = Robolectric.buildActivity(ArchiveTemplateListOfShareActivity.class)
                .setup().get();
        assertEquals(1, list.templates.size());
        ((ListView) list.findViewById(R.id.lv_followup_form)).performItemClick(null, 0, 0);
        Intent select = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectDoctorListToShareTemplateActivity.class.getName(), select.getComponent().getClassName());
        // The picker must get the form's id as a long extra. The default of -1 makes a missing
        // extra fail the check.
        assertEquals(form.getArchiveTemplateId().longValue(), select.getLongExtra("archiveTemplateId", -1));

        SelectDoctorListToShareTemplateActivity share = Robolectric
                .buildActivity(SelectDoctorListToShareTemplateActivity.class, select).setup().get();
        ListView doctorList = (ListView) share.findViewById(R.id.lv_doctor_list);
        assertEquals(1, doctorList.getAdapter().getCount());
        // Clicking the only friend selects him. tv_right then sends the share, and the screen
        // finishes once the server has answered.
        doctorList.performItemClick(null, 0, 0);
        share.findViewById(R.id.tv_right).performClick();
        BackendSession.idleUntil("the share", share::isFinishing);

        BackendSession.signIn(friend, "secret1");
        // Pulling as the friend brings the shared form into local storage. The service below then
        // reads only that local state.
        FollowUpBackend.pull(MFileApplication.getInstance());
        boolean received = false;
        for (ArchiveTemplate t : new FollowUpFormService(share).listAccessibleTemplates(friend.getUuid())) {
            // The flag becomes true if any template the friend can reach has the shared form's id.
            received |= t.getArchiveTemplateId().equals(form.getArchiveTemplateId());
        }
        assertTrue(received);
    }
}
