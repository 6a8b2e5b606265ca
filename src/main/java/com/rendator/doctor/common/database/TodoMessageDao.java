package com.rendator.doctor.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.TodoMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作事项（通知）
 */
public class TodoMessageDao {

	private ArchiveDatabaseHelper database;

	public TodoMessageDao(Context context) {
		database = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken()
				.getUuid());
	}
	
	public List<TodoMessageModel> getUnreadMessages(int todoType, int msgType) {
		List<TodoMessageModel> msgList = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			msgList = new ArrayList<TodoMessageModel>();
			db = database.getReadableDatabase();
			String sql = "select id,todoType,todoObj,msgType,msgContent,isRead,createTime from TODO_MESSAGE where isRead = 0 and todoType = ? and msgType = ?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(todoType), String.valueOf(msgType) });
			while (cursor.moveToNext()) {
				Integer id = cursor.getInt(cursor.getColumnIndex("id"));
				Integer todoType2 = cursor.getInt(cursor.getColumnIndex("todoType"));
				String todoObj = cursor.getString(cursor.getColumnIndex("todoObj"));
				Integer msgType2 = cursor.getInt(cursor.getColumnIndex("msgType"));
				String msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));
				Integer isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
				String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
				TodoMessageModel model = new TodoMessageModel(id, todoType2, todoObj, msgType2, msgContent, isRead, createTime);
				msgList.add(model);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Releasing only when db was set keeps each release paired with a successful
			// getReadableDatabase call.
			if (db != null) {
				database.releaseDatabase();
			}
		}
		return msgList;
	}

	/**
	 * Deletes the message with this id; an id with no row changes nothing.
	 */
	public void deleteMessage(int id) {
		SQLiteDatabase db = null;
		try {
			db = database.getWritableDatabase();
			String sql = "delete from TODO_MESSAGE where id = ?";
			db.execSQL(sql, new Object[] { id });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				database.releaseDatabase();
			}
		}
	}

	/**
	 * Counts every row, read or unread, and returns true when there is at least one. The ORDER BY
	 * has no effect on the single count row.
	 */
	public boolean hasMessages() {
		SQLiteDatabase db = null;
		int count = 0;
		Cursor cursor = null;
		try {
			db = database.getReadableDatabase();
			String sql = "select count(*) from TODO_MESSAGE order by id desc";
			cursor = db.rawQuery(sql, new String[] {});
			// count(*) always yields exactly one row, so moveToFirst lands on it. If the query
			// fails, count stays 0 and the method returns false.
			cursor.moveToFirst();
			count = cursor.getInt(0);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				database.releaseDatabase();
			}
		}
		if (count > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sets isRead to 1 and updateTime to SQLite's local current time, so getUnreadMessages no
	 * longer returns this id.
	 */
	public void markAsRead(int id) {
		SQLiteDatabase db = null;
		try {
			db = database.getWritableDatabase();
			String sql = "update TODO_MESSAGE set isRead = 1 ,updateTime = datetime('now','localtime') where id = ?";
			db.execSQL(sql, new Object[] { id });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				database.releaseDatabase();
			}
		}
	}
}
