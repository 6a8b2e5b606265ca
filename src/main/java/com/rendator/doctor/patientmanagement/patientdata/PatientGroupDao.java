/*
 * Reads and writes the doctor's patient groups in the local archive SQLite database. DOCTOR_GROUP
 * holds one row per group, and PATIENT_GROUP links patient ids to group ids. Public methods get
 * the database from a helper tied to the current user's uuid and call releaseDatabase on it when
 * done. Saves delete the old row and then insert only when delFlag is 0, so an entry flagged
 * otherwise is removed. saveGroups also records the "group" update time through LastUpdateTimeDao.
 */
package com.rendator.doctor.patientmanagement.patientdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.model.PatientGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientGroupDao {

    private final ArchiveDatabaseHelper dbHelper;

    private final LastUpdateTimeDao changeLogDao;

    public PatientGroupDao(Context context) {
        // The uuid comes from the application's token, so the token must be available before this
        // DAO is constructed.
        String judgeId = MFileApplication.getInstance().getUuidToken().getUuid();
        dbHelper = ArchiveDatabaseHelper.getInstance(context, judgeId);
        changeLogDao = new LastUpdateTimeDao(context);
    }

    /**
     * Loads every group, attaches its PATIENT_GROUP links and returns the list sorted by pinyin
     * name then id. On any exception it returns null rather than an empty list, so callers must
     * tell "failed" (null) apart from "no groups" (empty).
     */
    public List<GroupModel> getAllGroups() {
        List<GroupModel> groups = new ArrayList<GroupModel>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            List<GroupModel> groupList = queryGroups(db);
            for (GroupModel record : groupList) {
                List<PatientGroup> patientGroups = queryPatientGroups(db, record.getId());
                record.setPatientGroupList(patientGroups);
                groups.add(record);
            }
            sortGroups(groups);
        } catch (Exception exception) {
            exception.printStackTrace();
            groups = null;
        } finally {
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return groups;
    }

    /**
     * Reads all DOCTOR_GROUP rows into models without their patient lists. Columns are found by
     * name, so every named column must exist in the table.
     */
    private List<GroupModel> queryGroups(SQLiteDatabase db) {
        List<GroupModel> groups = new ArrayList<GroupModel>();
        Cursor cursor = db.rawQuery("select * from DOCTOR_GROUP", null);
        while (cursor.moveToNext()) {
            GroupModel group = new GroupModel();
            group.setId(cursor.getLong(cursor.getColumnIndex("id")));
            group.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
            group.setPlanTemplateId(cursor.getLong(cursor.getColumnIndex("planTemplateId")));
            group.setPlanTemplateName(cursor.getString(cursor.getColumnIndex("planTemplateName")));
            group.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
            group.setArchiveTemplateName(cursor.getString(cursor.getColumnIndex("archiveTemplateName")));
            groups.add(group);
        }
        cursor.close();
        sortGroups(groups);
        return groups;
    }

    /**
     * Replaces one group row by id. The old row is always deleted, and a new one is inserted only
     * when delFlag is 0; patient links are left untouched. getDelFlag() must not return null,
     * because intValue() is called on it.
     */
    public void saveGroup(GroupModel newGroup) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deleteGroupRows(db, newGroup.getId());
            if (newGroup.getDelFlag().intValue() == 0) {
                insertGroup(db, newGroup);
            }
        } catch (SQLException exception) {
            exception.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }

    }

    /**
     * Writes all six group columns, including the given id. Every caller deletes the row with this
     * id first, so the insert does not meet an existing row for it.
     */
    private void insertGroup(SQLiteDatabase db, GroupModel group) {
        ContentValues values = new ContentValues();
        values.put("id", group.getId());
        values.put("groupName", group.getGroupName());
        values.put("planTemplateId", group.getPlanTemplateId());
        values.put("planTemplateName", group.getPlanTemplateName());
        values.put("archiveTemplateId", group.getArchiveTemplateId());
        values.put("archiveTemplateName", group.getArchiveTemplateName());
        db.insert("DOCTOR_GROUP", null, values);
    }

    private void deleteGroupRows(SQLiteDatabase db, Long groupId) {
        // The id is bound as text; a null groupId becomes the string "null".
        db.execSQL("delete from DOCTOR_GROUP where id=?", new Object[]{String.valueOf(groupId)});
    }

    /**
     * Removes a group row and all of its patient links in one transaction, so either both deletes
     * are committed or endTransaction rolls both back.
     */
    public void deleteGroup(Long groupId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            deleteGroupRows(db, groupId);
            deleteGroupMembers(db, groupId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Applies a batch of group changes, then stores lastUpdateTime under the "group" key. Each
     * group row is replaced as in saveGroup. Each listed link with a patient id is deleted and
     * reinserted only if its delFlag is 0; links without a patient id are skipped, and the group's
     * unlisted links stay. Links are processed even when the group itself is deleted. For example,
     * group 7 with delFlag 1 and a link (p1, delFlag 0) loses its row but keeps p1 linked to 7.
     */
    public void saveGroups(List<GroupModel> groups, String lastUpdateTime) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            for (GroupModel group : groups) {
                deleteGroupRows(db, group.getId());
                if (group.getDelFlag().intValue() == 0) {
                    insertGroup(db, group);
                }

                if (group.getPatientGroupList() != null) {
                    for (PatientGroup patientGroup : group.getPatientGroupList()) {
                        if (patientGroup.getPatientId() != null) {
                            deletePatientGroupRow(db, patientGroup.getPatientId(), group.getId());
                        }
                        // delFlag is read only when patientId is non-null, and it must then be
                        // non-null itself.
                        if (patientGroup.getPatientId() != null && patientGroup.getDelFlag().intValue() == 0) {
                            insertPatientGroup(db, patientGroup, group.getId());
                        }
                    }
                }
            }
            // Runs on the same database after the loop, so the timestamp is stored only if no
            // SQLException was thrown earlier. Earlier groups stay written even when a later one
            // fails, because the loop has no transaction.
            changeLogDao.saveLastUpdateTime(db, "group", lastUpdateTime);
        } catch (SQLException exception) {
            exception.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
    }

    private void deletePatientGroupRow(SQLiteDatabase db, String patientId, Long groupId) {
        db.delete("PATIENT_GROUP", "patientId=? and groupId=?", new String[]{patientId, String.valueOf(groupId)});
    }

    private void insertPatientGroup(SQLiteDatabase db, PatientGroup entity, Long groupId) {
        ContentValues values = new ContentValues();
        values.put("patientId", entity.getPatientId());
        values.put("groupId", groupId);
        db.insert("PATIENT_GROUP", null, values);
    }

    /**
     * Sets one column of one group row. fieldName is used as the column name, so it must be an
     * existing DOCTOR_GROUP column. The value is stored as text, and nothing changes if groupId
     * matches no row.
     */
    public void updateGroupField(String fieldName, String fieldValue, String groupId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fieldName, fieldValue);
        db.update("DOCTOR_GROUP", values, "id=?", new String[]{groupId});
        dbHelper.releaseDatabase();
    }

    /**
     * Replaces all of a patient's memberships in one transaction: every existing link for the
     * patient is deleted, then one link is inserted per entry in groupIds. An empty list leaves
     * the patient in no group, and a repeated id inserts the link twice unless the table forbids
     * it.
     */
    public void addPatientToGroups(String patientId, List<Long> groupIds) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            deletePatientGroupRows(db, patientId);
            for (Long groupId : groupIds) {
                PatientGroup patientGroup = new PatientGroup(patientId);
                insertPatientGroup(db, patientGroup, groupId);
            }
            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    private void deletePatientGroupRows(SQLiteDatabase db, String patientId) {
        db.delete("PATIENT_GROUP", "patientId=?", new String[]{patientId});
    }

    /**
     * Deletes every link for the patient, with the same effect as deletePatientGroupRows but
     * without a transaction.
     */
    public void removePatientFromGroups(String patientId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from PATIENT_GROUP  where " + "patientId=?";
        db.execSQL(sql, new Object[]{patientId});
        dbHelper.releaseDatabase();
    }

    /**
     * Returns the links for one group, reading only the groupId and patientId columns.
     */
    private List<PatientGroup> queryPatientGroups(SQLiteDatabase db, Long groupId) {
        List<PatientGroup> patientGroups = new ArrayList<PatientGroup>();
        String sql = "select * from " + "PATIENT_GROUP" + " where groupId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(groupId)});
        while (cursor.moveToNext()) {
            PatientGroup patientGroup = new PatientGroup();
            patientGroup.setGroupId(cursor.getLong(cursor.getColumnIndex("groupId")));
            patientGroup.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
            patientGroups.add(patientGroup);
        }
        cursor.close();
        return patientGroups;
    }

    private void deleteGroupMembers(SQLiteDatabase db, Long groupId) {
        String sql = "delete from PATIENT_GROUP where " + "groupId=?";
        db.execSQL(sql, new Object[]{String.valueOf(groupId)});
    }

    /**
     * Deletes the link between each listed patient and the group, one statement per id and without
     * a transaction. It returns true whenever no exception escapes; an exception propagates
     * instead of producing false.
     */
    public boolean removePatientsFromGroup(List<String> patientIds, Long groupId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (String id : patientIds) {
            deletePatientGroupRow(db, id, groupId);
        }
        dbHelper.releaseDatabase();
        return true;
    }

    /**
     * Sorts in place with GroupNameComparator.
     */
    private void sortGroups(List<GroupModel> groups) {
        Collections.sort(groups, new GroupNameComparator(this));
    }

    /**
     * Joins the two tables to return the groups the patient is linked to, in query order and
     * without their patient lists. A duplicated link yields the same group twice. Exceptions
     * propagate, but the cursor is still closed and the database released.
     */
    public List<GroupModel> getGroupsForPatient(String patientId) {
        List<GroupModel> groups = new ArrayList<GroupModel>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            String sql = "select dg.* from DOCTOR_GROUP dg "
                    + "inner join PATIENT_GROUP pg on dg.id = pg.groupId " + "where pg.patientId = ?";
            cursor = db.rawQuery(sql, new String[]{patientId});
            while (cursor.moveToNext()) {
                GroupModel record = new GroupModel();
                record.setId(cursor.getLong(cursor.getColumnIndex("id")));
                record.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                record.setPlanTemplateId(cursor.getLong(cursor.getColumnIndex("planTemplateId")));
                record.setPlanTemplateName(cursor.getString(cursor.getColumnIndex("planTemplateName")));
                record.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
                record.setArchiveTemplateName(cursor.getString(cursor.getColumnIndex("archiveTemplateName")));
                groups.add(record);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // db stays null only if opening failed, and then nothing was acquired that needs
            // releasing.
            if (db != null && dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return groups;
    }

    /**
     * Inserts one link per patient without deleting first and without a transaction, so a patient
     * already in the group gets a second row unless the table rejects it.
     */
    public void addPatientsToGroup(List<String> patientIds, Long groupId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (String patientId : patientIds) {
            PatientGroup patientGroup = new PatientGroup(patientId);
            insertPatientGroup(db, patientGroup, groupId);
        }
        dbHelper.releaseDatabase();
    }

}
