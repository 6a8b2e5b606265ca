/*
 * Stores and reads clinical archive records in SQLite, together with remarks, push notices and
 * follow-up to-do listings. Each record is a header row in ARCHIVE_RECORD plus item rows in
 * ARCHIVE_RECORD_DETAIL, and the item rows point to the header both by the server archiveRecordId
 * and by the header's local rowId. Each method that opens a handle from the shared helper calls
 * releaseDatabase after its work, and batch writes run in one transaction so a thrown exception
 * rolls the batch back. commitStatus drives upload: local edits and soft deletes write 0,
 * getPendingRecords moves a batch to 1, applyCommitResults stores server ids with 2, and
 * prepareSync returns leftover 1s to 0. Readers rebuild record objects from joined rows, starting
 * a new object whenever the grouping id changes from one cursor row to the next.
 */
package com.rendator.doctor.archive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveGroupInfo;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitItemResult;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitResult;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.common.model.push.ClinicalRecordCommitPush;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ArchiveRecordDao {
    /**
     * Per-user SQLite helper shared by every method here; each operation takes a readable or
     * writable handle from it and hands it back through releaseDatabase.
     */
    private final ArchiveDatabaseHelper database;
    /**
     * Stores the remark sync cursor; saveRecordRemarks passes it the open transaction's handle so
     * the cursor is written alongside the remarks.
     */
    private final LastUpdateTimeDao syncWriter;

    public ArchiveRecordDao(Context context) {
        // The helper is chosen by the uuid in the application's token at construction time;
        // because the field is final, this DAO keeps that helper even if the token changes later.
        this.database = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
        this.syncWriter = new LastUpdateTimeDao(context);
    }

    /**
     * Rewrites a header matched by server archiveRecordId, not by rowId, so every header row
     * carrying that id is changed. recordToUpdateValues has no groupId or isRead, so an update
     * keeps the row's group and read state. Returns the number of header rows changed.
     */
    private int updateRecordRow(SQLiteDatabase db, ArchiveRecord model) {
        return db.update("ARCHIVE_RECORD", recordToUpdateValues(model), "archiveRecordId=?", new String[]{String.valueOf(model.getArchiveRecordId())});
    }

    /**
     * Updates one record in place without deleting anything: the header is matched by its local
     * rowId and each item by archiveTemplateSubId within that rowId. Items with no matching detail
     * row are not inserted. The returned total counts detail rows only; the header update's count
     * is not added. Example: a record with three items of which two have stored rows returns 2.
     */
    private int updateRecordAndItems(SQLiteDatabase db, ArchiveRecord model, int isRead) {
        int total = 0;
        db.update("ARCHIVE_RECORD", recordToValues(model, -1, isRead), "rowId=?", new String[]{String.valueOf(model.getArchiveRecordRowId())});
        for (ArchiveRecordItem item : model.getItemList()) {
            // Each item is matched by the pair (template sub-id, header rowId), so an item whose
            // template sub-id changed finds no row and updates nothing.
            int rowsUpdated = db.update(
                    "ARCHIVE_RECORD_DETAIL",
                    itemToValues(model.getArchiveRecordId(), model.getArchiveRecordRowId(), item),
                    "archiveTemplateSubId=? and archiveRecordRowId=? ",
                    new String[]{String.valueOf(item.getArchiveTemplateSubId()), String.valueOf(model.getArchiveRecordRowId())}
            );
            total += rowsUpdated;
        }
        return total;
    }

    /**
     * insertOrThrow raises an SQLException if the insert fails, which skips the caller's
     * setTransactionSuccessful so the whole batch rolls back. The new rowId is written into the
     * model, which saveRecord then returns and which becomes archiveRecordRowId for the item
     * inserts.
     */
    private long insertRecordRow(SQLiteDatabase db, ArchiveRecord model, int groupId, int isRead) {
        long rowId = db.insertOrThrow("ARCHIVE_RECORD", null, recordToValues(model, groupId, isRead));
        model.setArchiveRecordRowId(rowId);
        return rowId;
    }

    /**
     * Full column set used for inserts and for the in-place update, including groupId and isRead,
     * which recordToUpdateValues leaves out.
     */
    private ContentValues recordToValues(ArchiveRecord model, int groupId, int isRead) {
        ContentValues values = new ContentValues();
        values.put("archiveRecordId", model.getArchiveRecordId());
        values.put("archiveRecordName", model.getArchiveRecordName());
        values.put("archiveTemplateId", model.getArchiveTemplateId());
        values.put("archiveTemplateVersion", model.getArchiveTemplateVersion());
        values.put("patientId", model.getPatientId());
        values.put("creatorId", model.getCreatorId());
        values.put("updateTime", model.getUpdateTime());
        values.put("occurrenceTime", model.getOccurrenceTime());
        values.put("archiveTemplateCategoryId", model.getArchiveTemplateCategoryId());
        values.put("archiveTemplateName", model.getArchiveTemplateName());
        values.put("archiveRecordTitle", model.getArchiveRecordTitle());
        values.put("createTime", model.getCreateTime());
        values.put("followUpFlag", model.getFollowUpFlag());
        values.put("delFlag", model.getDelFlag());
        values.put("privateFlag", model.getPrivateFlag());
        values.put("groupId", groupId);
        values.put("localOpTime", model.getLocalOpTime());
        values.put("commitStatus", model.getCommitStatus());
        values.put("recordGroup", model.getRecordGroup());
        values.put("isRead", isRead);
        return values;
    }

    /**
     * Each item row carries both the server archiveRecordId and the local header rowId, and
     * different queries join on one or the other. The precondition index is stored in the
     * preconditionTemplateSubId column, and readItem reads it back from that column into the same
     * property.
     */
    private ContentValues itemToValues(Long recordId, long recordRowId, ArchiveRecordItem item) {
        ContentValues values = new ContentValues();
        values.put("archiveRecordId", recordId);
        values.put("archiveRecordRowId", recordRowId);
        values.put("archiveRecordSubId", item.getArchiveRecordSubId());
        values.put("archiveTemplateSubId", item.getArchiveTemplateSubId());
        values.put("itemIndex", item.getItemIndex());
        values.put("displayName", item.getDisplayName());
        values.put("preconditionTemplateSubId", Long.valueOf(item.getPreconditionIndex()));
        values.put("preconditionValue", item.getPreconditionValue());
        values.put("hintWords", item.getHintWords());
        values.put("requiredFlag", item.getRequiredFlag());
        values.put("disable", item.getDisable());
        values.put("comments", item.getComments());
        values.put("itemName", item.getItemName());
        values.put("widgetType", item.getWidgetType());
        values.put("valueType", item.getValueType());
        values.put("defaultValue", item.getDefaultValue());
        values.put("optionSource", item.getOptionSource());
        values.put("engAbbr", item.getEngAbbr());
        values.put("valueUnit", item.getValueUnit());
        values.put("referenceRange", item.getReferenceRange());
        values.put("valueValidator", item.getValueValidator());
        values.put("itemType", item.getItemType());
        values.put("value", item.getValue());
        values.put("itemId", item.getItemId());
        values.put("markType", item.getMarkType());
        values.put("analyseType", item.getAnalyseType());
        values.put("analyseName", item.getAnalyseName());
        values.put("analyseCategory", item.getAnalyseCategory());
        values.put("fieldValueGenerator", item.getFieldValueGenerator());
        return values;
    }

    public int countPendingTodos() {
        SQLiteDatabase db = database.getReadableDatabase();
        String sql = "select count(*)  from TODO where archiveStatus =2 and delFlag = 0";
        Cursor cursor = db.rawQuery(sql, null);
        int res = 0;
        while (cursor.moveToNext()) {
            res = cursor.getInt(0);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Wraps updateRecordAndItems in a transaction: if any update throws, endTransaction runs
     * without setTransactionSuccessful and every item update is rolled back. The handle is
     * released only after a normal return. The result is the count of detail rows changed.
     */
    public int updateRecordInTransaction(ArchiveRecord model, int isRead) {
        SQLiteDatabase db = database.getWritableDatabase();
        int res;
        try {
            db.beginTransaction();
            res = updateRecordAndItems(db, model, isRead);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
        return res;
    }

    /**
     * Highest groupId among the patient's records whose template id is not -1. max() over no rows
     * still returns one row holding NULL, so moveToFirst succeeds even for a patient without
     * records.
     */
    public int findMaxGroupId(String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        Cursor query = readableDatabase.rawQuery("select max(groupId) from ARCHIVE_RECORD where patientId=? and archiveTemplateId!=-1", new String[]{patientId});
        query.moveToFirst();
        int maxGroupId = query.getInt(0);
        query.close();
        database.releaseDatabase();
        return maxGroupId;
    }

    /**
     * Saves a locally edited record and queues it for upload. Old item rows are deleted by the
     * source's rowId and the current items are inserted again, so the item list is replaced, not
     * merged. If a header with the same archiveRecordId exists, it is rewritten and the items go
     * under the existing rowId; otherwise a new header is inserted with group -1 and isRead 1.
     * Returns the model's rowId, which the insert path sets.
     */
    public long saveRecord(ArchiveRecord source) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            // The lookup runs on the transaction's own handle, so the existence check and the
            // writes see the same state.
            ArchiveRecord existing = findRecordByRecordId(db, source.getArchiveRecordId());
            deleteItemsByRowId(db, Long.valueOf(source.getArchiveRecordRowId()));
            // Status 0 queues the record for getPendingRecords, and localOpTime sets its
            // place in that list.
            source.setCommitStatus(0);
            source.setLocalOpTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
            // createTime is reset to the current time on every save, together with localOpTime.
            source.setCreateTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
            if (existing != null) {
                updateRecordRow(db, source);
                for (ArchiveRecordItem item : source.getItemList()) {
                    insertItem(db, source.getArchiveRecordId(), existing.getArchiveRecordRowId(), item);
                }
            } else {
                // A new header starts in group -1 and already counted as read.
                long rowId = insertRecordRow(db, source, -1, 1);
                for (ArchiveRecordItem item : source.getItemList()) {
                    insertItem(db, source.getArchiveRecordId(), rowId, item);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
        return source.getArchiveRecordRowId();
    }

    /**
     * Builds the date range and last update time of one record group. The first query returns one
     * row per distinct day among the group's records outside category -1, newest day first, so the
     * last row is the earliest day and the first row is the latest. Example: days D9, D6 and D2
     * give begin D2 and end D9. With no records both dates stay unset.
     */
    public ArchiveGroupInfo getGroupInfo(String patientId, int groupId) {
        ArchiveGroupInfo groupInfo = new ArchiveGroupInfo();
        groupInfo.setGroupId(groupId);
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // min(date(occurrenceTime)) grouped by that same date is simply the date of each group,
        // one row per day.
        Cursor cursor = readableDatabase.rawQuery("select  min(date(occurrenceTime)) from " + "ARCHIVE_RECORD"
                        + " where " + "patientId" + "=? and " + "groupId" + "=? and "
                        + " " + "archiveTemplateCategoryId" + "!=-1 group by "
                        + " date(occurrenceTime) order by occurrenceTime desc",
                new String[]{patientId, String.valueOf(groupId)});
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            String beginDate = cursor.getString(0);
            groupInfo.setBeginDate(beginDate);
            cursor.moveToFirst();
            String endDate = cursor.getString(0);
            groupInfo.setEndDate(endDate);
        }
        cursor.close();
        // max() over no rows still yields one row holding NULL, so moveToFirst succeeds and the
        // update time becomes null when the group is empty.
        Cursor updateCursor = readableDatabase.rawQuery("select max(" + "updateTime" + ") from "
                + "ARCHIVE_RECORD" + " where " + "patientId"
                + "=? and " + "groupId" + "=?", new String[]{patientId, String.valueOf(groupId)});
        updateCursor.moveToFirst();
        String maxUpdateTime = updateCursor.getString(0);
        groupInfo.setUpdateTime(maxUpdateTime);
        updateCursor.close();
        database.releaseDatabase();
        return groupInfo;
    }

    /**
     * Loads one record with its items by server id. Items are joined on archiveRecordId here,
     * whereas findRecordByRecordId joins on the header's rowId. Each joined row yields one item,
     * and the header fields are read from the first row only. Returns null when no header has this
     * id.
     */
    public ArchiveRecord findRecord(Long archiveRecordId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select ar.rowId as archiveRecordRowId, *  from ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.archiveRecordId=ard.archiveRecordId where ar.archiveRecordId=? order by itemIndex asc ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{String.valueOf(archiveRecordId)});
        ArchiveRecord res = null;
        while (c.moveToNext()) {
            ArchiveRecordItem item = readItem(c);
            if (res == null) {
                res = readRecord(c);
                res.setItemList(new ArrayList<>());
            }
            res.getItemList().add(item);
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Same rebuild as findRecord, but on the caller's handle and without releasing it, so the
     * write methods can call it inside their own transaction. Items are joined by the header's
     * rowId and ordered by itemIndex; null means no header carries the id.
     */
    private ArchiveRecord findRecordByRecordId(SQLiteDatabase db, Long archiveRecordId) {
        String sql = "select ar.rowId as archiveRecordRowId, ard.*,ar.*  from  ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId where ar.archiveRecordId=? order by itemIndex asc ";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(archiveRecordId)});
        ArchiveRecord res = null;
        while (c.moveToNext()) {
            ArchiveRecordItem item = readItem(c);
            if (res == null) {
                res = readRecord(c);
                res.setItemList(new ArrayList<>());
            }
            res.getItemList().add(item);
        }
        c.close();
        return res;
    }

    /**
     * insertOrThrow throws if the insert fails, ending the surrounding transaction without a
     * commit.
     */
    private void insertItem(SQLiteDatabase db, Long recordId, long recordRowId, ArchiveRecordItem model) {
        db.insertOrThrow("ARCHIVE_RECORD_DETAIL", null, itemToValues(recordId, recordRowId, model));
    }

    /**
     * Merges a batch downloaded from the server. Records without an archiveRecordId are skipped.
     * When modifyBefore reports true against the stored copy, only updateTime is copied and the
     * stored header and items stay as they are; otherwise the items are replaced by
     * archiveRecordId and the header is updated or inserted with status 2. refreshDynamicState
     * then runs in the same transaction, so unread flags and the new rows commit together.
     * synchronized serializes it with the other synchronized methods of this DAO.
     */
    public synchronized void saveArchiveRecords(List<ArchiveRecord> recordList) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecord remote : recordList) {
                if (remote.noArchiveRecordId()) {
                    continue;
                }
                Long recordId = remote.getArchiveRecordId();
                ArchiveRecord local = findRecordByRecordId(db, recordId);
                // local is null for a record never seen before, and the short-circuit then skips
                // modifyBefore and takes the full write path.
                if (local != null && remote.modifyBefore(local)) {
                    // Only the timestamp moves, so local changes to the header and items are kept.
                    db.execSQL("update ARCHIVE_RECORD set updateTime=? where archiveRecordId=?", new Object[]{remote.getUpdateTime(), remote.getArchiveRecordId()});
                } else {
                    // Deleting by archiveRecordId clears item rows under every header with this id
                    // before the downloaded items are written.
                    deleteItemsByRecordId(db, recordId);
                    // Status 2 marks server data as committed, so getPendingRecords skips it.
                    remote.setCommitStatus(2);
                    remote.tranformUrlStringToLocalImageBean();
                    if (local != null) {
                        updateRecordRow(db, remote);
                        for (ArchiveRecordItem item : remote.getItemList()) {
                            insertItem(db, recordId, local.getArchiveRecordRowId(), item);
                        }
                    } else {
                        // A newly downloaded record starts in group -1 with isRead 1;
                        // refreshDynamicState may then set isRead to 0 if a push names it.
                        long rowId = insertRecordRow(db, remote, -1, 1);
                        for (ArchiveRecordItem item : remote.getItemList()) {
                            insertItem(db, recordId, rowId, item);
                        }
                    }
                }
            }
            // Runs after all records of the batch are written, so pushes naming any record in this
            // batch can be matched.
            refreshDynamicState(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    /**
     * Removes items by local header rowId; used by the local-save paths, whose model carries the
     * rowId.
     */
    private void deleteItemsByRowId(SQLiteDatabase db, Long recordRowId) {
        db.execSQL("delete from ARCHIVE_RECORD_DETAIL  where archiveRecordRowId=?", new Object[]{recordRowId});
    }

    // Marks pushed records as unread, clears handled pushes and updates the dynamic badge.
    private void refreshDynamicState(SQLiteDatabase db) {
        // The order matters: records named in the push table are first marked unread, then only
        // pushes whose record exists and is unread are removed. A push for a record not yet
        // downloaded stays in the table and is matched by a later merge.
        db.execSQL("update ARCHIVE_RECORD set isRead=0 where archiveRecordId in (select archiveRecordId from ARCHIVE_RECORD_PUSH)");
        db.execSQL("delete from ARCHIVE_RECORD_PUSH where archiveRecordId in (select archiveRecordId from ARCHIVE_RECORD ar where ar.isRead=0)");
        // Only non-deleted category -2 records count toward the flag. count(*) always returns one
        // row, so the flag is set and the refresh broadcast is sent on each call.
        Cursor cursor = db.rawQuery("select count(*) from ARCHIVE_RECORD ar where ar.isRead=0 and ar.delFlag=0 and ar.archiveTemplateCategoryId=-2", null);
        if (cursor.moveToFirst()) {
            if (cursor.getInt(0) > 0) {
                MFileApplication.getInstance().updateMedicalDynamic(true);
            } else {
                MFileApplication.getInstance().updateMedicalDynamic(false);
            }
            MFileApplication.getInstance().sendBroadcast(new Intent("com.rendator.doctor.patient.dynamic.refresh"));
        }
        cursor.close();
    }

    /**
     * Writes downloaded records as committed without the timestamp check and without the unread
     * refresh of saveArchiveRecords. Each record's items are replaced by archiveRecordId and its
     * header is written with status 2. Only newly inserted headers receive the given groupId;
     * existing headers keep theirs because recordToUpdateValues has no groupId.
     */
    public void saveRecordsWithGroup(List<ArchiveRecord> recordList, int groupId) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecord record : recordList) {
                ArchiveRecord existing = findRecordByRecordId(db, record.getArchiveRecordId());
                // Items are removed by server id before the existence branch, so both branches
                // start from an empty item set.
                deleteItemsByRecordId(db, record.getArchiveRecordId());
                // Status 2 marks these records as committed, so getPendingRecords skips them.
                record.setCommitStatus(2);
                record.tranformUrlStringToLocalImageBean();
                if (existing != null) {
                    updateRecordRow(db, record);
                    for (ArchiveRecordItem item : record.getItemList()) {
                        insertItem(db, record.getArchiveRecordId(), existing.getArchiveRecordRowId(), item);
                    }
                } else {
                    long rowId = insertRecordRow(db, record, groupId, 1);
                    for (ArchiveRecordItem item : record.getItemList()) {
                        insertItem(db, record.getArchiveRecordId(), rowId, item);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    /**
     * Removes items by server id, which covers every header row sharing that id.
     */
    private void deleteItemsByRecordId(SQLiteDatabase db, Long recordId) {
        db.execSQL("delete from ARCHIVE_RECORD_DETAIL  where archiveRecordId=?", new Object[]{recordId});
    }

    /**
     * One page of submitted follow-ups (to-do status 2 or 3) across all patients, newest commit
     * first. LIMIT takes offset pageIndex × pageSize and count pageSize: pageIndex 2 with size 20
     * returns rows 40 to 59. The inner joins drop to-dos whose record or patient row is absent.
     */
    public List<FollowUpListItem> listFollowUpItems(int pageIndex, int pageSize) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select p.name as name,p.commentAvatar, ar.archiveRecordName as archiveRecordName ,ar.archiveTemplateId,p.commentName,p.avatar ,at.archiveStatus, at.archiveCommitTime, ar.archiveRecordId, at.todoId, at.delFlag as todoDelFlag  from TODO at inner join  ARCHIVE_RECORD ar on at.archiveRecordId=ar.archiveRecordId inner join PATIENT p on at.patientId=p.patientId where at.archiveStatus in (2,3) and at.delFlag=0 order by at.archiveCommitTime desc limit ?,? ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{String.valueOf(pageIndex * pageSize), String.valueOf(pageSize)});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    public List<FollowUpListItem> listFollowUpItemsByPatient(int pageIndex, int pageSize, String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select p.name as name,p.commentAvatar, ar.archiveRecordName as archiveRecordName ,ar.archiveTemplateId,p.commentName,p.avatar ,at.archiveStatus, at.archiveCommitTime, ar.archiveRecordId, at.todoId, at.delFlag as todoDelFlag  from TODO at inner join  ARCHIVE_RECORD ar on at.archiveRecordId=ar.archiveRecordId inner join PATIENT p on at.patientId=p.patientId where at.archiveStatus in (2,3) and p.patientId = ? order by at.archiveCommitTime desc limit ?,? ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{patientId, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize)});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Maps one follow-up row; archiveTemplateId becomes the follow-up form id. Avatar is written
     * up to three times and the last write wins: commentAvatar when it is non-empty, else the
     * patient avatar.
     */
    private FollowUpListItem readFollowUpItem(Cursor c) {
        FollowUpListItem res = new FollowUpListItem();
        res.setArchiveCommitTime(c
                .getString(c.getColumnIndex("archiveCommitTime")));
        res.setArchiveRecordId(c.getLong(c.getColumnIndex("archiveRecordId")));
        res.setArchvieRecordName(c
                .getString(c.getColumnIndex("archiveRecordName")));
        res.setTodoId(c.getLong(c.getColumnIndex("todoId")));
        res.setAvatar(c.getString(c.getColumnIndex("avatar")));
        res.setCommentName(c.getString(c.getColumnIndex("commentName")));
        res.setPatientName(c.getString(c.getColumnIndex("name")));
        res.setFollowUpFormId(c.getLong(c.getColumnIndex("archiveTemplateId")));
        res.setArchiveStatus(c.getInt(c.getColumnIndex("archiveStatus")));
        res.setTodoDelFlag(c.getInt(c.getColumnIndex("todoDelFlag")));
        if (!TextUtils.isEmpty(c.getString(c.getColumnIndex("commentAvatar")))) {
            res.setAvatar(c.getString(c.getColumnIndex("commentAvatar")));
        } else {
            res.setAvatar(c.getString(c.getColumnIndex("avatar")));
        }
        return res;
    }

    /**
     * Reads every detail column by its plain name, so any query passed in must expose those
     * columns without table prefixes, as the select-all and ard.* queries here do.
     */
    private ArchiveRecordItem readItem(Cursor c) {
        ArchiveRecordItem item = new ArchiveRecordItem();
        item.setArchiveRecordSubId(c.getLong(c.getColumnIndex("archiveRecordSubId")));
        item.setArchiveTemplateSubId(c.getLong(c.getColumnIndex("archiveTemplateSubId")));
        item.setComments(c.getString(c.getColumnIndex("comments")));
        item.setDefaultValue(c.getString(c.getColumnIndex("defaultValue")));
        item.setDisable(c.getInt(c.getColumnIndex("disable")));
        item.setDisplayName(c.getString(c.getColumnIndex("displayName")));
        item.setEngAbbr(c.getString(c.getColumnIndex("engAbbr")));
        item.setHintWords(c.getString(c.getColumnIndex("hintWords")));
        item.setItemId(c.getLong(c.getColumnIndex("itemId")));
        item.setItemIndex(c.getInt(c.getColumnIndex("itemIndex")));
        item.setItemName(c.getString(c.getColumnIndex("itemName")));
        item.setItemType(c.getInt(c.getColumnIndex("itemType")));
        item.setOptionSource(c.getString(c.getColumnIndex("optionSource")));
        item.setPreconditionIndex(c.getLong(c.getColumnIndex("preconditionTemplateSubId")));
        item.setPreconditionValue(c.getString(c.getColumnIndex("preconditionValue")));
        item.setReferenceRange(c.getString(c.getColumnIndex("referenceRange")));
        item.setRequiredFlag(c.getInt(c.getColumnIndex("requiredFlag")));
        item.setValue(c.getString(c.getColumnIndex("value")));
        item.setValueType(c.getInt(c.getColumnIndex("valueType")));
        item.setValueUnit(c.getString(c.getColumnIndex("valueUnit")));
        item.setValueValidator(c.getString(c.getColumnIndex("valueValidator")));
        item.setWidgetType(c.getInt(c.getColumnIndex("widgetType")));
        item.setMarkType(c.getInt(c.getColumnIndex("markType")));
        item.setAnalyseType(c.getInt(c.getColumnIndex("analyseType")));
        item.setAnalyseName(c.getString(c.getColumnIndex("analyseName")));
        item.setAnalyseCategory(c.getString(c.getColumnIndex("analyseCategory")));
        item.setFieldValueGenerator(c.getString(c.getColumnIndex("fieldValueGenerator")));
        return item;
    }

    /**
     * Loads one window of a patient's records for the timeline, excluding group -1, follow-ups,
     * deleted rows and categories -1 and -2. The window runs from the day returned by
     * findPreviousOccurrenceDate up to, but not including, the day of lasttime, so it holds up to
     * group distinct days. A new record starts whenever archiveRecordId differs from the previous
     * row's. Remarks that the current user sent or received are then attached to each record.
     */
    public List<ArchiveRecord> listPatientRecords(String patientId, int group, String lasttime) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // The ORDER BY ends with archive record id then itemIndex, which keeps each record's item
        // rows next to each other and in item order.
        String sql = "select ar.rowId as archiveRecordRowId, *  from ARCHIVE_RECORD ar left join ARCHIVE_TEMPLATE_CATEGORY atc on ar.archiveTemplateCategoryId = atc.categoryId  left join ARCHIVE_RECORD_DETAIL ard on ar.archiveRecordId=ard.archiveRecordId where ar.groupId!=-1 and ar.followUpFlag=0 and ar.archiveTemplateCategoryId!=-1 and ar.archiveTemplateCategoryId!=-2 and ar.patientId=? and ar.delFlag=0  and  date(ar.occurrenceTime)>=date(?) and date(ar.occurrenceTime)<date(?)   order by date(occurrenceTime) desc, atc.indexNo,ar.archiveRecordName,ar.occurrenceTime, ar.archiveRecordId desc,  itemIndex asc ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{
                patientId,
                findPreviousOccurrenceDate(patientId, group, lasttime),
                lasttime});
        List<ArchiveRecord> res = new ArrayList<>();
        // cur holds the previous row's record id; -1 forces a new record on the first row.
        long cur = -1;
        long tmp;
        while (c.moveToNext()) {
            ArchiveRecordItem item = readItem(c);
            tmp = Long.valueOf(c.getString(c.getColumnIndex("archiveRecordId")));
            if (tmp != cur) {
                ArchiveRecord model = readRecord(c);
                model.setItemList(new ArrayList<>());
                res.add(model);
            } else {
                tmp = cur;
            }
            if (res.size() > 0) {
                res.get(res.size() - 1).getItemList().add(item);
            }
            cur = tmp;
        }
        c.close();
        // needDisplayTime is set on the first record of each day (first ten characters of
        // occurrenceTime), so the list shows one date header per day; the blank start value forces
        // it on for the first record.
        String lastDisplayTime = "";
        StringBuilder tmpString = new StringBuilder();
        for (ArchiveRecord record : res) {
            record.setDisplayContent(record.toContent());
            record.setHtmlContent(record.toHtmlContent());
            record.setTitleContent(record.toTitleContent());
            record.setRecordPropertyByItems();
            if (TextUtils.equals(lastDisplayTime, record.getOccurrenceTime().substring(0, 10))) {
                record.setNeedDisplayTime(false);
            } else {
                record.setNeedDisplayTime(true);
                lastDisplayTime = record.getOccurrenceTime().substring(0, 10);
            }
            // Builds a leading-comma list such as ",5,9"; substring(1) below drops the first
            // comma, giving "5,9" for the IN clause.
            tmpString.append(",").append(record.getArchiveRecordId());
        }
        if (tmpString.length() > 0) {
            // Remarks are limited to those the current user sent or received and are ordered by
            // record then remark, so each record's remarks arrive together.
            String sql1 = "select * from REMARK r  where r.archiveRecordId in ( "
                    + tmpString.substring(1, tmpString.length())
                    + " ) and r.delFlag=0 and (r.fromUserId=? or r.toUserId=? ) order by r.archiveRecordId, r.remarkId";
            Cursor ct = readableDatabase.rawQuery(sql1, new String[]{
                    MFileApplication.getInstance().getUuidToken().getUuid(),
                    MFileApplication.getInstance().getUuidToken().getUuid()}
            );
            cur = -1;
            ArchiveRecord curRecord = null;
            while (ct.moveToNext()) {
                ArchiveRecordRemark remark = new ArchiveRecordRemark();
                remark.setRemarkId(ct.getLong(ct.getColumnIndex("remarkId")));
                remark.setArchiveRecordId(ct.getLong(ct.getColumnIndex("archiveRecordId")));
                remark.setFromUserId(ct.getString(ct.getColumnIndex("fromUserId")));
                remark.setRemarkContent(ct.getString(ct.getColumnIndex("remarkContent")));
                remark.setToUserId(ct.getString(ct.getColumnIndex("toUserId")));
                remark.setRemarkContentType(ct.getInt(ct.getColumnIndex("remarkContentType")));
                remark.setUpdateTime(ct.getString(ct.getColumnIndex("updateTime")));
                // Only the current user's own name is filled, from the personal model; the other
                // party's name stays unset in this listing.
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                } else if (remark.getToUserId() != null && remark.getToUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remark.setToUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                }
                // On a new record id a fresh list is created and the record is found by a linear
                // scan; if several records match, the last one scanned wins. Remarks whose record
                // is not in res are not attached.
                if (remark.getArchiveRecordId() != cur) {
                    cur = remark.getArchiveRecordId();
                    ArrayList<ArchiveRecordRemark> rm = new ArrayList<>();
                    curRecord = null;
                    for (ArchiveRecord rec : res) {
                        if (rec.getArchiveRecordId().longValue() == cur) {
                            curRecord = rec;
                        }
                    }
                    if (curRecord != null) {
                        curRecord.setRemarks(rm);
                    }
                }
                if (curRecord != null) {
                    curRecord.getRemarks().add(remark);
                }
            }
            ct.close();
        }
        database.releaseDatabase();
        return res;
    }

    /**
     * Loads one page of category -2 records for a patient, paging by day: listRecentRecordDates
     * picks pageSize distinct days and every record on those days is loaded. Items are joined by
     * rowId with an inner join, so a header without items is left out. The creator is looked up in
     * DOCTOR; records whose creator is a doctor outside relation status 1, 3 or 4 are excluded,
     * while creators absent from DOCTOR pass through the uuid-is-null test.
     */
    public List<ArchiveRecord> listRecentRecordsWithRemarks(String patientId, int pageIndex, int pageSize) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        List<String> dates = listRecentRecordDates(pageIndex, pageSize, patientId);
        List<ArchiveRecord> res = new ArrayList<>();
        if (dates.size() > 0) {
            // The days arrive newest first, so the last one is the lower bound and the first the
            // upper; both bounds are inclusive. Example: days D8, D5 and D3 give the range D3 to
            // D8.
            String bigginDate = dates.get(dates.size() - 1);
            String endDate = dates.get(0);
            String sql = "select ar.rowId as archiveRecordRowId,ar.*,ard.*,d.realName,d.avatar from ARCHIVE_RECORD ar inner join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId left join DOCTOR d on ar.creatorId=d.uuid where ar.archiveTemplateCategoryId=-2 and ar.followUpFlag=0 and ar.patientId=? and ar.delFlag=0 and  (d.uuid is null or d.relationStatus in(1,3,4) ) and  date(ar.occurrenceTime)>=date(?) and date(ar.occurrenceTime)<=date(?)   order by date(ar.occurrenceTime) desc, ar.occurrenceTime desc, ar.archiveRecordName, ar.rowId desc, itemIndex asc ";
            Cursor c = readableDatabase.rawQuery(sql, new String[]{patientId, bigginDate, endDate});
            long cur = -1;
            long tmp;
            while (c.moveToNext()) {
                ArchiveRecordItem item = readItem(c);
                // Grouping here is by local rowId, so two headers sharing a server id stay
                // separate records.
                tmp = Long.valueOf(c.getLong(c.getColumnIndex("archiveRecordRowId")));
                if (tmp != cur) {
                    ArchiveRecord model = readRecord(c);
                    model.setCreatorAvatar(c.getString(c.getColumnIndex("avatar")));
                    model.setCreatorName(c.getString(c.getColumnIndex("realName")));
                    model.setItemList(new ArrayList<>());
                    res.add(model);
                } else {
                    tmp = cur;
                }
                if (res.size() > 0) {
                    res.get(res.size() - 1).getItemList().add(item);
                }
                cur = tmp;
            }
            c.close();
        }
        String lastDisplayTime = "";
        StringBuilder tmpString = new StringBuilder();
        // The walk runs from the end so res.remove(i) does not shift entries not yet visited.
        // Because it goes from oldest to newest, needDisplayTime lands on the last record of each
        // day in list order, not the first. Records for which cannotDisplay is true are removed
        // before any remark is loaded.
        for (int i = res.size() - 1; i >= 0; i--) {
            ArchiveRecord record = res.get(i);
            if (record.cannotDisplay()) {
                res.remove(i);
            } else {
                record.setDisplayContent(record.toContent());
                record.setHtmlContent(record.toHtmlContent());
                record.setTitleContent(record.toTitleContent());
                record.setRecordPropertyByItems();
                if (TextUtils.equals(lastDisplayTime, record.getOccurrenceTime().substring(0, 10))) {
                    record.setNeedDisplayTime(false);
                } else {
                    record.setNeedDisplayTime(true);
                    lastDisplayTime = record.getOccurrenceTime().substring(0, 10);
                }
                tmpString.append(",").append(record.getArchiveRecordId());
            }
        }
        if (tmpString.length() > 0) {
            // Unlike listPatientRecords, all non-deleted remarks of these records are loaded
            // regardless of sender, with both names joined from DOCTOR; the current user's own
            // name then replaces the joined one.
            String sql1 = "select r.*,d1.realName as fromUserName,d2.realName as toUserName from REMARK r left join DOCTOR d1 on d1.uuid=r.fromUserId left join DOCTOR d2 on d2.uuid=r.toUserId  where r.archiveRecordId in ( "
                    + tmpString.substring(1, tmpString.length())
                    + " ) and r.delFlag=0 order by r.archiveRecordId,r.remarkId";
            Cursor ct = readableDatabase.rawQuery(sql1, null);
            long cur = -1;
            ArchiveRecord curRecord = null;
            while (ct.moveToNext()) {
                ArchiveRecordRemark remark = new ArchiveRecordRemark();
                remark.setRemarkId(ct.getLong(ct.getColumnIndex("remarkId")));
                remark.setArchiveRecordId(ct.getLong(ct.getColumnIndex("archiveRecordId")));
                remark.setFromUserId(ct.getString(ct.getColumnIndex("fromUserId")));
                remark.setRemarkContent(ct.getString(ct.getColumnIndex("remarkContent")));
                remark.setToUserId(ct.getString(ct.getColumnIndex("toUserId")));
                remark.setRemarkContentType(ct.getInt(ct.getColumnIndex("remarkContentType")));
                remark.setUpdateTime(ct.getString(ct.getColumnIndex("updateTime")));
                remark.setFromUserName(ct.getString(ct.getColumnIndex("fromUserName")));
                remark.setToUserName(ct.getString(ct.getColumnIndex("toUserName")));
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                } else if (!TextUtils.isEmpty(remark.getToUserId()) && remark.getToUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remark.setToUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                }
                if (remark.getArchiveRecordId() != cur) {
                    cur = remark.getArchiveRecordId();
                    ArrayList<ArchiveRecordRemark> rm = new ArrayList<>();
                    curRecord = null;
                    for (ArchiveRecord rec : res) {
                        if (rec.getArchiveRecordId().longValue() == cur) {
                            curRecord = rec;
                        }
                    }
                    if (curRecord != null) {
                        curRecord.setRemarks(rm);
                    }
                }
                if (curRecord != null) {
                    curRecord.getRemarks().add(remark);
                }
            }
            ct.close();
        }
        database.releaseDatabase();
        return res;
    }

    /**
     * Returns the start day of a window of group distinct days before biggestNo. The query lists
     * the distinct days earlier than biggestNo, newest first, limited to group rows, and the last
     * row is the oldest of them. Example: earlier days D9, D7, D4 and D1 with group 3 give D4.
     * With no earlier day, or with group 0, no row comes back and the fixed early default is
     * returned, so the window reaches back over all records.
     */
    private String findPreviousOccurrenceDate(String patientId, int group, String biggestNo) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String res = "1900-01-01";
        Cursor cursor = readableDatabase.rawQuery("select  min(date(occurrenceTime)) from ARCHIVE_RECORD where groupId!=-1 and patientId=? and " + " archiveTemplateCategoryId!=-1 and date(occurrenceTime)< date(?) and delFlag=0 group by " + " date(occurrenceTime) order by occurrenceTime desc limit ?,?   ", new String[]{patientId, biggestNo, "0", String.valueOf(group)});
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            res = cursor.getString(0);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    // Distinct occurrence dates of non-follow-up records up to today, one page at a time.
    private List<String> listRecentRecordDates(int pageIndex, int pageSize, String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        List<String> dates = new ArrayList<>();
        // Offset is pageIndex × pageSize and count is pageSize; days after today are excluded by
        // comparing with today's date formatted as year-month-day.
        Cursor cursor = readableDatabase.rawQuery("select date(ar.occurrenceTime) from ARCHIVE_RECORD ar  where ar.patientId=? and ar.archiveTemplateCategoryId=-2 and ar.delFlag=0 and ar.followUpFlag=0 and date(ar.occurrenceTime)<=date(?) group by  date(occurrenceTime) order by occurrenceTime desc limit ?,?",
                new String[]{patientId, DateUtil.formatDate(new Date(), "yyyy-MM-dd"), String.valueOf(pageIndex * pageSize), String.valueOf(pageSize)});
        while (cursor.moveToNext()) {
            dates.add(cursor.getString(0));
        }
        cursor.close();
        database.releaseDatabase();
        return dates;
    }

    /**
     * Reads header columns by name. archiveRecordRowId must come from the query, which callers
     * provide by aliasing ar.rowId; the search methods overwrite it afterwards from their customId
     * column. commitStatus and localOpTime are read back so callers see upload state.
     */
    private ArchiveRecord readRecord(Cursor c) {
        ArchiveRecord entityArchiveRecord = new ArchiveRecord();
        entityArchiveRecord.setArchiveRecordId(c.getLong(c.getColumnIndex("archiveRecordId")));
        entityArchiveRecord.setArchiveRecordRowId(c.getLong(c.getColumnIndex("archiveRecordRowId")));
        entityArchiveRecord.setArchiveRecordName(c.getString(c.getColumnIndex("archiveRecordName")));
        entityArchiveRecord.setArchiveRecordTitle(c.getString(c.getColumnIndex("archiveRecordTitle")));
        entityArchiveRecord.setArchiveTemplateId(c.getLong(c.getColumnIndex("archiveTemplateId")));
        entityArchiveRecord.setArchiveTemplateCategoryId(c.getInt(c.getColumnIndex("archiveTemplateCategoryId")));
        entityArchiveRecord.setArchiveTemplateName(c.getString(c.getColumnIndex("archiveTemplateName")));
        entityArchiveRecord.setArchiveTemplateVersion(c.getInt(c.getColumnIndex("archiveTemplateVersion")));
        entityArchiveRecord.setPatientId(c.getString(c.getColumnIndex("patientId")));
        entityArchiveRecord.setCreatorId(c.getString(c.getColumnIndex("creatorId")));
        entityArchiveRecord.setOccurrenceTime(c.getString(c.getColumnIndex("occurrenceTime")));
        entityArchiveRecord.setPrivateFlag(c.getInt(c.getColumnIndex("privateFlag")));
        entityArchiveRecord.setFollowUpFlag(c.getInt(c.getColumnIndex("followUpFlag")));
        entityArchiveRecord.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
        entityArchiveRecord.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        entityArchiveRecord.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
        entityArchiveRecord.setGroupId(c.getInt(c.getColumnIndex("groupId")));
        entityArchiveRecord.setRecordGroup(c.getString(c.getColumnIndex("recordGroup")));
        entityArchiveRecord.setCommitStatus(c.getInt(c.getColumnIndex("commitStatus")));
        entityArchiveRecord.setLocalOpTime(c.getString(c.getColumnIndex("localOpTime")));
        return entityArchiveRecord;
    }

    /**
     * Finds submitted follow-ups whose patient comment name, nickname, name or record name
     * contains the keyword. The keyword is bound inside % wildcards, so any % or _ it contains
     * also acts as a LIKE wildcard. There is no paging.
     */
    public List<FollowUpListItem> searchFollowUpItems(String keyWord) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String like = "%" + keyWord + "%";
        String sql = "select p.name as name,p.commentAvatar, ar.archiveRecordName as archiveRecordName ,ar.archiveTemplateId,p.commentName,p.avatar ,at.archiveStatus, at.archiveCommitTime, ar.archiveRecordId, at.todoId, at.delFlag as todoDelFlag  from TODO at inner join  ARCHIVE_RECORD ar on at.archiveRecordId=ar.archiveRecordId inner join PATIENT p on at.patientId=p.patientId where at.archiveStatus in (2,3) and at.delFlag=0 and (p.commentName like ? or p.nickName like ?  or p.name like ?   or ar.archiveRecordName like ? ) order by at.archiveCommitTime desc ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{like, like, like, like});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Same search restricted to one patient.
     */
    public List<FollowUpListItem> searchFollowUpItems(String keyWord, String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String like = "%" + keyWord + "%";
        String sql = "select p.name as name,p.commentAvatar, ar.archiveRecordName as archiveRecordName ,ar.archiveTemplateId,p.commentName,p.avatar ,at.archiveStatus, at.archiveCommitTime, ar.archiveRecordId, at.todoId, at.delFlag as todoDelFlag  from TODO at inner join  ARCHIVE_RECORD ar on at.archiveRecordId=ar.archiveRecordId inner join PATIENT p on at.patientId=p.patientId where at.archiveStatus in (2,3) and at.delFlag=0 and (p.commentName like ? or p.nickName like ?  or p.name like ?   or ar.archiveRecordName like ? ) and p.patientId=? order by at.archiveCommitTime desc ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{like, like, like, like, patientId});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Keyword search over a patient's own records (category not -2), done in two passes. The first
     * pass finds one page of distinct header rowIds whose record name, or any item's value,
     * display name or abbreviation, contains the keyword; item values starting with the literal
     * prefix in the query are not matched by value. The second pass loads those headers with all
     * their items, and remarks of the current user are then attached as in listPatientRecords.
     */
    public List<ArchiveRecord> searchPatientRecords(String keyWord, String patientId, int pageIndex, int pageSize) {
        List<ArchiveRecord> res = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        String like = "%" + keyWord + "%";
        String selectSql = "SELECT distinct ar.rowId as customId FROM ARCHIVE_RECORD ar LEFT JOIN ARCHIVE_RECORD_DETAIL ard ON ar.rowId = ard.archiveRecordRowId where ar.patientId=? and ar.archiveTemplateCategoryId!=-2 and ar.followUpFlag=0 and ar.delFlag=0 and  ( (ard.value LIKE ? and ard.value NOT LIKE '[{\"path\":%') or ard.displayName like ? OR ar.archiveRecordName LIKE ? OR ard.engAbbr LIKE ?) ORDER BY ar.occurrenceTime DESC limit ?,? ";
        Cursor cursor = sqLiteDatabase.rawQuery(selectSql, new String[]{patientId, like, like, like, like, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize)});
        StringBuilder ids = new StringBuilder();
        int i = 0;
        while (cursor.moveToNext()) {
            // Each rowId is wrapped in single quotes and comma-joined; i marks the first entry so
            // no leading comma is written. Example: rowIds 12 and 15 give '12','15'.
            if (i == 0) {
                ids.append("'").append(cursor.getString(cursor.getColumnIndex("customId"))).append("'");
            } else {
                ids.append(",").append("'").append(cursor.getString(cursor.getColumnIndex("customId"))).append("'");
            }
            i++;
        }
        cursor.close();
        if (ids.length() > 0) {
            // The second pass loads every detail row of the ids found, and rows are grouped by
            // the record's rowId (customId).
            selectSql = "SELECT ar.rowId as customId, *  FROM ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId WHERE ar.rowId IN ("
                    + ids.toString() + ") order by ar.occurrenceTime DESC";
            cursor = sqLiteDatabase.rawQuery(selectSql, null);
            long tmp;
            long lastDetailId = -1;
            while (cursor.moveToNext()) {
                ArchiveRecordItem item = readItem(cursor);
                tmp = cursor.getLong(cursor.getColumnIndex("customId"));
                if (tmp != lastDetailId) {
                    ArchiveRecord model = readRecord(cursor);
                    // The rowId is taken from customId because the select-all also brings the
                    // detail table's own archiveRecordRowId column.
                    model.setArchiveRecordRowId(tmp);
                    model.setPatientRecord(true);
                    model.setItemList(new ArrayList<>());
                    res.add(model);
                } else {
                    tmp = lastDetailId;
                }
                res.get(res.size() - 1).getItemList().add(item);
                lastDetailId = tmp;
            }
            cursor.close();
            String tmpOccurrenceTime = "";
            StringBuilder recordIds = new StringBuilder();
            for (ArchiveRecord record : res) {
                record.setDisplayContent(record.toContent());
                record.setHtmlContent(record.toHtmlContent());
                record.setTitleContent(record.toTitleContent());
                record.setRecordPropertyByItems();
                // Same one-header-per-day rule as listPatientRecords, applied in descending time
                // order.
                if (TextUtils.equals(tmpOccurrenceTime, record.getOccurrenceTime().substring(0, 10))) {
                    record.setNeedDisplayTime(false);
                } else {
                    record.setNeedDisplayTime(true);
                    tmpOccurrenceTime = record.getOccurrenceTime().substring(0, 10);
                }
                recordIds.append(",").append(record.getArchiveRecordId());
            }
            if (recordIds.length() > 0) {
                // PATIENT is joined through the record's patient so fillRemarkUsers can read the
                // patient name, mobile and avatar aliases.
                String sql1 = "select r.updateTime as remarkTime,r.archiveRecordId as recordId,p.avatar as patientAvatar ,p.mobile as patientMobile, p.commentName,p.name,r.*,p.* from REMARK r inner join ARCHIVE_RECORD ar on r.archiveRecordId=ar.archiveRecordId left join PATIENT p on ar.patientId=p.patientId where r.archiveRecordId in ( "
                        + recordIds.substring(1, recordIds.length())
                        + " ) and r.delFlag=0 and (r.fromUserId=? or r.toUserId=? ) order by r.archiveRecordId ,r.remarkId";
                cursor = sqLiteDatabase.rawQuery(sql1, new String[]{
                        MFileApplication.getInstance().getUuidToken().getUuid(),
                        MFileApplication.getInstance().getUuidToken().getUuid()});
                long archiveRecordId = -1;
                ArchiveRecord tmpRecord = null;
                while (cursor.moveToNext()) {
                    // readRemark relies on the recordId and remarkTime aliases in this query;
                    // fillRemarkUsers then fills names using the patient columns.
                    ArchiveRecordRemark remark = readRemark(cursor);
                    fillRemarkUsers(cursor, remark);
                    if (remark.getArchiveRecordId() != archiveRecordId) {
                        archiveRecordId = remark.getArchiveRecordId();
                        ArrayList<ArchiveRecordRemark> rm = new ArrayList<>();
                        tmpRecord = null;
                        for (ArchiveRecord rec : res) {
                            if (rec.getArchiveRecordId().longValue() == archiveRecordId) {
                                tmpRecord = rec;
                            }
                        }
                        if (tmpRecord != null) {
                            tmpRecord.setRemarks(rm);
                        }
                    }
                    if (tmpRecord != null) {
                        tmpRecord.getRemarks().add(remark);
                    }
                }
                cursor.close();
            }
        }
        database.releaseDatabase();
        return res;
    }

    /**
     * Same two-pass search, restricted to category -2 records, which are marked as not patient
     * records. Remarks are all non-deleted remarks of the found records whatever their sender; the
     * inner join on the sender keeps only remarks whose sender exists in DOCTOR.
     */
    public List<ArchiveRecord> searchDoctorRecords(String keyWord, String patientId, int pageIndex, int pageSize) {
        List<ArchiveRecord> res = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        String like = "%" + keyWord + "%";
        String selectSql = "SELECT distinct ar.rowId as customId FROM ARCHIVE_RECORD ar LEFT JOIN ARCHIVE_RECORD_DETAIL ard ON ar.rowId = ard.archiveRecordRowId where ar.patientId=? and ar.archiveTemplateCategoryId==-2 and ar.followUpFlag=0 and ar.delFlag=0 and  ( (ard.value LIKE ? and ard.value NOT LIKE '[{\"path\":%') or ard.displayName like ? OR ar.archiveRecordName LIKE ? OR ard.engAbbr LIKE ?) ORDER BY ar.occurrenceTime DESC limit ?,? ";
        Cursor cursor = sqLiteDatabase.rawQuery(selectSql, new String[]{patientId, like, like, like, like, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize)});
        StringBuilder ids = new StringBuilder();
        int i = 0;
        while (cursor.moveToNext()) {
            if (i == 0) {
                ids.append("'").append(cursor.getString(cursor.getColumnIndex("customId"))).append("'");
            } else {
                ids.append(",").append("'").append(cursor.getString(cursor.getColumnIndex("customId"))).append("'");
            }
            i++;
        }
        cursor.close();
        if (ids.length() > 0) {
            selectSql = "SELECT ar.rowId as customId, *  FROM ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId WHERE ar.rowId IN ("
                    + ids.toString() + ") order by ar.occurrenceTime DESC";
            cursor = sqLiteDatabase.rawQuery(selectSql, null);
            long tmp;
            long lastDetailId = -1;
            while (cursor.moveToNext()) {
                ArchiveRecordItem item = readItem(cursor);
                tmp = cursor.getLong(cursor.getColumnIndex("customId"));
                if (tmp != lastDetailId) {
                    ArchiveRecord model = readRecord(cursor);
                    model.setArchiveRecordRowId(tmp);
                    model.setPatientRecord(false);
                    model.setItemList(new ArrayList<>());
                    res.add(model);
                } else {
                    tmp = lastDetailId;
                }
                res.get(res.size() - 1).getItemList().add(item);
                lastDetailId = tmp;
            }
            cursor.close();
            String tmpOccurrenceTime = "";
            StringBuilder recordIds = new StringBuilder();
            for (ArchiveRecord record : res) {
                record.setDisplayContent(record.toContent());
                record.setHtmlContent(record.toHtmlContent());
                record.setTitleContent(record.toTitleContent());
                record.setRecordPropertyByItems();
                if (TextUtils.equals(tmpOccurrenceTime, record.getOccurrenceTime().substring(0, 10))) {
                    record.setNeedDisplayTime(false);
                } else {
                    record.setNeedDisplayTime(true);
                    tmpOccurrenceTime = record.getOccurrenceTime().substring(0, 10);
                }
                recordIds.append(",").append(record.getArchiveRecordId());
            }
            if (recordIds.length() > 0) {
                String sql1 = "select r.updateTime as remarkTime,r.archiveRecordId as recordId,d1.realName as fromUserName,d2.realName as toUserName ,* from REMARK r inner join DOCTOR d1 on d1.uuid=r.fromUserId left join DOCTOR d2 on d2.uuid = r.toUserId  where r.archiveRecordId in ( "
                        + recordIds.substring(1, recordIds.length())
                        + " ) and r.delFlag=0 order by r.archiveRecordId,r.remarkId";
                cursor = sqLiteDatabase.rawQuery(sql1, null);
                long archiveRecordId = -1;
                ArchiveRecord tmpRecord = null;
                while (cursor.moveToNext()) {
                    ArchiveRecordRemark remark = readRemark(cursor);
                    // Names come from the joined DOCTOR aliases, with the current user's own name
                    // taking over where it applies.
                    fillRemarkNames(cursor, remark);
                    if (remark.getArchiveRecordId() != archiveRecordId) {
                        archiveRecordId = remark.getArchiveRecordId();
                        ArrayList<ArchiveRecordRemark> rm = new ArrayList<>();
                        tmpRecord = null;
                        for (ArchiveRecord rec : res) {
                            if (rec.getArchiveRecordId().longValue() == archiveRecordId) {
                                tmpRecord = rec;
                            }
                        }
                        if (tmpRecord != null) {
                            tmpRecord.setRemarks(rm);
                        }
                    }
                    if (tmpRecord != null) {
                        tmpRecord.getRemarks().add(remark);
                    }
                }
                cursor.close();
            }
        }
        database.releaseDatabase();
        return res;
    }

    /**
     * Takes both names from the fromUserName and toUserName columns, which the query must provide.
     * If the current user sent the remark, the sender name and avatar come from the personal
     * model; otherwise, if the current user is the recipient, the recipient name does. In the
     * other cases the sender avatar is untouched, so callers that need it set it from the cursor
     * before this call.
     */
    private void fillRemarkNames(Cursor cursor, ArchiveRecordRemark remark) {
        String fromUserName = cursor.getString(cursor.getColumnIndex("fromUserName"));
        remark.setFromUserName(fromUserName);
        String toUserName = cursor.getString(cursor.getColumnIndex("toUserName"));
        remark.setToUserName(toUserName);
        if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
            remark.setFromUserAvatar(MFileApplication.getInstance().getPersonalModel().getAvatar());
        } else if (!TextUtils.isEmpty(remark.getToUserId()) && remark.getToUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            remark.setToUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
        }
    }

    /**
     * Patient name fallback: comment name, then name, then the patientMobile alias, then an empty
     * string, so the result is never null. The cursor must carry all three columns.
     */
    private String resolveDisplayName(Cursor c) {
        String name = c.getString((c.getColumnIndex("commentName")));
        if (TextUtils.isEmpty(name)) {
            name = c.getString((c.getColumnIndex("name")));
        }
        if (TextUtils.isEmpty(name)) {
            name = c.getString((c.getColumnIndex("patientMobile")));
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Lists the remarks on one record that the current user sent or received, oldest first.
     * PATIENT is joined on the record's own patient id rather than on a remark column, so every
     * row carries that patient's name, mobile and avatar for fillRemarkUsers.
     */
    public List<ArchiveRecordRemark> listRecordRemarks(ArchiveRecord record) {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        List<ArchiveRecordRemark> res = new ArrayList<>();
        String sql = "select r.updateTime as remarkTime,r.archiveRecordId as recordId,p.avatar as patientAvatar ,p.mobile as patientMobile, p.commentName,p.name,r.*  from REMARK r left join PATIENT p on p.patientId=? where r.archiveRecordId = ? and (r.fromUserId=? or r.toUserId=?)  and r.delFlag=0 order by r.remarkId";
        Cursor cursor = writableDatabase.rawQuery(sql, new String[]{record.getPatientId(), String.valueOf(record.getArchiveRecordId()), MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication.getInstance().getUuidToken().getUuid()});
        while (cursor.moveToNext()) {
            ArchiveRecordRemark remark = readRemark(cursor);
            fillRemarkUsers(cursor, remark);
            res.add(remark);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Fills in the record's creator, then lists every non-deleted remark on the record. The
     * creator is the current user from the personal model when the ids match, else the DOCTOR row;
     * if that row is absent, the creator fields keep their previous values. d1 is joined on the
     * recipient and d2 on the sender, matching the aliases fillRemarkNames reads. The remark is
     * built inline because this query has no recordId alias for readRemark.
     */
    public List<ArchiveRecordRemark> listRecordRemarksWithCreator(ArchiveRecord record) {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        if (record.getCreatorId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            record.setCreatorName(MFileApplication.getInstance().getPersonalModel().getRealName());
            record.setCreatorAvatar(MFileApplication.getInstance().getPersonalModel().getAvatar());
        } else {
            Cursor doctorCursor = writableDatabase.query("DOCTOR", new String[]{"realName", "avatar"}, "uuid=?", new String[]{record.getCreatorId()}, null, null, null);
            if (doctorCursor.moveToFirst()) {
                record.setCreatorName(doctorCursor.getString(doctorCursor.getColumnIndex("realName")));
                record.setCreatorAvatar(doctorCursor.getString(doctorCursor.getColumnIndex("avatar")));
            }
            doctorCursor.close();
        }
        List<ArchiveRecordRemark> res = new ArrayList<>();
        String sql = "select r.updateTime as remarkTime,d1.realName as toUserName,d2.realName as fromUserName,d2.avatar as fromAvatar,r.*  from REMARK r left join DOCTOR d1 on d1.uuid = r.toUserId left join DOCTOR d2 on d2.uuid = r.fromUserId where r.archiveRecordId = ? and r.delFlag=0 order by r.remarkId";
        Cursor cursor = writableDatabase.rawQuery(sql, new String[]{String.valueOf(record.getArchiveRecordId())});
        while (cursor.moveToNext()) {
            ArchiveRecordRemark remark = new ArchiveRecordRemark();
            remark.setRemarkId(cursor.getLong(cursor.getColumnIndex("remarkId")));
            remark.setArchiveRecordId(cursor.getLong(cursor.getColumnIndex("archiveRecordId")));
            remark.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
            remark.setRemarkContent(cursor.getString(cursor.getColumnIndex("remarkContent")));
            remark.setToUserId(cursor.getString(cursor.getColumnIndex("toUserId")));
            remark.setRemarkContentType(cursor.getInt(cursor.getColumnIndex("remarkContentType")));
            remark.setUpdateTime(cursor.getString(cursor.getColumnIndex("remarkTime")));
            fillRemarkNames(cursor, remark);
            res.add(remark);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Two-party rule for patient records. If the current user sent the remark, the sender comes
     * from the personal model and the recipient, when hasToUser reports one, is the patient named
     * by resolveDisplayName. Otherwise the sender is the patient, with name from
     * resolveDisplayName and avatar from patientAvatar, and the recipient, if any, is the current
     * user. The cursor must carry patientAvatar, commentName, name and patientMobile.
     */
    private void fillRemarkUsers(Cursor cursor, ArchiveRecordRemark remark) {
        if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
            remark.setFromUserAvatar(MFileApplication.getInstance().getPersonalModel().getAvatar());

            if (remark.hasToUser()) {
                remark.setToUserName(resolveDisplayName(cursor));
            }
        } else {
            String fromUserAvatar = cursor.getString((cursor.getColumnIndex("patientAvatar")));
            remark.setFromUserName(resolveDisplayName(cursor));
            remark.setFromUserAvatar(fromUserAvatar);
            if (remark.hasToUser()) {
                remark.setToUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
            }
        }
    }

    /**
     * Needs the recordId and remarkTime aliases in the query; queries that select r.* without them
     * build their remarks inline instead.
     */
    private ArchiveRecordRemark readRemark(Cursor cursor) {
        ArchiveRecordRemark remark = new ArchiveRecordRemark();
        remark.setRemarkId(cursor.getLong(cursor.getColumnIndex("remarkId")));
        remark.setArchiveRecordId(cursor.getLong(cursor.getColumnIndex("recordId")));
        remark.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
        remark.setRemarkContent(cursor.getString(cursor.getColumnIndex("remarkContent")));
        remark.setToUserId(cursor.getString(cursor.getColumnIndex("toUserId")));
        remark.setRemarkContentType(cursor.getInt(cursor.getColumnIndex("remarkContentType")));
        remark.setUpdateTime(cursor.getString(cursor.getColumnIndex("remarkTime")));
        return remark;
    }

    public void deleteRemarkById(long remarkId) {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        // Hard delete of the remark row, unlike the soft delete flag that the listing queries
        // filter on.
        writableDatabase.delete("REMARK", "remarkId=?", new String[]{String.valueOf(remarkId)});

        database.releaseDatabase();
    }

    /**
     * Stores a remark just posted: the id and update time come from the server response and the
     * other fields from the request, with delFlag 0. It is a single insert outside any
     * transaction; insert, unlike insertOrThrow, reports failure by returning -1.
     */
    public void saveRemark(AddRemarkRequestModel requestModel, AddRemarkResponseModel responseModel) {
        ContentValues values = new ContentValues();
        values.put("remarkId", Long.valueOf(responseModel.getRemarkId()));
        values.put("archiveRecordId", requestModel.getArchiveRecordId());
        values.put("fromUserId", requestModel.getUuid());
        values.put("toUserId", requestModel.getToUserId());
        values.put("remarkContent", requestModel.getRemarkContent());
        values.put("remarkContentType", requestModel.getRemarkContentType());
        values.put("delFlag", 0);
        values.put("updateTime", responseModel.getUpdateTime());
        database.getWritableDatabase().insert("REMARK", null, values);
        database.releaseDatabase();
    }

    /**
     * Replaces any stored copy of the remark with one marked isRead 0, so an incoming remark
     * counts as unread. The delete and insert are not wrapped in a transaction; synchronized keeps
     * the other synchronized methods of this DAO from running between them.
     */
    public synchronized void saveUnreadRemark(ArchiveRecordRemark model) {
        SQLiteDatabase db = database.getWritableDatabase();
        deleteRemark(db, model.getRemarkId());
        model.setIsRead(0);
        insertRemark(db, model);
        database.releaseDatabase();
    }

    private void deleteRemark(SQLiteDatabase db, long remarkId) {
        db.delete("REMARK", "remarkId=?", new String[]{String.valueOf(remarkId)});
    }

    /**
     * Full-row insert including isRead, delFlag and both user types, used wherever a remark is
     * replaced by delete then insert.
     */
    private void insertRemark(SQLiteDatabase db, ArchiveRecordRemark model) {
        ContentValues values = new ContentValues();
        values.put("remarkId", Long.valueOf(model.getRemarkId()));
        values.put("archiveRecordId", Long.valueOf(model.getArchiveRecordId()));
        values.put("fromUserId", model.getFromUserId());
        values.put("toUserId", model.getToUserId());
        values.put("remarkContent", model.getRemarkContent());
        values.put("remarkContentType", model.getRemarkContentType());
        values.put("delFlag", model.getDelFlag());
        values.put("isRead", model.getIsRead());
        values.put("updateTime", model.getUpdateTime());
        values.put("fromUserType", model.getFromUserType());
        values.put("toUserType", model.getToUserType());
        db.insert("REMARK", null, values);
        values.clear();
    }

    /**
     * Soft delete: delFlag 1 together with status 0 and a fresh localOpTime queues the deletion
     * for upload through getPendingRecords. The row and its items stay in the database.
     */
    public void markRecordDeleted(Long archiveRecordRowId) {
        database.getWritableDatabase().execSQL("update  ARCHIVE_RECORD set delFlag=1 ,localOpTime =? ,commitStatus=0 where rowId=?", new Object[]{DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"), archiveRecordRowId});
        database.releaseDatabase();
    }

    /**
     * Batch version of saveRecord for local edits. Each record's items are deleted by its rowId
     * and inserted again, and the header is updated by server id or inserted with group -1 and
     * isRead 1, all with status 0 and fresh times. The time pattern here has a one-digit fraction
     * of a second.
     */
    public void updateRecordsLocally(List<ArchiveRecord> models) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecord model : models) {
                ArchiveRecord existing = findRecordByRecordId(db, model.getArchiveRecordId());
                deleteItemsByRowId(db, model.getArchiveRecordRowId());
                // Status 0 and a fresh localOpTime queue each record for getPendingRecords.
                model.setCommitStatus(0);
                model.setLocalOpTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.S"));
                model.setCreateTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.S"));
                if (existing != null) {
                    updateRecordRow(db, model);
                    for (ArchiveRecordItem item : model.getItemList()) {
                        insertItem(db, model.getArchiveRecordId(), existing.getArchiveRecordRowId(), item);
                    }
                } else {
                    long rowId = insertRecordRow(db, model, -1, 1);
                    for (ArchiveRecordItem item : model.getItemList()) {
                        insertItem(db, model.getArchiveRecordId(), rowId, item);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    /**
     * Writes downloaded follow-up records as committed (status 2), replacing items by server id;
     * new headers get group -1. There is no timestamp comparison and no unread refresh, unlike
     * saveArchiveRecords.
     */
    public void saveFollowUpRecords(List<ArchiveRecord> models) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecord model : models) {
                ArchiveRecord existing = findRecordByRecordId(db, model.getArchiveRecordId());
                deleteItemsByRecordId(db, model.getArchiveRecordId());
                model.setCommitStatus(2);
                model.tranformUrlStringToLocalImageBean();
                if (existing != null) {
                    updateRecordRow(db, model);
                    for (ArchiveRecordItem item : model.getItemList()) {
                        insertItem(db, model.getArchiveRecordId(), existing.getArchiveRecordRowId(), item);
                    }
                } else {
                    long rowId = insertRecordRow(db, model, -1, 1);
                    for (ArchiveRecordItem item : model.getItemList()) {
                        insertItem(db, model.getArchiveRecordId(), rowId, item);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    /**
     * Sets one status on each given record, matched by local rowId, in a single transaction.
     * synchronized, so it cannot run between the steps of another synchronized method of this DAO.
     */
    public synchronized void updateCommitStatus(List<ArchiveRecord> models, int status) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecord model : models) {
                db.execSQL("update ARCHIVE_RECORD set commitStatus=? where rowId=?", new Object[]{status, model.getArchiveRecordRowId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    /**
     * Stores push notices for refreshDynamicState to consume. Any exception, including a failed
     * insertOrThrow, is caught and printed; setTransactionSuccessful is then skipped, so the whole
     * batch rolls back while the caller sees a normal return. The handle is released in finally on
     * both paths.
     */
    public void savePushes(List<ClinicalRecordCommitPush> models) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ClinicalRecordCommitPush model : models) {
                insertPush(db, model);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            database.releaseDatabase();
        }
    }

    private void insertPush(SQLiteDatabase db, ClinicalRecordCommitPush model) {
        ContentValues values = new ContentValues();
        values.put("archiveRecordId", model.getArchiveRecordId());
        // The push's op type is stored in the operationType column.
        values.put("operationType", model.getOpType());
        db.insertOrThrow("ARCHIVE_RECORD_PUSH", null, values);
    }

    // Returns a small batch of uncommitted records and marks them as being committed.
    public synchronized List<ArchiveRecord> getPendingRecords() {
        List<ArchiveRecord> res = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Status 3 rows are picked along with 0. Rows are ordered by localOpTime, newest first,
        // and grouped by header rowId as it changes from row to row.
        String sql = "select ar.rowId as archiveRecordRowId, ar.*,ard.* from ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId  where  ar.commitStatus in (0,3) order by ar.localOpTime desc";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{});
        long cur = -1;
        long tmp;
        while (c.moveToNext()) {
            tmp = Long.valueOf(c.getString(c.getColumnIndex("archiveRecordRowId")));
            ArchiveRecordItem item = readItem(c);
            if (cur != tmp) {
                // The size check runs only when a new record starts, so the last record taken
                // keeps all its items. At most six records are returned: records one to six are
                // added at sizes 0 to 5, and the seventh finds size 6 and stops the loop.
                if (res.size() > 5) {
                    break;
                }
                ArchiveRecord model = readRecord(c);
                model.setItemList(new ArrayList<>());
                res.add(model);
            } else {
                tmp = cur;
            }
            res.get(res.size() - 1).getItemList().add(item);
            cur = tmp;

        }
        c.close();
        database.releaseDatabase();
        // This runs after the read handle is released. Setting status 1 keeps the next call from
        // returning the same records until prepareSync moves them back to 0 or
        // applyCommitResults sets them to 2. This method and updateCommitStatus are both
        // synchronized on this DAO, so two callers of this method cannot pick the same batch.
        updateCommitStatus(res, 1);
        return res;
    }

    public synchronized String getRecordUpdateTime() {
        String res = "1900-01-01 00:00:00.0";
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // datetime() orders the text timestamps as times; the fixed early default is returned when
        // no category -2 record with a real id exists.
        Cursor cursor = readableDatabase.rawQuery("select updateTime from ARCHIVE_RECORD where archiveTemplateCategoryId=-2 and archiveRecordId!=-1 order by datetime(updateTime) desc limit 1", new String[]{});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(cursor.getColumnIndex("updateTime"));
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    public synchronized String getClinicalUpdateTime() {
        String res = "1900-01-01 00:00:00.0";
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Same latest time, limited to category -2 records created by the current user.
        Cursor cursor = readableDatabase.rawQuery("select updateTime from ARCHIVE_RECORD where archiveTemplateCategoryId=-2 and archiveRecordId!=-1 and creatorId=? order by datetime(updateTime) desc limit 1", new String[]{MFileApplication.getInstance().getUuidToken().getUuid()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(cursor.getColumnIndex("updateTime"));
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    public synchronized String getFollowUpUpdateTime() {
        String res = "1900-01-01 00:00:00.0";
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // The WHERE test on t.archiveStatus makes the left join behave as a match requirement: a
        // follow-up record without a to-do in status 2 or 3 has NULL there and is left out.
        Cursor cursor = readableDatabase.rawQuery("select ar.updateTime from ARCHIVE_RECORD ar left join TODO t on ar.archiveRecordId=t.archiveRecordId where ar.followUpFlag=1 and ar.archiveRecordId!=-1 and (t.archiveStatus=2 or t.archiveStatus=3) order by datetime(ar.updateTime) desc limit 1", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(cursor.getColumnIndex("updateTime"));
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Returns the full occurrenceTime of the patient's latest record outside category -1 and group
     * -1, or the fixed early default date when there is none.
     */
    public String getLatestOccurrenceTime(String patientId) {
        String res = "1900-01-01";
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("select * from  ARCHIVE_RECORD where patientId=? and archiveTemplateCategoryId!=-1 and groupId!=-1 order by datetime(occurrenceTime) desc limit 1", new String[]{patientId});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(cursor.getColumnIndex("occurrenceTime"));
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Sorts in place with FollowUpItemComparator, so its order replaces the SQL order.
     */
    private void sortFollowUpItems(List<FollowUpListItem> source) {
        Collections.sort(source, new FollowUpItemComparator());
    }

    /**
     * All submitted follow-ups of one patient, deleted to-dos included, re-sorted in memory after
     * the query.
     */
    public List<FollowUpListItem> listFollowUpItemsForPatient(String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select p.name as name,p.commentAvatar, ar.archiveRecordName as archiveRecordName , ar.archiveRecordId, ar.archiveTemplateId,p.commentName,p.avatar ,at.archiveStatus, at.archiveCommitTime, at.todoId,at.delFlag as todoDelFlag from TODO at inner join  ARCHIVE_RECORD ar on at.archiveRecordId=ar.archiveRecordId inner join PATIENT p on at.patientId=p.patientId where at.patientId=? and at.archiveStatus in (2,3) order by at.archiveCommitTime desc";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{patientId});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        sortFollowUpItems(res);
        return res;
    }

    /**
     * Sent but not yet submitted follow-ups (to-do status 1) across patients, joined to the
     * template for its name. LIMIT uses offset group × page and count page: group 1 with page 20
     * returns rows 20 to 39.
     */
    public List<FollowUpListItem> listPendingFollowUps(int group, int page) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select p.name as name,t.archiveRecordId, at.archiveTemplateName as archiveTemplateName ,t.updateTime, p.commentName,p.avatar ,t.archiveStatus, t.archiveCommitTime, at.archiveTemplateId, t.todoId, t.delFlag as todoDelFlag  from TODO t inner join  ARCHIVE_TEMPLATE at on t.archiveTemplateId=at.archiveTemplateId inner join PATIENT p on t.patientId=p.patientId where t.archiveStatus = 1 and t.delFlag=0 order by t.todoTime desc limit ?,? ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{String.valueOf(group * page), String.valueOf(page)});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readSentFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    public List<FollowUpListItem> listPendingFollowUpsByPatient(int group, int page, String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Same listing for one patient, ordered by template id then update time, both descending.
        String sql = "select p.name as name,t.archiveRecordId, at.archiveTemplateName as archiveTemplateName ,t.updateTime, p.commentName,p.avatar ,t.archiveStatus, t.archiveCommitTime, at.archiveTemplateId, t.todoId, t.delFlag as todoDelFlag  from TODO t inner join  ARCHIVE_TEMPLATE at on t.archiveTemplateId=at.archiveTemplateId inner join PATIENT p on t.patientId=p.patientId where t.archiveStatus = 1 and p.patientId = ? and t.delFlag = 0 order by t.archiveTemplateId DESC, t.updateTime DESC limit ?,? ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{patientId, String.valueOf(group * page), String.valueOf(page)});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readSentFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Submitted follow-ups (status 2 or 3) of one patient, with template names and send times,
     * newest commit first.
     */
    public List<FollowUpListItem> listSubmittedFollowUpsByPatient(int group, int page, String patientId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String sql = "select p.name as name, at.archiveTemplateName as archiveTemplateName ,t.updateTime, ar.archiveRecordId,p.commentName,p.avatar ,t.archiveStatus, t.archiveCommitTime, at.archiveTemplateId, t.todoId, t.delFlag as todoDelFlag  from TODO t inner join ARCHIVE_RECORD ar on t.archiveRecordId=ar.archiveRecordId inner join  ARCHIVE_TEMPLATE at on t.archiveTemplateId=at.archiveTemplateId inner join PATIENT p on t.patientId=p.patientId where t.archiveStatus in (2,3) and t.delFlag=0 and p.patientId=? order by t.archiveCommitTime desc limit ?,? ";
        Cursor c = readableDatabase.rawQuery(sql, new String[]{patientId, String.valueOf(group * page), String.valueOf(page)});
        List<FollowUpListItem> res = new ArrayList<>();
        while (c.moveToNext()) {
            res.add(readSentFollowUpItem(c));
        }
        c.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Maps rows that carry the template name and the to-do update time, used as the send time.
     * archiveRecordId is first set from archiveTemplateId and later overwritten by the
     * archiveRecordId column, so the record id is what remains.
     */
    private FollowUpListItem readSentFollowUpItem(Cursor c) {
        FollowUpListItem res = new FollowUpListItem();
        res.setArchiveCommitTime(c
                .getString(c.getColumnIndex("archiveCommitTime")));
        res.setArchiveRecordId(c.getLong(c.getColumnIndex("archiveTemplateId")));
        res.setArchvieRecordName(c
                .getString(c.getColumnIndex("archiveTemplateName")));
        res.setTodoId(c.getLong(c.getColumnIndex("todoId")));
        res.setAvatar(c.getString(c.getColumnIndex("avatar")));
        res.setCommentName(c.getString(c.getColumnIndex("commentName")));
        res.setPatientName(c.getString(c.getColumnIndex("name")));
        res.setArchiveStatus(c.getInt(c.getColumnIndex("archiveStatus")));
        res.setTodoDelFlag(c.getInt(c.getColumnIndex("todoDelFlag")));
        res.setSendTime(c.getString(c.getColumnIndex("updateTime")));
        res.setArchiveRecordId(c.getLong(c.getColumnIndex("archiveRecordId")));
        return res;
    }

    /**
     * synchronized, so it cannot reset statuses while getPendingRecords or applyCommitResults runs
     * on this DAO.
     */
    public synchronized void prepareSync() {
        SQLiteDatabase db = database.getWritableDatabase();
        // Records left at status 1 by an interrupted commit go back to 0, so
        // getPendingRecords picks them again.
        db.execSQL("update ARCHIVE_RECORD set commitStatus=0 where commitStatus=1 ", new Object[0]);
        database.releaseDatabase();
    }

    /**
     * Applies the server's answer for a committed batch. models and results are parallel lists,
     * result i belonging to model i, so they must match in length and order; if either is null or
     * the sizes differ nothing is written. Each header, found by rowId, gets the server id, update
     * time and status 2, and each item, found by itemIndex within that rowId, gets the server
     * record id and sub-id. All updates share one transaction.
     */
    public synchronized void applyCommitResults(List<ArchiveRecord> models, List<ArchiveRecordCommitResult> results) {

        if (models == null || results == null || results.size() != models.size()) {
            return;
        }
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (int i = 0; i < models.size(); i++) {

                // Matching by rowId works even for records created offline, whose server id is
                // only known from this result.
                db.execSQL("update ARCHIVE_RECORD set archiveRecordId=?,"
                                + "updateTime=?,commitStatus=2 where rowId=?",
                        new Object[]{results.get(i).getArchiveRecordId(), results.get(i).getUpdateTime(), models.get(i).getArchiveRecordRowId()});
                for (ArchiveRecordCommitItemResult resultItem : results.get(i)
                        .getItemList()) {
                    db.execSQL(
                            "update ARCHIVE_RECORD_DETAIL set archiveRecordId=?,"
                                    + "archiveRecordSubId=? where itemIndex=? and archiveRecordRowId=?",
                            new Object[]{results.get(i).getArchiveRecordId(
                            ), resultItem.getArchiveRecordSubId(),
                                    resultItem.getItemIndex(),
                                    models.get(i).getArchiveRecordRowId()});
                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }


    /**
     * Loads one record with its items by local rowId; returns null when no header has that rowId.
     */
    public ArchiveRecord getRecord(Long archiveRecordRowId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        ArchiveRecord model = findRecordByRowId(readableDatabase,
                archiveRecordRowId);
        database.releaseDatabase();
        return model;
    }

    /**
     * Runs on the caller's handle; a rowId names one header, so every joined row belongs to the
     * same record, with items ordered by itemIndex.
     */
    private ArchiveRecord findRecordByRowId(SQLiteDatabase db,
                                            Long archiveRecordRowId) {
        String sql = "select ar.rowId as archiveRecordRowId, ard.*,ar.*  from  ARCHIVE_RECORD ar left join ARCHIVE_RECORD_DETAIL ard on ar.rowId=ard.archiveRecordRowId where ar.rowId=? order by itemIndex asc ";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(archiveRecordRowId)});
        ArchiveRecord res = null;
        while (c.moveToNext()) {
            ArchiveRecordItem item = readItem(c);
            if (res == null) {
                res = readRecord(c);
                res.setItemList(new ArrayList<>());
            }
            res.getItemList().add(item);
        }
        c.close();
        return res;
    }

    /**
     * Saves remarks downloaded from the server. New remarks are stored as read; a remark already
     * stored, even a soft-deleted one, is replaced but keeps its stored isRead. When cursor is
     * non-null it is saved under the remark sync key with the transaction's handle, once per
     * remark, so an empty list saves no cursor.
     */
    public synchronized void saveRecordRemarks(List<ArchiveRecordRemark> models, String cursor) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ArchiveRecordRemark model : models) {
                model.setIsRead(1);
                long remarkId = model.getRemarkId();
                ArchiveRecordRemark source = findRemark(remarkId);
                if (source != null) {
                    // 更新逻辑直接删除 再插入 ，忽略 逻辑删除的情况
                    deleteRemark(db, remarkId);
                    // Overrides the isRead 1 set above, so a remark still unread locally stays
                    // unread after the download.
                    model.setIsRead(source.getIsRead());
                }
                insertRemark(db, model);
                if (cursor != null) {
                    syncWriter.saveLastUpdateTime(db, "archive_record_remarks", cursor);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        database.releaseDatabase();
    }

    //包括已逻辑删除的
    private ArchiveRecordRemark findRemark(long remarkId) {
        // Reads every stored column, isRead and delFlag included, so saveRecordRemarks can carry
        // the read state over.
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from REMARK where remarkId =? ", new String[]{String.valueOf(remarkId)});
        ArchiveRecordRemark remark = null;
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            remark = new ArchiveRecordRemark();
            remark.setRemarkId(cursor.getLong(cursor
                    .getColumnIndex("remarkId")));
            remark.setArchiveRecordId(cursor.getLong(cursor
                    .getColumnIndex("archiveRecordId")));
            remark.setFromUserId(cursor.getString(cursor
                    .getColumnIndex("fromUserId")));
            remark.setToUserId(cursor.getString(cursor
                    .getColumnIndex("toUserId")));
            remark.setRemarkContent(cursor.getString(cursor
                    .getColumnIndex("remarkContent")));
            remark.setRemarkContentType(cursor.getInt(cursor
                    .getColumnIndex("remarkContentType")));
            remark.setDelFlag(cursor.getInt(cursor
                    .getColumnIndex("delFlag")));
            remark.setIsRead(cursor.getInt(cursor
                    .getColumnIndex("isRead")));
            remark.setUpdateTime(cursor.getString(cursor
                    .getColumnIndex("updateTime")));
            remark.setFromUserType(cursor.getInt(cursor
                    .getColumnIndex("fromUserType")));
            remark.setToUserType(cursor.getInt(cursor
                    .getColumnIndex("toUserType")));
        }
        cursor.close();
        database.releaseDatabase();
        return remark;
    }

    /**
     * Same columns as recordToValues minus groupId and isRead, so every update through
     * updateRecordRow keeps the stored group and read state.
     */
    private ContentValues recordToUpdateValues(ArchiveRecord model) {
        ContentValues values = new ContentValues();
        values.put("archiveRecordId", model.getArchiveRecordId());
        values.put("archiveRecordName", model.getArchiveRecordName());
        values.put("archiveTemplateId", model.getArchiveTemplateId());
        values.put("archiveTemplateVersion", model.getArchiveTemplateVersion());
        values.put("patientId", model.getPatientId());
        values.put("creatorId", model.getCreatorId());
        values.put("updateTime", model.getUpdateTime());
        values.put("occurrenceTime", model.getOccurrenceTime());
        values.put("archiveTemplateCategoryId", model.getArchiveTemplateCategoryId());
        values.put("archiveTemplateName", model.getArchiveTemplateName());
        values.put("archiveRecordTitle", model.getArchiveRecordTitle());
        values.put("createTime", model.getCreateTime());
        values.put("followUpFlag", model.getFollowUpFlag());
        values.put("delFlag", model.getDelFlag());
        values.put("privateFlag", model.getPrivateFlag());
        values.put("localOpTime", model.getLocalOpTime());
        values.put("commitStatus", model.getCommitStatus());
        values.put("recordGroup", model.getRecordGroup());
        return values;
    }

    /**
     * Patient and doctor unread remarks merged into one list, then ordered by RemarkComparator.
     */
    public ArrayList<ArchiveRecordRemark> listAllUnreadRemarks() {
        ArrayList<ArchiveRecordRemark> res = new ArrayList<>();
        res.addAll(listUnreadPatientRemarks());
        res.addAll(listUnreadDoctorRemarks());
        Collections.sort(res, new RemarkComparator());
        return res;
    }

    /**
     * Unread, non-deleted remarks the current user sent or received on non-deleted patient records
     * (category not -2), limited to patients whose direction, relation and status codes are in the
     * lists given in the query, oldest remark first.
     */
    public ArrayList<ArchiveRecordRemark> listUnreadPatientRemarks() {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        String selectSql = "select r.updateTime as remarkTime,r.archiveRecordId as recordId,p.avatar as patientAvatar ,p.mobile as patientMobile, p.commentName,p.name,r.*  from REMARK r  inner join ARCHIVE_RECORD ar on ar.archiveRecordId=r.archiveRecordId inner join PATIENT p on ar.patientId=p.patientId  where r.isRead=0 and r.delFlag=0 and (r.fromUserId=? or r.toUserId=?) and ar.archiveTemplateCategoryId!=-2 and ar.delFlag=0 and p.directionType in (1,2) and p.relationStatus in (1,2) and p.patientStatus in (1,11)  order by r.remarkId";
        Cursor cursor = writableDatabase.rawQuery(selectSql, new String[]{
                MFileApplication.getInstance().getUuidToken().getUuid(),
                MFileApplication.getInstance().getUuidToken().getUuid()
        });
        ArrayList<ArchiveRecordRemark> res = new ArrayList<>();
        while (cursor.moveToNext()) {
            ArchiveRecordRemark remark = readRemark(cursor);
            fillRemarkUsers(cursor, remark);
            res.add(remark);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Unread remarks on non-deleted doctor records (category -2), with no filter on the current
     * user. The inner join requires the sender to be in DOCTOR with relation status 1, 3 or 4; a
     * recipient present in DOCTOR must pass the same test, and one absent from it passes.
     */
    public ArrayList<ArchiveRecordRemark> listUnreadDoctorRemarks() {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        String selectSql = "select r.updateTime as remarkTime,r.archiveRecordId as recordId,d1.realName as fromUserName,d1.avatar as fromAvatar,d2.realName as toUserName ,*  from REMARK r inner join DOCTOR d1 on  d1.uuid=r.fromUserId  left join DOCTOR d2 on  d2.uuid=r.toUserId inner join ARCHIVE_RECORD ar on ar.archiveRecordId=r.archiveRecordId where r.isRead=0 and r.delFlag=0 and ar.archiveTemplateCategoryId=-2 and ar.delFlag=0 and d1.relationStatus in(1,3,4) and (d2.uuid is null or d2.relationStatus in(1,3,4) ) order by r.remarkId";
        Cursor cursor = writableDatabase.rawQuery(selectSql, null);
        ArrayList<ArchiveRecordRemark> res = new ArrayList<>();

        while (cursor.moveToNext()) {
            ArchiveRecordRemark remark = readRemark(cursor);
            remark.setFromUserAvatar(cursor.getString(cursor
                    .getColumnIndex("fromAvatar")));
            fillRemarkNames(cursor, remark);
            res.add(remark);
        }
        cursor.close();
        database.releaseDatabase();
        return res;
    }

    /**
     * Marks every remark in the table read, with no filter on record, patient or user.
     */
    public void markAllRemarksRead() {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        writableDatabase.update("REMARK", values, null, null);
        database.releaseDatabase();
    }

    /**
     * True when a non-deleted plan template that has a co-owner row with directionType 2 lists
     * this archive template; only the row count is used.
     */
    public boolean hasPlanTemplate(long archiveTemplateId) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM PLAN_TEMPLATE_ITEM pti INNER JOIN PLAN_TEMPLATE pt ON pti.templateId=pt.templateId inner join PLAN_TEMPLATE_COOWNER ptc on pt.templateId=ptc.planTemplateId and ptc.directionType=2 WHERE pti.archiveTemplateId=? and pt.delFlag=0",
                new String[]{String.valueOf(archiveTemplateId)});
        boolean hasPlanTemplate = cursor.getCount() > 0;
        cursor.close();
        database.releaseDatabase();
        return hasPlanTemplate;
    }

    // Loads the given remarks together with their records; patient records first, then doctor records.
    public List<ArchiveRecordRemark> listRemarksWithRecords(String remarkIds) {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        // splitIdList turns the comma list into bind arguments, and placeholders holds one ? per
        // id, so the ids are bound rather than spliced into the SQL. Example: '4', '7' gives
        // arguments 4 and 7 and placeholders ?,?.
        String[] idArgs = splitIdList(remarkIds);
        String placeholders = TextUtils.join(",", Collections.nCopies(idArgs.length, "?"));
        Cursor cursor = writableDatabase.rawQuery("select r.updateTime as remarkTime, p.avatar as patientAvatar ,p.mobile as patientMobile, p.commentName,p.name,r.archiveRecordId as recordId,r.*,ar.*,ard.* from REMARK r inner join ARCHIVE_RECORD ar on r.archiveRecordId=ar.archiveRecordId left join ARCHIVE_RECORD_DETAIL ard on r.archiveRecordId=ard.archiveRecordId left join patient p on ar.patientId=p.patientId  where r.delFlag=0 and r.remarkId in ("
                + placeholders + ") and ar.archiveTemplateCategoryId!=-2 order by r.remarkId", idArgs);
        List<ArchiveRecordRemark> res = new ArrayList<>();
        long cur = -1;
        long tmp;
        // Rows are grouped by remarkId: each remark gets its own copy of the record, and every
        // item row of that record is added to it. Items join on archiveRecordId, not on the header
        // rowId.
        while (cursor.moveToNext()) {
            ArchiveRecordItem item = readItem(cursor);
            tmp = Long.valueOf(cursor.getString(cursor.getColumnIndex("remarkId")));
            if (tmp != cur) {
                ArchiveRecordRemark remark = readRemark(cursor);
                fillRemarkUsers(cursor, remark);
                ArchiveRecord record = readRecord(cursor);
                record.setItemList(new ArrayList<>());
                remark.setArchiveRecord(record);
                res.add(remark);
            } else {
                tmp = cur;
            }
            res.get(res.size() - 1).getArchiveRecord().getItemList().add(item);
            cur = tmp;
        }
        cursor.close();
        // Doctor remarks take their names from DOCTOR, the sender through an inner join so remarks
        // from senders missing in DOCTOR are left out, and the sender avatar from the fromAvatar
        // alias.
        Cursor doctorCursor = writableDatabase.rawQuery("select r.updateTime as remarkTime, r.archiveRecordId as recordId,r.archiveRecordId as recordId,d1.realName as fromUserName,d1.avatar as fromAvatar,d2.realName as toUserName ,* from REMARK r inner join ARCHIVE_RECORD ar on r.archiveRecordId=ar.archiveRecordId left join ARCHIVE_RECORD_DETAIL ard on r.archiveRecordId=ard.archiveRecordId inner join DOCTOR d1 on d1.uuid=r.fromUserId left join DOCTOR d2 on d2.uuid=r.toUserId where r.delFlag=0 and r.remarkId in ("
                + placeholders + ") and ar.archiveTemplateCategoryId=-2 order by r.remarkId", idArgs);
        while (doctorCursor.moveToNext()) {
            ArchiveRecordItem item = readItem(doctorCursor);
            tmp = Long.valueOf(doctorCursor.getString(doctorCursor.getColumnIndex("remarkId")));
            if (tmp != cur) {
                ArchiveRecordRemark remark = readRemark(doctorCursor);
                remark.setFromUserAvatar(doctorCursor.getString(doctorCursor.getColumnIndex("fromAvatar")));
                fillRemarkNames(doctorCursor, remark);
                ArchiveRecord record = readRecord(doctorCursor);
                record.setItemList(new ArrayList<>());
                remark.setArchiveRecord(record);
                res.add(remark);
            } else {
                tmp = cur;
            }
            res.get(res.size() - 1).getArchiveRecord().getItemList().add(item);
            cur = tmp;
        }
        doctorCursor.close();
        database.releaseDatabase();
        // Display fields are derived after the handle is released; title content is not set in
        // this listing.
        for (ArchiveRecordRemark remark : res) {
            remark.getArchiveRecord().setDisplayContent(remark.getArchiveRecord().toContent());
            remark.getArchiveRecord().setHtmlContent(remark.getArchiveRecord().toHtmlContent());
            remark.getArchiveRecord().setRecordPropertyByItems();
        }
        return res;
    }

    /**
     * Splits on commas, trims each part, strips one pair of surrounding single quotes and drops
     * empty parts. Example: " '3', 5 ,,'' " gives 3 and 5; the part '' passes the two-character
     * test, becomes empty and is skipped.
     */
    private static String[] splitIdList(String ids) {
        List<String> res = new ArrayList<>();
        for (String part : ids.split(",")) {
            String id = part.trim();
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1).trim();
            }
            if (!id.isEmpty()) {
                res.add(id);
            }
        }
        return res.toArray(new String[0]);
    }

    /**
     * Marks all of a patient's records read, clearing the unread marks that refreshDynamicState
     * sets from pushes.
     */
    public void markPatientRecordsRead(String patientId) {
        database.getWritableDatabase().execSQL("update ARCHIVE_RECORD set isRead=1 where patientId=?", new String[]{patientId});
        database.releaseDatabase();
    }
}
