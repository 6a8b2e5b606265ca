/*
 * Keeps follow-up plans, plan templates, template items and template co-owners in the current
 * user's local SQLite database, and reads them back as display and list models. Server pulls and
 * new templates are written inside one transaction each. The pull methods also record the sync
 * time through the last-update helper in that same transaction. Reads use raw SQL joins, and
 * helpers map each cursor row to a model. Template list queries return one row per co-owner, which
 * are folded back into one summary per template. Every public method gets a database from the
 * shared helper and calls releaseDatabase when it is done.
 */
package com.rendator.doctor.schedule.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.database.LastUpdateTimeDao;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanTemplatePullModel;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateResponseModel;
import com.rendator.doctor.followup.plantemplate.model.AddTemplateItemResponseModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateCoowner;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 复诊计划数据访问
 * 
 */
public class FollowUpPlanDao {
	/**
	 * Set only when the application instance and its user token exist; every public method
	 * dereferences it, so callers need a logged-in user.
	 */
	private ArchiveDatabaseHelper dbHelper;
	/**
	 * Writes the per-table last sync time inside the caller's transaction, so it commits or rolls
	 * back with the pulled rows.
	 */
	private LastUpdateTimeDao syncHelper;

	/**
	 * The database helper is opened per user uuid, so each user reads and writes a separate local
	 * store.
	 */
	public FollowUpPlanDao(Context context) {
		MFileApplication app = MFileApplication.getInstance();
		if (app != null && app.getUuidToken() != null) {
			this.dbHelper = ArchiveDatabaseHelper.getInstance(context, app.getUuidToken().getUuid());
			this.syncHelper = new LastUpdateTimeDao(context);
		}

	}

	/**
	 * 计划模板的排序
	 */
	private class PlanTemplateComparator implements Comparator<PlanTemplateSummaryModel> {
		/**
		 * Puts system-owned templates before custom ones, then orders by name. Example: system "B"
		 * against custom "A" returns -1, so "B" comes first. Two custom templates "" and "A"
		 * compare as "".compareTo("A") < 0, so the unnamed one sorts first.
		 */
		@Override
		public int compare(PlanTemplateSummaryModel arg0, PlanTemplateSummaryModel arg1) {

			boolean isArg0System = arg0.isSystemOwned();
			boolean isArg1System = arg1.isSystemOwned();
			// 排序比较：先比较是否系统
			if (isArg0System ^ isArg1System) {
				if (isArg0System) {
					return -1;
				} else {
					return 1;
				}
			} else {
				// 如果都是系统或都自定义再比较名称
				String name0 = arg0.getTemplateName();
				String name1 = arg1.getTemplateName();
				// Null or empty names are treated as "", which avoids a NullPointerException in
				// compareTo and sorts unnamed templates to the front of their group.
				if (TextUtils.isEmpty(name0)) {
					name0 = "";
				}
				if (TextUtils.isEmpty(name1)) {
					name1 = "";
				}
				return name0.compareTo(name1);
			}
		}
	}

