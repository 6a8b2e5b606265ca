/*
 * Keeps one SQLite database per user, each in its own file named from the user id, and builds its
 * schema in numbered steps. getInstance hands out a single shared helper and swaps it for a new
 * one when a different user id arrives. getReadableDatabase and getWritableDatabase raise a usage
 * counter, and releaseDatabase lowers it, closing the connection when it reaches zero. A fresh
 * file runs every schema step from 1 to 14 in order. An older file runs only the steps above its
 * stored version, so each step may rely on the tables and columns left by the steps before it.
 */
package com.rendator.doctor.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * Singleton helper whose schema version (14) must match the highest step in applyUpgradeStep and
 * the upper bound of the onCreate loop; adding a version means raising all three together.
 */
public class ArchiveDatabaseHelper extends SQLiteOpenHelper {

    /**
     * User id of the current instance, compared in getInstance to decide whether the shared helper
     * must be replaced; static because it belongs to the singleton, not to one helper object.
     */
    private static String userId;

    /**
     * Number of get*Database calls not yet matched by releaseDatabase; each new helper starts
     * again at zero.
     */
    private int openCount = 0;

    /**
     * The shared helper, replaced whenever getInstance sees a different user id.
     */
    private static ArchiveDatabaseHelper instance = null;

    /**
     * The file name is the user id followed by a fixed suffix, for example "abc" gives
     * "abcM-ARCHIVE-USER.db"; by Java string concatenation a null id gives
     * "nullM-ARCHIVE-USER.db".
     */
    private ArchiveDatabaseHelper(Context context, String userId) {
        super(context, userId + "M-ARCHIVE-USER.db", null, 14);

    }

