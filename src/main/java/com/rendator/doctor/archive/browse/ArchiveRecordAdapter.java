/*
 * Backs the archive record browse list with a fresh row view per position, picking a circle layout
 * for template category -2 records and a detail layout for all others. Each row is filled from its
 * ArchiveRecord: title or creator, a formatted time, HTML content, an image grid and the remark
 * lines. Image grids are kept in imageLayoutCache, keyed by position through soft references. The
 * comment input bar lives in rootView and is shared by every row. Row listeners get this adapter
 * plus a position or record, and call back into it, for example showCommentInput and
 * hideCommentInput.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DateUtil;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ArchiveRecordAdapter extends BaseAdapter {
    int remarkPosition;
    int selectedPosition;
    long lastClickTime;
    String currentToken;
    AlertDialog deleteDialog;
    EditText commentInput;
    float density;
    String currentUserId;
    String titleText;
    AddRemarkRequestModel pendingRemarkRequest;
    ArchiveRecordController archiveHelper;
    Activity activity;
    boolean isLoading = false;
    List<ArchiveRecord> records;
    /**
     * Soft references let the garbage collector reclaim idle grids under memory pressure;
     * getImageLayout rebuilds one when its reference has been cleared.
     */
    final HashMap<Integer, SoftReference<LinearLayout>> imageLayoutCache = new HashMap<>();
    /**
     * Pixel width available to one line of record text, used by isContentOverflowing. If 12dp
     * comes to 36px and 8dp to 24px on a 1080px-wide screen, it is 1080 - 72 - 48 = 960.
     */
    private int contentWidth;
    /**
     * The last two digits of the current year, taken from characters 2 and 3 of the four-digit
     * "yyyy" output.
     */
    private String yearSuffix;
    /**
     * Both formats are shared by all rows and used only from bindChildItem, which getView calls.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TextView commentSendButton;
    private View rootView;
    private LinearLayout commentInputLayout;
    AlertDialog editDialog;

    public ArchiveRecordAdapter(Activity activity, List<ArchiveRecord> recordList, View rootView) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        List list = recordList == null ? new ArrayList() : recordList;
        this.activity = activity;
        this.rootView = rootView;
        this.records = list;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = activity.getResources().getDisplayMetrics();
        this.density = displayMetrics.density;
        int contentWidth = DensityUtils.dipToPx(activity, 12.0f);
        this.contentWidth = displayMetrics.widthPixels - contentWidth * 2 - DensityUtils.dipToPx(activity, 8.0f) * 2;
        this.yearSuffix = new SimpleDateFormat("yyyy").format(new Date()).substring(2, 4);
        this.archiveHelper = new ArchiveRecordController(activity);
        // rootView must contain the three comment-bar ids, because the send button gets its
        // listener right away.
        this.commentSendButton = (TextView) this.rootView.findViewById(R.id.commentInputButton);
        this.commentInput = (EditText) this.rootView.findViewById(R.id.commentInput);
        this.commentInputLayout = (LinearLayout) this.rootView.findViewById(R.id.commentInputLayout);
        this.commentSendButton.setOnClickListener(new RemarkSendClickListener(this, activity));
    }

    /**
     * Builds the circle-style row: timeView shows the create_time date, and contentView holds the
     * record's HTML content.
     */
    private View buildCircleItemView(int position, ArchiveRecord record) {
        ListRecordViewHolder holder = new ListRecordViewHolder();
        View objView = LayoutInflater.from(this.activity).inflate(R.layout.case_history_circle_adapter_layout, null);
        holder.avatarView = ((ImageView) objView.findViewById(R.id.doctor_avatar));
        holder.nameView = ((TextView) objView.findViewById(R.id.doctor_name));
        holder.sharedView = ((TextView) objView.findViewById(R.id.shared_text));
        holder.timeView = ((TextView) objView.findViewById(R.id.create_time));
        holder.titleContentView = ((TextView) objView.findViewById(R.id.title_content));
        holder.thumbnailView = ((ImageView) objView.findViewById(R.id.title_pic));
        holder.deleteButton = ((TextView) objView.findViewById(R.id.delete));
        holder.editButton = ((TextView) objView.findViewById(R.id.edit));
        holder.remarkButton = ((TextView) objView.findViewById(R.id.remark));
        holder.contentView = ((TextView) objView.findViewById(R.id.tv_record_content));
        holder.bottomLayout = ((LinearLayout) objView.findViewById(R.id.record_content));
        holder.remarkLayout = ((LinearLayout) objView.findViewById(R.id.layout_remark));
        holder.topLayout = ((LinearLayout) objView.findViewById(R.id.picture));
        holder.dividerView = objView.findViewById(R.id.divider);
        // The holder is attached to the row, but getView never reuses rows, so the holder is only
        // read through the view's tag.
        objView.setTag(holder);
        holder.timeView.setText(DateUtil.formatShortDate(record.getOccurrenceTime()));
        List imgList = record.findImages();
        // The first item has no divider above it
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Records without a creator name belong to the current user and may be edited or deleted
        if (TextUtils.isEmpty(record.getCreatorName())) {
            holder.sharedView.setVisibility(View.GONE);
            holder.nameView.setText(MFileApplication.getInstance().getPersonalModel().getRealName());
            ImageCache.getInstance().displayThumb(MFileApplication.getInstance().getPersonalModel().getAvatar(), holder.avatarView);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setText(record.getCreatorName());
            holder.sharedView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.editButton.setVisibility(View.INVISIBLE);
            ImageCache.getInstance().displayThumb(record.getCreatorAvatar(), holder.avatarView);
        }
        // Each listener captures this row's position or record at bind time, so they refer to the
        // list as it was when the row was built.
        holder.editButton.setOnClickListener(new ModifyRecordClickListener(this, record));
        holder.remarkButton.setOnClickListener(new BrowseRecordCommentClickListener(this, position));
        holder.deleteButton.setOnClickListener(new RecordDeleteDialogListener(this, position, record.getArchiveRecordRowId(), record.getRecordDisplayTitle()));
        // bindImages may show the first image as a thumbnail, but thumbnailView is set GONE a few
        // lines below, so circle rows never show it.
        bindImages(position, holder, imgList);
        holder.contentView.setText(Html.fromHtml(record.getHtmlContent()));
        holder.titleContentView.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.thumbnailView.setVisibility(View.GONE);
        holder.topLayout.setVisibility(View.VISIBLE);
        // Visibility is decided from the rendered text, so HTML that renders to nothing also hides
        // the view.
        if (TextUtils.isEmpty(holder.contentView.getText())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }
        // Ten thousand lines works as no limit, so circle rows always show their full content.
        holder.contentView.setMaxLines(10000);
        bindRemarks(position, holder, record);
        holder.remarkLayout.setClickable(false);
        return objView;
    }

    /**
     * Returns the cached grid for the position while its soft reference still holds it; otherwise
     * it builds a new grid, and buildImageLayout caches that grid in turn.
     */
    private LinearLayout getImageLayout(int position, List<ImageBean> images) {
        SoftReference cachedReference = (SoftReference) this.imageLayoutCache.get(Integer.valueOf(position));
        LinearLayout imageLayout = null;
        if (cachedReference != null) {
            imageLayout = (LinearLayout) cachedReference.get();
            if (imageLayout == null) {
                imageLayout = buildImageLayout(position, images);
            }
        } else {
            imageLayout = buildImageLayout(position, images);
        }
        return imageLayout;
    }

    /**
     * Clears any earlier draft, shows and focuses the shared input bar, then toggles the soft
     * keyboard; hideCommentInput reverses these steps.
     */
    final void showCommentInput() {
        this.commentInput.getText().clear();
        this.commentInputLayout.setVisibility(View.VISIBLE);
        this.commentInput.setCursorVisible(true);
        this.commentInput.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) this.commentInput.getContext().getSystemService("input_method");
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void cacheImageLayout(int position, LinearLayout imageLayout) {
        // Replaces any earlier entry for the same position.
        SoftReference reference = new SoftReference(imageLayout);
        this.imageLayoutCache.put(Integer.valueOf(position), reference);
    }

    private void bindRemarks(int position, ListRecordViewHolder holder, ArchiveRecord record) {
        // Old remark views are removed first so that rebinding does not duplicate lines.
        holder.remarkLayout.removeAllViews();
        if (record.hasRemarks()) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            List archiveRecordRemarks = record.getRemarks();
            Iterator iterator = archiveRecordRemarks.iterator();
            while (iterator.hasNext()) {
                ArchiveRecordRemark remark = (ArchiveRecordRemark) iterator.next();
                TextView remarkView = new TextView(this.activity);
                remarkView.setTextSize(14);
                remarkView.setPadding(0, 5, 0, 5);
                // With no recipient the one-name format is used, otherwise the two-name format. A
                // remark without the names its format needs gets no view at all, even though
                // listeners are still attached to the unused TextView below.
                if ((TextUtils.isEmpty(remark.getToUserId()))) {
                    if ((!TextUtils.isEmpty(remark.getFromUserName()))) {
                        // Names and content are HTML-encoded before Html.fromHtml, so a "<" in a
                        // remark shows literally instead of starting a tag.
                        remarkView.setText(Html.fromHtml(MessageFormat.format(this.activity.getString(R.string.remark_one_name_html), new Object[]{encodeHtml(remark.getFromUserName()), encodeHtml(remark.getRemarkContent())})));
                        holder.remarkLayout.addView(remarkView);
                    }
                } else {
                    if (((!TextUtils.isEmpty(remark.getFromUserName())) && (!TextUtils.isEmpty(remark.getToUserName())))) {
                        remarkView.setText(Html.fromHtml(MessageFormat.format(this.activity.getString(R.string.remark_two_name_html), new Object[]{encodeHtml(remark.getFromUserName()), encodeHtml(remark.getToUserName()), encodeHtml(remark.getRemarkContent())})));
                        holder.remarkLayout.addView(remarkView);
                    }
                }
                remarkView.setOnClickListener(new BrowseRecordRemarkReplyClickListener(this, remark, position));
                // Only the author of a remark gets the long-click action
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remarkView.setOnLongClickListener(new BrowseRecordRemarkLongClickListener(this, position, remark.getRemarkId()));
                } else {
                    remarkView.setOnLongClickListener(null);
                }
            }
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
        // The final visibility depends on how many views were actually added. If hasRemarks is
        // true but every remark lacks its names, no child is added and the layout is hidden.
        if (holder.remarkLayout.getChildCount() > 0) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
    }

    private void bindImages(int position, ListRecordViewHolder holder, List<ImageBean> images) {
        holder.topLayout.removeAllViews();
        if (hasImages(images)) {
            // buildImageLayout caches what it builds, so the getImageLayout call on the next line
            // returns that same new grid from the cache.
            LinearLayout builtLayout = buildImageLayout(position, images);
            LinearLayout cachedLayout = getImageLayout(position, images);
            holder.topLayout.invalidate();
            holder.topLayout.addView(cachedLayout);
            holder.topLayout.setVisibility(View.VISIBLE);
            // The thumbnail always shows the first image's path.
            ImageCache.getInstance().displayThumbDefault(images.get(0).getPath(), holder.thumbnailView);
        } else {
            holder.thumbnailView.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
        }
    }

    private void bindChildItem(int position, RemarkDetailViewHolder holder, View rowView) {
        ArchiveRecord record = getRecord(position);
        String str = "";
        // Title falls back to record name, then to template name.
        if (!TextUtils.isEmpty(record.getArchiveRecordTitle())) {
            str = record.getArchiveRecordTitle();
        } else if (!TextUtils.isEmpty(record.getArchiveRecordName())) {
            str = record.getArchiveRecordName();
        } else {
            str = record.getArchiveTemplateName();
        }
        holder.nameView.setText(str);
        // Occurrence times with a time part show it unless it is midnight
        if (record.getOccurrenceTime().length() > 10) {
            try {
                if (!TextUtils.equals("00:00", timeFormat.format(dateTimeFormat.parse(record.getOccurrenceTime())))) {
                    holder.timeView.setText(dateTimeFormat.format(dateTimeFormat.parse(record.getOccurrenceTime())));
                } else {
                    holder.timeView.setText(DateUtil.formatDate(dateTimeFormat.parse(record.getOccurrenceTime()), "yyyy-MM-dd"));
                }
            } catch (ParseException e) {
                // An unparsable occurrence time leaves the time label empty rather than failing
                // the row.
                e.printStackTrace();
                holder.timeView.setText("");
            }
        } else {
            holder.timeView.setText(DateUtil.formatDate(DateUtil.parseDate(record.getOccurrenceTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        }
        // A Boolean TRUE tag on contentView marks it as expanded and lifts the line limit.
        if ((holder.contentView.getTag() != null) && (((Boolean) holder.contentView.getTag()).booleanValue())) {
            holder.contentView.setMaxLines(10000);
        }
        // Visibility is keyed on getDisplayContent, while the shown text comes from
        // getHtmlContent.
        if (TextUtils.isEmpty(record.getDisplayContent())) {
            holder.contentView.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
            holder.contentView.setOnClickListener(null);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(Html.fromHtml(record.getHtmlContent()));
            // The display content is split at "<br>" so each source line can be measured
            // separately for overflow.
            String[] strArr = record.getDisplayContent().split("<br>");
            if (isContentOverflowing(holder.contentView, strArr)) {
                holder.expandView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
                // Only overflowing content toggles on tap. expandView still gets its own listener
                // whenever there is content, even while it is hidden.
                holder.contentView.setOnClickListener(new ToggleTextClickListener(this, holder.expandView, record.getHtmlContent()));
            } else {
                holder.expandView.setVisibility(View.GONE);
                holder.contentView.setOnClickListener(null);
            }
            holder.expandView.setOnClickListener(new ExpandTextClickListener(this, holder.contentView, record.getHtmlContent()));
        }
        holder.remarkButton.setOnClickListener(new ModifyRecordClickListener(this, record));
        if (record.isAnalyseable()) {
            holder.analyseButton.setVisibility(View.VISIBLE);
            holder.analyseButton.setOnClickListener(new AnalyseItemSelectClickListener(this, record));
        } else {
            holder.analyseButton.setVisibility(View.INVISIBLE);
            holder.analyseButton.setOnClickListener(null);
        }
        List imgList = record.findImages();
        if ((imgList != null) && imgList.size() > 0) {
            // As in bindImages, the grid built here is the one getImageLayout returns from the
            // cache.
            LinearLayout layout = buildImageLayout(position, imgList);
            LinearLayout savedLayout = getImageLayout(position, imgList);
            holder.headerLayout.removeAllViews();
            holder.headerLayout.invalidate();
            holder.headerLayout.addView(savedLayout);
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }
        // This replaces the ModifyRecordClickListener set above, because a view holds one click
        // listener. remarkButton ends with BrowseRecordCommentClickListener.
        holder.remarkButton.setOnClickListener(new BrowseRecordCommentClickListener(this, position));
        holder.footerLayout.removeAllViews();
        if ((record.getRemarks() != null) && (!record.getRemarks().isEmpty())) {
            holder.footerLayout.setVisibility(View.VISIBLE);
            List archiveRecordRemarks = record.getRemarks();
            Iterator iterator = archiveRecordRemarks.iterator();
            while (iterator.hasNext()) {
                ArchiveRecordRemark remark = (ArchiveRecordRemark) iterator.next();
                TextView remarkView = new TextView(this.activity);
                remarkView.setTextSize(14);
                remarkView.setPadding(0, 4, 0, 0);
                // Fill in the current user's name where the remark refers to them
                if (!remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    if (!TextUtils.isEmpty(remark.getToUserId())) {
                        if (TextUtils.isEmpty(remark.getToUserName())) {
                            remark.setToUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                        }
                    }
                } else {
                    remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
                }
                // Unlike bindRemarks, every remark here gets a view, whether or not its names are
                // empty.
                if (TextUtils.isEmpty(remark.getToUserId())) {
                    remarkView.setText(Html.fromHtml(MessageFormat.format(this.activity.getString(R.string.remark_one_name_html), new Object[]{encodeHtml(remark.getFromUserName()), encodeHtml(remark.getRemarkContent())})));
                } else {
                    remarkView.setText(Html.fromHtml(MessageFormat.format(this.activity.getString(R.string.remark_two_name_html), new Object[]{encodeHtml(remark.getFromUserName()), encodeHtml(remark.getToUserName()), encodeHtml(remark.getRemarkContent())})));
                }
                remarkView.setOnClickListener(new BrowseRecordRemarkReplyClickListener(this, remark, position));
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remarkView.setOnLongClickListener(new BrowseRecordRemarkLongClickListener(this, position, remark.getRemarkId()));
                } else {
                    remarkView.setOnLongClickListener(null);
                }
                holder.footerLayout.addView(remarkView);
            }
        } else {
            holder.footerLayout.setVisibility(View.GONE);
        }
        holder.footerLayout.setClickable(false);
    }

    // True when the content needs more than two lines of the available width
    private boolean isContentOverflowing(TextView textView, String[] segments) {
        // With a contentWidth of 960: a non-empty third segment gives true. A single segment
        // measuring 2000px gives true, since 2000 > 1920. Two segments whose first measures 1000px
        // give true, since 1000 > 960. Segments of 500px and 400px give false.
        return (((segments.length > 2) && (!TextUtils.isEmpty(segments[2]))) || (segments.length > 0) && (segments[0] != null) && (textView.getPaint().measureText(segments[0]) > this.contentWidth * 2) || (segments.length > 1) && (segments[0] != null) && (textView.getPaint().measureText(segments[0]) > this.contentWidth) || ((segments.length > 1) && (segments[1] != null) && (textView.getPaint().measureText(segments[1]) > this.contentWidth)));
    }

    private View buildChildView(int position, ArchiveRecord record) {
        RemarkDetailViewHolder holder = new RemarkDetailViewHolder();
        View objView = LayoutInflater.from(this.activity).inflate(R.layout.archive_browse_search_child, null);
        holder.nameView = ((TextView) objView.findViewById(R.id.tv_record_name));
        holder.timeView = ((TextView) objView.findViewById(R.id.tv_record_time));
        holder.contentView = ((TextView) objView.findViewById(R.id.tv_record_content));
        holder.expandView = ((TextView) objView.findViewById(R.id.tv_browse));
        holder.deleteButton = ((TextView) objView.findViewById(R.id.iv_delete));
        holder.remarkButton = ((TextView) objView.findViewById(R.id.tv_remark));
        holder.analyseButton = ((TextView) objView.findViewById(R.id.iv_analyse));
        holder.headerLayout = ((LinearLayout) objView.findViewById(R.id.picture));
        holder.footerLayout = ((LinearLayout) objView.findViewById(R.id.layout_remark));
        // The gap view in this layout is always hidden for rows built by this adapter.
        objView.findViewById(R.id.divide_gap).setVisibility(View.GONE);
        objView.setTag(holder);
        bindChildItem(position, holder, objView);
        return objView;
    }

    private LinearLayout buildImageLayout(int position, List<ImageBean> images) {
        // Each call inflates a new grid and caches it under the position, replacing the older
        // cached grid.
        LinearLayout imageLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.common_grid_view, null);
        GridView gridView = (GridView) imageLayout.findViewById(R.id.gridview);
        gridView.setAdapter(new ImageGridAdapter(this.activity, images, false, StoragePaths.tmpDir, position));
        cacheImageLayout(position, imageLayout);
        return imageLayout;
    }

    final void hideCommentInput() {
        this.commentInput.getText().clear();
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
        this.commentInputLayout.setVisibility(View.GONE);
    }

    private static String encodeHtml(String text) {
        // A null text passes through as null instead of being encoded.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private boolean hasImages(List<ImageBean> images) {
        return (images != null) && (images.size() > 0);
    }

    public ArchiveRecord getRecord(int position) {
        return this.records.get(position);
    }

    /**
     * newRecords must not be null. Records are appended at the end, so earlier positions keep their
     * cache keys.
     */
    public void appendRecords(List<ArchiveRecord> newRecords) {
        this.records.addAll(newRecords);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.records.size();
    }

    public Object getItem(int position) {
        return getRecord(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than records when the list
        // changes.
        return position;
    }

    /**
     * A new row is inflated on every call, and the recycled view argument is ignored.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        ArchiveRecord record = getRecord(position);
        View rowView = null;
        // Records of template category -2 use the circle layout
        if (record.getArchiveTemplateCategoryId() == -2) {
            rowView = buildCircleItemView(position, record);
        } else {
            rowView = buildChildView(position, record);
        }
        return rowView;
    }
}
