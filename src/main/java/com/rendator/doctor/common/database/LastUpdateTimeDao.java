/*
 * Keeps one timestamp string per name in the last_update_time table. getLastUpdateTime opens and
 * releases its own database handle. saveLastUpdateTime writes through a handle the caller passes
 * in, so it runs inside the caller's transaction, as DictionaryDao.saveItems does.
 */
package com.rendator.doctor.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;

public class LastUpdateTimeDao {
	private final ArchiveDatabaseHelper database;

	public LastUpdateTimeDao(final Context context) {
		this.database = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
	}

	/**
	 * Returns the time of the first row for the name. The return inside the loop still runs the
	 * finally block. If no row exists or an exception occurs, it falls through to the fixed
	 * default "1900-01-01 00:00:00.0".
	 */
	public String getLastUpdateTime(final String name) {
		Cursor cursor = null;
		try {
			final SQLiteDatabase db = database.getReadableDatabase();
			final String sql = "select time from last_update_time where name = ?";
			cursor = db.rawQuery(sql.toString(), new String[]{name});
			while (cursor.moveToNext()) {
				return cursor.getString(cursor.getColumnIndex("time"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.releaseDatabase();
			}
		}
		return "1900-01-01 00:00:00.0";
	}

	/**
	 * Delete-then-insert leaves exactly one row per name. This method neither commits nor
	 * releases; the caller owns the transaction and the handle.
	 */
	public void saveLastUpdateTime(final SQLiteDatabase writableDatabase, final String name, final String lastUpdateTime) {
		String sql = "delete  from last_update_time where name = ?";
		writableDatabase.execSQL(sql, new Object[]{name});

		sql = "insert into last_update_time (name, time) values (?, ?)";
		writableDatabase.execSQL(sql, new Object[]{name, lastUpdateTime});
	}
}