	/**
	 * 在模板列表中寻找某一个计划模板的位置
	 * 
	 * @param summary
	 * @param summaries
	 * @return
	 */
	private int indexOfTemplate(PlanTemplateSummaryModel summary, List<PlanTemplateSummaryModel> summaries) {
		// A linear scan matched on templateId alone; the list methods call it once per joined row,
		// so their cost grows with templates times rows.
		if (summaries == null || summaries.size() == 0) {
			return -1;
		}
		for (int i = 0; i < summaries.size(); i++) {
			PlanTemplateSummaryModel item = summaries.get(i);
			if (summary.getTemplateId() == item.getTemplateId()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 把复诊模型转化为插入内容
	 * 
	 * @param model
	 * @return
	 */
	private ContentValues planToValues(FollowUpPlanModel model) {
		ContentValues values = new ContentValues();
		values.put("baseDate", model.getBaseDate());
		values.put("comments", model.getComments());
		values.put("createTime", model.getCreateTime());
		values.put("doctorId", model.getDoctorId());
		values.put("patientId", model.getPatientId());
		values.put("planTitle", model.getPlanTitle());
		values.put("updateTime", model.getUpdateTime());
		values.put("archiveTemplateId", model.getArchiveTemplateId());
		values.put("delFlag", model.getDelFlag());
		// The id is included so updatePlan can read it back from these same values for its WHERE
		// clause.
		values.put("id", model.getId());
		values.put("planTemplateType", model.getPlanTemplateType());
		values.put("planTemplateId", model.getPlanTemplateId());
		values.put("remindDoctorPrecedingMinute", model.getRemindDoctorPrecedingMinute());
		values.put("remindPatientPrecedingMinute", model.getRemindPatientPrecedingMinute());
		return values;
	}

	/**
	 * 把计划模板列表项从数据库记录转化为模型
	 * 
	 * @param cursor
	 * @return
	 */
	private PlanTemplateSummaryModel summaryFromCursor(Cursor cursor) {
		PlanTemplateSummaryModel summary = new PlanTemplateSummaryModel();
		// Only these five columns are mapped; the system flag and co-owners are filled in
		// elsewhere, if at all.
		summary.setCreatorId(cursor.getString(cursor.getColumnIndex("creatorId")));
		summary.setAutoComments(cursor.getString(cursor.getColumnIndex("autoComments")));
		summary.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		summary.setTemplateId(cursor.getInt(cursor.getColumnIndex("templateId")));
		summary.setTemplateName(cursor.getString(cursor.getColumnIndex("templateName")));
		return summary;
	}

	private ContentValues templatePullToValues(FollowUpPlanTemplatePullModel model) {
		ContentValues values = new ContentValues();
		values.put("creatorId", model.getCreatorId());
		values.put("autoComments", model.getAutoComments());
		values.put("description", model.getDescription());
		values.put("templateName", model.getTemplateName());
		values.put("updateTime", model.getUpdateTime());
		values.put("delFlag", model.getDelFlag());
		values.put("planTemplateType", model.getPlanTemplateType());
		values.put("systemOwnedFlag", model.getSystemOwnedFlag());
		values.put("templateId", model.getTemplateId());
		values.put("todoType", model.getTodoType());
		return values;
	}

	private ContentValues templateItemToValues(PlanPeriodTemplateItem model) {
		ContentValues values = new ContentValues();
		values.put("timeToPrevious", model.getTimeToPrevious());
		values.put("unitToBase", model.getUnitToBase());
		values.put("unitToPrevious", model.getUnitToPrevious());
		values.put("itemIndex", model.getItemIndex());
		values.put("templateDetailId", model.getTemplateDetailId());
		values.put("templateId", model.getTemplateId());
		values.put("timeToBase", model.getTimeToBase());
		values.put("needVisitFlag", model.getNeedVisitFlag());
		values.put("remindDoctorPrecedingMinute", model.getRemindDoctorPrecedingMinute());
		values.put("remindPatientPrecedingMinute", model.getRemindPatientPrecedingMinute());
		values.put("comments", model.getComments());
		values.put("archiveTemplateName", model.getArchiveTemplateName());
		values.put("archiveTemplateId", model.getArchiveTemplateId());
		values.put("todoTitle", model.getTodoTitle());
		return values;
	}

	private PlanTemplateCoowner coownerFromCursor(Cursor cursor) {
		PlanTemplateCoowner coowner = new PlanTemplateCoowner();
		// Reads the co-owner from a joined row; when the template has no co-owner, the co-owner
		// columns are null and isRealCoowner decides whether the entry is kept.
		coowner.setPlanTemplateId(cursor.getInt(cursor.getColumnIndex("templateId")));
		coowner.setCoownerId(cursor.getString(cursor.getColumnIndex("coownerId")));
		coowner.setDirectionType(cursor.getInt(cursor.getColumnIndex("directionType")));
		return coowner;
	}

	/**
	 * 批量保存计划模板到本地
	 * 
	 * @param templates
	 * @param lastUpdateTime
	 */
	public void saveTemplatesFromServer(List<FollowUpPlanTemplatePullModel> templates, String lastUpdateTime) {
		// For each pulled template, its template row and item rows are deleted and inserted again,
		// so the server copy replaces the local one. Co-owners are replaced one by one: a co-owner
		// missing from the pulled list keeps its old row. Any exception is printed and not
		// rethrown. The transaction is then never marked successful, so everything rolls back,
		// including the sync time, and the caller gets no signal.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (FollowUpPlanTemplatePullModel model : templates) {
				// Clearing the old rows first keeps items from piling up when the same template is
				// pulled again.
				deleteTemplateRows(model.getTemplateId(), db);
				insertTemplate(templatePullToValues(model), db);
				for (PlanTemplateCoowner coowner : model.getCoownerList()) {
					// Deleting an existing row for this template and co-owner pair before
					// inserting keeps one row per pair.
					if (coownerExists(db, model.getTemplateId(), coowner)) {
						deleteCoowner(model.getTemplateId(), coowner, db);
					}
					ContentValues values = new ContentValues();
					values.put("planTemplateId", model.getTemplateId());
					values.put("coownerId", coowner.getCoownerId());
					values.put("directionType", coowner.getDirectionType());
					insertCoownerValues(values, db);
				}
				for (PlanPeriodTemplateItem item : model.getItemList()) {
					insertTemplateItem(templateItemToValues(item), db);
				}
			}
			// Written in the same transaction, so the sync time only advances when every template
			// in the batch was stored.
			syncHelper.saveLastUpdateTime(db, "doctor_follow_up_plan_templates", lastUpdateTime);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			if (dbHelper != null) {
				dbHelper.releaseDatabase();
			}
		}
	}

	/**
	 * 同步的时候保存复诊计划到本地
	 * 
	 * @param plans
	 * @param lastUpdateTime
	 */
	public void savePlansFromServer(List<FollowUpPlanModel> plans, String lastUpdateTime) {
		// Upserts each plan: an update by id is tried first, and the plan is inserted only when no
		// row matched. The whole batch and its sync time commit together, or roll back together on
		// any exception.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (FollowUpPlanModel plan : plans) {
				ContentValues values = planToValues(plan);
				if (!updatePlan(values, db)) {
					insertPlan(values, db);
				}
			}
			syncHelper.saveLastUpdateTime(db, "doctor_follow_up_plans", lastUpdateTime);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			if (dbHelper != null) {
				dbHelper.releaseDatabase();
			}
		}
	}

	/**
	 * The planTodoTime column takes the server's update time. createTime comes from the device
	 * clock at save time. The row is stored as undeleted with type 1.
	 */
	private ContentValues newTemplateToValues(AddPlanTemplateRequestModel request, AddPlanTemplateResponseModel response) {
		ContentValues values = new ContentValues();
		values.put("description", request.getDescription());
		values.put("templateName", request.getTemplateName());
		values.put("planTodoTime", response.getUpdateTime());
		values.put("updateTime", response.getUpdateTime());
		values.put("createTime", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		values.put("delFlag", 0);
		values.put("systemOwnedFlag", request.getSystemOwnedFlag());
		values.put("planTemplateType", 1);
		values.put("templateId", response.getTemplateId());
		return values;
	}

	/**
	 * 保存新建计划模板的信息到本地数据库
	 * 
	 * @param request
	 * @param response
	 */
	public void saveNewTemplate(AddPlanTemplateRequestModel request, AddPlanTemplateResponseModel response) {
		// Pairs request items with response items by itemIndex to get each item's server ids. The
		// request items are changed in place by these setters. An item with no matching response
		// index is not stored. Example: request indexes 0 and 1 with a response holding only 0
		// store item 0 alone.
		ContentValues values = newTemplateToValues(request, response);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.insert("PLAN_TEMPLATE", null, values);
			for (PlanPeriodTemplateItem item : request.getList()) {
				for (AddTemplateItemResponseModel templateItemResponse : response.getItemList()) {
					if (templateItemResponse.getItemIndex() == item.getItemIndex()) {
						item.setTemplateDetailId(templateItemResponse.getTemplateDetailId());
						item.setTemplateId(response.getTemplateId());
						db.insert("PLAN_TEMPLATE_ITEM", null, templateItemToValues(item));
						break;
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			if (dbHelper != null) {
				dbHelper.releaseDatabase();
			}
		}
	}

	/**
	 * 修改某个复诊计划
	 * 
	 * @param model
	 */
	public void modifyPlan(ModifyFollowUpPlanRequestModel model) {
		// Not in a transaction. Only the columns set in modifyPlanToValues change; doctorId,
		// patientId, delFlag and the time columns keep their stored values.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.update("PLAN", modifyPlanToValues(model), "id=?",
				new String[] { String.valueOf(model.getPlanId()) });
		dbHelper.releaseDatabase();
	}

	private ContentValues modifyPlanToValues(ModifyFollowUpPlanRequestModel model) {
		ContentValues values = new ContentValues();
		values.put("baseDate", model.getBaseDate());
		values.put("comments", model.getComments());
		values.put("planTitle", model.getPlanTitle());
		values.put("archiveTemplateId", model.getArchiveTemplateId());
		values.put("id", model.getPlanId());
		values.put("planTemplateId", model.getPlanTemplateId());
		values.put("remindDoctorPrecedingMinute", model.getRemindDoctorPrecedingMinute());
		values.put("remindPatientPrecedingMinute", model.getRemindPatientPrecedingMinute());
		return values;
	}

	/**
	 * 获取某个用户的计划模板列表
	 * 
	 * @param uuid
	 * @return
	 */
	public List<PlanTemplateSummaryModel> listTemplatesByCreator(String uuid) {
		// The left join returns one row per co-owner, or a single row with null co-owner columns
		// when there are none. Rows are folded into one summary per templateId, and then sorted.
		// The WHERE clause keeps a row if the template is the user's own or that row's co-owner
		// has directionType 2. For a template created by someone else, only the directionType-2
		// co-owner rows come through, so only those co-owners are collected.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String sql = "select *, ptc.coownerId, ptc.directionType "
				+ "from PLAN_TEMPLATE pt left join PLAN_TEMPLATE_COOWNER ptc "
				+ "on pt.templateId=ptc.planTemplateId "
				+ "where pt.planTemplateType=0 and (pt.creatorId = ? or ptc.directionType = 2) and pt.delFlag=0";
		Cursor cursor = db.rawQuery(sql, new String[] { uuid });
		List<PlanTemplateSummaryModel> summaries = new ArrayList<PlanTemplateSummaryModel>();
		while (cursor.moveToNext()) {
			PlanTemplateSummaryModel summary = summaryFromCursor(cursor);
			PlanTemplateCoowner coowner = coownerFromCursor(cursor);
			// An index of -1 means this is the template's first row, so a new summary is started;
			// later rows only add their co-owner to the existing one.
			int index = indexOfTemplate(summary, summaries);
			if (index == -1) {
				summaries.add(summary);
				if (summary.getCoownerList() == null) {
					summary.setCoownerList(new ArrayList<PlanTemplateCoowner>());
				}
				if (coowner.isRealCoowner()) {
					summary.getCoownerList().add(coowner);
				}
			} else {
				PlanTemplateSummaryModel theSummary = summaries.get(index);
				if (theSummary.getCoownerList() == null) {
					theSummary.setCoownerList(new ArrayList<PlanTemplateCoowner>());
				}
				if (coowner.isRealCoowner()) {
					theSummary.getCoownerList().add(coowner);
				}
			}
		}
		// Sorting happens after folding, since the cursor order follows the join and not
		// system-first and name order.
		sortSummaries(summaries);
		cursor.close();
		dbHelper.releaseDatabase();
		return summaries;
	}

	/**
	 * 获取当前用户自己创建的计划模板列表
	 * 
	 * @return
	 */
	public List<PlanTemplateSummaryModel> listOwnTemplates() {
		// Same folding as listTemplatesByCreator, limited to templates created by the current
		// token's uuid; every co-owner row of those templates passes the filter.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String sql = "select *, ptc.coownerId, ptc.directionType "
				+ "from PLAN_TEMPLATE pt left join PLAN_TEMPLATE_COOWNER ptc "
				+ "on pt.templateId=ptc.planTemplateId "
				+ "where planTemplateType=0 and delFlag=0 and pt.creatorId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { MFileApplication.getInstance().getUuidToken().getUuid() });
		List<PlanTemplateSummaryModel> summaries = new ArrayList<PlanTemplateSummaryModel>();
		while (cursor.moveToNext()) {
			PlanTemplateSummaryModel summary = summaryFromCursor(cursor);
			PlanTemplateCoowner coowner = coownerFromCursor(cursor);
			int index = indexOfTemplate(summary, summaries);
			if (index == -1) {
				summaries.add(summary);
				if (summary.getCoownerList() == null) {
					summary.setCoownerList(new ArrayList<PlanTemplateCoowner>());
				}
				if (coowner.isRealCoowner()) {
					summary.getCoownerList().add(coowner);
				}
			} else {
				PlanTemplateSummaryModel theSummary = summaries.get(index);
				if (theSummary.getCoownerList() == null) {
					theSummary.setCoownerList(new ArrayList<PlanTemplateCoowner>());
				}
				if (coowner.isRealCoowner()) {
					theSummary.getCoownerList().add(coowner);
				}
			}
		}
		sortSummaries(summaries);
		cursor.close();
		dbHelper.releaseDatabase();
		return summaries;
	}

	/**
	 * Removes one co-owner of one template, matched by template id and co-owner id together.
	 */
	private void deleteCoowner(long planTemplateId, PlanTemplateCoowner coowner, SQLiteDatabase db) {
		db.execSQL("DELETE FROM PLAN_TEMPLATE_COOWNER WHERE planTemplateId=? and coownerId=?", new Object[] {
				planTemplateId, coowner.getCoownerId() });
	}

	private void insertCoownerValues(ContentValues values, SQLiteDatabase db) {
		db.insert("PLAN_TEMPLATE_COOWNER", null, values);
	}

	/**
	 * 保存一个共同创建者
	 * 
	 * @param db
	 * @param coowner
	 * @param planTemplateId
	 */
	private void insertCoowner(SQLiteDatabase db, PlanTemplateCoowner coowner, long planTemplateId) {

		ContentValues values = new ContentValues();
		values.put("planTemplateId", planTemplateId);
		values.put("coownerId", coowner.getCoownerId());
		values.put("directionType", coowner.getDirectionType());
		db.insert("PLAN_TEMPLATE_COOWNER", null, values);
	}

	/**
	 * Sets directionType to 0 on every co-owner row of the template. An exception is printed and
	 * the database is still released.
	 */
	public void resetCoownerDirection(long planTemplateId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("directionType", 0);
			db.update("PLAN_TEMPLATE_COOWNER", values, "planTemplateId=?",
					new String[] { String.valueOf(planTemplateId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.releaseDatabase();
	}

	/**
	 * Not in a transaction: all co-owner rows of the template are deleted, then the list is
	 * inserted. An empty list leaves the template with no co-owners. If an insert fails partway,
	 * the earlier deletes stay in place.
	 */
	public void replaceCoowners(long planTemplateId, List<PlanTemplateCoowner> coownerList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("DELETE FROM PLAN_TEMPLATE_COOWNER WHERE planTemplateId=?",
				new Object[] { planTemplateId });
		for (int i = 0; i < coownerList.size(); i++) {
			insertCoowner(db, coownerList.get(i), planTemplateId);
		}
		dbHelper.releaseDatabase();

	}

	/**
	 * 排序计划模板
	 */
	private void sortSummaries(List<PlanTemplateSummaryModel> summaries) {
		// 排序比较：先比较是否系统，后比较名称
		Collections.sort(summaries, new PlanTemplateComparator());
	}

	/**
	 * Removes the template row and all of its item rows; co-owner rows are left for the caller to
	 * handle.
	 */
	private void deleteTemplateRows(long templateId, SQLiteDatabase db) {
		db.delete("PLAN_TEMPLATE", "templateId=? ",
				new String[] { String.valueOf(templateId) });
		db.delete("PLAN_TEMPLATE_ITEM", "templateId=? ",
				new String[] { String.valueOf(templateId) });
	}

	private void insertTemplateItem(ContentValues values, SQLiteDatabase db) {
		db.insert("PLAN_TEMPLATE_ITEM", null, values);
	}

	private void insertTemplate(ContentValues values, SQLiteDatabase db) {
		db.insert("PLAN_TEMPLATE", null, values);
	}

	private void insertPlan(ContentValues values, SQLiteDatabase db) {
		db.insert("PLAN", null, values);
	}

	/**
	 * 某个模板是否已有该共同创建者的记录
	 * 
	 * @param db
	 * @param planTempateId
	 * @param coowner
	 * @return
	 */
	private boolean coownerExists(SQLiteDatabase db, long planTempateId, PlanTemplateCoowner coowner) {
		// True when at least one row exists for this template id and co-owner id; the cursor is
		// closed on both branches.
		String sql = "SELECT * FROM PLAN_TEMPLATE_COOWNER WHERE planTemplateId=? and coownerId=?";
		Cursor cursor = db.rawQuery(
				sql,
				new String[] { String.valueOf(planTempateId),
						coowner.getCoownerId() });
		boolean result = false;
		if (cursor.getCount() > 0) {
			result = true;
			cursor.close();
		} else {
			cursor.close();
		}
		return result;
	}

	/**
	 * 按id更新一条复诊计划，返回是否有记录被更新
	 * 
	 * @param values
	 * @param db
	 */
	private boolean updatePlan(ContentValues values, SQLiteDatabase db) {
		// Returns false when no row has this id, which is how savePlansFromServer knows it must
		// insert instead.
		int rowAffected = db.update("PLAN", values, "id=?",
				new String[] { String.valueOf(values.get("id")) });
		return rowAffected > 0;
	}

	/**
	 * 列出本地保存的计划模板
	 * 
	 * @return
	 */
	public List<PlanPeriodTemplate> listPeriodTemplates() {
		List<PlanPeriodTemplate> templates = new ArrayList<PlanPeriodTemplate>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Lists undeleted templates of type 1, with only their id and name mapped.
		Cursor cursor = db.rawQuery("select * from PLAN_TEMPLATE where planTemplateType=1 and delFlag=0", new String[] {});
		while (cursor.moveToNext()) {
			templates.add(periodTemplateFromCursor(cursor));
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return templates;
	}

	/**
	 * 按名称搜索计划模板
	 * 
	 * @param keyword
	 * @return
	 */
	public List<PlanPeriodTemplate> searchTemplatesByName(String keyword) {
		List<PlanPeriodTemplate> templates = new ArrayList<PlanPeriodTemplate>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Matches the keyword anywhere in the name. There is no type or delFlag filter, so deleted
		// templates and templates of both types can appear. Any % or _ in the keyword also act as
		// LIKE wildcards.
		Cursor cursor = db.rawQuery("select * from PLAN_TEMPLATE where templateName LIKE ?",
				new String[] { "%" + keyword + "%" });
		while (cursor.moveToNext()) {
			templates.add(periodTemplateFromCursor(cursor));
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return templates;
	}

	private PlanPeriodTemplate periodTemplateFromCursor(Cursor cursor) {
		PlanPeriodTemplate model = new PlanPeriodTemplate();
		model.setTemplateId(cursor.getInt(cursor.getColumnIndex("templateId")));
		model.setTemplateName(cursor.getString(cursor.getColumnIndex("templateName")));
		return model;
	}

	/**
	 * 检查某个时间段模板是否被其它人的量表使用
	 * 
	 * @param planTemplateId
	 * @return
	 */
	public boolean hasForeignArchive(long planTemplateId) {
		// The filter on at.delFlag drops rows whose item has no archive template, so the left
		// joins act as inner joins here. The result is true when any item of the template points
		// to an undeleted archive template created by a different uuid than the current user.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String currentUUid = MFileApplication.getInstance().getUuidToken().getUuid();
		String sql = "select at.archiveTemplateId "
				+ "from PLAN_TEMPLATE pt left join PLAN_TEMPLATE_ITEM pti on pt.templateId=pti.templateId "
				+ "left join ARCHIVE_TEMPLATE at on pti.archiveTemplateId=at.archiveTemplateId "
				+ "where at.delFlag=0 and pt.templateId=? and at.creatorId <> ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(planTemplateId), currentUUid });
		if (cursor.getCount() > 0) {
			cursor.close();
			dbHelper.releaseDatabase();
			return true;
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return false;
	}

	/**
	 * 通过计划模板名称查找其id，如果没有则返回-1
	 * 
	 * @param templateName
	 * @return
	 */
	public long findTemplateIdByName(String templateName) {
		// Returns the id from the first row with this exact name, or -1 when none matches. Deleted
		// templates and templates of any type are searched too.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long result = -1;

		Cursor cursor = db.query("PLAN_TEMPLATE", new String[] { "templateId" },
				"templateName=?", new String[] { templateName }, null, null, null);

		if (cursor.moveToFirst()) {
			result = cursor.getLong(cursor.getColumnIndex("templateId"));
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return result;
	}

	/**
	 * Returns "" when no template has this id, so callers cannot tell a missing template from an
	 * empty name.
	 */
	public String findTemplateNameById(long templateId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String result = "";

		Cursor cursor = db.query("PLAN_TEMPLATE", new String[] { "templateName" },
				"templateId=?", new String[] { String.valueOf(templateId) }, null, null, null);

		if (cursor.moveToFirst()) {
			result = cursor.getString(cursor.getColumnIndex("templateName"));
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return result;
	}

	public FollowUpPlanDisplayModel findPlanDisplay(long planId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		FollowUpPlanDisplayModel display = null;
		String sql = "select p.*, pt.planTodoTime,pt.templateName,a.archiveTemplateName,t.todoTime as remindTime "
				+ "from PLAN p left join PLAN_TEMPLATE pt on p.planTemplateId=pt.templateId "
				+ "left join ARCHIVE_TEMPLATE a on p.archiveTemplateId=a.archiveTemplateId "
				+ "left join TODO t on p.id=t.planId " + "where p.id=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(planId) });
		if (cursor.moveToFirst()) {
			display = planDisplayFromCursor(cursor);
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return display;
	}

	private FollowUpPlanDisplayModel planDisplayFromCursor(Cursor cursor) {
		FollowUpPlanDisplayModel model = new FollowUpPlanDisplayModel();
		model.setArchiveTemplateId(cursor.getLong(cursor.getColumnIndex("archiveTemplateId")));
		model.setBaseDate(cursor.getString(cursor.getColumnIndex("baseDate")));
		model.setPlanTodoTime(cursor.getString(cursor.getColumnIndex("remindTime")));
		model.setComments(cursor.getString(cursor.getColumnIndex("comments")));
		model.setDelFlag(cursor.getInt(cursor.getColumnIndex("delFlag")));
		model.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
		model.setId(cursor.getLong(cursor.getColumnIndex("id")));
		model.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
		model.setPlanTemplateId(cursor.getLong(cursor.getColumnIndex("planTemplateId")));
		model.setRemindDoctorPrecedingMinute(cursor.getInt(cursor.getColumnIndex("remindDoctorPrecedingMinute")));
		model.setRemindPatientPrecedingMinute(cursor.getInt(cursor.getColumnIndex("remindPatientPrecedingMinute")));
		model.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
		model.setPlanTitle(cursor.getString(cursor.getColumnIndex("planTitle")));
		model.setFollowUpFormName(cursor.getString(cursor.getColumnIndex("archiveTemplateName")));
		model.setPlanTemplateName(cursor.getString(cursor.getColumnIndex("templateName")));
		model.setPlanTemplateType(cursor.getInt(cursor.getColumnIndex("planTemplateType")));
		return model;
	}

	/**
	 * 列出所有复诊问卷及复诊计划
	 * 
	 * @return
	 */
	public List<FollowUpQuestionnaireModel> listAllQuestionnaires() {
		// The inner joins drop plans whose archive template or patient row is missing. Only
		// undeleted type-1 plans with a positive archiveTemplateId are listed, newest updateTime
		// first.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String sql = "SELECT p.baseDate,p.updateTime,p.createTime,p.id,p.planTitle,pa.mobile,pa.name,pa.nickName,pa.commentName,pa.patientId,at.archiveTemplateName "
				+ "FROM PLAN p INNER  JOIN ARCHIVE_TEMPLATE at ON p.archiveTemplateId=at.archiveTemplateId "
				+ "INNER JOIN  PATIENT pa ON p.patientId=pa.patientId "
				+ "where p.delFlag=0 and p.archiveTemplateId>0 and p.planTemplateType=1 order by p.updateTime desc";
		Cursor cursor = db.rawQuery(sql, null);
		List<FollowUpQuestionnaireModel> list = new ArrayList<FollowUpQuestionnaireModel>();
		while (cursor.moveToNext()) {
			FollowUpQuestionnaireModel model = questionnaireFromCursor(cursor);
			list.add(model);
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return list;
	}

	/**
	 * 把游标中的记录转化为复诊问卷
	 * 
	 * @param cursor
	 * @return
	 */
	private FollowUpQuestionnaireModel questionnaireFromCursor(Cursor cursor) {
		FollowUpQuestionnaireModel model = new FollowUpQuestionnaireModel();
		model.setBaseLineDate(cursor.getString(cursor.getColumnIndex("baseDate")));
		model.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
		// Falls back to createTime when the plan has never been updated, so the list always has a
		// time to show when either column is set.
		if (TextUtils.isEmpty(model.getUpdateTime())) {
			model.setUpdateTime(cursor.getString(cursor.getColumnIndex("createTime")));
		}
		model.setFormName(cursor.getString(cursor.getColumnIndex("archiveTemplateName")));
		model.setPatientName(patientNameFromCursor(cursor));
		model.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
		model.setPlanId(cursor.getLong(cursor.getColumnIndex("id")));
		model.setTodoId(-1L);
		model.setCycle(cursor.getString(cursor.getColumnIndex("planTitle")));
		return model;
	}

	/**
	 * 从游标中找到患者姓名
	 * 
	 * @param cursor
	 * @return
	 */
	private String patientNameFromCursor(Cursor cursor) {
		// Picks the first non-empty of commentName, nickName, name and mobile. Example:
		// commentName "" and nickName "Li" yield "Li". If all four are empty, the mobile value is
		// returned, even when it is null.
		String name = cursor.getString(cursor.getColumnIndex("commentName"));
		if (TextUtils.isEmpty(name)) {
			name = cursor.getString(cursor.getColumnIndex("nickName"));
		}
		if (TextUtils.isEmpty(name)) {
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		if (TextUtils.isEmpty(name)) {
			name = cursor.getString(cursor.getColumnIndex("mobile"));
		}
		return name;
	}

	/**
	 * 搜索复诊问卷
	 * 
	 * @param filter
	 * @return
	 */
	public List<FollowUpQuestionnaireModel> searchQuestionnaires(String filter) {
		// Unlike listAllQuestionnaires, the joins are left joins and there is no planTemplateType
		// filter. A plan whose patient row is missing can still match on its template name or
		// title. The same pattern fills all five placeholders. Mobile is not searched, although it
		// is used for display.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "SELECT p.baseDate,p.updateTime,p.createTime,p.id,p.planTitle,pa.mobile,pa.name,pa.nickName,pa.commentName,pa.patientId,at.archiveTemplateName"
				+ " FROM PLAN p LEFT JOIN ARCHIVE_TEMPLATE at ON p.archiveTemplateId=at.archiveTemplateId"
				+ " LEFT JOIN PATIENT pa ON p.patientId=pa.patientId"
				+ " where p.delFlag=0 and p.archiveTemplateId>0 and ("
				+ "pa.commentName like ?"
				+ " or pa.nickName like ? "
				+ " or  pa.name like ?  "
				+ " or  at.archiveTemplateName like ?  "
				+ " or  p.planTitle like ? ) order by p.updateTime desc";
		String pattern = "%" + filter + "%";

		Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern, pattern, pattern, pattern });
		List<FollowUpQuestionnaireModel> list = new ArrayList<FollowUpQuestionnaireModel>();
		while (cursor.moveToNext()) {
			FollowUpQuestionnaireModel model = questionnaireFromCursor(cursor);
			list.add(model);
		}
		cursor.close();
		dbHelper.releaseDatabase();

		return list;
	}

	/**
	 * 标记某个计划为已经删除
	 * 
	 * @param planId
	 */
	public void markPlanDeleted(long planId) {
		// A soft delete: the row stays, and the list queries that filter on delFlag=0 stop
		// returning it.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("update PLAN set delFlag=1 where id=?", new Object[] { planId });
		dbHelper.releaseDatabase();
	}

	/**
	 * 找到某个计划模板的模板类型
	 * 
	 * @param planId
	 * @return
	 */
	public int getPlanTemplateType(long planId) {
		// Returns -1 when no plan has this id. Only the first row is read, via the immediate
		// break.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select pt.planTemplateType from PLAN p left join PLAN_TEMPLATE pt on p.planTemplateId=pt.templateId where id=?",
						new String[] { String.valueOf(planId) });
		int type = -1;
		while (cursor.moveToNext()) {
			type = cursor.getInt(0);
			break;
		}
		cursor.close();
		dbHelper.releaseDatabase();
		return type;
	}
}
