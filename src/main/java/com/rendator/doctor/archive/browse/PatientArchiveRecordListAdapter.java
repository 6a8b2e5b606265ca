/*
 * Binds a patient's archive records to timeline rows: getView inflates or reuses a row, keeps its
 * views in an ArchiveRecordViewHolder, then runs the bind helpers for date, title, time, images,
 * content, expanded state, analyse button and share checkbox. Image grids are built per position
 * and held in a soft-reference cache keyed by position, which clearRecords empties together with
 * the records. Selected record IDs live in a list that RecordCheckClickListener edits and getView
 * reads to restore each checkbox. Records added through addRecords take the open flag last set by
 * setAllOpen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.DateLineView;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DisplayUtil;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PatientArchiveRecordListAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read resources and start activities; the click listeners in this
	 * package read it directly.
	 */
	final Activity activity;
	Patient patient;
	private final int contentWidth;
	float density;
	private List<ArchiveRecord> records;
	private String[] deleteOptions;
	private final String currentYearSuffix;
	private final SimpleDateFormat timeFormat =  new SimpleDateFormat("HH:mm");
	private final SimpleDateFormat dateTimeFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Keys are list positions, not record IDs; a cleared soft reference is rebuilt by
	 * getCachedLayout.
	 */
	private final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<>();

	/**
	 * Open flag given to records appended later by addRecords; setAllOpen changes it.
	 */
	private boolean defaultOpen = true;

	// 选中分享的病历ID
	List<Long> selectedRecordIds = new ArrayList<>();
	
	public PatientArchiveRecordListAdapter(
			Activity activity, List<ArchiveRecord> records, Patient patient) {
		// A null list is replaced by an empty one so getCount and addRecords work; a non-null list
		// is kept as the same instance, so addRecords and clearRecords change the caller's list
		// too.
		if (records == null) {
			records = new ArrayList<>();
		}
		this.activity = activity;

		this.patient = patient;

		this.records = records;
		deleteOptions = new String[] {
				activity.getString(R.string.archive_record_delete_self),
				activity.getString(R.string.archive_record_delete_more) };
		
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = activity.getResources().getDisplayMetrics();
		density = metrics.density;
		int screenWidth = metrics.widthPixels;
		// Subtracts fixed margins of 32 + 26 + 16*2 + 8*2 = 106 dp, each converted to pixels, from
		// the screen width.
		contentWidth = screenWidth - DisplayUtil.dipToPx(activity, 32) - DisplayUtil.dipToPx(activity, 26)
				- DisplayUtil.dipToPx(activity, 16)*2 - DisplayUtil.dipToPx(activity, 8)*2;

		SimpleDateFormat currentYear = new SimpleDateFormat("yyyy");
		// The year is formatted with four digits, and characters 2 and 3 give the two-digit suffix
		// that bindDate compares against.
		currentYearSuffix = currentYear.format(new Date()).substring(2, 4);
	}

	/**
	 * Returns the cached grid for the position, or builds one when there is no entry or the soft
	 * reference was cleared; createImageGrid puts the new grid into the cache itself.
	 */
	private LinearLayout getCachedLayout(int position, List<ImageBean> images) {
		LinearLayout layout;
		SoftReference<LinearLayout> ref = layoutCache.get(position);
		if (ref != null) {
			layout = ref.get();
			if (layout == null) {
				// 被回收了
				layout = createImageGrid(position, images);
			}
		} else {
			// new
			layout = createImageGrid(position, images);
		}
		return layout;
	}

	private void cacheLayout(int position, LinearLayout layout) {
		SoftReference<LinearLayout> ref = new SoftReference<>(layout);
		layoutCache.put(position, ref);
	}

	private void bindImages(
            int position,
            ArchiveRecordViewHolder holder, 
            List<ImageBean> images) {
		if (images != null && images.size() > 0) {
			// createImageGrid builds and caches a new grid, so the lookup after it returns that
			// grid unless its soft reference has already been cleared, in which case a further
			// grid is built.
			createImageGrid(position, images);
			LinearLayout imageLayout = getCachedLayout(position, images);
			// Removes the grid of whichever record this recycled row showed before; the new grid
			// was inflated with no parent, so addView accepts it.
			holder.pictureLayout.removeAllViews();
			holder.pictureLayout.invalidate();

			holder.pictureLayout.addView(imageLayout);
			holder.pictureLayout.setVisibility(View.VISIBLE);

			// The first image's path feeds the title thumbnail.
			ImageCache.getInstance().displayThumbDefault(images.get(0).getPath(), holder.titlePic);
		} else { // no image, do not draw pictures
			holder.pictureLayout.setVisibility(View.GONE);
		}
	}

	private void bindCheckBox(ArchiveRecordViewHolder holder, ArchiveRecord record) {
		holder.checkBox.setOnClickListener(new RecordCheckClickListener(this, holder, record));
	}

	/**
	 * Only rows flagged isNeedDisplayTime show the month-day label, a year and the date line's
	 * circle. Characters 2 and 3 of the occurrence time are its two-digit year, which is shown
	 * with the 年 suffix only when it differs from the current year's suffix.
	 */
	private void bindDate(ArchiveRecordViewHolder vh, ArchiveRecord entry, String date) {

		if (entry.isNeedDisplayTime()) {
			vh.monthLabel.setVisibility(View.VISIBLE);
			vh.monthLabel.setText(date);
			if (entry.getOccurrenceTime().substring(2, 4).equals(currentYearSuffix)) {
				vh.yearLabel.setText("");
			} else {
				vh.yearLabel.setText(entry.getOccurrenceTime().substring(2, 4) + "年");
			}
			vh.dateLine.setNeedDrawCircle(true);
		} else {
			vh.monthLabel.setText(date);
			// INVISIBLE keeps the label's space in the layout, unlike GONE.
			vh.monthLabel.setVisibility(View.INVISIBLE);
			vh.yearLabel.setText("");
			vh.dateLine.setNeedDrawCircle(false);
		}
	}

	/**
	 * Always puts the row in its expanded state. It reads the text already in contentText, so
	 * bindContent must run before it, which getView does.
	 */
	private void bindOpenState(
        ArchiveRecordViewHolder holder, 
        boolean hasRemarks) {
    	holder.titleContent.setVisibility(View.GONE);
		holder.timeText.setVisibility(View.VISIBLE);
    	holder.titlePic.setVisibility(View.GONE);
		holder.pickupLayout.setVisibility(View.VISIBLE);
		holder.titleDivider.setVisibility(View.VISIBLE);

    	if (TextUtils.isEmpty(holder.contentText.getText())) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
		}
		holder.pickupLayout.setVisibility(View.VISIBLE);
		// A very large line limit lets the full content show.
		holder.contentText.setMaxLines(10000);
	}

	/**
	 * Each call inflates a new grid with its own ImageGridAdapter for the images and replaces the
	 * cache entry for the position.
	 */
	private LinearLayout createImageGrid(int position, List<ImageBean> images) {
		LinearLayout layout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.common_grid_view, null);
		
		GridView gridView = (GridView)layout.findViewById(R.id.gridview);
		gridView.setAdapter(new ImageGridAdapter(activity, images, false, StoragePaths.tmpDir,
				position));
		cacheLayout(position, layout);
		return layout;
	}

	private void bindTime(ArchiveRecordViewHolder vh, ArchiveRecord entry) {
		// Only values longer than 10 characters, a yyyy-MM-dd date followed by a time, are parsed;
		// a date-only value gives an empty time.
		if(entry.getOccurrenceTime().length() > 10){
			Date date;
			try {

				date = dateTimeFormat.parse(entry.getOccurrenceTime());
				String timeString = timeFormat.format(date);

				// Midnight is treated as no time, so "00:00" shows empty while "08:30" shows as
				// is.
				if (! TextUtils.equals("00:00", timeString)) {
					vh.timeText.setText(timeString);
				} else {
					vh.timeText.setText("");
				}

			} catch (ParseException e) {
				e.printStackTrace();
				vh.timeText.setText("");
			}
		} else {
			vh.timeText.setText("");
		}
	}

	private boolean hasImages(List<ImageBean> images) {
		return images != null && images.size() > 0;
	}

	private void bindTitle(ArchiveRecordViewHolder vh, final ArchiveRecord entry) {
		String title = entry.getRecordDisplayTitle();
		vh.recordName.setText(title);
    }

	private void bindAnalyse(
        ArchiveRecordViewHolder holder, 
        ArchiveRecord record) {
		// For a record that can't be analysed the button keeps its space but loses its listener,
		// so a recycled row can't start an analysis for the record it showed before.
		if (record.isAnalyseable()) {
			holder.analyseButton.setVisibility(View.VISIBLE);
            holder.analyseButton.setOnClickListener(
                new RecordAnalyseClickListener(this, record));
		} else {
			holder.analyseButton.setVisibility(View.INVISIBLE);
            holder.analyseButton.setOnClickListener(null);
		}
	}

	private void bindContent(final ArchiveRecordViewHolder vh, final ArchiveRecord entry) {
		// The same HTML content goes to both the expanded text and the summary under the title; it
		// is parsed once for each.
		vh.contentText.setText(Html.fromHtml(entry.getHtmlContent()));
		vh.titleContent.setText(Html.fromHtml(entry.getHtmlContent()));
	}

	/**
	 * A position outside the list throws IndexOutOfBoundsException from the list.
	 */
	public ArchiveRecord getRecord(int position){
        return records.get(position); 
    }

	/**
	 * 使图片缓存从新加载
	 */
	public void clearLayoutCache() {
		// Grids are rebuilt on demand by the next bind of each position.
		layoutCache.clear();
	}

	/**
	 * newRecords must be non-null. Each record gets the current default open flag before it is
	 * appended.
	 */
	public void addRecords(List<ArchiveRecord> newRecords) {

		for (ArchiveRecord record : newRecords) {
			record.setOpen(defaultOpen);
		}

		records.addAll(newRecords);
		notifyDataSetChanged();
	}

	public void setAllOpen(boolean open) {
		defaultOpen = open;
		for (ArchiveRecord record : records) {
			record.setOpen(open);
		}
		notifyDataSetChanged();
	}

	/**
	 * Also clears the image grid cache, since its position keys no longer match any record.
	 */
	public void clearRecords() {
		records.clear();
		clearLayoutCache();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so changes made by a caller also change which checkboxes getView
	 * checks.
	 */
	public List<Long> getSelectedRecordIds() {
		return selectedRecordIds;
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
		// The position serves as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ArchiveRecord entry = records.get(position);
		ArchiveRecordViewHolder vh;

		if (convertView == null) {
			vh = new ArchiveRecordViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.archive_browse_personal_item, null);
			vh.monthLabel = (TextView) convertView.findViewById(R.id.personal_document_month);
            vh.yearLabel = (TextView) convertView.findViewById(R.id.personal_document_year);
			vh.dateLine = (DateLineView) convertView.findViewById(R.id.date_line);
			vh.dateLine.setCircleColor(activity.getResources().getColor(R.color.highlight));
			vh.deleteButton = (TextView) convertView.findViewById(R.id.iv_delete);

			vh.recordName = (TextView) convertView.findViewById(R.id.tv_record_name);
			vh.timeText = (TextView) convertView.findViewById(R.id.tv_record_time);
			vh.contentText = (TextView) convertView.findViewById(R.id.tv_record_content);
			vh.titleContent = (TextView) convertView.findViewById(R.id.title_content);
			vh.titlePic = (ImageView) convertView.findViewById(R.id.title_pic);
			vh.titleDivider = convertView.findViewById(R.id.title_divider);
			vh.editButton = (TextView) convertView.findViewById(R.id.iv_edit);
			vh.remarkButton = (TextView) convertView.findViewById(R.id.iv_remark);
			vh.analyseButton = (TextView) convertView.findViewById(R.id.iv_analyse);
			vh.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
			vh.optionLayout = convertView.findViewById(R.id.option_layout);
			vh.optionDivider = convertView.findViewById(R.id.option_divider);

			vh.pictureLayout = (LinearLayout) convertView.findViewById(R.id.picture);
			vh.pickupLayout = (LinearLayout) convertView.findViewById(R.id.layout_pickup);
			vh.titleContentLayout = (LinearLayout) convertView.findViewById(R.id.title_content_layout);
			vh.remarkLayout = (LinearLayout) convertView.findViewById(R.id.layout_remark);
			// The remark area is hidden once when the row is created and is not shown again here.
			vh.remarkLayout.setVisibility(View.GONE);

			convertView.setTag(vh);
		} else {
			vh = (ArchiveRecordViewHolder) convertView.getTag();
		}

		// Edit and delete are hidden on every bind, whichever record the recycled row showed
		// before.
		vh.deleteButton.setVisibility(View.GONE);
		vh.editButton.setVisibility(View.GONE);

        // Characters 5 to 9 of a yyyy-MM-dd time are the MM-dd part; a time shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        String date = entry.getOccurrenceTime().substring(5, 10);
		// Row 0 has its date line turned off and every other row has it on.
		if (position == 0) {
			vh.dateLine.setVisibale(false);
		} else {
			vh.dateLine.setVisibale(true);
		}
		bindDate(vh, entry, date);
		bindTitle(vh, entry);
		bindTime(vh, entry);

        // The hasPic flag is stored on the record itself on every bind.
        List<ImageBean> images = entry.findImages();
		if (hasImages(images)) {
			entry.setHasPic(true);
		} else {
			entry.setHasPic (false);
		}

		vh.optionLayout.setVisibility(View.GONE);
		vh.optionDivider.setVisibility(View.GONE);

		bindImages(position, vh, images);
		bindContent(vh, entry);
		bindOpenState(vh, entry.hasRemarks());

		vh.titlePic.setOnClickListener(new ImageGalleryClickListener(this, images));
		bindAnalyse(vh, entry);

		vh.checkBox.setVisibility(View.VISIBLE);
		// The check state is set from the selected IDs on every bind because a recycled checkbox
		// keeps the state of the record it showed before; contains compares the Long values with
		// equals.
		if (selectedRecordIds.contains(entry.getArchiveRecordId())) {
			vh.checkBox.setChecked(true);
		} else {
			vh.checkBox.setChecked(false);
		}
		// The listener is attached after the state is set, so setting it here does not count as a
		// user click.
		bindCheckBox(vh, entry);

		return convertView;
	}
}
