/*
 * Drives a list of archive records in which each row shows its author, time, content, images and
 * remarks, together with a comment bar that sits outside the list. getView inflates or reuses a
 * row, then binds time, pictures, content, share state and remarks in that order, and attaches
 * per-row listeners that point back to this adapter. The comment flow crosses helper classes
 * through package-visible fields: a listener sets selectedPosition and opens the bar, the send
 * listener stores pendingRequest and calls remarkService, and the add-remark callback appends the
 * new remark to the record at selectedPosition. initCommentViews must run before any comment bar
 * call.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.patientmanagement.VisibilityCallback;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.ListViewScrollHelper;
import com.rendator.widgets.archivefunctionlib.model.RecordViewInfo;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DateUtil;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaseHistoryAdapter extends BaseAdapter {
	final Activity activity;
	float density;
	List<ArchiveRecord> records;
	/**
	 * Grid layouts keyed by list position and held through soft references, so the garbage
	 * collector may reclaim them under memory pressure and getGridLayout rebuilds any cleared
	 * entry. Because the keys are positions, the cache is cleared whenever the record list is
	 * replaced or emptied.
	 */
	final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<Integer, SoftReference<LinearLayout>>();
	private String[] deleteOptions;
	// 当前所点击的相应于外部列表上的位置＊
	int selectedPosition;
	AlertDialog confirmDialog;
	AlertDialog promptDialog;
	private TextView commentButton;
	/**
	 * Set by initCommentViews and null until then, so showCommentInput, hideCommentInput and every
	 * listener that touches the bar need that call first.
	 */
	EditText commentInput;
	LinearLayout commentInputLayout;
	private ListViewScrollHelper scroller;
	// 提交按钮所对应的评论输入的内容
	String commentText;
	/**
	 * Receives false when the comment bar opens and true when it closes.
	 */
	VisibilityCallback patientController;
	/**
	 * Per-position layout info read by scrollToItem; an entry must already exist at the selected
	 * position before the comment bar opens, or the get call throws.
	 */
	List<RecordViewInfo> viewInfos = new ArrayList<RecordViewInfo>();
	final ArchiveRecordController remarkService;/* 处理信息的控制器 */
	/**
	 * The request most recently handed to remarkService. CaseHistoryAddRemarkCallback reads its
	 * content, sender and target back when it builds the remark that is shown locally.
	 */
	AddRemarkRequestModel pendingRequest;/* 正在请求的数据 */
	long lastRecordId;
	int lastIndex;
	private View rootView;/* 整个添加评论视图区的视图 */
	private View parentView;
	/**
	 * When true, the next send addresses the remark to replyToUserId, and the send listener then
	 * resets this flag to false.
	 */
	boolean replyMode = false;
	/**
	 * Copied into the locally built remark as its target name by the add-remark callback.
	 */
	String replyToUserName;
	String replyToUserId;

	// 构造函数
	public CaseHistoryAdapter(Activity activity, List<ArchiveRecord> records,
			View rootView, VisibilityCallback backPatientController) {
		super();
		// A null list becomes an empty one, so getCount and the record mutators never see null.
		if (records == null) {
			records = new ArrayList<ArchiveRecord>();
		}
		this.parentView = rootView;
		this.activity = activity;
		this.patientController = backPatientController;
		this.records = records;
		// Marks every initial record open; appendRecords and replaceRecords do the same for
		// records that arrive later.
		initOpenStates();
		DisplayMetrics dm = new DisplayMetrics();
		dm = activity.getResources().getDisplayMetrics();
		this.deleteOptions = new String[2];
		deleteOptions[0] = activity
				.getString(R.string.archive_record_delete_self);
		deleteOptions[1] = activity
				.getString(R.string.archive_record_delete_more);
		this.density = dm.density;
		// One controller per adapter, used by the send listener to submit remarks.
		this.remarkService = new ArchiveRecordController(activity);
	}

	/**
	 * 获取缓存的图片GridView布局，缓存失效时重新创建
	 */
	private LinearLayout getGridLayout(int position,
			List<ImageBean> imageBeans) {
		LinearLayout layout;

		// A missing entry and a cleared soft reference both lead to createGridLayout, which also
		// stores the new layout back in the cache.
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

	private boolean hasImages(List<ImageBean> imageBeans) {
		return imageBeans != null && imageBeans.size() > 0;
	}

	private void bindPictures(int position, DetailRecordViewHolder holder,
			List<ImageBean> imageBeans) {
		// Old grid views are removed first, because a recycled row still holds the previous
		// record's grid.
		holder.topLayout.removeAllViews();
		if (hasImages(imageBeans)) {
			// Building a fresh layout here overwrites the cache entry, so getGridLayout below
			// returns this new layout unless its soft reference has already been cleared.
			createGridLayout(position, imageBeans);
			LinearLayout gridLayout = getGridLayout(position, imageBeans);
			holder.topLayout.invalidate();
			holder.topLayout.addView(gridLayout);
			holder.topLayout.setVisibility(View.VISIBLE);
			// The first image also fills the thumbnail. bindShareState runs later and decides
			// whether the thumbnail or the grid stays visible.
			ImageCache.getInstance().displayThumbDefault(
					imageBeans.get(0).getPath(), holder.thumbnailView);

		} else {
			holder.thumbnailView.setVisibility(View.GONE);
			holder.topLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 构造图片GridView布局并缓存
	 */
	private LinearLayout createGridLayout(int position,
			List<ImageBean> imageBeans) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.common_grid_view, null);
		GridView gridView = (GridView) layout.findViewById(R.id.gridview);
		// Each call builds a new ImageGridAdapter over this row's images and caches the layout
		// under the position, replacing any earlier entry.
		gridView.setAdapter(new ImageGridAdapter(activity, imageBeans, false,
				StoragePaths.tmpDir, position));
		cacheLayout(position, layout);
		return layout;
	}

	private void bindShareState(DetailRecordViewHolder holder,
			ArchiveRecord record) {
		// Runs after bindPictures and bindContent, so the visibility chosen here overrides what
		// bindPictures set and can read the text that bindContent placed in contentView.
		if (record.isShared()) {
			bindSharedState(holder, record.hasRemarks());
		} else {
			bindUnsharedState(holder, record);
		}
	}

	/**
	 * Shared records show the full content and the picture area and hide the title line, the
	 * bottom section and the thumbnail. topLayout stays visible even when bindPictures left it
	 * empty because the record has no images.
	 */
	private void bindSharedState(DetailRecordViewHolder holder, boolean hasRemarks) {
		holder.titleContentView.setVisibility(View.GONE);
		holder.bottomLayout.setVisibility(View.GONE);
		holder.thumbnailView.setVisibility(View.GONE);
		holder.topLayout.setVisibility(View.VISIBLE);

		// contentView already holds the HTML body from bindContent, so an empty body hides the
		// view.
		if (TextUtils.isEmpty(holder.contentView.getText())) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
		}
		// 将文字设置full
		holder.contentView.setMaxLines(10000);
	}

	/**
	 * Unshared records collapse to a one-line summary: the thumbnail follows the hasPic flag that
	 * getView set from findImages, while the grid and the full content are hidden.
	 */
	private void bindUnsharedState(DetailRecordViewHolder holder,
			ArchiveRecord record) {
		if (record.isHasPic()) {
			holder.thumbnailView.setVisibility(View.VISIBLE);
		} else {
			holder.thumbnailView.setVisibility(View.GONE);
		}

		// The title line's visibility follows contentView's text, not titleContentView's; for
		// example, a record with a title but an empty HTML body hides its title.
		if (TextUtils.isEmpty(holder.contentView.getText())) {
			holder.titleContentView.setVisibility(View.GONE);
		} else {
			holder.titleContentView.setVisibility(View.VISIBLE);
		}
		holder.bottomLayout.setVisibility(View.VISIBLE);
		holder.contentView.setMaxLines(1);
		// 不显示
		holder.topLayout.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.GONE);
	}

	void openEditActivity(ArchiveRecord record, boolean forRetry) {
		// 编辑记录
		Intent intent = new Intent(activity, ModifyArchiveRecordActivity.class);
		intent.putExtra("recordId", record.getArchiveRecordRowId());
		// The title falls back to the template name when the record name is empty, so an unnamed
		// record opens under its template's name.
		intent.putExtra(
				"title",
				TextUtils.isEmpty(record.getArchiveRecordName()) ? record
						.getArchiveTemplateName() : record.getArchiveRecordName());
		activity.startActivity(intent);
	}

	private void initOpenStates() {
		for (ArchiveRecord record : records)
			record.setOpen();
	}

	/**
	 * Throws for positions outside the list, as List.get does. Callers pass stored values such as
	 * selectedPosition, which must still be in range.
	 */
	public ArchiveRecord getRecord(int position) {
		return records.get(position);
	}

	public void clearCache() {
		layoutCache.clear();
	}

	/**
	 * Looks up the comment bar views in the given root and keeps that root, whose window token
	 * hideCommentInput uses later.
	 */
	public void initCommentViews(View rootView) {
		this.rootView = rootView;
		commentButton = (TextView) this.rootView
				.findViewById(R.id.commentInputButton);
		commentInput = (EditText) this.rootView.findViewById(R.id.commentInput);
		commentInputLayout = (LinearLayout) rootView
				.findViewById(R.id.commentInputLayout);
		/* 点击回复评论按钮的处理 */
		commentButton.setOnClickListener(new CaseHistorySendRemarkClickListener(this));
	}

	public void setScroller(ListViewScrollHelper scroller) {
		this.scroller = scroller;
	}

	/**
	 * Appends at the end without clearing the grid cache, since existing positions keep the same
	 * records.
	 */
	public void appendRecords(List<ArchiveRecord> newRecords) {
		for (ArchiveRecord record : newRecords)
			record.setOpen();
		records.addAll(newRecords);
		notifyDataSetChanged();
	}

	public void clearRecords() {
		// After replaceRecords, this clears the caller's own list, because that list became the
		// backing list.
		records.clear();
		clearCache();
		notifyDataSetChanged();
	}

	public void replaceRecords(List<ArchiveRecord> newRecords) {
		for (ArchiveRecord record : newRecords)
			record.setOpen();
		// The caller's list becomes the backing list itself, so later appends and clears change
		// it. The cache is cleared because positions now refer to different records.
		this.records = newRecords;
		clearCache();

		notifyDataSetChanged();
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArchiveRecord record = records.get(position);
		DetailRecordViewHolder holder;
		// A row is inflated once and its child views are cached in a DetailRecordViewHolder tag.
		// Recycled rows reuse that holder, so every visibility and listener below is set again on
		// each call.
		if (convertView == null) {
			holder = new DetailRecordViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.case_history_circle_adapter_layout, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.doctor_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.doctor_name);

			// The time goes into timeView (create_time) and the title into titleContentView
			// (title_content).
			holder.sharedView = (TextView) convertView
					.findViewById(R.id.shared_text);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.create_time);
			holder.titleContentView = (TextView) convertView
					.findViewById(R.id.title_content);

			holder.thumbnailView = (ImageView) convertView
					.findViewById(R.id.title_pic);
			// deleteButton (delete) opens the delete dialog, editButton (edit) opens editing and
			// remarkButton (remark) opens the comment bar.
			holder.deleteButton = (TextView) convertView.findViewById(R.id.delete);

			holder.editButton = (TextView) convertView.findViewById(R.id.edit);

			holder.remarkButton = (TextView) convertView.findViewById(R.id.remark);

			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_record_content);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.record_content);
			holder.remarkLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_remark);
			holder.topLayout = (LinearLayout) convertView
					.findViewById(R.id.picture);
			holder.dividerView = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (DetailRecordViewHolder) convertView.getTag();
		}

		// 档案时间
		bindTime(holder, record);

		// hasPic is refreshed on every bind because bindUnsharedState reads it to decide whether
		// the thumbnail shows.
		List<ImageBean> imageBeans = record.findImages();
		if (hasImages(imageBeans)) {
			record.setHasPic(true);
		} else {
			record.setHasPic(false);
		}

		// 设置分割线
		if (position == 0) {
			// The first row has no divider above it.
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		// An empty creator name marks the current user's own record, so the name and avatar come
		// from the application's personal model and delete and edit are shown. For other creators
		// those buttons become INVISIBLE, which keeps their space in the row.
		if (TextUtils.isEmpty(record.getCreatorName())) {
			holder.sharedView.setVisibility(View.GONE);
			holder.nameView.setText(MFileApplication.getInstance()
					.getPersonalModel().getRealName());
			ImageCache.getInstance().displayThumb(
					MFileApplication.getInstance().getPersonalModel()
							.getAvatar(), holder.avatarView);
			holder.deleteButton.setVisibility(View.VISIBLE);
			// 设置自己可以进行编辑
			holder.editButton.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setText(record.getCreatorName());
			holder.sharedView.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.INVISIBLE);
			// 设置别人不能进行编辑
			holder.editButton.setVisibility(View.INVISIBLE);
			ImageCache.getInstance().displayThumb(record.getCreatorAvatar(),
					holder.avatarView);
		}

		// Listeners are rebuilt on each bind, because a recycled row's buttons still carry the
		// previous position and record.
		holder.editButton
				.setOnClickListener(new CaseHistoryModifyRecordClickListener(this, record));
		holder.remarkButton.setOnClickListener(new CaseHistoryCommentButtonClickListener(
				this, position));
		holder.deleteButton.setOnClickListener(new ShowRecordDeleteDialogListener(
				this, position, record.getArchiveRecordRowId(), record
						.getRecordDisplayTitle()));

		holder.thumbnailView.setOnClickListener(new OpenImagesClickListener(
				this, imageBeans));

		// Pictures are bound before the share state so that bindShareState can override their
		// visibility.
		bindPictures(position, holder, imageBeans);
		bindContent(holder, record);

		// bindContent must run first, since the share state decides visibility from contentView's
		// text.
		bindShareState(holder, record);
		bindRemarks(position, holder, record);

		holder.remarkLayout.setClickable(false);

		// A new global layout listener is registered on every bind, carrying this row's position
		// and view.
		convertView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ItemLayoutMeasureListener(this, position, convertView));
		return convertView;
	}

	private void bindTime(DetailRecordViewHolder holder, ArchiveRecord record) {

		holder.timeView.setText(DateUtil.formatDateAuto(record
				.getOccurrenceTime()));
	}

	// 绑定内容区域
	private void bindContent(DetailRecordViewHolder holder, ArchiveRecord record) {
		holder.contentView.setText(Html.fromHtml(record.getHtmlContent()));
		holder.titleContentView.setText(Html.fromHtml(record.getTitleContent()));
	}

	private void bindRemarks(int position, DetailRecordViewHolder holder,
			ArchiveRecord record) {
		// Remark views are rebuilt from scratch on each bind, because a recycled row still shows
		// the old record's remarks.
		holder.remarkLayout.removeAllViews();
		if (record.hasRemarks()) {
			holder.remarkLayout.setVisibility(View.VISIBLE);
			for (ArchiveRecordRemark remark : record.getRemarks()) {
				TextView remarkView = new TextView(activity);
				remarkView.setTextSize(14);
				remarkView.setPadding(0, 5, 0, 5);
				// A remark with no target user uses the one-name format (sender, content), and a
				// remark with a target uses the two-name format (sender, target, content). A
				// remark missing a needed name is skipped; for example, a reply whose target name
				// is empty adds no view.
				if (TextUtils.isEmpty(remark.getToUserId())) {
					if (!TextUtils.isEmpty(remark.getFromUserName())) {
						remarkView.setText(Html.fromHtml(MessageFormat.format(
								activity.getString(R.string.remark_one_name_html),
								remark.getFromUserName(),
								remark.getRemarkContent())));
						// Tapping a remark hands the remark and the row position to the reply
						// listener.
						remarkView
								.setOnClickListener(new CaseHistoryReplyRemarkClickListener(
										this, remark, position));
						// 判断是否是本人发的评论
						if (remark.getFromUserId().equals(
								MFileApplication.getInstance().getUuidToken()
										.getUuid())) {
							// Only remarks whose sender id equals the current user's uuid get a
							// long-click handler, which carries the row position and the remark
							// id.
							remarkView
									.setOnLongClickListener(new CaseHistoryRemarkLongClickListener(
											this, position,
											remark.getRemarkId()));
						} else {
							remarkView.setOnLongClickListener(null);
						}
						holder.remarkLayout.addView(remarkView);
					}
				} else {
					if (!TextUtils.isEmpty(remark.getFromUserName())
							&& !TextUtils.isEmpty(remark.getToUserName())) {
						remarkView.setText(Html.fromHtml(MessageFormat.format(
								activity.getString(R.string.remark_two_name_html),
								remark.getFromUserName(), remark.getToUserName(),
								remark.getRemarkContent())));
						remarkView
								.setOnClickListener(new CaseHistoryReplyRemarkClickListener(
										this, remark, position));
						// 判断是否是本人发的评论
						if (remark.getFromUserId().equals(
								MFileApplication.getInstance().getUuidToken()
										.getUuid())) {
							remarkView
									.setOnLongClickListener(new CaseHistoryRemarkLongClickListener(
											this, position,
											remark.getRemarkId()));
						} else {
							remarkView.setOnLongClickListener(null);
						}
						holder.remarkLayout.addView(remarkView);
					}
				}
			}
		} else {
			holder.remarkLayout.setVisibility(View.GONE);
		}
		// The final visibility follows how many views were actually added, so a record whose
		// remarks were all skipped also hides the layout.
		if (holder.remarkLayout.getChildCount() > 0) {
			holder.remarkLayout.setVisibility(View.VISIBLE);
		} else {
			holder.remarkLayout.setVisibility(View.GONE);
		}
	}

	void scrollToItem(int position) {
		// The offset is the second entry of the location info plus the view height; for example,
		// 300 + 120 gives 420. A null scroller skips the scroll, but the lookup still runs first.
		RecordViewInfo info = viewInfos.get(position);
		if (scroller != null) {
			scroller.setScrollOffset(info.getLocationInfo()[1]
					+ info.getViewHeight());
		}
	}

	final void showCommentInput() {
		// Leftover text is cleared so that each opening starts empty.
		commentInput.getText().clear();
		commentInputLayout.setVisibility(View.VISIBLE);
		patientController.onVisibilityChanged(false);
		commentInput.setCursorVisible(true);
		commentInput.requestFocus();
		InputMethodManager imm = ((InputMethodManager) commentInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// toggleSoftInput flips the keyboard's current state rather than forcing it open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// The scroll uses the selected row's layout info, so callers set selectedPosition before
		// calling this method.
		scrollToItem(selectedPosition);

	}

	final void hideCommentInput() {
		commentInput.getText().clear();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through rootView's window token, so initCommentViews must have
		// run before this call.
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		commentInputLayout.setVisibility(View.GONE);
		patientController.onVisibilityChanged(true);
	}

}
