package com.rendator.doctor.schedule.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.Todo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 待办数据的数据库访问类
 */
public class TodoDao {
    /**
     * Helper bound to the logged-in user's uuid; it stays null when the constructor finds no
     * application or token, and almost every method uses it without a check.
     */
    private ArchiveDatabaseHelper dbHelper;

    private LastUpdateTimeDao syncLogWriter;

    /**
     * Either both fields are set or neither is: an early return leaves them null, so an instance
     * is only usable once the application holds a uuid token.
     */
    public TodoDao(Context mContext) {
        MFileApplication app = MFileApplication.getInstance();
        if (app == null) {
            return;
        }
        UuidToken token = app.getUuidToken();
        if (token == null) {
            return;
        }
        dbHelper = ArchiveDatabaseHelper.getInstance(mContext, token.getUuid());
        syncLogWriter = new LastUpdateTimeDao(mContext);
    }

    private ContentValues buildValues(AddCustomTodoModel todo, Long todoId,
            String patientId) {
        ContentValues cv = new ContentValues();
        cv.put("archiveTemplateId", todo.getArchiveTemplateId());
        cv.put("comments", todo.getComments());
        cv.put("interactionType", todo.getInteractionType());
        cv.put("needVisitFlag", todo.getNeedVisitFlag());
        cv.put("remindDoctorPrecedingMinute",
                todo.getRemindDoctorPrecedingMinute());
        cv.put("remindPatientPrecedingMinute",
                todo.getRemindPatientPrecedingMinute());
        cv.put("todoTime", todo.getTodoTime());
        cv.put("todoId", todoId);
        cv.put("todoTitle", todo.getTodoTitle());
        cv.put("patientId", patientId);
        cv.put("doctorId", MFileApplication.getInstance().getUuidToken().getUuid());
        return cv;
    }

    public void updateRemindTime(long todoId, String remindTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("remindTime", remindTime);

        db.update("TODO", cv, "todoId=?", new String[]{String.valueOf(todoId)});

        dbHelper.releaseDatabase();
    }

    public void addCustomTodo(AddCustomTodoModel todo, Long todoId) {
        // No patient is given here, so the row is stored with an empty patientId and won't appear
        // in the per-patient queries that match on patientId.
        ContentValues cv = buildValues(todo, todoId, "");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("TODO", null, cv);
        dbHelper.releaseDatabase();
    }

    public void addCustomTodos(AddCustomTodoModel todo, List<Long> todoIds) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // All rows go in under one transaction: setTransactionSuccessful is reached only if
            // the loop finishes, so an exception thrown mid-loop makes endTransaction roll back
            // every row of the batch.
            db.beginTransaction();
            for (int i = 0; i < todoIds.size(); i++) {
                // For example, ids [101, 102] with patients ["p1", "p2"] give one row with 101/p1
                // and one with 102/p2, each sharing every other field of the model.
                ContentValues cv = buildValues(todo, todoIds.get(i),
                        todo.getPatientIdList().get(i));
                db.insert("TODO", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                // endTransaction runs whether or not the transaction was marked successful, since
                // it is what commits or rolls back.
                db.endTransaction();
            }

            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
    }

