/*
 * Keeps archive templates, their detail items and their coowner rows in the ARCHIVE_TEMPLATE,
 * ARCHIVE_TEMPLATE_DETAIL and ARCHIVE_TEMPLATE_COOWNER tables of a SQLite database. A save
 * replaces a template by deleting its rows by id and inserting them again, and most writes run
 * inside one transaction, so a failure leaves the earlier rows in place. Reads join the template
 * table with details or with coowners, then fold the flat rows back into template objects grouped
 * by id; several lists are then sorted with ArchiveTemplateComparator. Each public method takes a
 * database from the shared helper and releases it when done.
 */
package com.rendator.doctor.archive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArchiveTemplateDao{

    /**
     * Helper obtained for the uuid of the application's current token. Every public method,
     * directly or through the overload it calls, gets a database here and then calls
     * releaseDatabase.
     */
    private final ArchiveDatabaseHelper dbHelper;
    /**
     * Writes the last-update time of a pull; saveTemplates calls it with the open database inside
     * its transaction, before marking that transaction successful.
     */
    private final LastUpdateTimeDao syncWriter;

    public ArchiveTemplateDao(Context context) {
        dbHelper = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
        syncWriter = new LastUpdateTimeDao(context); 
    }

    /**
     * Builds one item from the current cursor row by column name, so the cursor must carry every
     * column listed here; archiveTemplateId is not read. In listTemplates the column "comments"
     * resolves to the template's comments from at.*, which is why that caller overwrites the value
     * afterwards from itemComments.
     */
    private ArchiveTemplateItem readItem(Cursor cursor) {
        ArchiveTemplateItem item = new ArchiveTemplateItem();
        item.setComments(cursor.getString(cursor.getColumnIndex("comments")));
        item.setDefaultValue(cursor.getString(cursor.getColumnIndex("defaultValue")));
        item.setDisable(cursor.getInt(cursor.getColumnIndex("disable")));
        item.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
        item.setEngAbbr(cursor.getString(cursor.getColumnIndex("engAbbr")));
        item.setHintWords(cursor.getString(cursor.getColumnIndex("hintWords")));
        item.setItemIndex(cursor.getInt(cursor.getColumnIndex("itemIndex")));
        item.setItemName(cursor.getString(cursor.getColumnIndex("itemName")));
        item.setItemType(cursor.getInt(cursor.getColumnIndex("itemType")));
        item.setOptionSource(cursor.getString(cursor.getColumnIndex("optionSource")));
        item.setPreconditionIndex(cursor.getLong(cursor.getColumnIndex("preconditionTemplateSubId")));
        item.setPreconditionValue(cursor.getString(cursor.getColumnIndex("preconditionValue")));
        item.setReferenceRange(cursor.getString(cursor.getColumnIndex("referenceRange")));
        item.setRequiredFlag(cursor.getInt(cursor.getColumnIndex("requiredFlag")));
        item.setValueType(cursor.getInt(cursor.getColumnIndex("valueType")));
        item.setValueUnit(cursor.getString(cursor.getColumnIndex("valueUnit")));
        item.setValueValidator(cursor.getString(cursor.getColumnIndex("valueValidator")));
        item.setArchiveTemplateSubId(cursor.getLong(cursor.getColumnIndex("archiveTemplateSubId")));
        item.setWidgetType(cursor.getInt(cursor.getColumnIndex("widgetType")));
        item.setAnalyseType(cursor.getInt(cursor.getColumnIndex("analyseType")));
        item.setAnalyseName(cursor.getString(cursor.getColumnIndex("analyseName")));
        item.setAnalyseCategory(cursor.getString(cursor.getColumnIndex("analyseCategory")));
        item.setFieldValueGenerator(cursor.getString(cursor.getColumnIndex("fieldValueGenerator")));
        return item;
    }

    /**
     * Inserts one coowner row linked to the given template id; replaceCoowners reaches this
     * primitive-long overload with its long id. Neither overload removes an existing row for the
     * same pair, so every caller deletes first.
     */
    private void insertCoowner(SQLiteDatabase db, long templateId, ArchiveTemplateCoowner coowner) {
        ContentValues values = new ContentValues();
        values.put("archiveTemplateId", templateId);
        values.put("coownerId", coowner.getCoownerId());
        values.put("directionType", coowner.getDirectionType());
        db.insert("ARCHIVE_TEMPLATE_COOWNER", null, values);
    }

    /**
     * Writes the ten template columns as one new row. Both save paths call deleteTemplate for the
     * same id first, so a save replaces the stored row rather than adding a second one; items and
     * coowners go through their own inserts.
     */
    private void insertTemplate(SQLiteDatabase db, ArchiveTemplate template) {
        ContentValues values = new ContentValues();
        values.put("archiveTemplateId", template.getArchiveTemplateId());
        values.put("archiveTemplateVersion", template.getArchiveTemplateVersion());
        values.put("archiveTemplateCategoryId", template.getArchiveTemplateCategoryId());
        values.put("archiveTemplateName", template.getArchiveTemplateName());
        values.put("comments", template.getComments());
        values.put("updateTime", template.getUpdateTime());
        values.put("followUpFlag", template.getFollowUpFlag());
        values.put("systemOwnedFlag", template.getSystemOwnedFlag());
        values.put("delFlag", template.getDelFlag());
        values.put("creatorId", template.getCreatorId());
        db.insert("ARCHIVE_TEMPLATE", null, values);
    }

    /**
     * Removes every detail row of the template. The save paths run it before reinserting the item
     * list, so items dropped from the list disappear instead of lingering.
     */
    private void deleteTemplateDetails(SQLiteDatabase db, Long templateId) {
        db.execSQL("delete from ARCHIVE_TEMPLATE_DETAIL where archiveTemplateId=? ", new Object[] { templateId });
    }

    /**
     * Same insert as the primitive-long overload; a call whose id argument is a Long selects this
     * one.
     */
    private void insertCoowner(SQLiteDatabase db, Long templateId, ArchiveTemplateCoowner coowner) {
        ContentValues values = new ContentValues();
        values.put("archiveTemplateId", templateId);
        values.put("coownerId", coowner.getCoownerId());
        values.put("directionType", coowner.getDirectionType());
        db.insert("ARCHIVE_TEMPLATE_COOWNER", null, values);
    }

    /**
     * The column list, the 23 placeholders and the argument array match one for one, so a new
     * column must be added to all three at the same position. The item's precondition index is
     * stored in preconditionTemplateSubId, the column readItem reads it back from.
     */
    private void insertItem(SQLiteDatabase db, Long templateId, ArchiveTemplateItem item) {
        String sql = "insert into ARCHIVE_TEMPLATE_DETAIL(" +
                "archiveTemplateSubId,archiveTemplateId,itemIndex,displayName,preconditionTemplateSubId," +
                "preconditionValue,hintWords,requiredFlag,disable,comments,itemName,widgetType,valueType," +
                "defaultValue,optionSource,engAbbr,valueUnit,referenceRange,valueValidator,itemType,analyseType,analyseName,analyseCategory) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
        db.execSQL(sql, new Object[] {
                item.getArchiveTemplateSubId(),
                templateId,
                item.getItemIndex(),
                item.getDisplayName(),
                item.getPreconditionIndex(),
                item.getPreconditionValue(),
                item.getHintWords(),
                item.getRequiredFlag(),
                item.getDisable(),
                item.getComments(),
                item.getItemName(),
                item.getWidgetType(),
                item.getValueType(),
                item.getDefaultValue(),
                item.getOptionSource(),
                item.getEngAbbr(),
                item.getValueUnit(),
                item.getReferenceRange(),
                item.getValueValidator(),
                item.getItemType(),
                item.getAnalyseType(),
                item.getAnalyseName(),
                item.getAnalyseCategory()
        });
    }

    /**
     * Deletes only the row linking this coowner to this template and leaves the template's other
     * coowners alone; saveTemplates uses it to update one coowner at a time.
     */
    private void deleteCoownerOf(SQLiteDatabase db, Long templateId, String coownerId) {
        db.execSQL("delete from ARCHIVE_TEMPLATE_COOWNER where archiveTemplateId=? and coownerId=?",
                new Object[] { templateId, coownerId });
    }

    /**
     * Collects the creator's template ids before deleting the template rows, because after that
     * delete the ids could no longer be looked up to clear their detail rows. When the creator has
     * no template, nothing is executed. Coowner rows are left as they are.
     */
    private void deleteCreatorTemplates(SQLiteDatabase db, String creatorId) {
        Cursor cursor = db.rawQuery(
                "select archiveTemplateId from ARCHIVE_TEMPLATE where creatorId=? ",
                new String[] { creatorId });
        List<String> templateIds = null;
        if (cursor.getCount() > 0) {
            templateIds = new ArrayList<>();
            // Ids are read as text and bound as text in the detail deletes below.
            while (cursor.moveToNext())
                templateIds.add(cursor.getString(cursor.getColumnIndex("archiveTemplateId")));
        }
        cursor.close();

        if (templateIds != null) {
            db.execSQL("delete from ARCHIVE_TEMPLATE where creatorId=? ", new Object[] { creatorId });
            for (String templateId : templateIds)
                db.execSQL("delete from ARCHIVE_TEMPLATE_DETAIL where archiveTemplateId=? ",
                        new Object[] { templateId });
        }
    }

    /**
     * Sorts in place by pinyin name, then by id compared as text.
     */
    private void sortTemplates(List<ArchiveTemplate> templates) {
        Collections.sort(templates, new ArchiveTemplateComparator(this));
    }

    /**
     * Replaces the template's coowner set with the given list. All existing rows are deleted, then
     * every entry is inserted, including an entry whose directionType is -1, which saveCoowners
     * and saveTemplates skip. No transaction is opened, so each statement commits on its own.
     */
    public void replaceCoowners(long templateId, List<ArchiveTemplateCoowner> coowners) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM ARCHIVE_TEMPLATE_COOWNER WHERE archiveTemplateId=?",
                new Object[] { templateId });
        for (int i = 0; i < coowners.size(); i++) {
            insertCoowner(db, templateId, coowners.get(i));
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Replaces one template and its items in a single transaction; coowner rows and the
     * last-update time are not touched. Because the details are deleted before the inserts, a
     * template stored with five items and saved with two ends with two.
     */
    public void saveTemplate(ArchiveTemplate template) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            deleteTemplate(db, template.getArchiveTemplateId());
            deleteTemplateDetails(db, template.getArchiveTemplateId());
            insertTemplate(db, template);
            for (ArchiveTemplateItem item : template.getItemList()) {
                insertItem(db, template.getArchiveTemplateId(), item);
            }

            // Reached only when every statement above ran; if one throws, endTransaction in the
            // finally block rolls all of them back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Reads the coowner columns of a joined row. When a left join found no coowner, these columns
     * are null, and the list methods detect that case through an empty coownerId.
     */
    private ArchiveTemplateCoowner readCoowner(Cursor cursor) {
        ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
        coowner.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
        coowner.setCoownerId(cursor.getString(cursor.getColumnIndex("coownerId")));
        coowner.setDirectionType(cursor.getInt(cursor.getColumnIndex("directionType")));
        return coowner;
    }

    /**
     * Removes the template row only; details and coowners are removed by their own helpers, which
     * the callers run alongside it.
     */
    private void deleteTemplate(SQLiteDatabase db, Long templateId) {
        db.execSQL("delete from ARCHIVE_TEMPLATE where archiveTemplateId=? ", new Object[] { templateId });
    }

    /**
     * Fills only the columns the list views need. followUpFlag, updateTime and delFlag stay unset
     * on templates built here, while getTemplate reads followUpFlag and updateTime itself.
     */
    private ArchiveTemplate readTemplate(Cursor cursor) {
        ArchiveTemplate template = new ArchiveTemplate();
        template.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
        template.setArchiveTemplateVersion(cursor.getInt(cursor.getColumnIndex("archiveTemplateVersion")));
        template.setArchiveTemplateName(
                cursor.getString(cursor.getColumnIndex("archiveTemplateName")));
        template.setArchiveTemplateCategoryId(cursor.getInt(cursor.getColumnIndex("archiveTemplateCategoryId")));
        template.setSystemOwnedFlag(cursor.getInt(cursor.getColumnIndex("systemOwnedFlag")));
        template.setCreatorId(cursor.getString(cursor.getColumnIndex("creatorId")));
        template.setComments(cursor.getString(cursor.getColumnIndex("comments")));
        return template;
    }

    /**
     * Removes every coowner row of the template; deleteTemplateFully and saveCoowners use it.
     */
    private void deleteCoowners(SQLiteDatabase db, Long templateId) {
        db.execSQL("delete from ARCHIVE_TEMPLATE_COOWNER where archiveTemplateId=?",
                new Object[] { templateId });
    }

    /**
     * Removes the template row, its detail rows and its coowner rows in one transaction, so either
     * all three go or, on failure, none do.
     */
    public void deleteTemplateFully(Long templateId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            deleteTemplate(db, templateId);
            deleteTemplateDetails(db, templateId);
            deleteCoowners(db, templateId);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Removes all templates of one creator, together with their detail rows, in one transaction.
     */
    public void deleteTemplatesByCreator(String creatorId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            deleteCreatorTemplates(db, creatorId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Bulk save that records updateTime under the key archive_template_followup.
     */
    public void saveTemplates(List<ArchiveTemplate> templates, String updateTime) {
        saveTemplates(templates, "archive_template_followup", updateTime);
    }

    /**
     * The doctor's clinical templates, saved as saveTemplates does, under their own pull time.
     */
    public void saveArchiveTemplates(List<ArchiveTemplate> templates, String updateTime) {
        saveTemplates(templates, "doctor_clinical_archive_template", updateTime);
    }

    /**
     * Stores every template of a pull and the pull's update time in one transaction, so on failure
     * neither the rows nor the time are kept. Each template's row and items are fully replaced,
     * while coowners are merged: only coowners named in the incoming list are touched. An empty
     * template list still writes the update time.
     */
    private void saveTemplates(List<ArchiveTemplate> templates, String updateTimeKey, String updateTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            List<ArchiveTemplateItem> items;
            // For each template the row and the items are deleted and inserted again, so the
            // stored items match the incoming list.
            for (ArchiveTemplate template : templates) { 
                deleteTemplate(db, template.getArchiveTemplateId());
                deleteTemplateDetails(db, template.getArchiveTemplateId());
                insertTemplate(db, template);

                items = template.getItemList();
                for (ArchiveTemplateItem item : items) {
                    insertItem(db, template.getArchiveTemplateId(), item);
                }
                
                // Each listed coowner's old row is deleted, and a new row is inserted unless
                // directionType is -1, so -1 removes that coowner. Example: stored A, B and C,
                // incoming A with 2 and C with -1: A is rewritten, C is removed and B is kept.
                if (template.getCoownerList() != null) {
                    for (ArchiveTemplateCoowner coowner : template
                            .getCoownerList()) {
                        deleteCoownerOf(db, template.getArchiveTemplateId(),
                                coowner.getCoownerId());
                        if (coowner.getDirectionType().intValue() != -1)
                            insertCoowner(db, template.getArchiveTemplateId(),
                                    coowner);
                    }
                }
            }
            // Written inside the same transaction, before it is marked successful.
            syncWriter.saveLastUpdateTime(db, updateTimeKey, updateTime);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Templates of one category with delFlag 0, each with its items.
     */
    public List<ArchiveTemplate> listTemplatesByCategory(Long archiveTemplateCategoryId) {
        return listTemplates("at.archiveTemplateCategoryId =?", String.valueOf(archiveTemplateCategoryId));
    }

    /**
     * The clinical templates (followUpFlag 0) that the clinical pull stored, as
     * listTemplatesByCategory returns them.
     */
    public List<ArchiveTemplate> listClinicalTemplates() {
        return listTemplates("at.followUpFlag =?", "0");
    }

    /**
     * Runs one left join of templates with their details and folds the rows into templates.
     * Grouping compares each row's template id only with the previous row's, and the query has no
     * order by, so the rows of one template must arrive together; an id seen again after another
     * id starts a second template object. Items keep the row order, unlike getTemplate, which
     * orders them by itemIndex. The condition text is concatenated into the SQL, while its value
     * is bound.
     */
    private List<ArchiveTemplate> listTemplates(String condition, String value) {
        // Starts at -1 so the first row opens a new template unless its id is itself -1.
        Long archiveTemplateId = -1L; 
        List<ArchiveTemplate> templateList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select at.*,atd.archiveTemplateSubId,atd.itemIndex,atd.displayName,atd.preconditionTemplateSubId,"
                        + "atd.preconditionValue,atd.hintWords,atd.requiredFlag,atd.disable,atd.comments as itemComments,"
                        + "atd.itemName,atd.widgetType,atd.valueType,atd.defaultValue,atd.optionSource,atd.engAbbr,"
                        + "atd.valueUnit,atd.referenceRange,atd.valueValidator,atd.itemType,atd.analyseType,"
                        + "atd.analyseName,atd.analyseCategory,atd.fieldValueGenerator "
                        + "from ARCHIVE_TEMPLATE at left join ARCHIVE_TEMPLATE_DETAIL atd "
                        + "on at.archiveTemplateId=atd.archiveTemplateId  where  "
                        + condition + " and at.delFlag=0",
                new String[] { value });
        ArchiveTemplateItem item;
        while (cursor.moveToNext()) {
            // Every row yields an item, even for a template without detail rows: the left join
            // then returns null detail columns, and the template gets one item built from them.
            item = readItem(cursor);
            // at.* also brings a column named comments that holds the template's comments, and
            // readItem picked that one up, so the item's own comments come from the itemComments
            // alias.
            item.setComments(cursor.getString(cursor.getColumnIndex("itemComments")));
            // The id is parsed from its text form and compared with Long.equals, which compares
            // values rather than references.
            Long tempId = Long.valueOf(cursor.getString(cursor.getColumnIndex("archiveTemplateId")));
            if (!tempId.equals(archiveTemplateId)) {
                archiveTemplateId = tempId;
                ArchiveTemplate template = readTemplate(cursor);
                template.setItemList(new ArrayList<ArchiveTemplateItem>());
                templateList.add(template);
            }
            // Worked example: rows with ids 5, 5 and 7 carrying items a, b and c give two
            // templates, 5 with [a, b] and 7 with [c]. The size check fails only when the first
            // row's id is -1, because then no template was opened.
            if (templateList.size() > 0) {
                ArchiveTemplate template = templateList
                        .get(templateList.size() - 1);
                template.getItemList().add(item);
            }
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return templateList;

    } 

    /**
     * Returns templates with delFlag 0 that the user created or that have a coowner row with
     * directionType 2, whichever coowner that row names. Because the where clause filters joined
     * rows, the user's own templates carry all their coowner rows, while other templates carry
     * only their directionType 2 rows. Each template appears once, with the coowners collected
     * across its rows.
     */
    public List<ArchiveTemplate> listAccessibleTemplates(String userId) {
        List<ArchiveTemplate> templates = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db
                        .rawQuery(
                                "select at.*,atc.coownerId,atc.directionType from ARCHIVE_TEMPLATE at "
                                        + "left join ARCHIVE_TEMPLATE_COOWNER atc on at.archiveTemplateId = atc.archiveTemplateId "
                                        + "where (at.creatorId = ? or atc.directionType = 2) and at.delFlag=0",
                                new String[] { userId });
        ArchiveTemplate template;
        int index;
        ArchiveTemplateCoowner coowner;
        while (cursor.moveToNext()) {
            template = readTemplate(cursor);
            coowner = readCoowner(cursor);
            // -1 means positionInList found no matching template in the list yet. Otherwise the
            // earlier object is reused and this row's copy is discarded.
            index = template.positionInList(templates);
            if (index == -1) {
                templates.add(template);
                // An empty coownerId marks a row where the left join found no coowner, so a
                // template without coowners keeps a null coowner list.
                if (!TextUtils.isEmpty(coowner.getCoownerId())) {
                    if (template.getCoownerList() == null)
                        template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                    template.getCoownerList().add(coowner);
                }
            } else {
                template = templates.get(index);
                if (!TextUtils.isEmpty(coowner.getCoownerId())) {
                    if (template.getCoownerList() == null)
                        template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                    template.getCoownerList().add(coowner);
                }
            }
        }
         // Sorted once after grouping, by pinyin name and then by id as text.
         sortTemplates(templates);
        cursor.close();
        dbHelper.releaseDatabase();
        return templates;
    }

    /**
     * Replaces all coowner rows of the template in one transaction, inserting every listed coowner
     * except those with directionType -1. A null or empty list just clears the rows.
     */
    public void saveCoowners(ArchiveTemplate template) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            deleteCoowners(db, template.getArchiveTemplateId());
            if (template.getCoownerList() != null
                    && !template.getCoownerList().isEmpty())
                for (ArchiveTemplateCoowner coowner : template
                        .getCoownerList()) {
                    if (coowner.getDirectionType().intValue() != -1)
                        insertCoowner(db, template.getArchiveTemplateId(),
                                coowner);
                }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
    }

    /**
     * Loads one template by id with its items ordered by itemIndex, or returns null when no
     * template row exists. delFlag is not checked, coowners are not loaded, and creatorId and the
     * version are left unset.
     */
    public ArchiveTemplate getTemplate(Long archiveTemplateId) {
        ArchiveTemplate template = new ArchiveTemplate();
        ArchiveTemplateItem item;
        List<ArchiveTemplateItem> archiveTemplateItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from ARCHIVE_TEMPLATE where  archiveTemplateId =?",
                new String[] { String.valueOf(archiveTemplateId) });

        if (cursor.moveToNext()) {
            template.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
            template.setComments(cursor.getString(cursor.getColumnIndex("comments")));
            template.setFollowUpFlag(cursor.getInt(cursor.getColumnIndex("followUpFlag")));
            template.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
            template.setSystemOwnedFlag(cursor.getInt(cursor.getColumnIndex("systemOwnedFlag")));
            template.setArchiveTemplateCategoryId(cursor.getInt(cursor.getColumnIndex("archiveTemplateCategoryId")));
            template.setArchiveTemplateName(cursor.getString(cursor.getColumnIndex("archiveTemplateName")));

            // The template cursor is closed before the variable is reused for the detail query;
            // the close after the if-else then closes whichever cursor is current.
            cursor.close();
            cursor = db.rawQuery(
                    "select * from ARCHIVE_TEMPLATE_DETAIL where  archiveTemplateId =? order by itemIndex",
                    new String[] { String.valueOf(template.getArchiveTemplateId()) });
            while (cursor.moveToNext()) {
                item = new ArchiveTemplateItem();
                item.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                item.setDefaultValue(cursor.getString(cursor.getColumnIndex("defaultValue")));
                item.setDisable(cursor.getInt(cursor.getColumnIndex("disable")));
                item.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
                item.setEngAbbr(cursor.getString(cursor.getColumnIndex("engAbbr")));
                item.setHintWords(cursor.getString(cursor.getColumnIndex("hintWords")));
                item.setItemIndex(cursor.getInt(cursor.getColumnIndex("itemIndex")));
                item.setItemName(cursor.getString(cursor.getColumnIndex("itemName")));
                item.setItemType(cursor.getInt(cursor.getColumnIndex("itemType")));
                item.setOptionSource(cursor.getString(cursor.getColumnIndex("optionSource")));
                item.setPreconditionIndex(cursor.getLong(cursor.getColumnIndex("preconditionTemplateSubId")));
                item.setPreconditionValue(cursor.getString(cursor.getColumnIndex("preconditionValue")));
                item.setReferenceRange(cursor.getString(cursor.getColumnIndex("referenceRange")));
                item.setRequiredFlag(cursor.getInt(cursor.getColumnIndex("requiredFlag")));
                item.setValueType(cursor.getInt(cursor.getColumnIndex("valueType")));
                item.setValueUnit(cursor.getString(cursor.getColumnIndex("valueUnit")));
                item.setValueValidator(cursor.getString(cursor.getColumnIndex("valueValidator")));
                item.setArchiveTemplateSubId(cursor.getLong(cursor.getColumnIndex("archiveTemplateSubId")));
                item.setWidgetType(cursor.getInt(cursor.getColumnIndex("widgetType")));
                item.setAnalyseType(cursor.getInt(cursor.getColumnIndex("analyseType")));
                item.setAnalyseName(cursor.getString(cursor.getColumnIndex("analyseName")));
                item.setAnalyseCategory(cursor.getString(cursor.getColumnIndex("analyseCategory")));
                item.setFieldValueGenerator(cursor.getString(cursor.getColumnIndex("fieldValueGenerator"))); 
                archiveTemplateItems.add(item);
            }

            template.setItemList(archiveTemplateItems);
        } else {
            template = null;
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return template;
    }

	/**
	 * Same selection and grouping as listAccessibleTemplates, further limited to templates that
	 * have at least one detail row with widgetType 1. Unlike that method, the query has no delFlag
	 * condition.
	 */
	public List<ArchiveTemplate> listTemplatesWithSelectWidget(String userId) {
		List<ArchiveTemplate> templates = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select at.*,atc.coownerId,atc.directionType from ARCHIVE_TEMPLATE at "
								+ "left join ARCHIVE_TEMPLATE_COOWNER atc on at.archiveTemplateId = atc.archiveTemplateId "
								+ "where (at.creatorId = ? or atc.directionType = 2) and at.archiveTemplateId in (select distinct(archiveTemplateId) from ARCHIVE_TEMPLATE_DETAIL where widgetType=1)",
						new String[] { userId });
		ArchiveTemplate template;
		int index;
		ArchiveTemplateCoowner coowner;
		while (cursor.moveToNext()) {
			template = readTemplate(cursor);
			coowner = readCoowner(cursor);
			index = template.positionInList(templates);
			if (index == -1) {
				templates.add(template);
				if (!TextUtils.isEmpty(coowner.getCoownerId())) {
					if (template.getCoownerList() == null)
						template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
					template.getCoownerList().add(coowner);
				}
			} else {
				template = templates.get(index);
				if (!TextUtils.isEmpty(coowner.getCoownerId())) {
					if (template.getCoownerList() == null)
						template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
					template.getCoownerList().add(coowner);
				}
			}
		}
		sortTemplates(templates);
		cursor.close();
		dbHelper.releaseDatabase();
		return templates;
	}

    /**
     * Returns the user's own templates that have coowner rows with directionType 0 or 2. The inner
     * join drops templates without such rows, so every row carries a coowner and each returned
     * template has a non-empty coowner list. Both tables' archiveTemplateId columns hold the same
     * value through the join, so readTemplate gets the same id whichever column it finds. The
     * result is not sorted.
     */
    public List<ArchiveTemplate> listSharedTemplates(String userId) {
        List<ArchiveTemplate> templates = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db
                        .rawQuery(
                                "select * from ARCHIVE_TEMPLATE at inner join ARCHIVE_TEMPLATE_COOWNER atc "
                                        + "on at.archiveTemplateId = atc.archiveTemplateId "
                                        + "where atc.directionType in (0,2) and at.creatorId = ?",
                                new String[] { userId });
        ArchiveTemplate template;
        int index;
        ArchiveTemplateCoowner coowner;
        while (cursor.moveToNext()) {
            template = readTemplate(cursor);
            coowner = readCoowner(cursor);
            index = template.positionInList(templates);
            if (index == -1) {
                templates.add(template);
                if (template.getCoownerList() == null)
                    template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                template.getCoownerList().add(coowner);
            } else {
                template = templates.get(index);
                if (template.getCoownerList() == null)
                    template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                template.getCoownerList().add(coowner);
            }
        }
        cursor.close();
        dbHelper.releaseDatabase();
        return templates;
    }

    /**
     * Returns the user's templates with delFlag 0, each with a non-null coowner list that may be
     * empty. Rows that isRealCoowner rejects are left out of the list, but they still make their
     * template appear.
     */
    public List<ArchiveTemplate> listTemplatesByCreator(String userId) {
        List<ArchiveTemplate> templates = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db
                        .rawQuery(
                                "select at.*,atc.coownerId,atc.directionType from ARCHIVE_TEMPLATE at "
                                        + "left join ARCHIVE_TEMPLATE_COOWNER atc on at.archiveTemplateId = atc.archiveTemplateId "
                                        + "where at.creatorId = ? and at.delFlag=0",
                                new String[] { userId });
        ArchiveTemplate template;
        int index;
        ArchiveTemplateCoowner coowner;
        while (cursor.moveToNext()) {
            template = readTemplate(cursor);
            coowner = readCoowner(cursor);
            index = template.positionInList(templates);
            if (index == -1) {
                templates.add(template);
                if (template.getCoownerList() == null)
                    template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                if (coowner.isRealCoowner())
                    template.getCoownerList().add(coowner);
            } else {
                template = templates.get(index);
                if (template.getCoownerList() == null)
                    template.setCoownerList(new ArrayList<ArchiveTemplateCoowner>());
                if (coowner.isRealCoowner())
                    template.getCoownerList().add(coowner);
            }
        }
        // Sorted after grouping, as in listAccessibleTemplates.
        sortTemplates(templates);
        cursor.close();
        dbHelper.releaseDatabase();
        return templates;
    }

}
