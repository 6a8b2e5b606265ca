/*
 * Reads and replaces doctor score rows in the DOCTOR_SCORE table of the per-user archive database,
 * whose helper is opened with the session's UUID. Rows map to DoctorScore objects column by
 * column, both when reading and when inserting. Each public call opens the database and calls
 * releaseDatabase when done. A replace also records a last update time for the doctor inside the
 * same transaction.
 */
package com.rendator.doctor.account.accountinfo.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.DoctorScore;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;

import java.util.ArrayList;
import java.util.List;

public class DoctorScoreDao {
    /**
     * The helper is chosen when the DAO is built, so a session token must exist by then.
     */
    private final ArchiveDatabaseHelper dbHelper = ArchiveDatabaseHelper.getInstance(MFileApplication.getInstance(), MFileApplication.getInstance().getUuidToken().getUuid());
    private final LastUpdateTimeDao syncHelper = new LastUpdateTimeDao(MFileApplication.getInstance());

    private DoctorScore parseScore(Cursor cursor) {
        DoctorScore score = new DoctorScore();
        score.setId(cursor.getLong(cursor.getColumnIndex("id")));
        score.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
        score.setTotalScore(cursor.getInt(cursor.getColumnIndex("totalScore")));
        score.setCurMonthBaseScore(cursor.getInt(cursor.getColumnIndex("curMonthBaseScore")));
        score.setLastMonthBaseScore(cursor.getInt(cursor.getColumnIndex("lastMonthBaseScore")));
        score.setLastMonthBonusScore(cursor.getInt(cursor.getColumnIndex("lastMonthBonusScore")));
        return score;
    }

    private void insertScore(SQLiteDatabase db, DoctorScore score) {
        ContentValues values = new ContentValues();
        values.put("id", score.getId());
        values.put("doctorId", score.getDoctorId());
        values.put("totalScore", score.getTotalScore());
        values.put("curMonthBaseScore", score.getCurMonthBaseScore());
        values.put("lastMonthBaseScore", score.getLastMonthBaseScore());
        values.put("lastMonthBonusScore", score.getLastMonthBonusScore());
        db.insert("DOCTOR_SCORE", null, values);
    }

    /**
     * Each write deletes by id before inserting, so a score whose id is already stored is replaced
     * by the new values.
     */
    private void deleteScore(SQLiteDatabase db, Long id) {
        String where = "id=?";
        String[] selectionArgs = {String.valueOf(id)};
        db.delete("DOCTOR_SCORE", where, selectionArgs);
    }

    public List<DoctorScore> listScoresExceptDoctor(String doctorId) {
        List<DoctorScore> scores = new ArrayList<DoctorScore>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns every score whose doctorId differs from the given one; an empty table yields an
        // empty list.
        String selection = "doctorId!=?";
        String[] selectionArgs = {doctorId};
        Cursor cursor = db.query("DOCTOR_SCORE", null, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                scores.add(parseScore(cursor));
            }
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return scores;
    }

    public void replaceScores(List<DoctorScore> scores, String doctorId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for (DoctorScore score : scores) {
                deleteScore(db, score.getId());
                insertScore(db, score);
            }
            // The sync time is written inside the same transaction, so it is kept only if all the
            // score writes before it succeed.
            syncHelper.saveLastUpdateTime(db, "doctor_score", doctorId);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, so an
            // exception from any write rolls everything back.
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }
}