    /**
     * 更新一个待办。
     *
     * @param todo
     */
    public void saveTodo(Todo todo) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            updateTodoRow(db, todo);
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
    }

    /**
     * 删除该待办
     *
     * @param todoId
     */
    public void deleteTodo(Long todoId) {
        // Soft delete: the row stays in the table with delFlag set to 1; only SQLException is
        // caught here.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            markTodoDeleted(db, todoId);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
    }

    public void deleteTodosByPatient(String patientId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // 将待办delFlag设为1
        cv.put("delFlag", 1);
        db.update("TODO", cv, "patientId=? and date(todoTime)>=date('now', 'localtime')",
                new String[]{patientId});
        dbHelper.releaseDatabase();
    }

    public void saveTodos(List<Todo> todoList, String lastUpdateTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.beginTransaction();
            for (Todo todo : todoList) {
                if (existsTodo(db, todo.getTodoId())) {
                    updateTodoRow(db, todo);
                } else {
                    insertTodo(db, todo);
                }
            }

            // Saved only after every row has gone through; if any insert or update throws, this is
            // skipped and the exception propagates after the rollback in finally.
            syncLogWriter.saveLastUpdateTime(db, "todo", lastUpdateTime);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
    }

    public int countTodosByPatient(String patientId) {
        return listNonPlanTodosByPatient(patientId).size();
    }

    public Todo getTodo(long todoId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from TODO where todoId=?",
                new String[]{String.valueOf(todoId)});
        Todo todo = cursor.moveToFirst() ? readTodo(cursor) : null;
        cursor.close();
        dbHelper.releaseDatabase();
        return todo;
    }

    /**
     * 查询待办
     *
     * @param todoId
     * @return
     */
    public Todo findTodoById(Long todoId) {
        // If several rows share the id the loop keeps the last one; any exception is printed and
        // the method returns null, just as when nothing matches.
        Cursor cursor = null;
        Todo todo = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("TODO", null, "todoId=?",
                    new String[]{String.valueOf(todoId)}, null, null, null);

            while (cursor.moveToNext()) {
                todo = readTodo(cursor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return todo;
    }

    /**
     * Returns "" when no row has the id, while a stored NULL remindTime comes back as null from
     * getString, so callers may see either.
     */
    public String getRemindTime(long todoId) {
        String sql = "SELECT remindTime FROM TODO WHERE todoId=?";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(todoId)});
        String result;
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("remindTime"));
        } else {
            result = "";
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return result;
    }

    /**
     * 根据日期返回待办集合。
     *
     * @param date
     * @return
     */
    public List<Todo> listTodosByDate(Date date) {
        SQLiteDatabase db;
        Cursor cursor = null;
        List<Todo> todos = new ArrayList<Todo>();
        try {
            db = dbHelper.getReadableDatabase();

            String sql = "SELECT t.*,pa.name as patientRealName, pa.commentName as commentName,"
                    + "pt.autoComments, pa.avatar as patientAvatar, pa.commentAvatar as patientCommentAvatar, "
                    + "at.archiveTemplateName, pa.name, pt.planTemplateType, pt.templateId, pt.templateName FROM TODO t LEFT JOIN PLAN p "
                    + "ON t.planId=p.id LEFT JOIN PLAN_TEMPLATE pt ON p.planTemplateId=pt.templateId "
                    + "and pt.delFlag=0 LEFT JOIN PATIENT pa ON t.patientId=pa.patientId "
                    + "LEFT JOIN ARCHIVE_TEMPLATE at ON t.archiveTemplateId=at.archiveTemplateId "
                    + "WHERE t.delFlag=0 and date(t.todoTime) = date(?) order by t.todoTime";

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            cursor = db.rawQuery(sql, new String[]{sdf.format(date)});

            while (cursor.moveToNext()) {
                Todo todo = readTodoWithPlan(cursor);
                todos.add(todo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }

        return todos;
    }

    /**
     * Same joins and mapping as listTodosByDate but filtered by patient over all dates; unlike the
     * other lists it catches no exceptions.
     */
    public List<Todo> listTodosByPatient(String patientId) {
        List<Todo> todos = new ArrayList<Todo>();

        String sql = "SELECT t.*,pa.name as patientRealName, pa.commentName as commentName,"
                + "pa.avatar as patientAvatar, pa.commentAvatar as patientCommentAvatar, "
                + "pt.planTemplateType,pt.autoComments, pt.templateId, pt.templateName, at.archiveTemplateName FROM TODO t "
                + "LEFT JOIN PLAN p ON t.planId=p.id LEFT JOIN ARCHIVE_TEMPLATE at ON "
                + "t.archiveTemplateId=at.archiveTemplateId LEFT JOIN PLAN_TEMPLATE pt "
                + "ON p.planTemplateId=pt.templateId and pt.delFlag=0 LEFT JOIN PATIENT pa "
                + "ON t.patientId=pa.patientId WHERE t.delFlag=0 and t.patientId=? "
                + "order by t.todoTime";

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{patientId});
        while (cursor.moveToNext()) {
            Todo todo = new Todo();
            todo = readTodoWithPlan(cursor);
            todos.add(todo);
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return todos;
    }

    public List<Todo> listOutpatientTodosByPatient(String patientId) {
        List<Todo> todos = new ArrayList<Todo>();

        String sql = "SELECT t.*,pa.name as patientRealName, pa.commentName as commentName,pt.autoComments,"
                + " pa.avatar as patientAvatar, pa.commentAvatar as patientCommentAvatar, "
                + "pt.planTemplateType, pt.templateId, pt.templateName, at.archiveTemplateName FROM TODO t "
                + "LEFT JOIN PLAN p ON t.planId=p.id LEFT JOIN ARCHIVE_TEMPLATE at ON "
                + "t.archiveTemplateId=at.archiveTemplateId LEFT JOIN PLAN_TEMPLATE pt "
                + "ON p.planTemplateId=pt.templateId and pt.delFlag=0 and pt.planTemplateType=0 LEFT JOIN PATIENT pa "
                + "ON t.patientId=pa.patientId WHERE t.delFlag=0 and t.todoType=0 "
                + "and t.patientId=? "
                + "order by t.todoTime";

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{patientId});
        while (cursor.moveToNext()) {
            Todo todo = new Todo();
            todo = readTodoWithPlan(cursor);
            todos.add(todo);
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return todos;
    }

    public List<String> listTodoDates() {
        List<String> days = new ArrayList<String>();

        String sql = "select distinct(date(todoTime)) as todoDate from TODO "
                + "where delFlag=0";

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[0]);
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor
                        .getColumnIndex("todoDate"));
                days.add(date);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return days;
    }

    public List<Todo> listNonPlanTodosByPatient(String patientId) {
        String sql = "select ct.*,at.archiveTemplateName, pa.avatar as patientAvatarFromPatient,"
                + "pa.name as patientNameFromPatient, pa.commentName as patientCommentNameFromPatient, "
                + "pa.sex as patientSexFromPatient,pa.birthday as patientBirthdayFromPatient, "
                + "pa.patientStatus from TODO ct left join PATIENT pa on pa.patientId "
                + "= ct.patientId left join ARCHIVE_TEMPLATE at on at.archiveTemplateId = "
                + "ct.archiveTemplateId  where ct.patientId=? and ct.delFlag=0 "
                + "and ct.archiveTemplateId in(0,-1) order by ct.todoTime";

        Cursor cursor = null;
        List<Todo> todos = new ArrayList<Todo>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{patientId});
            while (cursor.moveToNext()) {
                Todo todo = readFullTodo(cursor);
                todos.add(todo);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return todos;
    }

    public ArrayList<Todo> listCustomRemindTodos() {
        String timeNow = "datetime('now','localtime')";
        String sql = "select * from TODO where remindDoctorPrecedingMinute <> -1 and todoTime > "
                + timeNow + " and delFlag=0 and customFlag=1";

        Cursor cursor = null;
        ArrayList<Todo> todos = new ArrayList<Todo>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[0]);

            while (cursor.moveToNext()) {
                Todo todo = readTodo(cursor);
                todos.add(todo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return todos;
    }

    /**
     * 计算所有有效的待办总数.
     *
     * @return
     */
    public int countActiveTodos() {
        int count = 0;
        // count(1) yields exactly one row, so the loop runs once; count stays 0 only if the query
        // returns no row.
        String sql = "select count(1) from TODO where delFlag=0";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[0]);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return count;
    }

    public List<FollowUpQuestionnaireModel> listUnplannedFollowUps() {
        String sql = "select ct.*,at.archiveTemplateName, pa.avatar as patientAvatarFromPatient,"
                + "pa.name as patientNameFromPatient, pa.commentName as patientCommentNameFromPatient, "
                + "pa.sex as patientSexFromPatient,pa.birthday as patientBirthdayFromPatient,"
                + " pa.patientStatus, pa.patientId from TODO ct INNER join PATIENT pa on pa.patientId "
                + "= ct.patientId INNER join ARCHIVE_TEMPLATE at on at.archiveTemplateId = "
                + "ct.archiveTemplateId  where  ct.delFlag=0 and ct.archiveTemplateId>0 and "
                + "(ct.planId==-1 or ct.planId==0 or ct.planId is null) order by ct.todoTime";

        Cursor cursor = null;
        List<FollowUpQuestionnaireModel> rtn = new ArrayList<FollowUpQuestionnaireModel>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                FollowUpQuestionnaireModel todo = toFollowUpModel(cursor);
                rtn.add(todo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return rtn;
    }

    /**
     * Exposes the shared helper so callers can run their own queries; it is null when the
     * constructor returned early.
     */
    public ArchiveDatabaseHelper getDbHelper() {
        return dbHelper;
    }

    public List<FollowUpQuestionnaireModel> searchFollowUps(String keyword) {
        String sql = "select ct.*,at.archiveTemplateName, pa.avatar as patientAvatarFromPatient,"
                + "pa.name as patientNameFromPatient, pa.commentName as patientCommentNameFromPatient, "
                + "pa.sex as patientSexFromPatient,pa.birthday as patientBirthdayFromPatient,"
                + " pa.patientStatus,pa.patientId from TODO ct left join PATIENT pa on pa.patientId = "
                + "ct.patientId left join ARCHIVE_TEMPLATE at on at.archiveTemplateId = "
                + "ct.archiveTemplateId  where  ct.delFlag=0 and (ct.planId==-1 or ct.planId==0 or ct.planId is null) "
                + "and ( pa.commentName like ? or pa.nickName like ?  or "
                + "pa.name like ?   or at.archiveTemplateName like ?   or ct.todoTitle like ? ) order by ct.todoTime";
        // The keyword is wrapped for LIKE as a substring match; % or _ typed by the user act as
        // wildcards, and an empty keyword gives "%%", which matches any non-NULL field.
        String pattern = "%" + keyword + "%";

        Cursor cursor = null;
        List<FollowUpQuestionnaireModel> rtn = new ArrayList<FollowUpQuestionnaireModel>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{pattern, pattern, pattern, pattern, pattern});
            while (cursor.moveToNext()) {
                FollowUpQuestionnaireModel todo = toFollowUpModel(cursor);
                rtn.add(todo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.releaseDatabase();
            }
        }
        return rtn;
    }

    /**
     * count(*) returns exactly one row even when nothing matches, so moveToFirst succeeds and
     * getInt(0) is 0 or the number of rows with this id.
     */
    private boolean existsTodo(SQLiteDatabase db, Long todoId) {
        String sql = "select count(*) from TODO where todoId = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(todoId)});
        boolean result = false;
        cursor.moveToFirst();
        if (cursor.getInt(0) >= 1) {
            result = true;
        }

        cursor.close();
        return result;
    }

    /**
     * Maps a row from the two follow-up queries; it relies on their aliases, such as
     * archiveTemplateName and the FromPatient patient columns used for the name.
     */
    private FollowUpQuestionnaireModel toFollowUpModel(Cursor cursor) {
        FollowUpQuestionnaireModel todo = new FollowUpQuestionnaireModel();
        todo.setBaseLineDate("");

        String todoTime = cursor.getString(cursor.getColumnIndex("todoTime"));
        todo.setUpdateTime(todoTime);

        String archiveTemplateName = cursor.getString(
                cursor.getColumnIndex("archiveTemplateName"));
        todo.setFormName(archiveTemplateName);

        String commentName = this.resolvePatientName(cursor);
        todo.setPatientName(commentName);

        String patientId = cursor.getString(cursor.getColumnIndex("patientId"));
        todo.setPatientId(patientId);

        // 将该值设为-1表示没有所属的随访计划
        todo.setPlanId(-1L);
        todo.setTodoId(cursor.getLong(cursor.getColumnIndex("todoId")));

        String todoTitle = cursor.getString(cursor.getColumnIndex("todoTitle"));
        todo.setCycle(todoTitle);

        todo.setTodoType(cursor.getInt(cursor.getColumnIndex("todoType")));
        todo.setTodoStatus(cursor.getInt(cursor.getColumnIndex("todoStatus")));
        todo.setPatientInVisibleFlag(cursor.getInt(cursor.getColumnIndex("patientInVisibleFlag")));
        todo.setPatientFeedbackMessage(cursor.getString(cursor.getColumnIndex("patientFeedbackMessage")));
        return todo;
    }

    private void insertTodo(SQLiteDatabase db, Todo todo) {
        ContentValues cv = new ContentValues();
        cv.put("todoId", todo.getTodoId());
        cv.put("planId", todo.getPlanId());
        cv.put("todoTitle", todo.getTodoTitle());
        cv.put("todoTime", todo.getTodoTime());
        cv.put("doctorId", todo.getDoctorId());
        cv.put("patientId", todo.getPatientId());
        cv.put("patientName", todo.getPatientName());
        cv.put("needVisitFlag", todo.getNeedVisitFlag());
        cv.put("visitStatus", todo.getVisitStatus());
        cv.put("archiveTemplateId", todo.getArchiveTemplateId());
        cv.put("archiveStatus", todo.getArchiveStatus());
        cv.put("archiveRecordId", todo.getArchiveRecordId());
        cv.put("archiveCommitTime", todo.getArchiveCommitTime());
        cv.put("remindDoctorPrecedingMinute",
                todo.getRemindDoctorPrecedingMinute());
        cv.put("remindPatientPrecedingMinute",
                todo.getRemindPatientPrecedingMinute());
        cv.put("doctorRemindedFlag", todo.getDoctorRemindedFlag());
        cv.put("patientRemindedFlag", todo.getPatientRemindedFlag());
        cv.put("comments", todo.getComments());
        cv.put("customFlag", todo.getCustomFlag());
        cv.put("interactionType", todo.getInteractionType());
        cv.put("updateTime", todo.getUpdateTime());
        cv.put("delFlag", todo.getDelFlag());
        cv.put("todoType", todo.getTodoType());
        cv.put("todoStatus", todo.getTodoStatus());
        cv.put("patientInVisibleFlag", todo.getPatientInVisibleFlag());
        cv.put("patientFeedbackMessage", todo.getPatientFeedbackMessage());
        db.insertOrThrow("TODO", null, cv);
    }

    private Todo readFullTodo(Cursor cursor) {
        Todo todo = new Todo();
        todo.setTodoId(cursor.getLong(cursor.getColumnIndex("todoId")));
        todo.setPlanId(cursor.getLong(cursor.getColumnIndex("planId")));
        todo.setTodoTitle(cursor.getString(cursor.getColumnIndex("todoTitle")));
        todo.setTodoTime(cursor.getString(cursor.getColumnIndex("todoTime")));
        todo.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
        todo.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        todo.setNeedVisitFlag(cursor.getInt(cursor
                .getColumnIndex("needVisitFlag")));
        todo.setVisitStatus(cursor.getInt(cursor.getColumnIndex("visitStatus")));
        todo.setArchiveStatus(cursor.getInt(cursor
                .getColumnIndex("archiveStatus")));
        todo.setArchiveTemplateId(cursor.getLong(cursor
                .getColumnIndex("archiveTemplateId")));
        todo.setArchiveTemplateName(cursor.getString(cursor
                .getColumnIndex("archiveTemplateName")));
        todo.setArchiveRecordId(cursor.getLong(cursor
                .getColumnIndex("archiveRecordId")));
        todo.setArchiveCommitTime(cursor.getString(cursor
                .getColumnIndex("archiveCommitTime")));
        todo.setRemindDoctorPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindDoctorPrecedingMinute")));
        todo.setRemindPatientPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindPatientPrecedingMinute")));
        todo.setDoctorRemindedFlag(cursor.getInt(cursor
                .getColumnIndex("doctorRemindedFlag")));
        todo.setPatientRemindedFlag(cursor.getInt(cursor
                .getColumnIndex("patientRemindedFlag")));
        todo.setComments(cursor.getString(cursor.getColumnIndex("comments")));
        todo.setCustomFlag(cursor.getInt(cursor.getColumnIndex("customFlag")));
        todo.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        todo.setDelFlag(cursor.getInt(cursor.getColumnIndex("delFlag")));
        todo.setPatientName(this.resolvePatientName(cursor));
        todo.setPatientSex(cursor.getString(cursor.getColumnIndex("patientSexFromPatient")));
        todo.setPatientBirthday(cursor.getString(cursor.getColumnIndex("patientBirthdayFromPatient")));
        todo.setPatientAvatar(cursor.getString(cursor.getColumnIndex("patientAvatarFromPatient")));
        todo.setPatientStatus(cursor.getInt(cursor.getColumnIndex("patientStatus")));
        todo.setInteractionType(cursor.getInt(cursor.getColumnIndex("interactionType")));

        todo.setTodoType(cursor.getInt(cursor.getColumnIndex("todoType")));
        todo.setTodoStatus(cursor.getInt(cursor.getColumnIndex("todoStatus")));
        todo.setPatientInVisibleFlag(cursor.getInt(cursor.getColumnIndex("patientInVisibleFlag")));
        todo.setPatientFeedbackMessage(cursor.getString(cursor.getColumnIndex("patientFeedbackMessage")));
        return todo;
    }

    /**
     * Sets delFlag on the matching row without removing it; the caller supplies the database and
     * releases it.
     */
    private void markTodoDeleted(SQLiteDatabase db, Long todoId) {
        ContentValues cv = new ContentValues();
        // 将待办delFlag设为1
        cv.put("delFlag", 1);
        db.update("TODO", cv, "todoId = ?", new String[]{String.valueOf(todoId)});

    }

    private String resolvePatientName(Cursor cursor) {
        String name = "";
        if (!TextUtils.isEmpty(cursor.getString(cursor
                .getColumnIndex("patientCommentNameFromPatient")))) {
            name = cursor.getString(cursor
                    .getColumnIndex("patientCommentNameFromPatient"));
        } else if (!TextUtils.isEmpty(cursor.getString(cursor
                .getColumnIndex("patientNameFromPatient")))) {
            name = cursor.getString(cursor
                    .getColumnIndex("patientNameFromPatient"));
        } else if (!TextUtils.isEmpty(cursor.getString(cursor
                .getColumnIndex("patientName")))) {
            name = cursor.getString(cursor.getColumnIndex("patientName"));
        }
        return name;
    }

    private Todo readTodo(Cursor cursor) {
        Todo todo = new Todo();
        todo.setTodoId(cursor.getLong(cursor.getColumnIndex("todoId")));
        todo.setPlanId(cursor.getLong(cursor.getColumnIndex("planId")));
        todo.setTodoTitle(cursor.getString(cursor.getColumnIndex("todoTitle")));
        todo.setTodoTime(cursor.getString(cursor.getColumnIndex("todoTime")));
        todo.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
        todo.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        todo.setPatientName(cursor.getString(cursor.getColumnIndex("patientName")));
        todo.setNeedVisitFlag(cursor.getInt(cursor
                .getColumnIndex("needVisitFlag")));
        todo.setVisitStatus(cursor.getInt(cursor.getColumnIndex("visitStatus")));
        todo.setArchiveStatus(cursor.getInt(cursor
                .getColumnIndex("archiveStatus")));
        todo.setArchiveTemplateId(cursor.getLong(cursor
                .getColumnIndex("archiveTemplateId")));
        todo.setArchiveRecordId(cursor.getLong(cursor
                .getColumnIndex("archiveRecordId")));
        todo.setArchiveCommitTime(cursor.getString(cursor
                .getColumnIndex("archiveCommitTime")));
        todo.setRemindDoctorPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindDoctorPrecedingMinute")));
        todo.setRemindPatientPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindPatientPrecedingMinute")));
        todo.setDoctorRemindedFlag(cursor.getInt(cursor
                .getColumnIndex("doctorRemindedFlag")));
        todo.setPatientRemindedFlag(cursor.getInt(cursor
                .getColumnIndex("patientRemindedFlag")));
        todo.setComments(cursor.getString(cursor.getColumnIndex("comments")));
        todo.setCustomFlag(cursor.getInt(cursor.getColumnIndex("customFlag")));
        todo.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        todo.setDelFlag(cursor.getInt(cursor.getColumnIndex("delFlag")));
        todo.setTodoType(cursor.getInt(cursor.getColumnIndex("todoType")));
        todo.setTodoStatus(cursor.getInt(cursor.getColumnIndex("todoStatus")));
        todo.setPatientInVisibleFlag(cursor.getInt(cursor.getColumnIndex("patientInVisibleFlag")));
        todo.setPatientFeedbackMessage(cursor.getString(cursor.getColumnIndex("patientFeedbackMessage")));

        return todo;
    }

    /**
     * Maps rows of the joined date and patient queries; it needs their aliases commentName,
     * patientRealName, patientAvatar, patientCommentAvatar and the plan template columns.
     */
    private Todo readTodoWithPlan(Cursor cursor) {
        Todo todo = new Todo();
        todo.setTodoId(cursor.getLong(cursor.getColumnIndex("todoId")));
        todo.setTodoTitle(cursor.getString(cursor.getColumnIndex("todoTitle")));
        todo.setTodoTime(cursor.getString(cursor.getColumnIndex("todoTime")));
        todo.setArchiveStatus(cursor.getInt(cursor.getColumnIndex("archiveStatus")));
        todo.setArchiveTemplateId(cursor.getLong(cursor
                .getColumnIndex("archiveTemplateId")));
        todo.setArchiveRecordId(cursor.getLong(cursor
                .getColumnIndex("archiveRecordId")));
        todo.setArchiveTemplateName(cursor.getString(cursor
                .getColumnIndex("archiveTemplateName")));
        todo.setPlanId(cursor.getLong(cursor.getColumnIndex("planId")));
        todo.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        todo.setRemindDoctorPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindDoctorPrecedingMinute")));
        todo.setRemindPatientPrecedingMinute(cursor.getInt(cursor
                .getColumnIndex("remindPatientPrecedingMinute")));
        todo.setComments(cursor.getString(cursor.getColumnIndex("comments")));
        todo.setCustomFlag(cursor.getInt(cursor.getColumnIndex("customFlag")));
        todo.setTodoType(cursor.getInt(cursor.getColumnIndex("todoType")));
        todo.setTodoStatus(cursor.getInt(cursor.getColumnIndex("todoStatus")));
        todo.setPatientFeedbackMessage(cursor.getString(cursor.getColumnIndex("patientFeedbackMessage")));
        //计划模板属性
        todo.setPlanTemplateId(cursor.getInt(cursor.getColumnIndex("templateId")));
        todo.setPlanTemplateName(cursor.getString(cursor.getColumnIndex("templateName")));
        todo.setPlanTemplateType(cursor.getInt(cursor.getColumnIndex("planTemplateType")));
        todo.setInteractionType(cursor.getInt(cursor.getColumnIndex("interactionType")));
        todo.setAutoComments(cursor.getString(cursor.getColumnIndex("autoComments")));

        if (!TextUtils.isEmpty(cursor.getString(cursor
                .getColumnIndex("commentName")))) {
            todo.setPatientName(cursor.getString(cursor
                    .getColumnIndex("commentName")));
        } else {
            todo.setPatientName(cursor.getString(cursor
                    .getColumnIndex("patientRealName")));
        }
        // The comment avatar is used when non-empty, otherwise the patient's own avatar, which may
        // be NULL.
        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("patientCommentAvatar")))) {
            todo.setPatientAvatar(cursor.getString(cursor.getColumnIndex("patientCommentAvatar")));
        } else {
            todo.setPatientAvatar(cursor.getString(cursor.getColumnIndex("patientAvatar")));
        }

        return todo;
    }

    private void updateTodoRow(SQLiteDatabase db, Todo todo) {
        ContentValues cv = new ContentValues();
        cv.put("planId", todo.getPlanId());
        cv.put("todoTitle", todo.getTodoTitle());
        cv.put("todoTime", todo.getTodoTime());
        cv.put("doctorId", todo.getDoctorId());
        cv.put("patientId", todo.getPatientId());
        cv.put("patientName", todo.getPatientName());
        cv.put("needVisitFlag", todo.getNeedVisitFlag());
        cv.put("visitStatus", todo.getVisitStatus());
        cv.put("archiveTemplateId", todo.getArchiveTemplateId());
        cv.put("archiveStatus", todo.getArchiveStatus());
        cv.put("archiveRecordId", todo.getArchiveRecordId());
        cv.put("archiveCommitTime", todo.getArchiveCommitTime());
        cv.put("remindDoctorPrecedingMinute",
                todo.getRemindDoctorPrecedingMinute());
        cv.put("remindPatientPrecedingMinute",
                todo.getRemindPatientPrecedingMinute());
        cv.put("doctorRemindedFlag", todo.getDoctorRemindedFlag());
        cv.put("patientRemindedFlag", todo.getPatientRemindedFlag());
        cv.put("comments", todo.getComments());
        cv.put("customFlag", todo.getCustomFlag());
        cv.put("interactionType", todo.getInteractionType());
        cv.put("updateTime", todo.getUpdateTime());
        cv.put("delFlag", todo.getDelFlag());
        cv.put("todoType", todo.getTodoType());
        cv.put("todoStatus", todo.getTodoStatus());
        cv.put("patientInVisibleFlag", todo.getPatientInVisibleFlag());
        cv.put("patientFeedbackMessage", todo.getPatientFeedbackMessage());

        String where = "todoId=?";
        db.update("TODO", cv, where, new String[]{String.valueOf(todo
                .getTodoId())});
    }
}
