/*
 * Checks CopySingleSelectItemActivity on a form with two single-select questions and one of
 * another widget type. Only the single-select questions become groups, with options read from
 * either JSON form. Clicking two groups and submitting returns only the options of the group
 * clicked last, as CopySingleSelectItemChildModel items under "value".
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

/** Copying options: only single-select questions are offered, and the copy takes the options of one question only. */
@RunWith(RobolectricTestRunner.class)
public class CopySingleSelectItemActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void copiesTheOptionsOfTheLastChosenQuestion() {
        Context context = FormTestData.loginAsMe();
        // The first question lists plain options (type 0). The third lists display/value objects
        // (type 1). The second, widget type 4, must not appear.
        ArchiveTemplate template = FormTestData.template(7, "复诊表", "me",
                FormTestData.item(1, "性别", 1, "{\"type\":0,\"data\":[\"男\",\"女\"]}"),
                FormTestData.item(2, "备注", 4, null),
                FormTestData.item(3, "是否服药", 1,
                        "{\"type\":1,\"data\":[{\"display\":\"是\",\"value\":\"1\"},{\"display\":\"否\",\"value\":\"0\"}]}"));
        new ArchiveTemplateDao(context).saveTemplate(template);

        Intent intent = new Intent(context, CopySingleSelectItemActivity.class).putExtra("data", template);
        CopySingleSelectItemActivity activity = Robolectric.buildActivity(CopySingleSelectItemActivity.class, intent)
                .setup().get();
        assertEquals(2, activity.groups.size());
        // A plain option's item value equals its text, while an object option keeps its own value.
        assertEquals("女", activity.groups.get(0).getChilds().get(1).getItemValue());
        assertEquals("0", activity.groups.get(1).getChilds().get(1).getItemValue());

        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listview);
        GroupedCheckAdapter adapter = (GroupedCheckAdapter) list.getExpandableListAdapter();
        FrameLayout parent = new FrameLayout(activity);
        // Group views are built against a throwaway parent and clicked in order. The second click
        // replaces the first choice.
        adapter.getGroupView(0, true, null, parent).performClick();
        adapter.getGroupView(1, true, null, parent).performClick();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<CopySingleSelectItemChildModel> copied = (ArrayList<CopySingleSelectItemChildModel>) shadowOf(activity)
                .getResultIntent().getSerializableExtra("value");
        // The copy holds the last chosen question's two options, in order, with their display text
        // and values.
        assertEquals(2, copied.size());
        assertEquals("是", copied.get(0).getDisplayValue());
        assertEquals("1", copied.get(0).getItemValue());
    }
}
