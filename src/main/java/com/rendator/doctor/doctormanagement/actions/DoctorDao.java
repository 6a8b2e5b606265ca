/*
 * Stores doctor records in the DOCTOR table of a database helper looked up by the current user's
 * uuid token, and tracks unread state through an ifRead column and a DOCTOR_PUSH side table.
 * Readers map each row to a Doctor by column name. List readers either sort by name through
 * NameComparator or order in SQL. The two bulk savers update or insert each row, record a sync
 * time through LastUpdateTimeDao and call clearPushRecords, all inside one transaction. On its
 * normal path every public method opens the helper's database and calls releaseDatabase before
 * returning, so no handle is held between calls.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoctorDao {
    private final ArchiveDatabaseHelper database;
    /**
     * Writes the last sync time under doctor_confirm or doctor_unconfirm using the caller's open
     * database, so the write joins the save transaction.
     */
    private final LastUpdateTimeDao syncState;

    public DoctorDao(Context context) {
        // The helper is looked up with the uuid from the application's token, so that token must
        // already be set when this DAO is built.
        this.database = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance()
                .getUuidToken().getUuid());
        this.syncState = new LastUpdateTimeDao(context);
    }

    /**
     * Turns pending push records into unread flags in two steps: every doctor with a DOCTOR_PUSH
     * row gets ifRead=0, then DOCTOR_PUSH rows whose doctor now has ifRead=0 are deleted. The
     * order matters, because deleting first would leave the update nothing to match. Example: a
     * push for doctor A sets A to ifRead=0 and removes A's push row, while a push for a uuid with
     * no DOCTOR row is kept by the second statement.
     */
    private void clearPushRecords(SQLiteDatabase db) {
        db.execSQL("update DOCTOR set ifRead=0 where uuid in(select doctorId from DOCTOR_PUSH)");
        db.execSQL("delete from DOCTOR_PUSH where doctorId in(select uuid from DOCTOR d where d.ifRead=0)");
    }

    /**
     * Inserted rows start with ifRead=1, so a doctor added by a save counts as read until a push
     * record marks it otherwise. insertOrThrow raises an SQLException on a constraint failure
     * instead of returning -1.
     */
    private void insertDoctor(SQLiteDatabase db, Doctor doctor) {
        ContentValues values = toContentValues(doctor);
        values.put("ifRead", 1);
        db.insertOrThrow("DOCTOR", null, values);
    }

    /**
     * The uuid goes in as a bound argument, so it is treated as data rather than spliced into the
     * SQL.
     */
    private void deleteDoctorRow(SQLiteDatabase db, String uuid) {
        db.execSQL("delete from  DOCTOR where uuid=?", new String[]{uuid});
    }

    private void sortDoctors(List<Doctor> doctors) {
        Collections.sort(doctors, new NameComparator(this));
    }

    /**
     * Returns the number of rows changed, and the bulk savers insert when this is 0, meaning no
     * row had this uuid. ifRead is not among the written values, so an update keeps the row's
     * current read flag.
     */
    private int updateDoctor(SQLiteDatabase db, Doctor doctor) {
        return db.update("DOCTOR", toContentValues(doctor), "uuid=?", new String[]{doctor
                .getUuid()});
    }

    /**
     * Maps a Doctor onto the DOCTOR columns, with status going to relationStatus. ifRead is
     * absent: insertDoctor adds it, and updateDoctor leaves the stored value untouched.
     */
    private ContentValues toContentValues(Doctor doctor) {
        ContentValues values = new ContentValues();
        values.put("uuid", doctor.getUuid());
        values.put("realName", doctor.getRealName());
        values.put("nickName", doctor.getNickName());
        values.put("userName", doctor.getUserName());
        values.put("avatar", doctor.getAvatar());
        values.put("department", doctor.getDepartment());
        values.put("hospital", doctor.getHospital());
        values.put("title", doctor.getTitle());
        values.put("email", doctor.getEmail());
        values.put("briefIntro", doctor.getBriefIntro());
        values.put("expertise", doctor.getExpertise());
        values.put("mobile", doctor.getMobile());
        values.put("relationStatus", doctor.getStatus());
        values.put("helloMessage", doctor.getHelloMessage());
        values.put("commentName", doctor.getCommentName());
        values.put("commentInfo", doctor.getCommentInfo());
        values.put("relationUpdateTime", doctor.getRelationUpdateTime());
        return values;
    }

    /**
     * Delegates to getDoctor and then checks Doctor.isConfirmed, so a missing row and an
     * unconfirmed row both give null.
     */
    public Doctor getConfirmedDoctor(String doctorId) {
        Doctor doctor = getDoctor(doctorId);
        if (doctor == null || !doctor.isConfirmed()) {
            return null;
        }
        return doctor;
    }

    public List<Doctor> getConfirmedDoctors() {
        List<Doctor> doctors = new ArrayList<>();
        // Accepts relationStatus 1, 3 or 4, the same set getFriendDoctor uses; -1 marks
        // unconfirmed rows elsewhere in this class.
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from DOCTOR WHERE " +
                "relationStatus in(1,3,4) ", new String[0]);
        while (cursor.moveToNext()) {
            Doctor doctor = new Doctor();
            doctor.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            doctor.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
            doctor.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            doctor.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            doctor.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            doctor.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
            doctor.setHospital(cursor.getString(cursor.getColumnIndex("hospital")));
            doctor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            doctor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            doctor.setBriefIntro(cursor.getString(cursor.getColumnIndex("briefIntro")));
            doctor.setExpertise(cursor.getString(cursor.getColumnIndex("expertise")));
            doctor.setHelloMessage(cursor.getString(cursor.getColumnIndex("helloMessage")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            doctor.setStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
            doctor.setCommentName(cursor.getString(cursor.getColumnIndex("commentName")));
            doctor.setCommentInfo(cursor.getString(cursor.getColumnIndex("commentInfo")));
            doctors.add(doctor);
        }
        // The query has no ORDER BY, so order comes only from this pinyin-then-uuid sort.
        sortDoctors(doctors);
        cursor.close();
        this.database.releaseDatabase();
        return doctors;
    }

    /**
     * Replaces one row by deleting and re-inserting it, outside any transaction. The re-insert
     * resets ifRead to 1, and if the insert throws, the row stays deleted.
     */
    public void saveDoctor(Doctor doctor) {
        SQLiteDatabase db = this.database.getWritableDatabase();
        deleteDoctorRow(db, doctor.getUuid());
        insertDoctor(db, doctor);
        this.database.releaseDatabase();
    }

    public void updateComments(String doctorId, String commentName, String commentInfo) {
        this.database.getWritableDatabase().execSQL("update DOCTOR set commentName=?, commentInfo" +
                "=? where uuid=?", new String[]{commentName, commentInfo, doctorId});
        this.database.releaseDatabase();
    }

    /**
     * Writes all rows, the sync time and the push sweep in one transaction, so lastUpdateTime is
     * committed only with the rows. Any exception skips setTransactionSuccessful and
     * endTransaction rolls everything back.
     */
    public void saveConfirmedDoctors(List<Doctor> doctors, String lastUpdateTime) {
        SQLiteDatabase db = this.database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (Doctor doctor : doctors) {
                if (updateDoctor(db, doctor) <= 0) {
                    insertDoctor(db, doctor);
                }
            }
            this.syncState.saveLastUpdateTime(db, "doctor_confirm", lastUpdateTime);
            // Runs after the row writes, so a doctor inserted in this batch with ifRead=1 can
            // still be flagged unread by a pending push.
            clearPushRecords(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        this.database.releaseDatabase();
    }

    /**
     * Matches by uuid whatever the relationStatus, and returns null when no row exists. Both
     * branches close the cursor and release the database.
     */
    public Doctor getDoctor(String doctorId) {
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from DOCTOR " +
                "where uuid=?", new String[]{doctorId});
        Doctor doctor = null;
        if (cursor.moveToNext()) {
            doctor = new Doctor();
            doctor.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            doctor.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
            doctor.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            doctor.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            doctor.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            doctor.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
            doctor.setHospital(cursor.getString(cursor.getColumnIndex("hospital")));
            doctor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            doctor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            doctor.setHelloMessage(cursor.getString(cursor.getColumnIndex("helloMessage")));
            doctor.setBriefIntro(cursor.getString(cursor.getColumnIndex("briefIntro")));
            doctor.setExpertise(cursor.getString(cursor.getColumnIndex("expertise")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            doctor.setStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
            doctor.setCommentName(cursor.getString(cursor.getColumnIndex("commentName")));
            doctor.setCommentInfo(cursor.getString(cursor.getColumnIndex("commentInfo")));
            cursor.close();
            this.database.releaseDatabase();
        } else {
            cursor.close();
            this.database.releaseDatabase();
        }
        return doctor;
    }

    /**
     * Only relationStatus=1 rows, a narrower set than getConfirmedDoctors, sorted the same way.
     */
    public List<Doctor> getRelatedDoctors() {
        List<Doctor> doctors = new ArrayList<>();
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from DOCTOR WHERE " +
                "relationStatus=1", new String[0]);
        while (cursor.moveToNext()) {
            Doctor doctor = new Doctor();
            doctor.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            doctor.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
            doctor.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            doctor.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            doctor.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            doctor.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
            doctor.setHospital(cursor.getString(cursor.getColumnIndex("hospital")));
            doctor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            doctor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            doctor.setBriefIntro(cursor.getString(cursor.getColumnIndex("briefIntro")));
            doctor.setExpertise(cursor.getString(cursor.getColumnIndex("expertise")));
            doctor.setHelloMessage(cursor.getString(cursor.getColumnIndex("helloMessage")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            doctor.setStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
            doctor.setCommentName(cursor.getString(cursor.getColumnIndex("commentName")));
            doctor.setCommentInfo(cursor.getString(cursor.getColumnIndex("commentInfo")));
            doctors.add(doctor);
        }
        sortDoctors(doctors);
        cursor.close();
        this.database.releaseDatabase();
        return doctors;
    }

    /**
     * Same flow as saveConfirmedDoctors, but each Doctor is first given status -1, which changes
     * the caller's objects as well as the stored rows.
     */
    public void saveUnconfirmedDoctors(List<Doctor> doctors, String lastUpdateTime) {
        SQLiteDatabase db = this.database.getWritableDatabase();
        try {
            db.beginTransaction();
            for (Doctor doctor : doctors) {
                doctor.setStatus(-1);
                if (updateDoctor(db, doctor) <= 0) {
                    insertDoctor(db, doctor);
                }
            }
            this.syncState.saveLastUpdateTime(db, "doctor_unconfirm", lastUpdateTime);
            clearPushRecords(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        this.database.releaseDatabase();
    }

    /**
     * Ordered newest first by relationUpdateTime in SQL and not re-sorted. commentName and
     * commentInfo are not read, so they stay unset on the returned doctors.
     */
    public List<Doctor> getUnconfirmedDoctors() {
        List<Doctor> doctors = new ArrayList<>();
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from DOCTOR WHERE " +
                "relationStatus=-1 order by relationUpdateTime desc", new String[0]);
        while (cursor.moveToNext()) {
            Doctor doctor = new Doctor();
            doctor.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            doctor.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
            doctor.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            doctor.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            doctor.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            doctor.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
            doctor.setHospital(cursor.getString(cursor.getColumnIndex("hospital")));
            doctor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            doctor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            doctor.setBriefIntro(cursor.getString(cursor.getColumnIndex("briefIntro")));
            doctor.setExpertise(cursor.getString(cursor.getColumnIndex("expertise")));
            doctor.setHelloMessage(cursor.getString(cursor.getColumnIndex("helloMessage")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            doctor.setStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
            doctors.add(doctor);
        }
        cursor.close();
        this.database.releaseDatabase();
        return doctors;
    }

    /**
     * Deletes only the DOCTOR row; DoctorManager.removeDoctorData also clears that doctor's
     * templates and chat messages.
     */
    public void removeDoctor(String uuid) {
        deleteDoctorRow(this.database.getWritableDatabase(), uuid);
        this.database.releaseDatabase();
    }

    /**
     * Counts status -1 rows with ifRead=0. A count(*) query always yields one row, so moveToFirst
     * lands on it and the result is 0 when nothing matches.
     */
    public int countUnreadUnconfirmed() {
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select count(*) from DOCTOR" +
                " WHERE relationStatus=-1 and ifRead=0", new String[0]);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        this.database.releaseDatabase();
        return count;
    }

    /**
     * Sets status 1 without touching ifRead; an unknown uuid changes nothing.
     */
    public void confirmDoctor(String uuid) {
        this.database.getWritableDatabase().execSQL("update  DOCTOR set relationStatus = 1 where " +
                "uuid=?", new String[]{uuid});
        this.database.releaseDatabase();
    }

    /**
     * Like getDoctor, but also requires relationStatus 1, 3 or 4, so an existing unconfirmed row
     * gives null.
     */
    public Doctor getFriendDoctor(String doctorId) {
        Doctor doctor = null;
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from DOCTOR where " +
                "relationStatus in (1,3,4) and uuid=?", new String[]{doctorId});
        if (cursor.moveToNext()) {
            doctor = new Doctor();
            doctor.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            doctor.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
            doctor.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            doctor.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            doctor.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            doctor.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
            doctor.setHospital(cursor.getString(cursor.getColumnIndex("hospital")));
            doctor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            doctor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            doctor.setHelloMessage(cursor.getString(cursor.getColumnIndex("helloMessage")));
            doctor.setBriefIntro(cursor.getString(cursor.getColumnIndex("briefIntro")));
            doctor.setExpertise(cursor.getString(cursor.getColumnIndex("expertise")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            doctor.setStatus(cursor.getInt(cursor.getColumnIndex("relationStatus")));
            doctor.setCommentName(cursor.getString(cursor.getColumnIndex("commentName")));
            doctor.setCommentInfo(cursor.getString(cursor.getColumnIndex("commentInfo")));
            cursor.close();
            this.database.releaseDatabase();
        } else {
            cursor.close();
            this.database.releaseDatabase();
        }
        return doctor;
    }

    /**
     * Clears the unread flag on every status -1 row at once, which brings countUnreadUnconfirmed
     * back to 0.
     */
    public void markUnconfirmedRead() {
        this.database.getWritableDatabase().execSQL("update DOCTOR set ifRead=1 WHERE " +
                "relationStatus=-1");
        this.database.releaseDatabase();
    }

    /**
     * Queues a marker that the next bulk save turns into ifRead=0 through clearPushRecords.
     * SQLiteDatabase.insert returns -1 on failure rather than throwing.
     */
    public void addPushRecord(String doctorId) {
        ContentValues values = new ContentValues();
        values.put("doctorId", doctorId);
        this.database.getWritableDatabase().insert("DOCTOR_PUSH", null, values);
        this.database.releaseDatabase();
    }
}
