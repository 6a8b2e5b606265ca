/*
 * Lists archive records with a checkbox on each row; the ids of checked records collect in
 * selectedIds, which ShareCheckClickListener caps at ten. getView reuses rows through
 * PersonalItemHolder and binds the time, author name, picture grid and HTML content. It then
 * attaches a ShareCheckClickListener and restores the checkbox from selectedIds. The open flag is
 * remembered so that records arriving through appendRecords or replaceRecords get the state
 * setAllOpen last applied.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DateUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalArchiveAdapter extends BaseAdapter {
	final Activity activity;
	float density;
	private List<ArchiveRecord> records;
	/**
	 * Grid layouts keyed by position through soft references, so memory pressure can clear them
	 * and getGridLayout rebuilds them.
	 */
	private final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<Integer, SoftReference<LinearLayout>>();
	/**
	 * The open state given to incoming records; it starts true and changes only through
	 * setAllOpen.
	 */
	private boolean open = true;
	private String[] deleteOptions;
	// 存放用户选择中的档案记录ＩＤ
	List<Long> selectedIds = new ArrayList<Long>();

	// 构造函数
	public PersonalArchiveAdapter(Activity activity,
			List<ArchiveRecord> records, Patient patient) {
		super();
		// A null list becomes an empty one, so getCount and the mutators never see null.
		if (records == null) {
			records = new ArrayList<ArchiveRecord>();
		}
		this.activity = activity;
		this.records = records;
		DisplayMetrics dm = new DisplayMetrics();
		dm = activity.getResources().getDisplayMetrics();
		this.deleteOptions = new String[2];
		deleteOptions[0] = activity
				.getString(R.string.archive_record_delete_self);
		deleteOptions[1] = activity
				.getString(R.string.archive_record_delete_more);
		this.density = dm.density;
	}

	/**
	 * 获取缓存的图片GridView布局，缓存失效时重新创建
	 */
	private LinearLayout getGridLayout(int position,
			List<ImageBean> imageBeans) {
		LinearLayout layout;
		// A missing entry or a cleared soft reference both lead to a rebuild through
		// createGridLayout, which also re-caches the layout.
		SoftReference<LinearLayout> reference = layoutCache.get(position);
		if (reference != null) {
			layout = reference.get();
			if (layout == null) {
				layout = createGridLayout(position, imageBeans);
			}
		} else {
			layout = createGridLayout(position, imageBeans);
		}

		return layout;
	}

	private void cacheLayout(int position, LinearLayout layout) {
		SoftReference<LinearLayout> reference = new SoftReference<LinearLayout>(
				layout);
		layoutCache.put(position, reference);
	}

	public ArchiveRecord getRecord(int position) {
		return records.get(position);
	}

	public void clearCache() {
		layoutCache.clear();
	}

	/**
	 * New records take the current open state. The grid cache is kept because earlier positions
	 * are unchanged.
	 */
	public void appendRecords(List<ArchiveRecord> newRecords) {
		for (ArchiveRecord record : newRecords)
			record.setOpen(open);
		records.addAll(newRecords);
		notifyDataSetChanged();
	}

	public void setAllOpen(boolean isOpen) {
		this.open = isOpen;
		for (ArchiveRecord record : records)
			record.setOpen(isOpen);
		notifyDataSetChanged();
	}

	/**
	 * 计算接收到的记录的数量
	 */
	public int recordCount() {
		// Gives the same count as getCount.
		return records.size();
	}

	/**
	 * Copies into the existing list instead of adopting the caller's list, and keeps the grid
	 * cache. bindPictures rebuilds a row's grid on every bind, so old entries are overwritten
	 * before they are used.
	 */
	public void replaceRecords(List<ArchiveRecord> newRecords) {
		for (ArchiveRecord record : newRecords)
			record.setOpen(open);
		records.clear();
		records.addAll(newRecords);
		notifyDataSetChanged();
	}

	public void clearRecords() {
		records.clear();
		clearCache();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list rather than a copy, so callers both see and can change the selection.
	 */
	public List<Long> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArchiveRecord record = records.get(position);
		PersonalItemHolder holder;
		// A row is inflated once and its views are cached in the tag; recycled rows reuse the
		// holder and are fully rebound below.
		if (convertView == null) {
			holder = new PersonalItemHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.archive_manage_browse_personal_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_flag);
			holder.doctorName = (TextView) convertView
					.findViewById(R.id.doctor_name);
			holder.sharedText = (TextView) convertView
					.findViewById(R.id.shared_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.create_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_record_content);
			holder.pictureContainer = (LinearLayout) convertView
					.findViewById(R.id.picture);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (PersonalItemHolder) convertView.getTag();
		}

		// 档案时间
		holder.timeText.setText(DateUtil.formatDateAuto(record
				.getOccurrenceTime()));
		if (position == 0) {
			// The first row has no divider above it.
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// An empty creator name means the current user's own record, so the name comes from the
		// application's personal model. sharedText is hidden in both branches.
		if (TextUtils.isEmpty(record.getCreatorName())) {
			holder.sharedText.setVisibility(View.GONE);
			holder.doctorName.setText(MFileApplication.getInstance()
					.getPersonalModel().getRealName());
		} else {
			holder.doctorName.setText(record.getCreatorName());
			holder.sharedText.setVisibility(View.GONE);
		}

		// 将图片设置进去
		List<ImageBean> imageBeans = record.findImages();
		// hasPic is refreshed from findImages on every bind.
		if (hasImages(imageBeans)) {
			record.setHasPic(true);
		} else {
			record.setHasPic(false);
		}
		bindPictures(position, holder, imageBeans);

		bindContent(holder, record);
		bindCheckListener(holder, record);
		// The checkbox state comes from selectedIds on every bind, because a recycled row keeps
		// the previous record's check. setChecked does not fire the click listener, so this
		// restore leaves selectedIds unchanged.
		if (selectedIds.contains(record.getArchiveRecordId())) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	private boolean hasImages(List<ImageBean> imageBeans) {
		return imageBeans != null && imageBeans.size() > 0;
	}

	// 绑定内容区域
	private void bindContent(PersonalItemHolder holder, ArchiveRecord record) {
		holder.contentText.setText(Html.fromHtml(record.getHtmlContent()));
	}

	// 绑定检查标记
	private void bindCheckListener(PersonalItemHolder holder,
			ArchiveRecord record) {
		// A new listener on every bind ties the checkbox to this row's holder and record.
		holder.checkBox.setOnClickListener(new ShareCheckClickListener(this,
				holder, record));
	}

	/**
	 * 构造图片GridView布局并缓存
	 */
	private LinearLayout createGridLayout(int position,
			List<ImageBean> imageBeans) {
		// Each call builds a new grid over this row's images and caches it under the position,
		// replacing any earlier entry.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.common_grid_view, null);
		GridView gridView = (GridView) layout.findViewById(R.id.gridview);
		gridView.setAdapter(new ImageGridAdapter(activity, imageBeans, false,
				StoragePaths.tmpDir, position));
		cacheLayout(position, layout);
		return layout;
	}

	private void bindPictures(int position, PersonalItemHolder holder,
			List<ImageBean> imageBeans) {
		// With images, a fresh layout is created and cached, then fetched through getGridLayout,
		// which returns it unless its soft reference is already cleared. Without images, the
		// container is only hidden, and its old child views stay in place.
		if (hasImages(imageBeans)) {
			createGridLayout(position, imageBeans);
			LinearLayout gridLayout = getGridLayout(position, imageBeans);
			holder.pictureContainer.removeAllViews();
			holder.pictureContainer.invalidate();
			holder.pictureContainer.addView(gridLayout);
			holder.pictureContainer.setVisibility(View.VISIBLE);
		} else {
			holder.pictureContainer.setVisibility(View.GONE);
		}
	}

}
