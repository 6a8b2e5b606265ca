/*
 * Adapter that shows a patient's archive records as a dated timeline, each row either collapsed to
 * a one-line summary with a thumbnail or open with full text, pictures and remarks. getView binds
 * a row through small bind methods in a fixed order, because later steps read what earlier ones
 * wrote into the views. The adapter also holds state that the separate comment and delete
 * listeners and their server callbacks share. These fields are selectedPosition, replyMode,
 * toUserId, toUserName, pendingRemarkRequest, removeRemarkId and deletePosition, and a send or
 * delete runs from click listener to remarkManager to callback. initCommentInput must run before
 * the comment input is shown, hidden or sent.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.rendator.doctor.common.constant.Constants;
import com.rendator.doctor.patientmanagement.VisibilityCallback;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.DateLineView;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.ListViewScrollHelper;
import com.rendator.widgets.archivefunctionlib.model.RecordViewInfo;
import com.rendator.widgets.photo.ImageBean;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PatientInfoArchiveAdapter extends BaseAdapter {

    /**
     * An Activity rather than a plain Context, since listeners start activities for result with it
     * and the remark callbacks cast it to CustomActionBarActivity.
     */
    final Activity context;
    /**
     * bindTime parses occurrence times with dateTimeFormat and prints only the hour and minute
     * with this one.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Receives false when the comment input opens and true when it closes.
     */
    private VisibilityCallback commentBarController;
    /**
     * Picture grids are keyed by list position, not by record, so every change that shifts
     * positions has to clear this map, as clearRecords does. Soft references let the garbage
     * collector drop grids under memory pressure.
     */
    private final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<Integer, SoftReference<LinearLayout>>();
    private List<ArchiveRecord> records;
    /**
     * Remembered so records added later by addRecords open or close to match the current switch
     * state.
     */
    private boolean allOpen = false;
    /**
     * Indexed by list position; scrollToItem reads the entry for the selected row.
     */
    List<RecordViewInfo> viewInfos = new ArrayList<>();
    final ArchiveRecordController remarkManager;
    private ListViewScrollHelper scrollListener;

    public PatientInfoArchiveAdapter(Activity context, List<ArchiveRecord> records, Patient patient, VisibilityCallback commentBarController) {
        // A null list becomes an empty one, so getCount and addRecords never see null.
        records = records == null ? new ArrayList<ArchiveRecord>() : records;
        this.context = context;
        this.patient = patient;
        this.records = records;
        this.commentBarController = commentBarController;
        deleteOptions = new String[2];
        deleteOptions[0] = context.getString(R.string.archive_record_delete_self);
        deleteOptions[1] = context.getString(R.string.archive_record_delete_more);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        density = context.getResources().getDisplayMetrics().density;
        // Two-digit current year, for example "2024" gives "24"; bindMonth compares it with
        // characters 2 to 4 of each occurrence time.
        currentYear = new SimpleDateFormat("yyyy").format(new Date()).substring(2, 4);
        remarkManager = new ArchiveRecordController(context);
    }

    /**
     * Returns the cached grid for the position, or builds and caches a new one when there is no
     * entry or its soft reference was cleared.
     */
    private LinearLayout getGridLayout(int position, List<ImageBean> imageBeans) {
        SoftReference<LinearLayout> ref = layoutCache.get(position);
        LinearLayout layout = null;
        if (ref != null) {
            layout = ref.get();
            if (layout == null) {
                return createGridLayout(position, imageBeans);
            }
        } else {
            layout = createGridLayout(position, imageBeans);
        }
        return layout;
    }

    private void cacheGridLayout(int key, LinearLayout layout) {
        SoftReference<LinearLayout> ref = new SoftReference<LinearLayout>(layout);
        layoutCache.put(key, ref);
    }

    /**
     * Rebuilds the remark lines from scratch on every bind, since a recycled row still holds the
     * previous record's lines.
     */
    private void bindRemarks(final int position, RecordHolder holder, ArchiveRecord record) {
        holder.remarkLayout.removeAllViews();
        if (record.hasRemarks()) {
            for (ArchiveRecordRemark remark : record.getRemarks()) {
                TextView remarkText = new TextView(context);
                remarkText.setTextSize(14);
                remarkText.setPadding(0, 4, 0, 0);
                // Missing names are filled from the patient: on the current user's own remarks the
                // recipient name, on other remarks the sender name. The fill is written back into
                // the remark object, so it lasts after this bind.
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    if (remark.needSetToUserName()) {
                        remark.setToUserName(patient.getDisplayName());
                    }
                } else {
                    if (TextUtils.isEmpty(remark.getFromUserName())) {
                        remark.setFromUserName(patient.getDisplayName());
                    }
                }
                // A remark with a recipient is shown with the two-name template and one without it
                // with the one-name template. A remark whose needed names are still empty gets no
                // line added at all.
                if (remark.hasToUser()) {
                    if (!TextUtils.isEmpty(remark.getFromUserName()) && !TextUtils.isEmpty(remark.getToUserName())) {
                        remarkText.setText(Html.fromHtml(MessageFormat.format(context.getString(R.string.remark_two_name_html), remark.getFromUserName(), remark.getToUserName(),
                                remark.getRemarkContent())));
                        holder.remarkLayout.addView(remarkText);
                    }
                } else {
                    if (!TextUtils.isEmpty(remark.getFromUserName())) {
                        remarkText.setText(Html.fromHtml(MessageFormat.format(context.getString(R.string.remark_one_name_html), remark.getFromUserName(), remark.getRemarkContent())));
                        holder.remarkLayout.addView(remarkText);
                    }
                }
                remarkText.setOnClickListener(new RemarkReplyClickListener(this, remark, position));
                // Only remarks sent by the current user get a long-click listener, carrying the
                // remark id; others have it cleared so a recycled view keeps no stale listener.
                if (remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
                    remarkText.setOnLongClickListener(new PatientInfoRemarkLongClickListener(this, position, remark.getRemarkId()));
                } else {
                    remarkText.setOnLongClickListener(null);
                }
            }
        }
        // Shown only when at least one line was added and the record is open, so a collapsed
        // record or one with no printable remark hides the block.
        if (holder.remarkLayout.getChildCount() > 0 && record.isOpen()) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
        } else {

            holder.remarkLayout.setVisibility(View.GONE);
        }
        holder.remarkLayout.setClickable(false);
    }

    /**
     * Pictures go into the row's pictureLayout, and the first image's path also fills titleImage,
     * the thumbnail of the collapsed summary.
     */
    private void bindPictures(int position, RecordHolder holder, List<ImageBean> images) {
        LinearLayout gridLayout;
        if (images != null && images.size() > 0) {
            LinearLayout imageGridLayout = createGridLayout(position, images);
            gridLayout = getGridLayout(position, images);
            // The recycled row may still hold another position's grid, so it is emptied before the
            // grid for this position is added.
            holder.pictureLayout.removeAllViews();
            holder.pictureLayout.invalidate();
            holder.pictureLayout.addView(gridLayout);
            holder.pictureLayout.setVisibility(View.VISIBLE);
            String imgUrl = images.get(0).getPath();
            ImageCache.getInstance().displayThumbDefault(imgUrl, holder.titleImage);
        } else {
            holder.pictureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only a real time of day. "2023-05-17 08:30" shows "08:30", while "2023-05-17 00:00", a
     * date-only "2023-05-17" (10 characters) or an unparsable value all leave the text empty.
     */
    private void bindTime(RecordHolder holder, ArchiveRecord record) {
        if (record.getOccurrenceTime().length() > 10) {
            try {
                String time = timeFormat.format(dateTimeFormat.parse(record.getOccurrenceTime()));
                if (!TextUtils.equals("00:00", time)) {
                    holder.timeText.setText(time);
                } else {
                    holder.timeText.setText("");
                }

            } catch (ParseException e) {
                e.printStackTrace();
                holder.timeText.setText("");
            }
        } else {
            holder.timeText.setText("");
        }
    }

    /**
     * monthInfo is always set so the header keeps its width. With currentYear "24", a time
     * "2023-05-17 08:30" shows the year text as "23" plus the suffix, while a 2024 time shows an
     * empty year.
     */
    private void bindMonth(RecordHolder holder, ArchiveRecord record, String monthInfo) {
        if (record.isNeedDisplayTime()) {
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setText(monthInfo);
            holder.yearText.setText(record.getOccurrenceTime().substring(2, 4).equals(currentYear) ? "" : record.getOccurrenceTime().substring(2, 4) + "年");
            holder.dateLine.setNeedDrawCircle(true);

        } else {
            holder.headerText.setText(monthInfo);
            holder.headerText.setVisibility(View.INVISIBLE);
            holder.yearText.setText("");
            holder.dateLine.setNeedDrawCircle(false);
        }
    }

    /**
     * Open layout: time and content show only when their text is not empty, which is why bindTime
     * and bindContent run before this.
     */
    void bindOpenState(RecordHolder holder, boolean isHasRemark) {
        holder.bottomLayout.setVisibility(View.GONE);

        if (TextUtils.isEmpty(holder.timeText.getText().toString())) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
        }
        holder.pickupLayout.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        // remarkLayout may still hold a recycled row's lines here; bindRemarks sets its final
        // visibility later in getView.
        if (holder.remarkLayout.getChildCount() > 0) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(holder.contentText.getText())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }
        holder.pickupLayout.setVisibility(View.VISIBLE);
        // A very large line limit lets open records show their full content, undoing the single
        // line set by bindCollapsed.
        holder.contentText.setMaxLines(10000);
    }

    /**
     * Each call inflates a new grid and overwrites the cache entry for the position.
     */
    private LinearLayout createGridLayout(int position, List<ImageBean> images) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_grid_view, null);
        ((GridView) layout.findViewById(R.id.gridview))
                .setAdapter(new ImageGridAdapter(context, images, false, Constants.PICTURE_GRID_MODE, position));
        cacheGridLayout(position, layout);
        return layout;
    }

    /**
     * Scrolls to the bottom edge of the row, its y location plus its height, so the row stays
     * visible above the comment input. viewInfos must already hold an entry for the position, or
     * get throws.
     */
    void scrollToItem(int selectedPosition) {
        RecordViewInfo vi = viewInfos.get(selectedPosition);
        if (scrollListener != null) {
            int top = vi.getLocationInfo()[1];
            scrollListener.setScrollOffset(vi.getViewHeight() + top);
        }

    }

    private void bindTitle(RecordHolder holder, ArchiveRecord record) {
        String title;
        title = record.getRecordDisplayTitle();
        holder.recordNameText.setText(title);
    }

    private boolean hasImages(List<ImageBean> images) {
        return images != null && images.size() > 0;
    }

    /**
     * Clears the text, hides the soft keyboard through rootView's window token, hides the input
     * bar and tells the controller to show its own bar again.
     */
    final void hideCommentInput() {
        commentInput.getText().clear();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        commentInputLayout.setVisibility(View.GONE);
        commentBarController.onVisibilityChanged(true);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not a record
     * can be analysed.
     */
    private void bindAnalyse(RecordHolder holder, ArchiveRecord record) {
        if (record.isAnalyseable()) {
            holder.analyseButton.setVisibility(View.VISIBLE);
            holder.analyseButton.setOnClickListener(new AnalyseClickListener(this, record));
        } else {
            holder.analyseButton.setVisibility(View.INVISIBLE);
            holder.analyseButton.setOnClickListener(null);
        }
    }

    /**
     * Clears old text before opening, so a cancelled draft never leaks into the next comment, then
     * focuses the field and toggles the soft keyboard.
     */
    final void showCommentInput() {
        commentInput.getText().clear();
        commentInputLayout.setVisibility(View.VISIBLE);
        commentBarController.onVisibilityChanged(false);
        commentInput.setCursorVisible(true);
        commentInput.requestFocus();
        ((InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both views get the same HTML; visibility for the open and collapsed layouts is then decided
     * from whether contentText is empty.
     */
    private void bindContent(RecordHolder holder, ArchiveRecord record) {
        holder.contentText.setText(Html.fromHtml(record.getHtmlContent()));
        holder.titleContentText.setText(Html.fromHtml(record.getHtmlContent()));
    }

    /**
     * Picks the open or collapsed layout from the record's own open flag, which setAllOpen,
     * addRecords and the row toggle listener set.
     */
    private void bindDetail(RecordHolder holder, ArchiveRecord record) {
        if (record.isOpen()) {
            bindOpenState(holder, record.hasRemarks());
        } else {
            bindCollapsed(holder, record);
        }
    }

    /**
     * Collapsed layout: a one-line summary plus a thumbnail when the record has pictures. The
     * summary's visibility follows contentText, because bindContent fills both from the same HTML.
     */
    final void bindCollapsed(RecordHolder holder, ArchiveRecord rr) {

        if (rr.isHasPic()) {
            holder.titleImage.setVisibility(View.VISIBLE);
        } else {
            holder.titleImage.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(holder.contentText.getText())) {
            holder.titleContentText.setVisibility(View.GONE);
        } else {
            holder.titleContentText.setVisibility(View.VISIBLE);
        }
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.GONE);
        holder.contentText.setMaxLines(1);
        holder.pickupLayout.setVisibility(View.GONE);
        holder.remarkLayout.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.GONE);
    }

    /**
     * Throws for a position outside the list, as List.get does; callers pass positions of rows
     * they were bound to.
     */
    public ArchiveRecord getRecord(int position) {
        return records.get(position);
    }

    public void clearGridCache() {
        layoutCache.clear();
    }

    /**
     * Binds the comment bar views from the given root and wires the send button; commentInput,
     * commentInputLayout and rootView stay null until this runs.
     */
    public void initCommentInput(View view) {
        rootView = view;
        commentButton = (TextView) rootView.findViewById(R.id.commentInputButton);
        commentInput = (EditText) rootView.findViewById(R.id.commentInput);
        commentInputLayout = (LinearLayout) rootView.findViewById(R.id.commentInputLayout);
        commentButton.setOnClickListener(new SendRemarkClickListener(this));
    }

    public void setScrollListener(ListViewScrollHelper listViewScrollHelper) {
        this.scrollListener = listViewScrollHelper;
    }

    /**
     * New records take the current allOpen state before they are appended, so a loaded page
     * matches the open or collapsed switch.
     */
    public void addRecords(List<ArchiveRecord> moreRecords) {
        for (ArchiveRecord record : moreRecords) {
            record.setOpen(allOpen);
        }
        records.addAll(moreRecords);
        notifyDataSetChanged();
    }

    /**
     * Overwrites every record's open flag, including ones the user toggled one by one.
     */
    public void setAllOpen(boolean allOpen) {
        this.allOpen = allOpen;
        for (ArchiveRecord record : records) {
            record.setOpen(allOpen);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the grid cache together with the records, since cached grids are keyed by positions
     * that no longer mean the same record.
     */
    public void clearRecords() {
        records.clear();
        clearGridCache();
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Binds one row in order: date header and line, title, time, pictures, content, open or
     * collapsed layout, listeners, then remarks.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArchiveRecord record = records.get(position);
        RecordHolder holder;
        // A new row inflates the layout and caches its views in a RecordHolder tag; a recycled row
        // reuses that holder, so every bind must reset what it touches.
        if (convertView == null) {
            holder = new RecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.archive_browse_personal_item, null);
            holder.headerText = (TextView) convertView.findViewById(R.id.personal_document_month);
            holder.yearText = (TextView) convertView.findViewById(R.id.personal_document_year);
            holder.dateLine = (DateLineView) convertView.findViewById(R.id.date_line);
            holder.dateLine.setCircleColor(context.getResources().getColor(R.color.highlight));
            holder.deleteButton = (TextView) convertView.findViewById(R.id.iv_delete);
            holder.recordNameText = (TextView) convertView.findViewById(R.id.tv_record_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_record_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_record_content);
            holder.titleContentText = (TextView) convertView.findViewById(R.id.title_content);
            holder.titleImage = (ImageView) convertView.findViewById(R.id.title_pic);
            holder.divider = convertView.findViewById(R.id.title_divider);
            holder.editButton = (TextView) convertView.findViewById(R.id.iv_edit);
            holder.remarkButton = (TextView) convertView.findViewById(R.id.iv_remark);
            holder.analyseButton = (TextView) convertView.findViewById(R.id.iv_analyse);
            holder.pictureLayout = (LinearLayout) convertView.findViewById(R.id.picture);
            holder.pickupLayout = (LinearLayout) convertView.findViewById(R.id.layout_pickup);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.title_content_layout);
            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.layout_remark);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        // Delete and edit are always hidden in this list.
        holder.deleteButton.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        // Characters 5 to 10 of the occurrence time, for example "2023-05-17 08:30" gives "05-17";
        // the time must be at least 10 characters long or substring throws.
        String monthInfo = record.getOccurrenceTime().substring(5, 10);
        // The first row hides the date line and every other row shows it.
        if (position == 0) {

            holder.dateLine.setVisibale(false);
        } else {

            holder.dateLine.setVisibale(true);
        }
        bindMonth(holder, record, monthInfo);
        bindTitle(holder, record);
        bindTime(holder, record);
        List<ImageBean> images = record.findImages();
        // hasPic must be set before bindDetail, because bindCollapsed reads it to show or hide the
        // thumbnail.
        if (hasImages(images)) {
            record.setHasPic(true);
        } else {
            record.setHasPic(false);
        }
        bindPictures(position, holder, images);
        // Content must be bound before bindDetail, which bases visibility on whether contentText is
        // empty.
        bindContent(holder, record);
        bindDetail(holder, record);
        // Listeners are made new on each bind because the holder is recycled and position, record
        // and images change.
        holder.dateLine.setOnClickListener(new RecordToggleListener(this, holder, record));
        holder.titleImage.setOnClickListener(new ImagePreviewClickListener(this, images));
        bindAnalyse(holder, record);
        holder.remarkButton.setOnClickListener(new CommentButtonClickListener(this, position));
        // Runs after bindDetail and sets the final visibility of remarkLayout from the rebuilt
        // remark lines.
        bindRemarks(position, holder, record);
        // A layout listener is added on every bind; it gets the position and row view.
        convertView.getViewTreeObserver().addOnGlobalLayoutListener(new RecordLayoutListener(this, position, convertView));
        return convertView;
    }

    /**
     * When true, the next send carries toUserId; SendRemarkClickListener clears it once it has
     * been used.
     */
    boolean replyMode = false;
    /**
     * Text of the comment being sent, read from the input when the send button is clicked.
     */
    String commentText;
    /**
     * The last add request sent; SendRemarkCallback copies its content, sender and recipient into
     * the local remark.
     */
    AddRemarkRequestModel pendingRemarkRequest;
    /**
     * Recipient id used only in reply mode; toUserName becomes the name shown on the new remark.
     */
    String toUserId;
    String toUserName;
    /**
     * Row a new comment belongs to; read both when sending and when the server reply arrives.
     */
    int selectedPosition;
    /**
     * deletePosition and removeRemarkId name the remark to delete and its row;
     * DeleteRemarkClickListener and DeleteRemarkCallback read them.
     */
    int deletePosition;
    private final String currentYear;
    private String[] deleteOptions;
    private TextView commentButton;
    float density;
    private LinearLayout commentInputLayout;
    EditText commentInput;
    private View rootView;
    Patient patient;
    AlertDialog deleteDialog;
    long removeRemarkId;
}
