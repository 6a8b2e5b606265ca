/*
 * Stores AVOID_MESSAGE markers for ids in CHAT_MESSAGE_CONFIG and answers whether an id or an
 * incoming message is marked. Each method gets the database from the current user's
 * ArchiveDatabaseHelper and releases it after its single query or pair of statements.
 */
package com.rendator.doctor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;

public class MessageConfigDao {

  private final ArchiveDatabaseHelper dbHelper = ArchiveDatabaseHelper.getInstance(MFileApplication.getInstance(),
      MFileApplication.getInstance().getUuidToken().getUuid());

  public void addAvoidMessage(String id) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    // Deleting before inserting means that adding the same id twice still leaves exactly one
    // marker row.
    database.execSQL("delete From CHAT_MESSAGE_CONFIG where id=?and `value`=?",
        new String[] { id, "AVOID_MESSAGE" });
    database.execSQL("insert into CHAT_MESSAGE_CONFIG (id,`value`) values(?,?)",
        new String[] { id, "AVOID_MESSAGE" });
    dbHelper.releaseDatabase();
  }

  public boolean isMessageAllowed(ChatMessage message) {
    // chat type 2 is looked up by the receiver id, all others by the sender id
    Cursor c = dbHelper
        .getReadableDatabase()
        .rawQuery(
            "select * from CHAT_MESSAGE_CONFIG where id=? and `value`=? ",
            message.getChatType() == 2 ? new String[] { message.getUuidTo(), "AVOID_MESSAGE" }
                : new String[] { message.getUuidFrom(), "AVOID_MESSAGE" });
    // A message is allowed when no marker row exists for the chosen id; isAvoidMessage is the same
    // check on a plain id, inverted.
    boolean isAllow = c.getCount() <= 0;
    c.close();
    dbHelper.releaseDatabase();
    return isAllow;
  }

  /**
   * Removes every marker row for the id; for an unmarked id nothing changes.
   */
  public void removeAvoidMessage(String id) {
    dbHelper.getWritableDatabase().execSQL("delete From CHAT_MESSAGE_CONFIG where id=?and `value`=?",
        new String[] { id, "AVOID_MESSAGE" });
    dbHelper.releaseDatabase();
  }

  public boolean isAvoidMessage(String id) {
    Cursor c = dbHelper
        .getReadableDatabase()
        .rawQuery("select * from CHAT_MESSAGE_CONFIG where id=? and `value`=? ",
            new String[] { id, "AVOID_MESSAGE" });
    boolean isAvoid = c.getCount() > 0;
    c.close();
    dbHelper.releaseDatabase();
    return isAvoid;
  }
}
