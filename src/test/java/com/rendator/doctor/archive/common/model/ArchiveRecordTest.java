/*
 * Unit tests of ArchiveRecord behaviour derived from its items, run under Robolectric with a plain
 * Application. Two helpers build items from type, widget type, name and value, and wrap them in a
 * record. Each test checks one derived output: content strings, analysis properties and title,
 * required-item validation, picture path parsing and round-tripping, the server-versus-local edit
 * check, same-day comparison, and turning a template into an empty record.
 */
package com.rendator.doctor.archive.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A record's display texts, analysis items, pictures and required-item check are built from its items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArchiveRecordTest {

	/**
	 * Every item shares template sub id 1; only the type fields, the name and the value vary.
	 */
	private static ArchiveRecordItem item(int itemType, int widgetType, String name, String value) {
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setItemType(itemType);
		item.setWidgetType(widgetType);
		item.setDisplayName(name);
		item.setValue(value);
		return item;
	}

	/**
	 * Copies the items into an ArrayList because Arrays.asList is fixed-size, and
	 * propertiesFromItems later calls clear on the item list.
	 */
	private static ArchiveRecord record(ArchiveRecordItem... items) {
		ArchiveRecord record = new ArchiveRecord();
		record.setItemList(new ArrayList<ArchiveRecordItem>(Arrays.asList(items)));
		return record;
	}

	/**
	 * Of the seven items only 体温 and 症状 reach the output: item types 1, 3 and 4, the empty 血压
	 * value and the widget-type-2 picture are all left out. Name and value join with a full-width
	 * colon, items join with <br>, and the unit follows the value.
	 */
	@Test
	public void contentListsFilledValueItemsOnly() {
		ArchiveRecordItem fever = item(0, 0, "体温", "38.5");
		fever.setValueUnit("℃");
		fever.setMarkType(1);
		ArchiveRecord record = record(item(1, 0, "一般情况", null), item(3, 3, "就诊时间", "2026-01-02"),
				item(4, 4, "标题", "复诊"), fever, item(0, 0, "症状", "咳嗽<痰>"), item(0, 0, "血压", ""),
				item(0, 2, "图片", "[\"http://img/1.jpg\"]"));

		// toContent keeps the raw <痰>, while toHtmlContent escapes it and wraps the markType 1
		// value in red font.
		assertEquals("体温：38.5℃<br>症状：咳嗽<痰>", record.toContent());
		assertEquals("体温：<font color=\"#ff0000\">38.5℃</font><br>症状：咳嗽&lt;痰&gt;", record.toHtmlContent());
		// The title form drops the names and joins the values with a full-width comma.
		assertEquals("38.5℃，咳嗽&lt;痰&gt;", record.toTitleContent());
	}

	/**
	 * Two items share the analyse name 血糖 and yield a single entry. 体重 is left out because its
	 * value is null, and 备注 has a name but no analyse type of 1.
	 */
	@Test
	public void propertiesFromItems() {
		ArchiveRecordItem sugar = item(0, 0, "血糖", "6.1");
		sugar.setAnalyseType(1);
		sugar.setAnalyseName("血糖");
		ArchiveRecordItem sugarAgain = item(0, 0, "餐后血糖", "7.0");
		sugarAgain.setAnalyseType(1);
		sugarAgain.setAnalyseName("血糖");
		ArchiveRecordItem emptyWeight = item(0, 0, "体重", null);
		emptyWeight.setAnalyseType(1);
		emptyWeight.setAnalyseName("体重");
		ArchiveRecordItem note = item(0, 0, "备注", "无");
		note.setAnalyseName("备注");
		ArchiveRecord record = record(sugar, sugarAgain, emptyWeight, note);
		record.setArchiveTemplateName("门诊病历");

		record.setRecordPropertyByItems();
		assertEquals(Arrays.asList("血糖"), record.getAnalyseItems());
		assertTrue(record.isAnalyseable());
		assertFalse(record.isHasPic());
		// No record title is set, so the display title falls back to the template name.
		assertEquals("门诊病历", record.getRecordDisplayTitle());

		// Once a title is set it takes precedence. With the items cleared, the record has nothing
		// to analyse and cannotDisplay becomes true.
		record.setArchiveRecordTitle("复诊");
		record.getItemList().clear();
		record.setRecordPropertyByItems();
		assertEquals("复诊", record.getRecordDisplayTitle());
		assertFalse(record.isAnalyseable());
		assertTrue(record.cannotDisplay());
	}

	@Test
	public void aRequiredItemFilledByADateDefaultPasses() {
		ArchiveRecordItem visit = item(0, 4, "就诊时间", null);
		visit.setDefaultValue("func://today()");
		visit.setRequiredFlag(1);
		assertTrue(record(visit).validateValueAndVerifyValueRange());
	}

	/**
	 * Paths come from a JSON array, in order. A bare URL that is not an array, or null, gives an
	 * empty list rather than an error.
	 */
	@Test
	public void picturePathsAreParsedFromJsonArrays() {
		List<ImageBean> images = ArchiveRecord.parselImagePath("[\"http://img/1.jpg\",\"http://img/2.jpg\"]");
		assertEquals(2, images.size());
		assertEquals("http://img/2.jpg", images.get(1).getPath());
		assertTrue(ArchiveRecord.parselImagePath("http://img/1.jpg").isEmpty());
		assertTrue(ArchiveRecord.parselImagePath(null).isEmpty());
	}

	/**
	 * Only the widget-type-2 item is treated as pictures; the text item that holds a JSON array
	 * stays as text.
	 */
	@Test
	public void picturesGoFromServerUrlsToImagesAndBack() {
		ArchiveRecordItem pictures = item(0, 2, "图片", "[\"http://img/1.jpg\"]");
		ArchiveRecord record = record(pictures, item(0, 0, "症状", "[\"not a picture\"]"));

		// Converted twice on purpose: the second call must not duplicate the image, so findImages
		// still has exactly one entry.
		record.tranformUrlStringToLocalImageBean();
		record.tranformUrlStringToLocalImageBean();
		assertEquals(1, record.findImages().size());
		assertEquals("http://img/1.jpg", record.findImages().get(0).getPath());
		// An http URL counts as uploaded; a path under external storage does not.
		assertTrue(record.checkAllImagesHasUpload());

		List<ImageBean> images = record.findImages();
		images.add(new ImageBean(Environment.getExternalStorageDirectory().getPath() + "/camera/2.jpg"));
		pictures.setImageValue(images);
		assertFalse(record.checkAllImagesHasUpload());

		// Cutting the list back to the server image and converting to commit form writes the JSON
		// array string back into the item's value.
		pictures.setImageValue(record.findImages().subList(0, 1));
		record.transformImagesBeansToCommitUrls();
		assertEquals("[\"http://img/1.jpg\"]", pictures.getValue());
		assertEquals("[\"not a picture\"]", record.getItemList().get(1).getValue());
	}

	/**
	 * Case by case: a local copy with status 0 edited at 11:00 against a 10:00 remote gives true;
	 * the same status edited at 09:00 gives false; status 2 edited at 11:00 gives false. The two
	 * timestamps use different fractional precision.
	 */
	@Test
	public void serverCopyDoesNotOverwriteNewerLocalEdits() {
		ArchiveRecord remote = new ArchiveRecord();
		remote.setUpdateTime("2026-01-02 10:00:00.0");
		ArchiveRecord local = new ArchiveRecord();
		local.setCommitStatus(0);
		local.setLocalOpTime("2026-01-02 11:00:00.000");
		assertTrue(remote.modifyBefore(local));

		local.setLocalOpTime("2026-01-02 09:00:00.000");
		assertFalse(remote.modifyBefore(local));

		local.setLocalOpTime("2026-01-02 11:00:00.000");
		local.setCommitStatus(2);
		assertFalse(remote.modifyBefore(local));

		// A new record has no archive record id until one is set.
		assertTrue(new ArchiveRecord().noArchiveRecordId());
		remote.setArchiveRecordId(12L);
		assertFalse(remote.noArchiveRecordId());
	}

	/**
	 * Times with minutes, with seconds or with no time at all are compared by date alone. 08:00
	 * and 20:30:00 on the same date match; the next date does not.
	 */
	@Test
	public void sameDayComparesDates() {
		ArchiveRecord morning = new ArchiveRecord();
		morning.setOccurrenceTime("2026-01-02 08:00");
		ArchiveRecord evening = new ArchiveRecord();
		evening.setOccurrenceTime("2026-01-02 20:30:00");
		ArchiveRecord nextDay = new ArchiveRecord();
		nextDay.setOccurrenceTime("2026-01-03");
		assertTrue(morning.isSameDay(evening));
		assertFalse(evening.isSameDay(nextDay));
	}

	/**
	 * The record takes the template's id, name and version. Each item takes the sub id, index,
	 * unit and required flag, receives the template id, starts with a null value and is
	 * identifiable.
	 */
	@Test
	public void templateBecomesAnEmptyRecord() {
		ArchiveTemplateItem templateItem = new ArchiveTemplateItem();
		templateItem.setArchiveTemplateSubId(7L);
		templateItem.setItemIndex(3);
		templateItem.setDisplayName("体温");
		templateItem.setWidgetType(8);
		templateItem.setValueUnit("℃");
		templateItem.setRequiredFlag(1);
		ArchiveTemplate template = new ArchiveTemplate();
		template.setArchiveTemplateId(40L);
		template.setArchiveTemplateName("门诊病历");
		template.setArchiveTemplateVersion(2);
		template.setFollowUpFlag(0);
		template.setItemList(Arrays.asList(templateItem));

		ArchiveRecord record = template.transformToRecord();
		assertEquals(Long.valueOf(40L), record.getArchiveTemplateId());
		assertEquals("门诊病历", record.getArchiveRecordName());
		assertEquals(2, record.getArchiveTemplateVersion());
		ArchiveRecordItem item = record.getItemList().get(0);
		assertEquals(Long.valueOf(7L), item.getArchiveTemplateSubId());
		assertEquals(Long.valueOf(40L), item.getArchiveTemplateId());
		assertEquals(3, item.getItemIndex());
		assertEquals("℃", item.getValueUnit());
		assertEquals(1, item.getRequiredFlag());
		assertNull(item.getValue());
		assertTrue(item.identifiable());
	}
}
