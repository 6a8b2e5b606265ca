/*
 * Stores three forms locally: one created by me, one by another doctor but shared with me through
 * a coowner row, and one that is only the other doctor's. The template list activity must show two
 * of them, while listTemplatesByUuid for me returns only the form with id 1.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Stored forms come back per owner: the form list shows mine and those shared with me, sharing offers only mine. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTemplateListActivityTest {

    @Test
    public void listsOwnAndSharedFormsButSharesOnlyOwn() {
        Context context = FormTestData.loginAsMe();
        ArchiveTemplateDao dao = new ArchiveTemplateDao(context);
        dao.saveTemplate(FormTestData.template(1, "我的表", "me"));
        ArchiveTemplate shared = FormTestData.template(2, "同事分享的表", "other");
        dao.saveTemplate(shared);
        // The coowner row links form 2 to me with direction type 2. saveCoowners is given the
        // template, so the row is attached to its coowner list before that call.
        ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
        coowner.setArchiveTemplateId(2L);
        coowner.setCoownerId("me");
        coowner.setDirectionType(2);
        shared.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
        shared.getCoownerList().add(coowner);
        dao.saveCoowners(shared);
        // Form 3 is neither created by nor shared with me, so it is the one the list must leave
        // out.
        dao.saveTemplate(FormTestData.template(3, "别人的表", "other"));

        FollowUpTemplateListActivity activity = Robolectric.buildActivity(FollowUpTemplateListActivity.class)
                .setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows: my form 1 and the shared form 2.
        assertEquals(2, activity.templateAdapter.getCount());

        final List<ArchiveTemplate> shareable = new ArrayList<ArchiveTemplate>();
        // The result is read right after this call returns, so the assertions rely on the service
        // calling back before listTemplatesByUuid returns.
        new FollowUpFormService(context).listTemplatesByUuid("me", new ResponseCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                shareable.addAll((List<ArchiveTemplate>) result);
            }
        });
        assertEquals(1, shareable.size());
        assertEquals(Long.valueOf(1), shareable.get(0).getArchiveTemplateId());
    }
}
