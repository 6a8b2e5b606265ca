/*
 * Registers a doctor with the seeded patient, reads that patient's records from the server, and
 * keeps the ids of the records on the two seed days. Two of those ids go into a ShareRecordModel,
 * as a chat record card would carry them. BrowseSharedRecordListActivity must fetch both and list
 * them, each with display content and a shown time.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.common.network.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A record card from a chat opens the shared records, fetched from the server by their ids. */
@RunWith(RobolectricTestRunner.class)
public class BrowseSharedRecordListActivityTest {

	/**
	 * As in the other list tests, a header-wrapped adapter is replaced by the one it wraps.
	 */
	private static ListAdapter shown(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	@Test
	public void sharedRecordsAreFetchedAndListed() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		ArchiveRecordQueryParam query = new ArchiveRecordQueryParam();
		query.setUuidToken(MFileApplication.getInstance().getUuidToken());
		query.setPatientId(doctor.patient.getPatientId());
		query.setPageSize(10);
		// Only one page of ten is asked for, so the seed records must be among the first ten
		// returned.
		query.setUserType(1);
		List<Long> ids = new ArrayList<Long>();
		// The server returns records grouped by day, and each day item holds its own record list.
		for (ArchiveRecordBrowseItem day : ServerApi.pullArchiveRecordsByPatient(query)) {
			for (ArchiveRecord record : day.getRecordList()) {
				// The two seed records (stubs/server/patients.json); other tests add records to the shared patient.
				if (record.getOccurrenceTime().matches("2026-10-20.*|2026-11-24.*")) {
					ids.add(record.getArchiveRecordId());
				}
			}
		}
		// At least two, because the seed days may also hold records that other tests add.
		assertTrue(ids.size() >= 2);
		ShareRecordModel share = new ShareRecordModel();
		share.setPatientId(doctor.patient.getPatientId());
		// Exactly two ids are shared, so the list must show two rows whatever else matched.
		share.setRecordIdList(ids.subList(0, 2));

		BrowseSharedRecordListActivity activity = Robolectric.buildActivity(BrowseSharedRecordListActivity.class,
				new Intent().putExtra("shareRecordModel", share)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.mypatients_personal_main);
		// The wait polls for the adapter's type rather than its count, since the list holds no
		// ArchiveRecordBrowseAdapter until the fetch has returned.
		BackendDoctor.idleUntil(() -> shown(list) instanceof ArchiveRecordBrowseAdapter);
		ListAdapter shown = shown(list);
		assertEquals(2, shown.getCount());
		ArchiveRecord first = (ArchiveRecord) shown.getItem(0);
		assertTrue(ids.subList(0, 2).contains(first.getArchiveRecordId()));
		assertTrue(first.getDisplayContent().contains("空腹血糖"));
		// Records in this list are flagged to show their time.
		assertTrue(first.isNeedDisplayTime());
	}
}
