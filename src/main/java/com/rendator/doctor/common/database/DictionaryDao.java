/*
 * Reads and writes rows of the DICTIONARY table in the per-user archive database, which
 * ArchiveDatabaseHelper returns for the application's uuid. Lookups filter by type, plus indexNo
 * for the wheel variants, and map each row through toDictionaryItem. saveItems applies a batch
 * inside one transaction and records the "dictionary" update time through LastUpdateTimeDao, using
 * the same handle so both commit together. Every public method calls releaseDatabase in its
 * finally block after getting a database.
 */
package com.rendator.doctor.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.DictionaryItem;

import java.util.ArrayList;
import java.util.List;

public class DictionaryDao {
	private final ArchiveDatabaseHelper database;
	/**
	 * Used only by saveItems, which passes its own open handle so the timestamp write joins the
	 * dictionary transaction.
	 */
	private final LastUpdateTimeDao lastUpdateTimeDao;

	public DictionaryDao(final Context context) {
		database = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
		lastUpdateTimeDao = new LastUpdateTimeDao(context);
	}

	/**
	 * insertItem stores no delete flag, so every row read back is reported with delFlag 0.
	 */
	private DictionaryItem toDictionaryItem(Cursor cursor){
		DictionaryItem item = new DictionaryItem();
		item.setId(cursor.getLong(cursor.getColumnIndex("id")));
		item.setType(cursor.getString(cursor.getColumnIndex("type")));
		item.setDisplay(cursor.getString(cursor.getColumnIndex("display")));
		item.setValue(cursor.getString(cursor.getColumnIndex("value")));
		item.setIndexNo(cursor.getInt(cursor.getColumnIndex("indexNo")));
		item.setDelFlag(0);
		return item;
	}

	/**
	 * The id is written explicitly rather than generated; saveItems deletes that id first, so
	 * repeated saves do not leave duplicate rows.
	 */
	private void insertItem(SQLiteDatabase db, DictionaryItem item){
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("type", item.getType());
		values.put("display", item.getDisplay());
		values.put("value", item.getValue());
		values.put("indexNo", item.getIndexNo());
		db.insert("DICTIONARY", null, values);
	}

	private void deleteItem(final SQLiteDatabase db, final Long id) {
		db.delete("DICTIONARY",
				"id=?",
				new String[]{String.valueOf(id)});
	}
	/**数据单位*/
	public DictionaryItem getWheelDataUnit(int indexNo){
		// Returns the first row with type "wheelDataUnit" at this indexNo, or null when no row
		// matches or the query throws, since the exception is swallowed.
		DictionaryItem wheelDataUnit = null;
		SQLiteDatabase db = database.getWritableDatabase();
		try{
			Cursor cursor = db.query("DICTIONARY",
					null,
					"indexNo=? and type=?",
					new String[]{String.valueOf(indexNo),"wheelDataUnit"},
					null,
					null,
					null);
			// Only the first matching row is used; any further rows with the same indexNo and type
			// are ignored.
			if(cursor.moveToFirst()){
				wheelDataUnit = toDictionaryItem(cursor);
			}
			cursor.close();
		}catch (Exception e){
		}finally {
			database.releaseDatabase();
		}
		return wheelDataUnit;
	}

	/**
	 * Returns the value column of every row of the given type, in the order SQLite yields them
	 * because there is no ORDER BY; the list is empty when none match. Exceptions are not caught
	 * here, but the finally block still closes the cursor and releases the database.
	 */
	public List<String> listValues(final String type) {
		SQLiteDatabase db = database.getReadableDatabase();
		final List<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = db.query("DICTIONARY",
					null,
					"type=?",
					new String[]{type},
					null,
					null,
					null);
			while (cursor.moveToNext()) {
				DictionaryItem dictionaryItem = this.toDictionaryItem(cursor);
				list.add(dictionaryItem.getValue());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.releaseDatabase();
		}
		return list;
	}

	/**
	 * For each item the old row with that id is deleted, and a new row is inserted only when
	 * delFlag is 0. For example, [id 5 delFlag 0, id 7 delFlag 1] replaces row 5 and removes row
	 * 7.
	 */
	public void saveItems(final List<DictionaryItem> list, final String lastUpdateTime) {
		SQLiteDatabase db = database.getWritableDatabase();
		try {
			db.beginTransaction();
			for (DictionaryItem item : list) {
				deleteItem(db, item.getId());//先删除，后添加 避免重复的数据
				if(item.getDelFlag() == 0) {
					insertItem(db, item);
				}
			}
			lastUpdateTimeDao.saveLastUpdateTime(db, "dictionary", lastUpdateTime);
			// Reached only if every delete, insert and the timestamp write succeed; an exception
			// skips it, so endTransaction rolls the whole batch back and the error is printed, not
			// rethrown.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			if(database != null){
				database.releaseDatabase();
			}
		}
	}
	/**
	 * Same lookup as getWheelDataUnit, for type "wheelData"; returns null on no match or error.
	 */
	public DictionaryItem getWheelData(int indexNo){
		DictionaryItem wheelData = null;
		SQLiteDatabase db = database.getWritableDatabase();
		try{
			Cursor cursor = db.query("DICTIONARY",
					null,
					"indexNo=? and type=?",
					new String[]{String.valueOf(indexNo),"wheelData"},
					null,
					null,
					null);
			if(cursor.moveToFirst()){
				wheelData = toDictionaryItem(cursor);
			}
			cursor.close();
		}catch (Exception e){
		}finally {
			database.releaseDatabase();
		}
		return wheelData;
	}
	/**
	 * Same lookup for type "wheelDefaultData"; returns null on no match or error.
	 */
	public DictionaryItem getWheelDefaultData(int indexNo){
		DictionaryItem wheelDefaultData = null;
		SQLiteDatabase db = database.getWritableDatabase();
		try{
			Cursor cursor = db.query("DICTIONARY",
					null,
					"indexNo=? and type=?",
					new String[]{String.valueOf(indexNo),"wheelDefaultData"},
					null,
					null,
					null);
			if(cursor.moveToFirst()){
				wheelDefaultData = toDictionaryItem(cursor);
			}
			cursor.close();
		}catch (Exception e){
		}finally {
			database.releaseDatabase();
		}
		return wheelDefaultData;
	}
	/**
	 * Same lookup for type "wheelDefaultDataUnit"; returns null on no match or error.
	 */
	public DictionaryItem getWheelDefaultDataUnit(int indexNo){
		DictionaryItem wheelDefaultDataUnit = null;
		SQLiteDatabase db = database.getWritableDatabase();
		try{
			Cursor cursor = db.query("DICTIONARY",
					null,
					"indexNo=? and type=?",
					new String[]{String.valueOf(indexNo),"wheelDefaultDataUnit"},
					null,
					null,
					null);
			if(cursor.moveToFirst()){
				wheelDefaultDataUnit = toDictionaryItem(cursor);
			}
			cursor.close();
		}catch (Exception e){
		}finally {
			database.releaseDatabase();
		}
		return wheelDefaultDataUnit;
	}
}
