package com.rendator.doctor;

import com.rendator.doctor.common.database.ArchiveDatabaseHelper;

import org.robolectric.util.ReflectionHelpers;

/**
 * The application under test. Robolectric builds a new application and data folder for each test, but
 * static fields outlive it, so the database helper of the last test is dropped here.
 */
public class TestMFileApplication extends MFileApplication {
	@Override
	public void onCreate() {
		ReflectionHelpers.setStaticField(ArchiveDatabaseHelper.class, "instance", null);
		super.onCreate();
	}
}
