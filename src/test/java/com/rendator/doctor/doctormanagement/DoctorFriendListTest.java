/*
 * Tests DoctorDao's storage of friends and LocalContactorModel's contact search. Confirmed doctors
 * and pending requests are saved in separate lists for the session written to preferences.
 * getConfirmedDoctors must return only the confirmed ones, ordered by the pinyin of their real
 * names. A contact must match part of a number across its spaces, or part of its name.
 */
package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The friend list holds confirmed doctors sorted by the pinyin of their names; contacts are searched by number or name. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFriendListTest {

	private static Doctor doctor(String uuid, String name, int status) {
		Doctor d = new Doctor();
		d.setUuid(uuid);
		d.setRealName(name);
		d.setStatus(status);
		return d;
	}

	@Test
	public void confirmedFriendsAreSortedByPinyin() {
		Context context = RuntimeEnvironment.getApplication();
		// Only the session entry is written, enough for DoctorDao to open the database of user
		// "me".
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		DoctorDao dao = new DoctorDao(context);
		List<Doctor> friends = new ArrayList<Doctor>();
		friends.add(doctor("a", "张三", 1));
		friends.add(doctor("b", "李四", 1));
		friends.add(doctor("c", "王五", 3));
		// All three doctors saved as confirmed come back, including the one with status 3. The
		// request saved separately stays out of this list.
		dao.saveConfirmedDoctors(friends, "2026-01-01 00:00:00");
		List<Doctor> requests = new ArrayList<Doctor>();
		requests.add(doctor("d", "艾米", 1));
		dao.saveUnconfirmedDoctors(requests, "2026-01-01 00:00:00");

		List<Doctor> list = dao.getConfirmedDoctors();
		assertEquals(3, list.size());
		// The names' pinyin start with L, W and Z, so that is the expected order, not the order
		// they were saved in.
		assertEquals("李四", list.get(0).getRealName());
		assertEquals("王五", list.get(1).getRealName());
		assertEquals("张三", list.get(2).getRealName());
		assertEquals(1, dao.getUnconfirmedDoctors().size());
	}

	@Test
	public void contactsMatchDigitsAcrossSpacesOrTheName() {
		LocalContactorModel contact = new LocalContactorModel();
		contact.setName("王医生");
		contact.setFormatedPhoneNumber("138 0013 8000");
		// The formatted number is matched with its spaces ignored, so "1380013" matches. "医生"
		// matches part of the name, and "139" matches neither.
		assertTrue(contact.containsKey("1380013"));
		assertTrue(contact.containsKey("医生"));
		assertFalse(contact.containsKey("139"));
	}
}
