/*
 * Keeps chat groups and their members in the CHAT_GROUP and CHAT_GROUP_MEMBER tables of the
 * current user's database, obtained from ArchiveDatabaseHelper with the user's uuid. Saves replace
 * rows by deleting and then inserting them inside one transaction. The bulk saves also record a
 * sync timestamp through LastUpdateTimeDao in that same transaction. After member saves, the
 * cached display name in groupNameTemp is rebuilt from the active members, which are the rows with
 * delFlag 0. Each public method gets the database and calls releaseDatabase when done.
 */
package com.rendator.doctor.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupInfo;
import com.rendator.doctor.chat.model.ChatGroupListItemInfo;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupDao {
  /**
   * Bound to the uuid of the user logged in when this DAO is constructed, so an instance keeps
   * using that user's database.
   */
  private final ArchiveDatabaseHelper dbHelper = ArchiveDatabaseHelper.getInstance(MFileApplication.getInstance(),
      MFileApplication.getInstance().getUuidToken().getUuid());
  /**
   * Stores the last update time per key; the calls below pass the open transaction's database, so
   * the timestamp commits together with the rows.
   */
  private final LastUpdateTimeDao syncHelper = new LastUpdateTimeDao(MFileApplication.getInstance());

  /**
   * The four private helpers write through the database handle passed in, so they join the
   * caller's transaction and neither open nor release the database.
   */
  private void deleteGroup(final SQLiteDatabase database, final long groupId) {
    database.execSQL("delete from CHAT_GROUP where chatGroupId=?", new String[] { String.valueOf(groupId) });
  }

  private void deleteGroupMember(final SQLiteDatabase database, final long groupId, final String memberId) {
    database.execSQL("delete from CHAT_GROUP_MEMBER where memberId=? and chatGroupId=?",
        new String[] { String.valueOf(memberId), String.valueOf(groupId) });
  }

  private void insertGroup(final SQLiteDatabase database, final ChatGroupInfo group) {
    ContentValues values = new ContentValues();
    values.put("chatGroupId", group.getChatGroupId());
    values.put("chatGroupManagerId", group.getChatGroupManagerId());
    values.put("chatGroupName", group.getChatGroupName());
    values.put("groupNameTemp", group.getChatGroupNameEmpty());
    values.put("createTime", group.getCreateTime());
    values.put("chatGroupType", group.getChatGroupType());
    values.put("updateTime", group.getUpdateTime());
    values.put("chatGroupManagerType", group.getChatGroupManagerType());
    values.put("delFlag", group.getDelFlag());

    // insertOrThrow raises on a failed insert, which skips setTransactionSuccessful, so the whole
    // batch is rolled back.
    database.insertOrThrow("CHAT_GROUP", null, values);
  }

  private void insertGroupMember(final SQLiteDatabase database, final ChatGroupMember member) {
    ContentValues values = new ContentValues();
    values.put("chatGroupId", member.getChatGroupId());
    values.put("memberAvatar", member.getMemberAvatar());
    values.put("memberId", member.getMemberId());
    values.put("memberName", member.getMemberName());
    values.put("updateTime", member.getUpdateTime());
    values.put("delFlag", member.getDelFlag());
    values.put("memberType", member.getMemberType());

    database.insertOrThrow("CHAT_GROUP_MEMBER", null, values);
  }

  /**
   * Rebuilds groupNameTemp for each id by joining active member names in updateTime order with
   * commas; for example, members A and B give "A,B," and the trailing comma is then cut to "A,B".
   * With no active members nothing is appended, and the stored name is left as it is.
   */
  private void refreshGroupNames(List<Long> groupIds) {
    for (Long groupId : groupIds) {
      String groupName = "";

      List<ChatGroupMember> users = getActiveGroupMembers(groupId);

      for (ChatGroupMember user : users) {
        groupName += user.getMemberName();
        groupName += ",";
      }

      if (groupName != "") {
        this.updateGroupNameTemp(groupId, groupName.substring(0, groupName.length() - 1));
      }
    }
  }

  /**
   * Returns null when no row has the id; otherwise it fills a ChatGroup from the first row, with
   * the loop and break acting as a single read.
   */
  public ChatGroupInfo getGroup(final long groupId) {
    ChatGroupInfo group = new ChatGroup();
    group.setChatGroupId(groupId);

    Cursor c = dbHelper.getReadableDatabase().rawQuery("select cg.* from    CHAT_GROUP cg where chatGroupId=?",
        new String[] { String.valueOf(groupId) });
    if (c.getCount() > 0) {
      while (c.moveToFirst()) {
        group.setChatGroupManagerId(c.getString(c.getColumnIndex("chatGroupManagerId")));
        group.setChatGroupManagerType(c.getInt(c.getColumnIndex("chatGroupManagerType")));
        group.setChatGroupName(c.getString(c.getColumnIndex("chatGroupName")));
        group.setChatGroupNameEmpty(c.getString(c.getColumnIndex("groupNameTemp")));
        group.setChatGroupNameEmpty(c.getString(c.getColumnIndex("groupNameTemp")));
        group.setChatGroupType(c.getInt(c.getColumnIndex("chatGroupType")));
        group.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        group.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
        group.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
        break;
      }
    } else {
      group = null;
    }
    c.close();
    dbHelper.releaseDatabase();
    return group;
  }

  /**
   * Lists the groups in which the current user is an active member. The join keeps only active
   * members, so groupSize counts them, and memberAvatar comes from one of the grouped member rows.
   */
  public List<ChatGroupListItemInfo> getGroupList() {
    List<ChatGroupListItemInfo> groups = new ArrayList<ChatGroupListItemInfo>();

    Cursor c = dbHelper.getReadableDatabase()
        .rawQuery(
            "select cg.*,count(*) as groupSize,cgm.memberAvatar  from  CHAT_GROUP cg inner join  CHAT_GROUP_MEMBER cgm  on cg.chatGroupId=cgm.chatGroupId AND cgm.delFlag=0 where cg.chatGroupId in (select Distinct(CHAT_GROUP_MEMBER.chatGroupId) from  CHAT_GROUP_MEMBER where CHAT_GROUP_MEMBER.memberId=? and CHAT_GROUP_MEMBER.delFlag=0)  group by  cg.chatGroupId",
            new String[] { MFileApplication.getInstance().getUuidToken().getUuid() });
    while (c.moveToNext()) {
      ChatGroupListItemInfo group = new ChatGroupListItemInfo();
      group.setName(c.getString(c.getColumnIndex("chatGroupName")));
      group.setAvatar(c.getString(c.getColumnIndex("memberAvatar")));
      group.setChatGroupId(c.getLong(c.getColumnIndex("chatGroupId")));
      group.setGroupSize(c.getInt(c.getColumnIndex("groupSize")));
      groups.add(group);
      // A group with a null or empty chatGroupName gets a name built from its active members; the
      // item is already in the list, but it is the same object, so the result still shows the new
      // name.
      if (group.getName() != null && !group.getName().equals("")) {
        continue;
      }
      group.setName(ChatGroup.buildGroupName(getActiveGroupMembers(group.getChatGroupId())));
    }

    c.close();
    dbHelper.releaseDatabase();

    return groups;
  }

  /**
   * Only changes the cached comma-joined name; chatGroupName, which renameGroup sets, is a
   * separate column.
   */
  public void updateGroupNameTemp(final long groupId, final String tempName) {
    dbHelper
        .getWritableDatabase()
        .execSQL("update CHAT_GROUP set groupNameTemp = ? where chatGroupId = ? ",
            new Object[] { tempName, groupId });
    dbHelper.releaseDatabase();
  }

  /**
   * Soft delete or restore: with delFlag 0 a member is returned by getActiveGroupMembers and
   * counted by isMember, while any other value hides it there, although getAllGroupMembers still
   * returns it. groupNameTemp is not rebuilt here.
   */
  public void updateMemberDelFlag(final long groupId, final String memberid, final int delFlag) {
    dbHelper.getWritableDatabase().execSQL("update CHAT_GROUP_MEMBER set delFlag = ? where chatGroupId = ? and memberId = ?",
        new Object[] { delFlag, groupId, memberid });
    dbHelper.releaseDatabase();
  }

  /**
   * 保存群组及群组成员
   */
  public void saveGroup(final ChatGroup group) {
    // Replaces the group row and each listed member row in one transaction, so a throw from any
    // insert leaves both tables unchanged. Each member is deleted by its own chatGroupId rather
    // than the group's.
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    try {
      database.beginTransaction();
      deleteGroup(database, group.getChatGroupId());
      insertGroup(database, group);
      for (ChatGroupMember member : group.getChatGroupMembers()) {
        deleteGroupMember(database, member.getChatGroupId(), member.getMemberId());
        insertGroupMember(database, member);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // The name rebuild runs after the transaction has ended and the database has been released, so
    // it reads the committed member rows through methods that get and release the database
    // themselves.
    dbHelper.releaseDatabase();
    List<Long> groupIds = new ArrayList<Long>();
    groupIds.add(group.getChatGroupId());
    refreshGroupNames(groupIds);
  }

  /**
   * Sets only the explicit name; an id with no matching row updates nothing.
   */
  public void renameGroup(final String groupName, final long groupid) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("chatGroupName", groupName);
    database.update("CHAT_GROUP", values, "chatGroupId=?", new String[] { String.valueOf(groupid) });
    dbHelper.releaseDatabase();
  }

  /**
   * 保存群组
   */
  public void saveGroups(final List<ChatGroupInfo> groups, final String lastUpdateTime) {
    // Upserts group rows only, not members, and stores lastUpdateTime under chat_group_info in the
    // same transaction, so the timestamp advances only if every row commits. groupNameTemp is
    // written from each group object and is not rebuilt.
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    try {
      database.beginTransaction();
      for (ChatGroupInfo group : groups) {
        deleteGroup(database, group.getChatGroupId());
        insertGroup(database, group);
      }
      syncHelper.saveLastUpdateTime(database, "chat_group_info", lastUpdateTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    dbHelper.releaseDatabase();
  }

  /**
   * Counts only rows with delFlag 0, so a soft-deleted member is reported as not a member.
   */
  public boolean isMember(final String memberId, final String groupId) {
    Cursor c = dbHelper.getReadableDatabase().rawQuery(
        "select *  from    CHAT_GROUP_MEMBER  WHERE chatGroupId=? AND memberId=? and delFlag=0",
        new String[] { groupId, memberId });
    boolean isMember = c.getCount() > 0;
    c.close();
    dbHelper.releaseDatabase();
    return isMember;
  }

  /**
   * Never returns null: with no matching row the result is an empty ChatGroupMember. Deleted
   * members are returned too, and chatGroupId, memberType and updateTime are left unset.
   */
  public ChatGroupMember getMember(final String memberId, final String chatGroupId) {
    Cursor c = dbHelper
        .getReadableDatabase()
        .rawQuery("select *  from CHAT_GROUP_MEMBER  WHERE memberId = ? and chatGroupId=?",
            new String[] { memberId, chatGroupId });
    ChatGroupMember member = new ChatGroupMember();
    while (c.moveToNext()) {
      member.setMemberAvatar(c.getString(c.getColumnIndex("memberAvatar")));
      member.setMemberId(c.getString(c.getColumnIndex("memberId")));
      member.setMemberName(c.getString(c.getColumnIndex("memberName")));
      member.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
      break;
    }

    c.close();
    dbHelper.releaseDatabase();
    return member;
  }

  /**
   * Ordered by updateTime ascending, which also sets the order of the names in groupNameTemp.
   */
  public List<ChatGroupMember> getActiveGroupMembers(final long groupId) {
    List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
    Cursor c = dbHelper
        .getReadableDatabase()
        .rawQuery(
            "select cgm.* from CHAT_GROUP_MEMBER cgm where cgm.chatGroupId=? and cgm.delFlag=0 ORDER BY cgm.updateTime ASC",
            new String[] { String.valueOf(groupId) });
    while (c.moveToNext()) {
      ChatGroupMember member = new ChatGroupMember();
      member.setChatGroupId(groupId);
      member.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
      member.setMemberAvatar(c.getString(c.getColumnIndex("memberAvatar")));
      member.setMemberId(c.getString(c.getColumnIndex("memberId")));
      member.setMemberName(c.getString(c.getColumnIndex("memberName")));
      member.setMemberType(c.getInt(c.getColumnIndex("memberType")));
      member.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));

      members.add(member);
    }
    c.close();
    dbHelper.releaseDatabase();
    return members;
  }

  /**
   * Synchronized on this DAO, so two calls on the same instance run one after another. Each group
   * id is collected once; for example, members in groups 5, 5 and 7 give [5, 7], and only those
   * groups get their names rebuilt after the commit.
   */
  public synchronized void saveMembers(final List<ChatGroupMember> members, final String lastUpdateTime) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    List<Long> affectGroupIds = new ArrayList<Long>();
    try {
      database.beginTransaction();
      for (ChatGroupMember member : members) {
        deleteGroupMember(database, member.getChatGroupId(), member.getMemberId());
        insertGroupMember(database, member);
        if (!affectGroupIds.contains(member.getChatGroupId())) {
          affectGroupIds.add(member.getChatGroupId());
        }
      }
      syncHelper.saveLastUpdateTime(database, "chat_group_member", lastUpdateTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    dbHelper.releaseDatabase();

    refreshGroupNames(affectGroupIds);
  }

  /**
   * Unlike getActiveGroupMembers, this includes soft-deleted rows and has no ORDER BY, so the row
   * order is not defined.
   */
  public List<ChatGroupMember> getAllGroupMembers(final long groupId) {
    List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
    Cursor c = dbHelper.getReadableDatabase().rawQuery("select cgm.* from    CHAT_GROUP_MEMBER cgm where cgm.chatGroupId=?",
        new String[] { String.valueOf(groupId) });
    while (c.moveToNext()) {
      ChatGroupMember member = new ChatGroupMember();
      member.setChatGroupId(groupId);
      member.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
      member.setMemberAvatar(c.getString(c.getColumnIndex("memberAvatar")));
      member.setMemberId(c.getString(c.getColumnIndex("memberId")));
      member.setMemberName(c.getString(c.getColumnIndex("memberName")));
      member.setMemberType(c.getInt(c.getColumnIndex("memberType")));
      member.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));

      members.add(member);
    }
    c.close();
    dbHelper.releaseDatabase();
    return members;
  }
}
