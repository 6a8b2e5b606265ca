/*
 * Writes template categories into a per-user archive database. replaceCategories deletes and
 * reinserts each given category by id and records the sync time in one transaction, so the rows
 * and the sync time are committed together or not at all. It then releases the database through
 * the helper.
 */
package com.rendator.doctor.archive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.common.model.TemplateCategoryInfo;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;

import java.util.List;

public class ArchiveStore {
	private final ArchiveDatabaseHelper dbHelper;
	private final LastUpdateTimeDao syncHelper;

	public ArchiveStore(Context context) {
		// The helper is obtained with the current user's uuid from the application token.
		this.dbHelper = ArchiveDatabaseHelper.getInstance(context, MFileApplication
				.getInstance().getUuidToken().getUuid());
		this.syncHelper = new LastUpdateTimeDao(context);
	}

	private void insertCategory(SQLiteDatabase db, TemplateCategoryInfo category) {
		ContentValues values = new ContentValues();
		values.put("categoryId",
				category.getArchiveTemplateCategoryId());
		values.put("categoryName",
				category.getArchiveTemplateCategoryName());
		values.put("urlIcon", category.getIconUrl());
		values.put("indexNo", category.getIndexNo());
		values.put("defaultTemplateId",
				category.getDefaultArchiveTemplateId());
		values.put("delFlag", category.getDelFlag());
		values.put("widgetType", category.getWidgetType());
		values.put("updateTIme", category.getUpdateTime());
		db.insert("ARCHIVE_TEMPLATE_CATEGORY", null, values);
	}

	private void deleteCategory(SQLiteDatabase db, Long id) {
		db.delete("ARCHIVE_TEMPLATE_CATEGORY", "categoryId=?",
				new String[] { String.valueOf(id) });
	}

	public void replaceCategories(List<TemplateCategoryInfo> categories, String syncTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Deleting before inserting keeps one row per categoryId; if the list repeats an id
			// the later entry wins, and an empty list only updates the sync time.
			for (TemplateCategoryInfo category : categories) {
				deleteCategory(db, category.getArchiveTemplateCategoryId());
				insertCategory(db, category);
			}
			syncHelper.saveLastUpdateTime(db, "archive_template_category", syncTime);
			db.setTransactionSuccessful();
		} finally {
			// Runs even when an exception is thrown; if setTransactionSuccessful was not reached,
			// every write since beginTransaction is rolled back.
			db.endTransaction();
		}
		dbHelper.releaseDatabase();
	}
}