    /**
     * Synchronized so concurrent callers get the same instance. When userId is not the stored one,
     * the old helper is closed and a new helper for that user's file replaces it. If the first
     * construction throws, null is returned.
     */
    public static synchronized ArchiveDatabaseHelper getInstance(Context context, String userId) {
        try {
            if (instance == null) {
                ArchiveDatabaseHelper.userId = userId;
                instance = new ArchiveDatabaseHelper(context, userId);
            } else if(!TextUtils.equals(userId, ArchiveDatabaseHelper.userId)){
                // The old helper is closed before the field is overwritten, so its connection is
                // not left open once nothing refers to it.
                instance.close();
                ArchiveDatabaseHelper.userId = userId;
                   instance = new ArchiveDatabaseHelper(context,userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the first construction throws, instance stays null; if a replacement throws after the
        // old helper was closed, the closed old helper is returned.
        return instance;
    }

    /**
     * Pairs with the overridden get*Database methods. For example, two getWritableDatabase calls
     * raise the count to 2; the first release brings it to 1 and leaves the connection open, and
     * the second brings it to 0 and closes it.
     */
    public synchronized void releaseDatabase() {
        openCount--;
        if (openCount == 0) {
            // Calls the superclass method directly so that fetching the connection to close it
            // does not raise the counter again.
            super.getWritableDatabase().close();
        }
    }

    public void createAllTables(SQLiteDatabase db)
    {
	 // Times such as sendTime are kept as text rather than numbers, and ifread, status and
	 // chatType are integer flags defaulting to 0.
	 db.execSQL("CREATE TABLE `CHAT_MESSAGE` (" + "`content`  text NOT NULL ," + "`uuid_to`  varchar(128) NOT NULL ,"
				 + "`uuid_from`  varchar(128) NOT NULL ," + "`sendTime`  varchar(32) NOT NULL ," + "`type`  INTEGER not null,"
				 + "`ifread`  INTEGER NOT NULL DEFAULT 0," + "`status`  INTEGER NOT NULL DEFAULT 0 ,"
				 + "`chatType`  INTEGER NOT NULL DEFAULT 0 );");

	 // PATIENT keeps its health-profile fields as nullable text; directionType and relationStatus
	 // must be given on every insert because they are NOT NULL with no default.
	 db.execSQL("CREATE TABLE `PATIENT` ( " + "`patientId`  varchar(128) NOT NULL ,"   
				 + "`guardianId`  varchar(128) NOT NULL," + "`nickName`  varchar(128)  NULL  ,"
				 + "`patientStatus`  INTEGER NOT NULL," + "`avatar`varchar(255) NULL ," + "`name`  varchar(32) NULL,"   
				 + "`mobile`  varchar(32) NULL," + "`sex`  varchar(10) ," 
				 + "`birthday` varchar(32) NULL,"   
				 + "`residence`  varchar(100) NULL," 
				 + "`bloodType`  varchar(10) NULL," + "`surgeryHistory`  varchar(100) NULL,"
				 + "`height`  varchar(10) NULL,"   
				 + "`weight` varchar(10) NULL," + "`smoking`  varchar(45) NULL," + "`drinking` varchar(45) NULL,"
				 + "`hairQuality`  varchar(20) NULL," + "`familyHeredityHistory` varchar(100) NULL,"
				 + "`allergyHistory`  varchar(100) NULL," + "`chronicHistory` varchar(100) NULL,"
				 + "`infectionHistory` varchar(100) NULL,"+ "`eatingHabits`  varchar(100) NULL,"  
				 + "`taste` varchar(20) NULL," + "`occupation`  varchar(20) NULL,"
				 + "`skinType` varchar(20) NULL ," + "`commentName`  varchar(32) NULL,"  
				 + "`commentInfo`  varchar(32) NULL," + "`directionType` integer   not null,"
				 + "`relationStatus` integer   not null,"  
				 + "`hatePatientFlag` integer default 0  , "  	
				 + "`shortApplyMessage` varchar(32)  NULL, " 
				 + "`longApplyMessage` varchar(32)  NULL, " 
				 + "`applyPictures` varchar(512)  NULL,"
				 + "ifRead INTEGER DEFAULT 1  )");
	 
	 // DOCTOR gains commentName and commentInfo in step 8, so code that reads those columns needs
	 // a database upgraded at least that far.
	 db.execSQL("CREATE TABLE `DOCTOR` ( " + "`uuid`  varchar(128) NOT NULL ," + "`realName`  varchar(50)  ,"
				 + "`nickName`  varchar(50)  ," + "`userName`  varchar(128)  ," + "`avatar`  varchar(255)  ,"
				 + "`department`  varchar(255),`hospital`  varchar(128),`title`  varchar(255) ," + "`email`  varchar(90) NULL,"
				 + "`briefIntro`  varchar(2000) NULL ,'expertise' varchar(2000) null, " + "`mobile`  varchar(45) NULL,"
				 + "`relationStatus`  INTEGER not null," + "`helloMessage`  varchar(255) NULL ,"
				 + "`ifread`  INTEGER default 1, relationUpdateTime varchar(32))");
	 
	 db.execSQL("CREATE TABLE `POPULACE` (  " + "`uuid`  varchar(128) NOT NULL ,"  
				 + "`realName`  varchar(128)  ," + "`nickName`  varchar(50)  ," + "`userName`  varchar(50)  ,"
				 + "`avatar`  varchar(255) NULL ," + "`mobile`  varchar(45) NULL,"  
				 + "`email`  varchar(90) )");
	 
	 db.execSQL("CREATE TABLE `POPULACE_PATIENT` (  " + "`uuid`  varchar(128) NOT NULL ,"  
				 + "`patientId`  varchar(128)  ," + "`populaceRole`  varchar(50))");

	 // DOCTOR_GROUP links a group to plan and archive templates by id and also stores their names.
	 db.execSQL("CREATE TABLE 'DOCTOR_GROUP' (id varchar(32) NOT NULL, "
				 + "'groupName' varchar(40) NOT NULL, " + "planTemplateId integer,"
				 + "planTemplateName varchar(128), " + "archiveTemplateId integer ,"
				 + "archiveTemplateName varchar(128));");
	 
	 db.execSQL("CREATE TABLE `PATIENT_GROUP` ( "
				 + "`patientId`  varchar(128) NOT NULL ,"  
				 + "`groupId`  varchar(32) NOT NULL)");
	 
	 db.execSQL("create table CUSTOM_TODO ( todoId varchar(32), todoTitle varchar(180),"
				 + "doctorId varchar(128) , patientId varchar(128),patientName varchar(20) ,"
				 + "todoTime varchar(50),comments varchar(500),updateTime varchar(50),"
				 + "patientAvatar varchar(255),patientSex varchar(10),patientBirthday varchar(100),"
				 + "customFlag int,remindDoctorPrecedingMinute INTEGER DEFAULT -1,"
				 + "remindPatientPrecedingMinute INTEGER DEFAULT -1,doctorRemindedFlag int DEFAULT 0)");
	 
	 db.execSQL("create table last_update_time ( name varchar(120), time varchar(120))");
	 
	 db.execSQL("CREATE TABLE ARCHIVE_TEMPLATE ( archiveTemplateId varchar(32) NOT NULL , "
				 + "archiveTemplateVersion INTEGER NOT NULL, "
				 + "archiveTemplateCategoryId varchar(32) NOT NULL, "
				 + "archiveTemplateName varchar(50) NOT NULL, "
				 + "comments varchar(100) DEFAULT NULL, " + "updateTime varchar(32) NULL , "
				 + "followUpFlag int NOT NULL DEFAULT '0', " + "creatorId varchar(130)   DEFAULT '0', "
				 + "systemOwnedFlag int NOT NULL DEFAULT '0',delFlag int default 0 )");
	 
	 db.execSQL("CREATE TABLE ARCHIVE_TEMPLATE_DETAIL ( archiveTemplateSubId varchar(32) NOT NULL , "
				 + "archiveTemplateId varchar(32) NOT NULL, " + "itemIndex int NOT NULL, "
				 + "displayName varchar(40) DEFAULT NULL, " + "preconditionTemplateSubId int(11) DEFAULT NULL, "
				 + "preconditionValue varchar(180) DEFAULT NULL, "
				 + "hintWords varchar(90) DEFAULT NULL, "
				 + "requiredFlag int DEFAULT NULL, " + "disable int NOT NULL DEFAULT '0', "
				 + "comments varchar(100) DEFAULT NULL, " + "itemName varchar(20) DEFAULT NULL, "
				 + "widgetType int NOT NULL, " + "valueType int NOT NULL, "
				 + "defaultValue varchar(20) DEFAULT NULL, "
				 + "optionSource varchar(1000) DEFAULT NULL, "
				 + "engAbbr varchar(45) DEFAULT NULL, " + "valueUnit varchar(20) DEFAULT NULL, "
				 + "referenceRange varchar(180) DEFAULT NULL, "
				 + "valueValidator varchar(180) DEFAULT NULL, "
				 + "itemType int NOT NULL DEFAULT '0') ");
	 
	 db.execSQL("CREATE TABLE ARCHIVE_TEMPLATE_COOWNER (archiveTemplateId varchar(32) NOT NULL, "
				 + "coownerId varchar(130) NOT NULL, " + "directionType integer NOT NULL DEFAULT '0'); ");
	 // Column order matters less here than in the detail tables, because the later steps only add
	 // columns to ARCHIVE_RECORD and never copy it with SELECT *.
	 db.execSQL("CREATE TABLE `ARCHIVE_RECORD` (\t"

			+ "`groupId` int default -1,  "
			+ "`archiveRecordId` varchar(32) NOT NULL, "
			+ "`archiveRecordTitle` varchar(180) DEFAULT NULL, "
			+ "`archiveRecordName` varchar(180) DEFAULT NULL,  "
			+ "`archiveTemplateId`  varchar(32) NOT NULL, "
			+ "archiveTemplateVersion INTEGER NOT NULL,  "
			+ "`patientId` varchar(130) DEFAULT NULL,  "
			+ "`creatorId` varchar(130) DEFAULT NULL, "
			+ "`updateTime` varchar(32) NOT NULL ,  "
			+ "`occurrenceTime`  varchar(32) NOT NULL, "
			+ "`archiveTemplateCategoryId`  varchar(32) NOT NULL, "
			+ "`archiveTemplateName`  varchar(32) NOT NULL,"
			 //时间戳 
			+ "`createTime`  varchar(32) NOT NULL, "
			+ "followUpFlag int default 0, "
			//逻辑删除
			+ "delFlag int default 0,"
			// 是否隐私
			+ "privateFlag int default 0,"
			+ "`flag`  int  default 0"
			+ ")");

	 // This table is rebuilt in step 7 with an INSERT ... SELECT *. That copy depends on these 23
	 // columns, in this order, plus the markType column added in step 6.
	 db.execSQL("CREATE TABLE ARCHIVE_RECORD_DETAIL (archiveRecordId varchar(32) NOT NULL,"
				 + "archiveRecordSubId varchar(32) NOT NULL, "
				 + " archiveTemplateSubId varchar(32) NOT NULL , "
				 + " itemIndex int NOT NULL, " + "displayName varchar(40) DEFAULT NULL, "
				 + "preconditionTemplateSubId varchar(32) DEFAULT NULL, "
				 + "preconditionValue varchar(180) DEFAULT NULL, "
				 + "hintWords varchar(90) DEFAULT NULL, " + "requiredFlag int DEFAULT NULL, "
				 + "disable int NOT NULL DEFAULT '0', " + "comments varchar(100) DEFAULT NULL, "
				 + "itemName varchar(20) DEFAULT NULL, " + "widgetType int NOT NULL, "
				 + "valueType int NOT NULL, " + "defaultValue varchar(90) DEFAULT NULL, "
				 + "optionSource varchar(1000) DEFAULT NULL, "
				 + "engAbbr varchar(45) DEFAULT NULL, " + "valueUnit varchar(20) DEFAULT NULL, "
				 + "referenceRange varchar(180) DEFAULT NULL, "
				 + "valueValidator varchar(180) DEFAULT NULL, "
				 + "itemType int NOT NULL DEFAULT '0',value varchar(512) ,itemId interger default 0) ");
	 
	 // createTime and updateTime are filled by SQLite with the local date and time at insert when
	 // no value is given.
	 db.execSQL("CREATE TABLE 'TODO_MESSAGE' (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "'todoType' INTEGER NOT NULL,"
				 + "'todoObj' varchar(150) NOT NULL," + "msgType INTEGER NOT NULL," + "msgContent varchar(200) NOT NULL,"
				 + "isRead INTEGER NOT NULL DEFAULT 0,"
				 + "createTime TIMESTAMP default (datetime('now', 'localtime')),"
				 + "updateTime TIMESTAMP default (datetime('now', 'localtime')))");

	 // AUTO_TODO is dropped in step 3, so on a fresh install it exists only while the steps are
	 // running.
	 db.execSQL("CREATE TABLE 'AUTO_TODO' (" + "todoId varchar(32) not null," + "'planId' varchar(32) not null,"
				 + "'todoTitle' varchar(360) , 'patientId' varchar(128) not null, "
				 + "'archiveTemplateId' varchar(128)  ,'archiveRecordId' varchar(128)  ,"
				 + "'todoTime' varchar(128)," + "'archiveCommitTime' varchar(128)  ,"
				 + "'updateTime' varchar(128) not null," + " visitStatus int not null,"
				 + "visitMessageSendedFlag int not null," + "archiveStatus int not null,"
				 + "delFlag int not null )");

    }

    // 每次获取数据库都计数，releaseDatabase 计数归零时关闭
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Synchronized on the same monitor as releaseDatabase, so the count and the close decision
        // cannot interleave between threads.
        openCount++;
        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        openCount++;
        return super.getWritableDatabase();
    }

    /**
     * Android calls this only for a file with no schema yet and, by its documented behaviour,
     * wraps it in a transaction. Replaying every step from 1 to 14 gives new users the same schema
     * as fully upgraded old users; if any step throws, the whole creation rolls back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for(int i=1;i<=14;i++){
            applyUpgradeStep(db, i);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only the steps after the stored version. For example, a file at version 11 upgraded
        // to 14 runs steps 12, 13 and 14. Steps must never be skipped or reordered, because later
        // ones alter tables created or renamed by earlier ones.
        for(int i=oldVersion+1;i<=newVersion;i++){
            applyUpgradeStep(db, i);
        }
    }

    /**
     * Maps a version number to its schema change. With no default branch, an unknown number does
     * nothing.
     */
    private void applyUpgradeStep(SQLiteDatabase db, int step) {
        switch (step) {
            case 1:
                createAllTables(db);
                break;
            case 2:
                createArchiveTemplateCategoryTable(db);
                break;
            case 3:
                alterCustomTodoToTodo(db);
                break;
            case 4:
                createChatGroupTables(db);
                break;
            case 5:
                createDoctorScoreTable(db);
                break;
            case 6:
                addTodoInteractionType(db);
                break;
            case 7:
                rebuildArchiveTemplateAndRecordTables(db);
                break;
            case 8:
                addDoctorCommentColumns(db);
                break;
            case 9:
                createPlanTables(db);
                break;
            case 10:
                addPatientAndPlanColumns(db);
                break;
            case 11:
                addTodoRemindTime(db);
                break;
            case 12:
                // Step 12 changes nothing, but it keeps a case so that version 12 still counts as
                // a step in the loops.
                upgradeNoOp(db);
                break;
            case 13:
                createPushAndCoownerTables(db);
                break;
            case 14:
                clearPlanData(db);
                break;
        }
    }

    /**
     * Step 2 adds the template category table.
     */
    private void createArchiveTemplateCategoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE `ARCHIVE_TEMPLATE_CATEGORY` ( `categoryId` vachar(32) NOT NULL, `categoryName` varchar(90) NOT NULL , `urlIcon` varchar(270) NOT NULL, " +
                "`defaultTemplateId` varchar(32), `indexNo` int NOT NULL DEFAULT '0',`widgetType` int NOT NULL DEFAULT '0', `delFlag` int NOT NULL DEFAULT '0',updateTime varchar(32) NULL)");
    }

    /**
     * Step 3. Each ADD with a default fills the existing rows with that default; SQLite applies it
     * when the column is added.
     */
    private void alterCustomTodoToTodo(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `planId` varchar(32) NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `needVisitFlag` INTEGER NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `visitStatus` INTEGER NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `archiveStatus` INTEGER NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `archiveTemplateId` varchar(32) NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `archiveRecordId` varchar(32) NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `archiveCommitTime` varchar(32) NULL ");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `patientRemindedFlag` INTEGER NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` ADD `delFlag` INTEGER NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CUSTOM_TODO` RENAME TO TODO");
        db.execSQL("ALTER TABLE `PATIENT` ADD `brokerId` varchar(128) NULL DEFAULT ''");
        db.execSQL("DROP TABLE `AUTO_TODO`");
        db.execSQL("CREATE TABLE `DICTIONARY` (id varchar(32) NOT NULL, `type` varchar(100) NOT NULL, `display` text , `value` text NOT NULL, indexNo INTEGER NOT NULL)");
    }

