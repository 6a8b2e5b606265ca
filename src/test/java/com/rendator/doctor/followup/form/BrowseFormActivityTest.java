package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Browsing a form: one not held locally comes from the server; only its creator may edit it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFormActivityTest {

    private static BrowseFormActivity browse(Context context, ArchiveTemplate template) {
        Intent intent = new Intent(context, BrowseFormActivity.class).putExtra("data", template);
        return Robolectric.buildActivity(BrowseFormActivity.class, intent).setup().get();
    }

    @Test
    public void systemFormIsFetchedAndReadOnly() throws Exception {
        LoginModel form = new LoginModel();
        form.setMobile("13800000002");
        form.setPassword(CryptoUtil.encode("123456"));
        PersonalModel me = ServerApi.loginUser(form);
        assertNotNull(ServerApi.lastErrorInfo, me);
        MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), CryptoUtil.encode("123456"));
        MFileApplication.getInstance().savePersonalInfo(me);

        ArchiveTemplate stub = FormTestData.template(3, "高血压随访表", "system");
        stub.setItemList(null);
        stub.setSystemOwnedFlag(1);
        BrowseFormActivity activity = browse(MFileApplication.getInstance(), stub);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < 200 && activity.formTemplate == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, activity.formTemplate.getItemList().size());
        assertEquals(4 + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertNotNull(new ArchiveTemplateDao(activity).getTemplate(3L));
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.submit));
    }

    @Test
    public void creatorEditsOwnFormInModifyMode() {
        Context context = FormTestData.loginAsMe();
        ArchiveTemplate own = FormTestData.template(8, "术后随访", "me", FormTestData.item(1, "伤口情况", 4, null));
        new ArchiveTemplateDao(context).saveTemplate(own);
        BrowseFormActivity activity = browse(context, own);
        assertTrue(activity.formTemplate != null);
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.submit));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFormActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(8L, edit.getLongExtra("template_id", -1));
        assertTrue(edit.getBooleanExtra("modify_flag", false));
    }
}
