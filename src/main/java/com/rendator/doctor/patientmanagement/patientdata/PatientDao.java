/*
 * Keeps the doctor's local SQLite copy of patients, their groups and family members in step with
 * the server and answers the screens' list, count and search queries. Each public method takes a
 * database from the shared helper, runs its SQL, then calls releaseDatabase. Readers turn each
 * PATIENT row into a Patient through readPatient, which also loads that patient's groups and
 * family members with further queries on the same open database. Batch sync goes through
 * savePatients, which upserts rows, rebuilds family links, records the sync time and reapplies
 * pending push marks in one transaction. Most list queries end by sorting with
 * PatientNameComparator.
 */
package com.rendator.doctor.patientmanagement.patientdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.Populace;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PatientDao {

    /**
     * Static, so every PatientDao instance uses whichever helper the most recent constructor
     * stored.
     */
    private static ArchiveDatabaseHelper dbHelper;

    /**
     * Writes the sync time inside the transaction that savePatients holds open, so the time and
     * the patient rows commit or roll back together.
     */
    private final LastUpdateTimeDao syncTimeRecorder;

    /**
     * The helper is fetched per user uuid from the application's token, so the token must be set
     * before any PatientDao is built.
     */
    public PatientDao(Context context) {
        // 获取数据库对象
        dbHelper = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
        this.syncTimeRecorder = new LastUpdateTimeDao(context);
    }

    /**
     * Maps the cursor's current row to a Patient by column name, so the cursor must carry every
     * PATIENT column; a select * or p.* query does. Then runs two more queries per row for groups
     * and family members, so the database must stay open until the whole cursor has been read.
     */
    private Patient readPatient(SQLiteDatabase db, Cursor cursor) {
        Patient patient = new Patient();
        patient.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        patient.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
        patient.setBloodType(cursor.getString(cursor.getColumnIndex("bloodType")));
        patient.setAllergyHistory(cursor.getString(cursor.getColumnIndex("allergyHistory")));
        patient.setChronicHistory(cursor.getString(cursor.getColumnIndex("chronicHistory")));
        patient.setDrinking(cursor.getString(cursor.getColumnIndex("drinking")));
        patient.setEatingHabits(cursor.getString(cursor.getColumnIndex("eatingHabits")));
        patient.setFamilyHeredityHistory(cursor.getString(cursor.getColumnIndex("familyHeredityHistory")));
        patient.setGuardianId(cursor.getString(cursor.getColumnIndex("guardianId")));
        patient.setHairQuality(cursor.getString(cursor.getColumnIndex("hairQuality")));
        patient.setHeight(cursor.getString(cursor.getColumnIndex("height")));
        patient.setInfectionHistory(cursor.getString(cursor.getColumnIndex("infectionHistory")));
        patient.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        patient.setName(cursor.getString(cursor.getColumnIndex("name")));
        patient.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
        patient.setOccupation(cursor.getString(cursor.getColumnIndex("occupation")));
        patient.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        patient.setPatientStatus(cursor.getInt(cursor.getColumnIndex("patientStatus")));
        patient.setResidence(cursor.getString(cursor.getColumnIndex("residence")));
        patient.setSex(cursor.getString(cursor.getColumnIndex("sex")));
        patient.setSkinType(cursor.getString(cursor.getColumnIndex("skinType")));
        patient.setSmoking(cursor.getString(cursor.getColumnIndex("smoking")));
        patient.setSurgeryHistory(cursor.getString(cursor.getColumnIndex("surgeryHistory")));
        patient.setTaste(cursor.getString(cursor.getColumnIndex("taste")));
        patient.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
        patient.setBrokerId(cursor.getString(cursor.getColumnIndex("brokerId")));
        patient.setCommentInfo(cursor.getString(cursor.getColumnIndex("commentInfo")));
        patient.setCommentName(cursor.getString(cursor.getColumnIndex("commentName")));
        patient.setDirectionType(cursor.getInt(cursor.getColumnIndex("directionType")));
        patient.setRelationStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
        patient.setHatePatientFlag(cursor.getInt(cursor.getColumnIndex("hatePatientFlag")));
        patient.setShortApplyMessage(cursor.getString(cursor.getColumnIndex("shortApplyMessage")));
        patient.setLongApplyMessage(cursor.getString(cursor.getColumnIndex("longApplyMessage")));
        patient.setApplyPictures(cursor.getString(cursor.getColumnIndex("applyPictures")));
        patient.setConcernFlag(cursor.getInt(cursor.getColumnIndex("concernFlag")));
        patient.setCommentAvatar(cursor.getString(cursor.getColumnIndex("commentAvatar")));
        patient.setCommentSex(cursor.getString(cursor.getColumnIndex("commentSex")));
        patient.setCommentBirthday(cursor.getString(cursor.getColumnIndex("commentBirthday")));
        patient.setCommentMobile(cursor.getString(cursor.getColumnIndex("commentMobile")));
        patient.setCommentResidence(cursor.getString(cursor.getColumnIndex("commentResidence")));
        patient.setDiagnosis(cursor.getString(cursor.getColumnIndex("diagnosis")));
        patient.setDiseaseCondition(cursor.getString(cursor.getColumnIndex("diseaseCondition")));
        patient.setSickCaseNumber(cursor.getString(cursor.getColumnIndex("sickCaseNumber")));
        patient.setSickBedNumber(cursor.getString(cursor.getColumnIndex("sickBedNumber")));
        patient.setMergeFlag(cursor.getInt(cursor.getColumnIndex("mergeFlag")));

        // The patientId read here and the one passed to queryFamilyMembers below come from the
        // same row; one reads the cursor again, the other reads the Patient.
        patient.setGroupList(queryGroups(db, cursor.getString(cursor.getColumnIndex("patientId"))));

        patient.setFamilyMembers(queryFamilyMembers(db, patient.getPatientId()));
        return patient;
    }

    /**
     * 重置消息推送状态
     */
    private void resetPushState(SQLiteDatabase db) {
        // Order matters: first every patient that has a pending PATIENT_PUSH row is set unread
        // (ifRead=0), overriding the ifRead=1 that insertPatient and updatePatient write during
        // sync.
        db.execSQL("update PATIENT set ifRead=0 where patientId in(select patientId from PATIENT_PUSH)");
        // After the update above, every pushed patient found in PATIENT has ifRead=0, so those
        // push rows are consumed; push rows whose patientId has no PATIENT row stay behind.
        db.execSQL("delete from PATIENT_PUSH where patientId in(select patientId from PATIENT p where p.ifRead=0)");
    }

    /**
     * Writes every Patient field as a new PATIENT row and marks it read (ifRead=1). insertOrThrow
     * throws SQLException when the row breaks a table constraint, so callers that may meet an
     * existing patient check with patientExists first.
     */
    private void insertPatient(SQLiteDatabase db, Patient patient) {
        ContentValues cv = new ContentValues();
        cv.put("patientId", patient.getPatientId());
        cv.put("guardianId", patient.getGuardianId());
        cv.put("avatar", patient.getAvatar());
        cv.put("name", patient.getName());
        cv.put("mobile", patient.getMobile());
        cv.put("sex", patient.getSex());
        cv.put("birthday", patient.getBirthday());
        cv.put("residence", patient.getResidence());
        cv.put("patientStatus", patient.getPatientStatus());

        cv.put("bloodType", patient.getBloodType());
        cv.put("height", patient.getHeight());
        cv.put("weight", patient.getWeight());
        cv.put("smoking", patient.getSmoking());
        cv.put("drinking", patient.getDrinking());
        cv.put("eatingHabits", patient.getEatingHabits());
        cv.put("taste", patient.getTaste());
        cv.put("occupation", patient.getOccupation());
        cv.put("skinType", patient.getSkinType());
        cv.put("hairQuality", patient.getHairQuality());

        cv.put("familyHeredityHistory", patient.getFamilyHeredityHistory());
        cv.put("allergyHistory", patient.getAllergyHistory());
        cv.put("chronicHistory", patient.getChronicHistory());
        cv.put("surgeryHistory", patient.getSurgeryHistory());
        cv.put("infectionHistory", patient.getInfectionHistory());

        cv.put("brokerId", patient.getBrokerId());
        cv.put("directionType", patient.getDirectionType());
        cv.put("relationStatus", patient.getRelationStatus());
        cv.put("hatePatientFlag", patient.getHatePatientFlag());

        cv.put("shortApplyMessage", patient.getShortApplyMessage());
        cv.put("applyPictures", patient.getApplyPictures());
        cv.put("longApplyMessage", patient.getLongApplyMessage());

        // 患者备注
        cv.put("commentInfo", patient.getCommentInfo());
        cv.put("commentName", patient.getCommentName());
        cv.put("commentAvatar", patient.getCommentAvatar());
        cv.put("commentSex", patient.getCommentSex());
        cv.put("commentBirthday", patient.getCommentBirthday());
        cv.put("commentMobile", patient.getCommentMobile());
        cv.put("commentResidence", patient.getCommentResidence());
        // 诊断信息
        cv.put("diagnosis", patient.getDiagnosis());
        cv.put("diseaseCondition", patient.getDiseaseCondition());
        cv.put("sickCaseNumber", patient.getSickCaseNumber());
        cv.put("sickBedNumber", patient.getSickBedNumber());
        cv.put("mergeFlag", patient.getMergeFlag());
        cv.put("concernFlag", patient.getConcernFlag());
        // 关系建立时间
        cv.put("relationCreateTime", patient.getRecentlyAddTime());
        Log.i("FAN", "add Time==" + patient.getRecentlyAddTime());
        cv.put("ifRead", 1);

        db.insertOrThrow("PATIENT", null, cv);
    }


    /**
     * count(*) always yields exactly one row, so moveToFirst cannot fail; any count of 1 or more
     * means the patient is present.
     */
    private boolean patientExists(SQLiteDatabase db, String patientId) {
        Cursor cursor = db.rawQuery("select count(*) from PATIENT where patientId = ?", new String[]{patientId});
        cursor.moveToFirst();
        boolean exists = cursor.getInt(0) >= 1;
        cursor.close();
        return exists;
    }

    /**
     * Only for cursors from queries that add brokerName through the DOCTOR left join; a patient
     * with no matching doctor gets a null brokerName.
     */
    private Patient readPatientWithBroker(SQLiteDatabase db, Cursor cursor) {
        Patient patient = readPatient(db, cursor);
        String brokerName = cursor.getString(cursor.getColumnIndex("brokerName"));
        patient.setBrokerName(brokerName);
        return patient;
    }

    /**
     * Joins the patient's PATIENT_GROUP links to DOCTOR_GROUP rows and returns id and groupName
     * for each; a patient with no links gets an empty list, never null.
     */
    private List<GroupModel> queryGroups(SQLiteDatabase db, String patientId) {
        List<GroupModel> groupList = new ArrayList<>();
        String sql = "select * from PATIENT_GROUP dg, DOCTOR_GROUP g where dg.groupId = g.id and patientId=? ";
        Cursor groupCursor = db.rawQuery(sql, new String[]{patientId});

        while (groupCursor.moveToNext()) {
            GroupModel groupModel = new GroupModel();
            groupModel.setId(groupCursor.getLong(groupCursor.getColumnIndex("id")));
            groupModel.setGroupName(groupCursor.getString(groupCursor.getColumnIndex("groupName")));
            groupList.add(groupModel);
        }

        groupCursor.close();
        return groupList;
    }

    /**
     * Same columns as insertPatient except patientId, which selects the row, and
     * relationCreateTime, which is kept. Setting ifRead=1 clears the unread state; only
     * resetPushState sets it back to 0 later in the same sync.
     */
    private void updatePatient(SQLiteDatabase db, Patient patient) {
        ContentValues cv = new ContentValues();
        cv.put("guardianId", patient.getGuardianId());
        cv.put("avatar", patient.getAvatar());
        cv.put("name", patient.getName());
        cv.put("mobile", patient.getMobile());
        cv.put("sex", patient.getSex());
        cv.put("birthday", patient.getBirthday());
        cv.put("residence", patient.getResidence());
        cv.put("patientStatus", patient.getPatientStatus());

        cv.put("bloodType", patient.getBloodType());
        cv.put("height", patient.getHeight());
        cv.put("weight", patient.getWeight());
        cv.put("smoking", patient.getSmoking());
        cv.put("drinking", patient.getDrinking());
        cv.put("eatingHabits", patient.getEatingHabits());
        cv.put("taste", patient.getTaste());
        cv.put("occupation", patient.getOccupation());
        cv.put("skinType", patient.getSkinType());
        cv.put("hairQuality", patient.getHairQuality());

        cv.put("familyHeredityHistory", patient.getFamilyHeredityHistory());
        cv.put("allergyHistory", patient.getAllergyHistory());
        cv.put("chronicHistory", patient.getChronicHistory());
        cv.put("surgeryHistory", patient.getSurgeryHistory());
        cv.put("infectionHistory", patient.getInfectionHistory());

        cv.put("brokerId", patient.getBrokerId());
        cv.put("directionType", patient.getDirectionType());
        cv.put("relationStatus", patient.getRelationStatus());
        cv.put("hatePatientFlag", patient.getHatePatientFlag());

        cv.put("shortApplyMessage", patient.getShortApplyMessage());
        cv.put("applyPictures", patient.getApplyPictures());
        cv.put("longApplyMessage", patient.getLongApplyMessage());

        // 患者备注
        cv.put("commentInfo", patient.getCommentInfo());
        cv.put("commentName", patient.getCommentName());
        cv.put("commentAvatar", patient.getCommentAvatar());
        cv.put("commentSex", patient.getCommentSex());
        cv.put("commentBirthday", patient.getCommentBirthday());
        cv.put("commentMobile", patient.getCommentMobile());
        cv.put("commentResidence", patient.getCommentResidence());
        // 诊断信息
        cv.put("diagnosis", patient.getDiagnosis());
        cv.put("diseaseCondition", patient.getDiseaseCondition());
        cv.put("sickCaseNumber", patient.getSickCaseNumber());
        cv.put("sickBedNumber", patient.getSickBedNumber());
        //合并标志
        cv.put("mergeFlag", patient.getMergeFlag());
        cv.put("concernFlag", patient.getConcernFlag());
        cv.put("ifRead", 1);

        db.update("PATIENT", cv, "patientId=?", new String[]{patient.getPatientId()});

    }

    /**
     * Left join from the link table: a link whose uuid has no POPULACE row still yields a Populace
     * with populaceRole set but uuid and every other field null.
     */
    private List<Populace> queryFamilyMembers(SQLiteDatabase db, String patientId) {
        List<Populace> members = new ArrayList<>();
        Cursor c = db.rawQuery("select POPULACE_PATIENT.populaceRole,POPULACE.uuid,POPULACE.avatar,POPULACE.email,POPULACE.mobile,POPULACE.nickName,POPULACE.realName,POPULACE.userName " +
                " from POPULACE_PATIENT left join POPULACE on POPULACE_PATIENT.uuid=POPULACE.uuid " +
                " where POPULACE_PATIENT.patientId=? ", new String[]{patientId});

        while (c.moveToNext()) {
            Populace populace = new Populace();
            populace.setAvatar(c.getString(c.getColumnIndex("avatar")));
            populace.setEmail(c.getString(c.getColumnIndex("email")));
            populace.setMobile(c.getString(c.getColumnIndex("mobile")));
            populace.setNickName(c.getString(c.getColumnIndex("nickName")));
            populace.setPopulaceRole(c.getString(c.getColumnIndex("populaceRole")));
            populace.setRealName(c.getString(c.getColumnIndex("realName")));
            populace.setUserName(c.getString(c.getColumnIndex("userName")));
            populace.setPopulaceId(c.getString(c.getColumnIndex("uuid")));

            members.add(populace);
        }
        c.close();

        return members;
    }



    /**
     * Sorts the given list in place; the comparator receives this DAO.
     */
    private void sortPatients(List<Patient> list) {
        Collections.sort(list, new PatientNameComparator(this));
    }

    /**
     * The limit 1 means the loop runs at most once, so the result is that row or null when the id
     * is unknown or its directionType is -1.
     */
    private Patient queryPatientById(SQLiteDatabase db, String patientId) {
        Patient patient = null;

        String sql = "select p.*,d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid where p.patientId=? and p.directionType!=-1 limit 1 ";
        Cursor c = db.rawQuery(sql, new String[]{patientId});

        while (c.moveToNext()) {
            patient = readPatientWithBroker(db, c);
        }
        c.close();

        return patient;
    }


    /**
     * Counts the same rows queryUnConfirmedPatients lists (directionType 0, relationStatus 0 or 2,
     * patientStatus 1), minus those marked hated and those already read.
     */
    public int countUnreadPatients() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select COUNT(*) from PATIENT " +
                "where  directionType = 0 and (relationStatus = 0 or relationStatus = 2) and patientStatus = 1 and hatePatientFlag = 0 and ifRead=0", new String[]{});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        dbHelper.releaseDatabase();
        return count;
    }

    /**
     * Fetches through queryPatientsIn, so the id list must not be empty, then sorts; ids with no
     * visible row are dropped without error, so the result can be shorter than the input.
     */
    public List<Patient> queryPatientListByIds(List<String> ids){
        long t1=System.currentTimeMillis();
        List<Patient> result=queryPatientsIn(ids);
        sortPatients(result);
        long t2=System.currentTimeMillis();
        System.out.println("queryPatientListByIds:"+(t2-t1));
        return result;
    }

    /**
     * 保存患者
     */
    public void savePatient(Patient patient) {
        // No existence check or transaction: an id already in PATIENT makes insertOrThrow raise.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        insertPatient(db, patient);
        dbHelper.releaseDatabase();
    }

    /**
     * 删除患者
     */
    public void deletePatient(String patientId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The three deletes run in one transaction, so a failure leaves the patient and its links
        // intact.
        try {
            db.beginTransaction();
            db.execSQL("delete from PATIENT where patientId=? ", new Object[]{patientId});
            db.execSQL("delete from POPULACE_PATIENT  where patientId=?", new Object[]{patientId});
            // Removes duplicate POPULACE rows per uuid, keeping the one with the lowest rowid;
            // people no longer linked to any patient are not removed here.
            db.execSQL("delete from POPULACE where rowid not in (select min(rowid) from POPULACE group by uuid)", new Object[]{});
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        dbHelper.releaseDatabase();
    }

    /**
     * 关注或取消关注患者
     */
    public void updateConcernFlag(String patientId, int flag) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("concernFlag", flag);

        // Affects zero rows when the id is unknown; no error is raised.
        db.update("PATIENT", cv, "patientId=?", new String[]{patientId});
        dbHelper.releaseDatabase();
    }

    /**
     * 更新患者关系
     */
    public void updateRelation(String patientId, int directionType, int relationStatus) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The two columns are set by separate statements outside a transaction, so a failure
        // between them can leave only directionType changed.
        db.execSQL("update PATIENT set directionType = ? where patientId = ?", new Object[]{directionType, patientId});
        db.execSQL("update PATIENT set relationStatus = ? where patientId = ?", new Object[]{relationStatus, patientId});
        dbHelper.releaseDatabase();
    }

    /**
     * 设置患者备注
     */
    public void updateComment(String patientId, String commentName, String commentInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Both values are bound, so quotes in a comment cannot alter the statement; null clears
        // the column.
        db.execSQL("update PATIENT set commentName = ?, commentInfo = ? where patientId = ?", new Object[]{commentName, commentInfo, patientId});
        dbHelper.releaseDatabase();
    }

    /**
     * 批量存患者
     */
    public void savePatients(List<Patient> patients, String syncTime) {
        // Upserts each patient, replaces its family links, then records syncTime and reapplies
        // push marks, all in one transaction: if any step throws, endTransaction rolls everything
        // back, including the sync time.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            for (Patient patient : patients) {
                if (patientExists(db, patient.getPatientId())) {
                    updatePatient(db, patient);
                } else {
                    insertPatient(db, patient);
                }

                // Links are rebuilt from scratch, so a family member missing from the new list
                // loses the link to this patient. getFamilyMembers must return a non-null list for
                // the loop below.
                db.execSQL("delete from POPULACE_PATIENT  where patientId=?", new Object[]{patient.getPatientId()});
                // 保存家庭成员
                for (Populace item : patient.getFamilyMembers()) {
                    // Replaces the person's row with the latest data; when the same uuid appears
                    // under two patients in one batch, the later patient's copy is the one left.
                    db.execSQL("delete from POPULACE where uuid=?", new Object[]{item.getPopulaceId()});
                    String sql = "insert into POPULACE (uuid,realName,nickName,userName,avatar,mobile,email) values(?,?,?,?,?,?,?)";
                    db.execSQL(sql, new Object[]{item.getPopulaceId(), item.getRealName(), item.getNickName(),
                            item.getUserName(), item.getAvatar(), item.getMobile(), item.getEmail()});
                    sql = "insert into POPULACE_PATIENT (uuid,patientId,populaceRole) values(?,?,?)";
                    db.execSQL(sql, new Object[]{item.getPopulaceId(), patient.getPatientId(), item.getPopulaceRole()});
                }
            }

            // Final pass keeping one POPULACE row per uuid, lowest rowid first, as in
            // deletePatient.
            db.execSQL("delete from POPULACE where rowid not in (select min(rowid) from POPULACE group by uuid)", new Object[]{});

            // Stored under the key "patient" using the open transaction's database, so the time
            // commits only with the rows above.
            syncTimeRecorder.saveLastUpdateTime(db, "patient", syncTime);
            // Runs after all patients are written, so pushed patients end up unread even though
            // insert and update set ifRead=1.
            resetPushState(db);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        dbHelper.releaseDatabase();
    }

    /**
     * Returns null both when getPatientById finds nothing (unknown id or directionType -1) and
     * when the patient's isConfirmed() is false.
     */
    public Patient getConfirmedPatient(String patientId) {
        Patient patient = getPatientById(patientId);

        if (patient == null || !patient.isConfirmed()) {
            return null;
        }

        return patient;
    }

    /**
     * Builds one bound placeholder per id. For three ids the loop makes ",?,?,?" and substring(1)
     * gives "?,?,?". An empty list makes substring(1, 0) throw StringIndexOutOfBoundsException, so
     * callers must pass at least one id. Rows come back in database order, unsorted; rows with
     * directionType -1 are left out.
     */
    public List<Patient> queryPatientsIn(List<String> patientIds) {
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < patientIds.size(); i++) {
            sb.append(",").append("?");
        }

        String patientIdsStr = sb.substring(1, sb.length());
        String sql = "select p.*,d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid where p.patientId in( " + patientIdsStr + " ) and p.directionType!=-1 ";

        Cursor cursor = db.rawQuery(sql, patientIds.toArray(new String[0]));

        while (cursor.moveToNext()) {
            Patient patient = readPatientWithBroker(db, cursor);
            patients.add(patient);
        }

        cursor.close();
        dbHelper.releaseDatabase();

        return patients;
    }


    /**
     * Updates every row with no filter, including rows of patients outside the confirmed lists.
     */
    public void markAllRead() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("update  PATIENT set ifRead =1");

        dbHelper.releaseDatabase();
    }


    /**
     * Same behavior as savePatient: a single insert that throws on an existing id.
     */
    public void addPatient(Patient patient) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        insertPatient(db, patient);

        dbHelper.releaseDatabase();
    }


    /**
     * fieldName goes into the statement text as a column name while the value and id are bound, so
     * fieldName must be an existing PATIENT column spelled as in the schema.
     */
    public void updateField(String patientId, String fieldName, String fieldValue) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("update PATIENT set " + fieldName + " = ? where patientId = ?", new Object[]{fieldValue, patientId});

        dbHelper.releaseDatabase();
    }

    /**
     * Wraps queryPatientById with its own database acquire and release, and prints the elapsed
     * milliseconds.
     */
    public Patient getPatientById(String patientId) {
        long t1 = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Patient patient = queryPatientById(db, patientId);
        dbHelper.releaseDatabase();
        long t2 = System.currentTimeMillis();
        System.out.println("queryPatientByPatientId:" + (t2 - t1));
        return patient;
    }

    /**
     * Confirmed here means directionType 1 or 2, relationStatus 1 or 2, and patientStatus 1 or 11;
     * the 11 rows are the ones queryUnRegisterPatients lists, so they appear in both.
     */
    public List<Patient> queryConfirmedPatients() {
        long t1 = System.currentTimeMillis();
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select p.*,d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid" +
                " where p.directionType in (1,2) and p.relationStatus in (1,2) and p.patientStatus in( 1,11) ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Patient patient = readPatientWithBroker(db, cursor);
            patients.add(patient);
        }
        cursor.close();

        dbHelper.releaseDatabase();

        sortPatients(patients);
        long t2 = System.currentTimeMillis();
        System.out.println("queryConfirmedPatients:" + (t2 - t1));
        return patients;
    }

    /**
     * A narrower filter than queryConfirmedPatients (only patientStatus 1, directionType 2,
     * relationStatus 1) and no DOCTOR join, so brokerName stays unset.
     */
    public List<Patient> queryConfirmedPatientsPlain() {
        long t1 = System.currentTimeMillis();
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select * from PATIENT where " +
                "patientStatus=1 and directionType=2 and relationStatus=1";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            patients.add(readPatient(db, cursor));
        }
        cursor.close();

        dbHelper.releaseDatabase();


        sortPatients(patients);
        long t2 = System.currentTimeMillis();
        System.out.println("queryConfirmedPatients:" + (t2 - t1));
        return patients;
    }

    /**
     * The empty list created first is replaced by the query's result, which is never null.
     */
    public List<Populace> getFamilyMembers(String patientId) {
        List<Populace> members = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        members = queryFamilyMembers(db, patientId);
        dbHelper.releaseDatabase();

        return members;
    }

    /**
     * Starts from PATIENT and left-joins the guardian through guardianId, so a known patient with
     * no guardian still yields a row and this returns a Populace whose fields are null. Null is
     * returned only when the patientId has no PATIENT row.
     */
    public Populace getGuardian(String patientId) {
        Populace guardian = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select  POPULACE_PATIENT.populaceRole,PATIENT.name as patientName, POPULACE.uuid,POPULACE.avatar,POPULACE.email,POPULACE.mobile,POPULACE.nickName,POPULACE.realName,POPULACE.userName " +
                "from PATIENT left join POPULACE on PATIENT.guardianId=POPULACE.uuid  " +
                "left join POPULACE_PATIENT on (POPULACE_PATIENT.patientId=patient.patientId and POPULACE.uuid=POPULACE_PATIENT.uuid)  " +
                "where PATIENT.patientId=? ", new String[]{patientId});

        // The cursor and the database are released on both branches before returning.
        if (c.moveToNext()) {
            guardian = new Populace();
            guardian.setAvatar(c.getString(c.getColumnIndex("avatar")));
            guardian.setEmail(c.getString(c.getColumnIndex("email")));
            guardian.setMobile(c.getString(c.getColumnIndex("mobile")));
            guardian.setNickName(c.getString(c.getColumnIndex("nickName")));
            guardian.setPopulaceRole(c.getString(c.getColumnIndex("populaceRole")));
            guardian.setRealName(c.getString(c.getColumnIndex("realName")));
            guardian.setUserName(c.getString(c.getColumnIndex("userName")));
            guardian.setPopulaceId(c.getString(c.getColumnIndex("uuid")));

            c.close();
            dbHelper.releaseDatabase();
        } else {
            c.close();
            dbHelper.releaseDatabase();
            return null;
        }

        return guardian;
    }

    public List<Patient> queryRecentlyAddedPatients() {
        long currentTime = System.currentTimeMillis();
        // 7 * 24 * 3600 * 1000 = 604,800,000 ms, one week, which still fits in an int before
        // widening to long.
        long targetTime = currentTime - 7 * 24 * 3600 * 1000;
        Date date = new Date(targetTime);
        String dateStr = DateUtil.formatDate(date, "yyyy-MM-dd");
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select p.*,d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid" +
                " where p.directionType in (1,2) and p.relationStatus in (1,2) and p.patientStatus in (1,11) and p.relationCreateTime>=? and p.relationCreateTime is not null";
        Cursor cursor = db.rawQuery(sql, new String[]{dateStr});
        while (cursor.moveToNext()) {
            Patient patient = readPatientWithBroker(db, cursor);
            // Marks each result so callers can tell this list apart from the plain confirmed list.
            patient.setRecently(true);
            patients.add(patient);
        }
        cursor.close();

        dbHelper.releaseDatabase();

        sortPatients(patients);

        return patients;
    }


    /**
     * Pending requests: directionType 0, relationStatus 0 or 2, patientStatus 1. Hated and read
     * flags are not filtered here, unlike countUnreadPatients.
     */
    public List<Patient> queryUnConfirmedPatients() {
        long t1 = System.currentTimeMillis();
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select p.*, d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid" +
                " where  p.directionType = 0 and (p.relationStatus = 0 or p.relationStatus = 2) and p.patientStatus = 1";
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Patient patient = readPatientWithBroker(db, cursor);
            patients.add(patient);
        }
        cursor.close();

        dbHelper.releaseDatabase();

        sortPatients(patients);
        long t2 = System.currentTimeMillis();
        System.out.println("queryUnConfirmedPatients:" + (t2 - t1));
        return patients;
    }


    /**
     * Sets relationStatus 1 and directionType 2, which puts the patient into
     * queryConfirmedPatients, and stamps relationCreateTime with now, so
     * queryRecentlyAddedPatients picks the patient up for the next seven days.
     */
    public void confirmPatient(String patientId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("relationStatus", 1);
        cv.put("directionType", 2);
        cv.put("relationCreateTime", DateUtil.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss.S"));
        db.update("PATIENT", cv, "patientId=?", new String[]{patientId});

        dbHelper.releaseDatabase();
    }


    public List<Patient> queryUnRegisterPatients() {
        long t1 = System.currentTimeMillis();
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Uses the same filter as countUnRegisterPatients, so the list size and that count match
        // for the same data.
        String sql = "select * from PATIENT where  directionType = 2 and relationStatus = 1 and patientStatus = 11";
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Patient patient = readPatient(db, cursor);
            patients.add(patient);
        }
        cursor.close();

        dbHelper.releaseDatabase();

        sortPatients(patients);
        long t2 = System.currentTimeMillis();
        System.out.println("queryUnRegisterPatients:" + (t2 - t1));
        return patients;
    }

    /**
     * Setting hatePatientFlag to 1 adds the patient to queryRefusedPatients and drops it from
     * countUnreadPatients.
     */
    public void markPatientHated(String patientId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.execSQL("update PATIENT set hatePatientFlag = ? where patientId = ?", new Object[]{1, patientId});

        dbHelper.releaseDatabase();
    }


    public int countUnRegisterPatients() {
        long t1 = System.currentTimeMillis();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select count(*) from PATIENT where  directionType = 2 and relationStatus = 1 and patientStatus = 11";
        Cursor cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();

        dbHelper.releaseDatabase();
        long t2 = System.currentTimeMillis();
        System.out.println("countUnRegisterPatients:" + (t2 - t1));
        return count;
    }


    /**
     * The keyword is wrapped in % on both sides, so "138" becomes "%138%" and matches any of the
     * six columns containing it; % or _ typed in the keyword still act as LIKE wildcards, and
     * SQLite's LIKE ignores case only for ASCII letters. A null keyword becomes the text "%null%".
     */
    public List<Patient> searchPatients(String keyword) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // 关键字作为参数绑定，避免引号破坏语句
        String pattern = "%" + keyword + "%";
        String sql = "select * from PATIENT p  where (p.name like ? or p.mobile like ? or p.sex like ?" +
                "  or p.residence like ?  or p.commentName like ? or p.commentInfo like ?) and  " +
                "p.directionType in (1,2) and p.relationStatus in (1,2) and p.patientStatus in( 1,11)";
        Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern, pattern, pattern, pattern, pattern});

        List<Patient> patients = new ArrayList<>();
        while (cursor.moveToNext()) {
            Patient patient = readPatient(db, cursor);
            patients.add(patient);
        }
        cursor.close();
        dbHelper.releaseDatabase();
        sortPatients(patients);
        return patients;
    }


    /**
     * Selects on hatePatientFlag alone, with no relation or status filter, then prints each
     * display name converted by PinyinUtil.
     */
    public List<Patient> queryRefusedPatients() {
        long t1 = System.currentTimeMillis();
        List<Patient> patients = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select p.*,d.realName as brokerName from PATIENT p left join DOCTOR d on p.brokerId = d.uuid" +
                " where  p.hatePatientFlag=1";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Patient patient = readPatientWithBroker(db, cursor);
            patients.add(patient);
        }
        cursor.close();

        dbHelper.releaseDatabase();

        sortPatients(patients);
        for (Patient patient : patients) {
            System.out.println("::::s:" + PinyinUtil.toPinyin(patient.getDisplayName()));
        }
        long t2 = System.currentTimeMillis();
        System.out.println("queryRefusedPatients:" + (t2 - t1));
        return patients;
    }

    /**
     * db.insert reports failure by returning -1 instead of throwing. The mark takes effect at the
     * next savePatients, when resetPushState sets the patient unread and consumes the row.
     */
    public void pushPatient(String patientId) {
        ContentValues cv = new ContentValues();
        cv.put("patientId", patientId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("PATIENT_PUSH", null, cv);
        dbHelper.releaseDatabase();
    }


    /**
     * Returns the confirmed list in a new ArrayList; queryConfirmedPatients already covers
     * patientStatus 11 rows, so no separate unregistered query is run.
     */
    public List<Patient> queryConfirmedAndUnregPatients() {

        long t1 = System.currentTimeMillis();
        List<Patient> result = new ArrayList<>();
        List<Patient> confirmedPatients = queryConfirmedPatients();
        sortPatients(confirmedPatients);
        result.addAll(confirmedPatients);
        long t2 = System.currentTimeMillis();
        System.out.println("queryConfirmedAndUnregPatients():" + (t2 - t1));
        return result;
    }

    public List<Patient> queryPatientsWithUnreadArchives() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The inner join keeps only confirmed patients with at least one archive record that is
        // not deleted (delFlag=0) and not read (isRead=0); grouping by patientId gives one row per
        // patient with that count in column 0.
        String sql = " SELECT COUNT(ar.archiveRecordId), p.* FROM PATIENT P inner join ARCHIVE_RECORD ar on p.patientId=ar.patientId " +
                " where  p.directionType in (1,2) and p.relationStatus in (1,2) and p.patientStatus in( 1,11) and ar.delFlag=0 and ar.isRead=0 group by p.patientId";
        Cursor cursor = db.rawQuery(sql, null);
        List<Patient> patients =new ArrayList<>();
        while(cursor.moveToNext()){
            Patient patient=readPatient(db,cursor);
            // Column 0 is the COUNT, read by position because it has no alias; readPatient finds
            // the other columns by name.
            patient.setDynamicCount(cursor.getInt(0));
            patients.add(patient);
        }
        cursor.close();
        sortPatients(patients);
        dbHelper.releaseDatabase();
        return patients;
    }
}
