package com.rendator.doctor.archive.common.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.widgets.photo.ImageBean;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A patient record filled from an archive template: its header, its items with their values, and
 * the remarks on it. The display fields (content, html and title content, analysis items) are
 * derived from the items by toContent, toHtmlContent, toTitleContent and setRecordPropertyByItems.
 */
public class ArchiveRecord implements Serializable {

	private static final long serialVersionUID = 6153092640815927703L;
	/** Item widget type that holds pictures. */
	private static final int WIDGET_PICTURE = 2;
	private static final String LINE_BREAK = "<br>";

	private List<String> analyseItems = new ArrayList<String>();
	private boolean analyseable;
	private Long archiveRecordId;
	private String archiveRecordName;
	private long archiveRecordRowId;
	private String archiveRecordTitle;
	private int archiveTemplateCategoryId;
	private Long archiveTemplateId;
	private String archiveTemplateName;
	private int archiveTemplateVersion;
	private int commitStatus;
	private String createTime;
	private String creatorAvatar;
	private String creatorId;
	private String creatorName;
	private int delFlag;
	private String displayContent;
	private Integer followUpFlag = 0;
	private int groupId;
	private boolean hasPic;
	private String htmlContent;
	private ArrayList<ArchiveRecordItem> itemList = new ArrayList<ArchiveRecordItem>();
	private String localOpTime;
	private boolean needDisplayTime;
	private String occurrenceTime;
	private boolean open;
	private String patientId;
	private boolean patientRecord;
	private boolean planRecords;
	private int privateFlag;
	private String recordDisplayTitle;
	private String recordGroup;
	private List<ArchiveRecordRemark> remarks = new ArrayList<ArchiveRecordRemark>();
	private boolean shared;
	private String titleContent;
	private String updateTime;

	public ArchiveRecord() {
	}

	/**
	 * A new, empty record of the template: header fields are copied and every template item becomes
	 * a record item without a value.
	 */
	public ArchiveRecord(ArchiveTemplate template) {
		archiveTemplateId = template.getArchiveTemplateId();
		archiveTemplateName = template.getArchiveTemplateName();
		archiveTemplateVersion = template.getArchiveTemplateVersion();
		archiveTemplateCategoryId = template.getArchiveTemplateCategoryId();
		archiveRecordName = template.getArchiveTemplateName();
		followUpFlag = template.getFollowUpFlag();
		if (template.getItemList() != null) {
			for (ArchiveTemplateItem t : template.getItemList()) {
				ArchiveRecordItem item = new ArchiveRecordItem();
				item.setAnalyseCategory(t.getAnalyseCategory());
				item.setAnalyseName(t.getAnalyseName());
				item.setAnalyseType(t.getAnalyseType());
				item.setArchiveTemplateId(template.getArchiveTemplateId());
				item.setArchiveTemplateSubId(t.getArchiveTemplateSubId());
				item.setComments(t.getComments());
				item.setDefaultValue(t.getDefaultValue());
				item.setDisable(t.getDisable());
				item.setDisplayName(t.getDisplayName());
				item.setEngAbbr(t.getEngAbbr());
				item.setFieldValueGenerator(t.getFieldValueGenerator());
				item.setHintWords(t.getHintWords());
				item.setItemIndex(t.getItemIndex());
				item.setItemName(t.getItemName());
				item.setItemType(t.getItemType());
				item.setOptionSource(t.getOptionSource());
				item.setPreconditionIndex(t.getPreconditionIndex());
				item.setPreconditionValue(t.getPreconditionValue());
				item.setReferenceRange(t.getReferenceRange());
				item.setRequiredFlag(t.getRequiredFlag());
				item.setValueType(t.getValueType());
				item.setValueUnit(t.getValueUnit());
				item.setValueValidator(t.getValueValidator());
				item.setWidgetType(t.getWidgetType());
				itemList.add(item);
			}
		}
	}

	/**
	 * Reads a JSON array of picture paths, e.g. ["http://a/1.jpg","http://a/2.jpg"]. Text that is
	 * not such an array gives what was read before the error, so plain text gives an empty list.
	 */
	public static List<ImageBean> parselImagePath(String paths) {
		List<ImageBean> images = new ArrayList<ImageBean>();
		try {
			JSONArray array = new JSONArray(paths);
			for (int i = 0; i < array.length(); i++) {
				images.add(new ImageBean(array.getString(i)));
			}
		} catch (Exception e) {
		}
		return images;
	}

	/**
	 * An item shown in the content: it has a value and is no section header (1), sub-item adder
	 * (2), occurrence time (3), title (4) or picture item.
	 */
	private static boolean isContentItem(ArchiveRecordItem item) {
		int type = item.getItemType();
		return type != 1 && type != 2 && type != 3 && type != 4 && item.getWidgetType() != WIDGET_PICTURE
				&& !TextUtils.isEmpty(item.getValue());
	}