    /**
     * Step 4 creates the chat group and member tables; step 10 later adds groupNameTemp to
     * CHAT_GROUP.
     */
    private void createChatGroupTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE `CHAT_GROUP` (" +
                "`chatGroupId`  TEXT," +
                "`chatGroupName`  TEXT," +
                "`chatGroupManagerId`  TEXT," +
                "`chatGroupType`  TEXT," +
                "`delFlag`  INTEGER DEFAULT 0," +
                "`updateTime`  TEXT," +
                "`createTime`  TEXT," +
                "`chatGroupManagerType`  INTEGER DEFAULT 0" +
                ")");
        db.execSQL(
                "CREATE TABLE `CHAT_GROUP_MEMBER` (" +
                        " `chatGroupId`  TEXT," +
                        " `memberId`  TEXT," +
                        " `updateTime`  TEXT," +
                        " `delFlag`  INTEGER DEFAULT 0," +
                        " `memberName`  TEXT," +
                        " `memberAvatar`  TEXT," +
                        " `memberType`  INTEGER DEFAULT 0" +
                        " ) ;  "
        );
    }

    /**
     * Step 5; the scores are stored as text.
     */
    private void createDoctorScoreTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE `DOCTOR_SCORE` (" +
                        "`id`  varchar(32) NOT NULL," +
                        "`doctorId`  varchar(128)," +
                        "`totalScore`  varchar(32)," +
                        "`curMonthBaseScore`  varchar(32), " +
                        "`lastMonthBaseScore`  varchar(32)," +
                        "`lastMonthBonusScore` varchar(32)" +
                        ")"
        );
    }

    /**
     * Step 6. The markType added to ARCHIVE_RECORD_DETAIL here becomes the 24th column that the
     * step-7 copy selects.
     */
    private void addTodoInteractionType(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TODO` ADD `interactionType` Integer NULL DEFAULT 0");
        // Sets every existing row explicitly to 0, the same value the column default already
        // gives.
        db.execSQL("UPDATE TODO set interactionType = 0");
        db.execSQL("ALTER TABLE `ARCHIVE_RECORD_DETAIL` ADD `markType` interger default 0");
    }

    /**
     * Step 7 rebuilds both detail tables to add analyseType (and, for records,
     * archiveRecordRowId). It renames each old table, creates the new one, copies the rows with an
     * explicit column list, drops the old table, and then fills analyseType.
     */
    private void rebuildArchiveTemplateAndRecordTables(SQLiteDatabase db) {
        // Both record tables are emptied before the rebuild begins.
        db.execSQL("DELETE from `ARCHIVE_RECORD` ");
        db.execSQL("DELETE from `ARCHIVE_RECORD_DETAIL` ");
        // SQLite cannot add these columns by changing the existing definition, so the table is
        // moved aside under a temporary name and recreated.
        db.execSQL("ALTER TABLE 'ARCHIVE_TEMPLATE_DETAIL' RENAME TO '_ARCHIVE_TEMPLATE_DETAIL_old_20150331'");
        db.execSQL("CREATE TABLE 'ARCHIVE_TEMPLATE_DETAIL' ('archiveTemplateSubId'  varchar(32) NOT NULL,'archiveTemplateId'  varchar(32) NOT NULL,'itemIndex'  int NOT NULL," +
                "'displayName'  varchar(90) DEFAULT NULL,'preconditionTemplateSubId'  int(11) DEFAULT NULL,'preconditionValue'  varchar(180) DEFAULT NULL," +
                "'hintWords'  varchar(90) DEFAULT NULL,'requiredFlag'  int DEFAULT NULL,'disable'  int NOT NULL DEFAULT '0','comments'  varchar(100) DEFAULT NULL," +
                "'itemName'  varchar(90) DEFAULT NULL,'widgetType'  int NOT NULL,'valueType'  int NOT NULL,'defaultValue'  varchar(20) DEFAULT NULL,'optionSource'  varchar(1000) DEFAULT NULL," +
                "'engAbbr'  varchar(45) DEFAULT NULL,'valueUnit'  varchar(20) DEFAULT NULL,'referenceRange'  varchar(180) DEFAULT NULL,'valueValidator'  varchar(180) DEFAULT NULL," +
                "'itemType'  int NOT NULL DEFAULT '0','analyseType'  INTEGER DEFAULT 0)");
        // SELECT * fills the 20 listed columns by position, so the old table must have exactly
        // those columns in that order; analyseType takes its default of 0.
        db.execSQL("INSERT INTO 'ARCHIVE_TEMPLATE_DETAIL' ('archiveTemplateSubId', 'archiveTemplateId', 'itemIndex', 'displayName', 'preconditionTemplateSubId', 'preconditionValue', 'hintWords', " +
                "'requiredFlag', 'disable', 'comments', 'itemName', 'widgetType', 'valueType', 'defaultValue', 'optionSource', 'engAbbr', 'valueUnit', 'referenceRange', 'valueValidator', " +
                "'itemType') SELECT * FROM '_ARCHIVE_TEMPLATE_DETAIL_old_20150331'");
        db.execSQL("DROP TABLE '_ARCHIVE_TEMPLATE_DETAIL_old_20150331'");
        // NOT LIKE on a null optionSource yields null rather than true, so the explicit IS NULL
        // test is needed to include those rows. The three updates run in order, and the last one
        // overrides the first two for the named items.
        db.execSQL("update ARCHIVE_TEMPLATE_DETAIL set analyseType = 1 where itemType = 5 and (optionSource not like '%阴性%' or optionSource is null)");
        db.execSQL("update ARCHIVE_TEMPLATE_DETAIL set analyseType = 2 where itemType = 5 and optionSource like '%阴性%'");
        // Items whose itemName is in this fixed list get analyseType 1 whatever their itemType.
        db.execSQL("update ARCHIVE_TEMPLATE_DETAIL set analyseType = 1 where itemName in ('高压','低压','体重','身高','胎心','心率','体温','呼吸')");
        db.execSQL("ALTER TABLE 'ARCHIVE_RECORD_DETAIL' RENAME TO '_ARCHIVE_RECORD_DETAIL_old_20150331'");
        // Same move-aside-and-recreate pattern as the template detail table, adding
        // archiveRecordRowId and analyseType.
        db.execSQL("CREATE TABLE 'ARCHIVE_RECORD_DETAIL' ('archiveRecordId'  varchar(32) NOT NULL,'archiveRecordSubId'  varchar(32) NOT NULL,'archiveTemplateSubId'  varchar(32) NOT NULL," +
                "'itemIndex'  int NOT NULL,'displayName'  varchar(90) DEFAULT NULL,'preconditionTemplateSubId'  varchar(32) DEFAULT NULL,'preconditionValue'  varchar(180) DEFAULT NULL," +
                "'hintWords'  varchar(90) DEFAULT NULL,'requiredFlag'  int DEFAULT NULL,'disable'  int NOT NULL DEFAULT '0','comments'  varchar(100) DEFAULT NULL," +
                "'itemName'  varchar(90) DEFAULT NULL,'widgetType'  int NOT NULL,'valueType'  int NOT NULL,'defaultValue'  varchar(20) DEFAULT NULL,'optionSource'  varchar(1000) DEFAULT NULL," +
                "'engAbbr'  varchar(45) DEFAULT NULL,'valueUnit'  varchar(20) DEFAULT NULL,'referenceRange'  varchar(180) DEFAULT NULL,'valueValidator'  varchar(180) DEFAULT NULL," +
                "'itemType'  int NOT NULL DEFAULT '0','value'  varchar(512),'itemId'  interger DEFAULT 0,'markType'  interger DEFAULT 0," +
                "'archiveRecordRowId'  varchar(32) DEFAULT NULL,'analyseType'  INTEGER DEFAULT 0)");
        // Copies 24 columns by position from the old table, which has 23 columns from step 1 plus
        // markType from step 6.
        db.execSQL("INSERT INTO 'ARCHIVE_RECORD_DETAIL' ('archiveRecordId', 'archiveRecordSubId', 'archiveTemplateSubId', 'itemIndex', 'displayName', 'preconditionTemplateSubId', " +
                "'preconditionValue', 'hintWords', 'requiredFlag', 'disable', 'comments', 'itemName', 'widgetType', 'valueType', 'defaultValue', 'optionSource', 'engAbbr', 'valueUnit', " +
                "'referenceRange', 'valueValidator', 'itemType', 'value', 'itemId', 'markType') SELECT * FROM '_ARCHIVE_RECORD_DETAIL_old_20150331'");
        db.execSQL("DROP TABLE '_ARCHIVE_RECORD_DETAIL_old_20150331'");
        db.execSQL("update ARCHIVE_RECORD_DETAIL set analyseType = 1 where itemType = 5 and (optionSource not like '%阴性%' or optionSource is null)");
        db.execSQL("update ARCHIVE_RECORD_DETAIL set analyseType = 2 where itemType = 5 and optionSource like '%阴性%'");
        db.execSQL("update ARCHIVE_RECORD_DETAIL set analyseType = 1 where itemName in ('高压','低压','体重','身高','胎心','心率','体温','呼吸')");
        db.execSQL("CREATE TABLE `REMARK` (`remarkId`  varchar(32) NOT NULL,`archiveRecordId`  varchar(32) NOT NULL," +
                "`fromUserId`  varchar(128) NOT NULL,`toUserId` varchar(128),`remarkContent`  TEXT NOT NULL,`remarkContentType`  INTEGER NOT NULL DEFAULT 1," +
                "`delFlag`  INTEGER DEFAULT 0,`isRead` INTEGER DEFAULT 1,`updateTime`  varchar(32))");
        // Existing records get commitStatus 2 both from the column default and from the explicit
        // update further down.
        db.execSQL("ALTER TABLE `ARCHIVE_RECORD` ADD `commitStatus` INTEGER DEFAULT '2' ");
        // 历史录入数据的最后操作时间 默认为服务器记录产生时间
        db.execSQL("ALTER TABLE `ARCHIVE_RECORD` ADD `localOpTime` varchar(32) ");
        db.execSQL("UPDATE ARCHIVE_RECORD set localOpTime = updateTime");
        // 随访档案模版是做调整 所以需要全量更新
        db.execSQL("UPDATE last_update_time set time = '1970-01-01 00:00:00.0' where name='archive_template_followup'");
        db.execSQL("UPDATE ARCHIVE_RECORD set commitStatus = 2");
        // Each detail row receives the SQLite rowid of the ARCHIVE_RECORD row with the same
        // archiveRecordId, or null when there is no such row.
        db.execSQL("UPDATE ARCHIVE_RECORD_DETAIL set archiveRecordRowId = (select ar.rowId from ARCHIVE_RECORD ar  " +
                "where ar.archiveRecordId = ARCHIVE_RECORD_DETAIL.archiveRecordId)");
    }

    /**
     * Step 8 adds private comment fields to DOCTOR.
     */
    private void addDoctorCommentColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE 'DOCTOR' ADD 'commentName' varchar(125) ");
        db.execSQL("ALTER TABLE 'DOCTOR' ADD 'commentInfo' varchar(255) ");
    }

    /**
     * Step 9 adds analysis and generator columns, clears the template and submitted record data,
     * and creates the plan tables.
     */
    private void createPlanTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE 'SCHEDULE_CYCLE' ('cycleId' varchar(32) NOT NULL, 'itemIndex' varchar(32) NOT NULL, " +
                "'timeToPrevious' varchar(32), 'unitToPrevious' varchar(32), 'timeToBase' varchar(32) NOT NULL, 'unitToBase' varchar(32))");
        // 分析分类字段新增
        db.execSQL("ALTER TABLE 'ARCHIVE_RECORD_DETAIL' ADD 'analyseCategory' varchar(255) ");
        db.execSQL("ALTER TABLE 'ARCHIVE_RECORD_DETAIL' ADD 'analyseName' varchar(255) ");

        db.execSQL("ALTER TABLE 'ARCHIVE_TEMPLATE_DETAIL' ADD 'analyseCategory' varchar(255) ");
        db.execSQL("ALTER TABLE 'ARCHIVE_TEMPLATE_DETAIL' ADD 'analyseName' varchar(255) ");

        db.execSQL("ALTER TABLE 'ARCHIVE_RECORD' ADD 'recordGroup' varchar(130) ");

        db.execSQL("ALTER TABLE `ARCHIVE_TEMPLATE_DETAIL` ADD `fieldValueGenerator` text ");
        db.execSQL("ALTER TABLE `ARCHIVE_RECORD_DETAIL` ADD `fieldValueGenerator` text ");

        // Every template and template detail row is removed.
        db.execSQL("DELETE from  `ARCHIVE_TEMPLATE`");
        db.execSQL("DELETE from  `ARCHIVE_TEMPLATE_DETAIL`");
        // commitStatus has INTEGER affinity, so SQLite compares the text '2' as the number 2.
        // Records with status 2 are deleted and all others stay.
        db.execSQL("DELETE from  `ARCHIVE_RECORD` where commitStatus='2'");
        // A detail row survives if its archiveRecordId is '-1' or if it belongs to a record kept
        // by the previous delete; every other detail row is removed.
        db.execSQL("DELETE from  ARCHIVE_RECORD_DETAIL  where archiveRecordId !='-1' and archiveRecordId not in(SELECT archiveRecordId FROM ARCHIVE_RECORD where commitStatus !='2')");

        /**
         * 随访计划模版表
         */
        db.execSQL("CREATE TABLE `PLAN_TEMPLATE` (`templateId`  varchar(32) NOT NULL,`autoComments`  varchar(2000),`updateTime`  varchar(32) ," +
                "`planTodoTime`  varchar(32) ," + "`createTime`  varchar(32) ," + "`description`  varchar(200)," + "`systemOwnedFlag`  INTEGER DEFAULT 0,`planTemplateType`  INTEGER  DEFAULT 0,`delFlag`  INTEGER  DEFAULT 0,`templateName`  varchar(50) NOT NULL)");

        /**
         * 随访计划模版 和 随访档案模版或待办的关联表
         */
        db.execSQL("CREATE TABLE `PLAN_TEMPLATE_ITEM` (`itemIndex`  INTEGER NOT NULL,`templateId`  varchar(32) NOT NULL,`timeToPrevious`  varchar(32)," +
                "`templateDetailId`  varchar(32) NOT NULL,`unitToBase`  varchar(10)," + "`timeToBase`  varchar(32)," + "`unitToPrevious`  varchar(10))");

        /**
         * 随访计划表
         */
        db.execSQL("CREATE TABLE `PLAN` (`id` varchar(32)  NOT NULL,`doctorId`  varchar(130) NOT NULL," + "`patientId`  varchar(130) NOT NULL," +
                "`baseDate`  varchar(32) NOT NULL," + "`planTemplateId`  varchar(32) NOT NULL," + "`archiveTemplateId`  varchar(32) ," +
                "`comments`  varchar(500) ," + "`delFlag`  INTEGER NOT NULL DEFAULT 0," + "`planTitle` varchar(100)," +
                "`remindDoctorPrecedingMinute` INTEGER DEFAULT '-1'," + "`remindPatientPrecedingMinute` INTEGER DEFAULT '-1'," +
                "`createTime` varchar(32)," + "`updateTime` varchar(32)," + "`planTemplateType` INTEGER  DEFAULT 0)");
    }

    /**
     * Step 10 adds patient columns, plan template item settings, REMARK user types and the chat
     * message config table.
     */
    private void addPatientAndPlanColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'relationCreateTime' varchar(32)");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'sickCaseNumber' varchar(45)");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'sickBedNumber' varchar(45)");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'diagnosis' varchar(200)");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'diseaseCondition' varchar(500)");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'dynamicCount' integer default 0");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'concernFlag' integer default 0");
        //私人信息
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'commentAvatar' varchar(200) default null");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'commentSex' varchar(5) default null");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'commentBirthday' varchar(15) default null");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'commentMobile' varchar(20) default null");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'commentResidence' varchar(100) default null");
        db.execSQL("ALTER TABLE 'PATIENT' ADD 'mergeFlag' integer default 0");
        //聊天群临时更改的名字
        db.execSQL("ALTER TABLE 'CHAT_GROUP' ADD 'groupNameTemp' TEXT default ''");
        //删除周期表
        db.execSQL("DROP TABLE `SCHEDULE_CYCLE`");
        db.execSQL("ALTER TABLE 'REMARK' ADD 'fromUserType' integer default 0");
        db.execSQL("ALTER TABLE 'REMARK' ADD 'toUserType' integer default 0");
        db.execSQL("CREATE TABLE `CHAT_MESSAGE_CONFIG` (`id`  TEXT(255) NOT NULL,`value`  TEXT(255) NOT NULL)");
        // The new plan template item columns default to -1 for reminder offsets, the same value
        // CUSTOM_TODO uses in step 1.
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'needVisitFlag' integer default 0");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'remindDoctorPrecedingMinute' integer default -1");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'remindPatientPrecedingMinute' integer default -1");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'comments' varchar(1000) default null");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'archiveTemplateId' varchar(32) default NULL");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'archiveTemplateName' varchar(50) default null");
        db.execSQL("ALTER TABLE 'PLAN_TEMPLATE_ITEM' ADD 'todoTitle' varchar(180) default null");
    }

    private void addTodoRemindTime(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE 'TODO' ADD 'remindTime' varchar(32) default null");
        db.execSQL("DELETE FROM 'CHAT_MESSAGE'");
    }

    /**
     * Intentionally empty; see case 12.
     */
    private void upgradeNoOp(SQLiteDatabase db) {
    }

    private void createPushAndCoownerTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE `PLAN_TEMPLATE_COOWNER` (`planTemplateId` integer not null,`coownerId` varchar(32) not null, `directionType` integer)");
        db.execSQL("CREATE TABLE `ARCHIVE_RECORD_PUSH` (`archiveRecordId` varchar(32) not null,`operationType` integer default 0)");
        db.execSQL("CREATE TABLE `PATIENT_PUSH` (`patientId` varchar(32) not null,`operationType` integer default 0)");
        db.execSQL("CREATE TABLE `DOCTOR_PUSH` (`doctorId` varchar(32) not null,`operationType` integer default 0)");
        // New rows inserted without isRead get 0, but the update below marks every record already
        // present as 1.
        db.execSQL("ALTER TABLE 'ARCHIVE_RECORD' ADD 'isRead' integer default 0");
        db.execSQL("UPDATE 'ARCHIVE_RECORD' set isRead=1");

        db.execSQL("ALTER TABLE `TODO` ADD `todoType` integer default 0");
        db.execSQL("ALTER TABLE `TODO` ADD `todoStatus` integer default 0");
        db.execSQL("ALTER TABLE `TODO` ADD `patientInVisibleFlag` integer default 0");
        db.execSQL("ALTER TABLE `TODO` ADD `patientFeedbackMessage` vachar(1000) default null");
        db.execSQL("DELETE FROM `TODO` ");
        db.execSQL("DELETE from `last_update_time` where name='todo'");

        db.execSQL("ALTER TABLE `PLAN_TEMPLATE` ADD `todoType` integer default 0");
        db.execSQL("ALTER TABLE `PLAN_TEMPLATE` ADD `creatorId` vachar(64)");
    }

    private void clearPlanData(SQLiteDatabase db){
        db.execSQL("DELETE FROM `TODO` ");
        db.execSQL("DELETE FROM `PLAN_TEMPLATE` ");
        db.execSQL("DELETE FROM `PLAN` ");
        db.execSQL("DELETE FROM `PLAN_TEMPLATE_ITEM` ");

        // Removes the three named time entries; rows stored under any other name are kept.
        db.execSQL("DELETE FROM `last_update_time` where name='todo'");
        db.execSQL("DELETE FROM `last_update_time` where name='doctor_follow_up_plan_templates'");
        db.execSQL("DELETE FROM `last_update_time` where name='doctor_follow_up_plans'");
    }
}