	private static String valueWithUnit(ArchiveRecordItem item) {
		String value = item.getDisplayValue();
		if (!TextUtils.isEmpty(item.getValueUnit())) {
			value = value + item.getValueUnit();
		}
		return value;
	}

	private static String nameOf(ArchiveRecordItem item) {
		return TextUtils.isEmpty(item.getDisplayName()) ? item.getItemName() : item.getDisplayName();
	}

	/**
	 * One line per filled item, "name：value unit", lines joined with "<br>".
	 */
	public String toContent() {
		StringBuilder sb = new StringBuilder();
		for (ArchiveRecordItem item : itemList) {
			if (isContentItem(item)) {
				if (sb.length() > 0) {
					sb.append(LINE_BREAK);
				}
				sb.append(nameOf(item)).append("：").append(valueWithUnit(item));
			}
		}
		return sb.toString();
	}

	/**
	 * toContent as HTML: text escaped, values out of the reference range (mark 1) in red.
	 */
	public String toHtmlContent() {
		StringBuilder sb = new StringBuilder();
		for (ArchiveRecordItem item : itemList) {
			if (isContentItem(item)) {
				if (sb.length() > 0) {
					sb.append(LINE_BREAK);
				}
				sb.append(TextUtils.htmlEncode(String.valueOf(nameOf(item)))).append("：");
				String value = TextUtils.htmlEncode(valueWithUnit(item));
				if (item.getMarkType() != null && item.getMarkType().intValue() == 1) {
					sb.append("<font color=\"#ff0000\">").append(value).append("</font>");
				} else {
					sb.append(value);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The short form for collapsed rows: the values alone on one line, separated by "，".
	 */
	public String toTitleContent() {
		StringBuilder sb = new StringBuilder();
		for (ArchiveRecordItem item : itemList) {
			if (isContentItem(item)) {
				if (sb.length() > 0) {
					sb.append("，");
				}
				sb.append(TextUtils.htmlEncode(valueWithUnit(item)));
			}
		}
		return sb.toString();
	}

	/**
	 * Sets the title shown in lists (title, else record name, else template name), the pictures
	 * flag and the analysable items: the analyse names of filled items with an analyse type.
	 */
	public void setRecordPropertyByItems() {
		if (!TextUtils.isEmpty(archiveRecordTitle)) {
			recordDisplayTitle = archiveRecordTitle;
		} else if (!TextUtils.isEmpty(archiveRecordName)) {
			recordDisplayTitle = archiveRecordName;
		} else {
			recordDisplayTitle = archiveTemplateName;
		}
		hasPic = !findImages().isEmpty();
		analyseItems = new ArrayList<String>();
		for (ArchiveRecordItem item : itemList) {
			if (item.getAnalyseType() > 0 && !TextUtils.isEmpty(item.getAnalyseName())
					&& !TextUtils.isEmpty(item.getValue()) && !analyseItems.contains(item.getAnalyseName())) {
				analyseItems.add(item.getAnalyseName());
			}
		}
		analyseable = !analyseItems.isEmpty();
	}

	/**
	 * A record without items has nothing to show.
	 */
	public boolean cannotDisplay() {
		return itemList == null || itemList.isEmpty();
	}

	public List<ImageBean> findImages() {
		List<ImageBean> images = new ArrayList<ImageBean>();
		for (ArchiveRecordItem item : itemList) {
			if (item.getWidgetType() == WIDGET_PICTURE) {
				images.addAll(item.getAllImageBean());
			}
		}
		return images;
	}

	public boolean checkAllImagesHasUpload() {
		for (ArchiveRecordItem item : itemList) {
			if (item.getWidgetType() == WIDGET_PICTURE && !item.getUnUploadImages().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Server records hold picture items as arrays of url strings, e.g. ["http://a/1.jpg"]; locally
	 * they are ImageBean lists. Values already in the local form stay as they are.
	 */
	public void tranformUrlStringToLocalImageBean() {
		for (ArchiveRecordItem item : itemList) {
			if (item.getWidgetType() == WIDGET_PICTURE && item.getValue() != null
					&& item.getValue().trim().startsWith("[\"")) {
				item.setImageValue(item.parselImagesString());
			}
		}
	}

	/**
	 * The reverse of tranformUrlStringToLocalImageBean, before a commit.
	 */
	public void transformImagesBeansToCommitUrls() {
		for (ArchiveRecordItem item : itemList) {
			if (item.getWidgetType() == WIDGET_PICTURE) {
				item.setValueToCommitString();
			}
		}
	}

	public boolean hasRemarks() {
		return remarks != null && !remarks.isEmpty();
	}

	/**
	 * True when the given local copy holds changes not yet committed that were made after this
	 * record's update time, so this record must not overwrite it.
	 */
	public boolean modifyBefore(ArchiveRecord local) {
		return local.getCommitStatus() != 2 && local.getLocalOpTime() != null
				&& (updateTime == null || updateTime.compareTo(local.getLocalOpTime()) < 0);
	}

	public boolean noArchiveRecordId() {
		return archiveRecordId == null || archiveRecordId.longValue() <= 0L;
	}

	/**
	 * Compares the dates (first 10 characters) of the two occurrence times.
	 */
	public boolean isSameDay(ArchiveRecord other) {
		return occurrenceTime != null && other.getOccurrenceTime() != null && occurrenceTime.length() >= 10
				&& other.getOccurrenceTime().startsWith(occurrenceTime.substring(0, 10));
	}

	/**
	 * Marks out-of-range values on every item, then checks that each required item has a value;
	 * the first empty one is named in a toast and false is returned.
	 */
	public boolean validateValueAndVerifyValueRange() {
		for (ArchiveRecordItem item : itemList) {
			item.verifyValueRange();
		}
		for (ArchiveRecordItem item : itemList) {
			if (item.getRequiredFlag() == 1 && item.isShownItem() && TextUtils.isEmpty(item.getVerifyValue())) {
				MFileApplication app = MFileApplication.getInstance();
				Toast.makeText(app, app.getString(R.string.archive_record_required_item_empty, nameOf(item)),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	public List<String> getAnalyseItems() {
		return analyseItems;
	}

	public boolean isAnalyseable() {
		return analyseable;
	}

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public String getArchiveRecordName() {
		return archiveRecordName;
	}

	public void setArchiveRecordName(String archiveRecordName) {
		this.archiveRecordName = archiveRecordName;
	}

	public long getArchiveRecordRowId() {
		return archiveRecordRowId;
	}

	public void setArchiveRecordRowId(long archiveRecordRowId) {
		this.archiveRecordRowId = archiveRecordRowId;
	}

	public String getArchiveRecordTitle() {
		return archiveRecordTitle;
	}

	public void setArchiveRecordTitle(String archiveRecordTitle) {
		this.archiveRecordTitle = archiveRecordTitle;
	}

	public int getArchiveTemplateCategoryId() {
		return archiveTemplateCategoryId;
	}

	public void setArchiveTemplateCategoryId(int archiveTemplateCategoryId) {
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public int getArchiveTemplateVersion() {
		return archiveTemplateVersion;
	}

	public void setArchiveTemplateVersion(int archiveTemplateVersion) {
		this.archiveTemplateVersion = archiveTemplateVersion;
	}

	public int getCommitStatus() {
		return commitStatus;
	}

	public void setCommitStatus(int commitStatus) {
		this.commitStatus = commitStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public String getDisplayContent() {
		return displayContent;
	}

	public void setDisplayContent(String displayContent) {
		this.displayContent = displayContent;
	}

	public Integer getFollowUpFlag() {
		return followUpFlag;
	}

	public void setFollowUpFlag(Integer followUpFlag) {
		this.followUpFlag = followUpFlag;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public boolean isHasPic() {
		return hasPic;
	}

	public void setHasPic(boolean hasPic) {
		this.hasPic = hasPic;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public ArrayList<ArchiveRecordItem> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<ArchiveRecordItem> itemList) {
		this.itemList = itemList;
	}

	public String getLocalOpTime() {
		return localOpTime;
	}

	public void setLocalOpTime(String localOpTime) {
		this.localOpTime = localOpTime;
	}

	public boolean isNeedDisplayTime() {
		return needDisplayTime;
	}

	public void setNeedDisplayTime(boolean needDisplayTime) {
		this.needDisplayTime = needDisplayTime;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setOpen() {
		this.open = true;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public boolean isPatientRecord() {
		return patientRecord;
	}

	public void setPatientRecord(boolean patientRecord) {
		this.patientRecord = patientRecord;
	}

	public boolean isPlanRecords() {
		return planRecords;
	}

	public void setPlanRecords(boolean planRecords) {
		this.planRecords = planRecords;
	}

	public int getPrivateFlag() {
		return privateFlag;
	}

	public void setPrivateFlag(int privateFlag) {
		this.privateFlag = privateFlag;
	}

	public String getRecordDisplayTitle() {
		return recordDisplayTitle;
	}

	public String getRecordGroup() {
		return recordGroup;
	}

	public void setRecordGroup(String recordGroup) {
		this.recordGroup = recordGroup;
	}

	public List<ArchiveRecordRemark> getRemarks() {
		return remarks;
	}

	public void setRemarks(List<ArchiveRecordRemark> remarks) {
		this.remarks = remarks;
	}

	public boolean isShared() {
		return shared;
	}

	public String getTitleContent() {
		return titleContent;
	}

	public void setTitleContent(String titleContent) {
		this.titleContent = titleContent;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
