/*
 * Feeds a search results list where patient records come first and doctor records follow, building
 * every row from scratch by record kind, with section headers and "more" links at the group edges.
 * One comment box below the list serves all rows: ReplyClickListener sets commentPosition and
 * opens it, the send listener stores pendingRemarkRequest, and DoctorRemarkSendCallback appends
 * the saved remark and hides the box. The delete confirm listener removes the row at
 * deletePosition. Image grids are kept per position in soft references so rebuilt rows can reuse
 * them.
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
import com.rendator.doctor.archive.analysis.SelectAnalyseItemDialogAct;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.browse.model.SearchResultModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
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

/**
 * 页面搜索显示的数据适配
 */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * Both formats serve only bindOccurrenceTime: the full one parses stored times and the short
     * one renders the clock part.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * Holds the comment bar views; its window token is also what hideCommentInput uses to close
     * the keyboard.
     */
    private final View rootView;
    private final TextView commentButton;
    private final LinearLayout commentInputLayout;


    /**
     * Remote calls go through here: addRemark when a comment is sent and deleteRecord when a
     * deletion is confirmed.
     */
    final ArchiveRecordController remarkService;

    final Activity activity;

    /**
     * The shared comment input, emptied each time it is shown or hidden.
     */
    final EditText commentInput;

    /**
     * 评论的内容
     */
    String commentText;

    /**
     * 需要删除的病历记录的位置
     */
    int deletePosition;

    /**
     * 正在评论的记录位置
     */
    int commentPosition;

    /**
     * Patient records sit at indices 0 to patientRecordCount-1 and doctor records follow; the
     * section and "more" logic in both row builders depends on this order.
     */
    List<ArchiveRecord> records;
    /**
     * 删除病历记录对话框
     */
    AlertDialog deleteDialog;
    /**
     * 回复指定的用户
     */
    String replyToUserId;
    /**
     * Addressee name put on a sent reply by DoctorRemarkSendCallback.
     */
    String replyToUserName;
    /**
     * 是否回复指定的用户
     */
    boolean hasReplyTarget = false;

    AlertDialog confirmDialog;

    /**
     * pending的评论
     */
    AddRemarkRequestModel pendingRemarkRequest;

    /**
     * 用来记录图片
     */
    final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<Integer, SoftReference<LinearLayout>>();

    /**
     * 在Comment时滚动View
     */
    private ListViewScrollHelper scrollListener;

    /**
     * 记录每个项目的位置和View的高度
     */
    List<RecordViewInfo> viewInfos = new ArrayList<RecordViewInfo>();

    private String[] deleteOptions;

    long pendingRecordId;

    float density;

    String searchKeyword;

    /**
     * Read by startAnalyse, so it must be set through setPatient before any analyse action.
     */
    Patient patient;


    /**
     * Size of the patient group; it marks the last patient row and the index where the doctor
     * group begins.
     */
    private int patientRecordCount;

    /**
     * Size of the doctor group, used to place the doctor "more" link.
     */
    private int doctorRecordCount;


    public SearchResultAdapter(Activity activity, SearchResultModel model, View rootView) {
        // A null model or null lists become empty ones, so the counts start at zero and the list
        // is empty.
        if (model == null)
            model = new SearchResultModel();
        if (model.getPatientRecords() == null) {
            model.setPatientRecords(new ArrayList<ArchiveRecord>());
            patientRecordCount = 0;
        } else {
            patientRecordCount = model.getPatientRecords().size();
        }

        if (model.getDoctorRecords() == null) {
            model.setDoctorRecords(new ArrayList<ArchiveRecord>());
            doctorRecordCount = 0;
        } else {
            doctorRecordCount = model.getDoctorRecords().size();
        }
        this.activity = activity;
        // records takes the list returned by getPatientRecords and the doctor records are appended
        // to it, giving the patient-then-doctor order.
        this.records = model.getPatientRecords();
        this.records.addAll(model.getDoctorRecords());
        markRecordsOpen();

        this.rootView = rootView;

        DisplayMetrics dm = new DisplayMetrics();

        // The freshly made DisplayMetrics is replaced by the activity's own metrics, which supply
        // the density.
        dm = activity.getResources().getDisplayMetrics();

        this.deleteOptions = new String[2];
        deleteOptions[0] = activity
                .getString(R.string.archive_record_delete_self);
        deleteOptions[1] = activity
                .getString(R.string.archive_record_delete_more);
        this.density = dm.density;

        this.remarkService = new ArchiveRecordController(activity);
        commentButton = (TextView) this.rootView.findViewById(R.id.commentInputButton);
        commentInput = (EditText) this.rootView.findViewById(R.id.commentInput);
        commentInputLayout = (LinearLayout) this.rootView.findViewById(R.id.commentInputLayout);
        // The send button is wired once; the same listener serves every row because the target
        // record comes from commentPosition at click time.
        commentButton.setOnClickListener(new SearchResultSendRemarkClickListener(this, activity));
    }


    /**
     * Inflates a new row on every call, with no view recycling. Remarks go through
     * bindPatientRemarks, which gives every remark click and long-click listeners.
     */
    private View createPatientRecordView(ArchiveRecord record, int position) {

        View _view = LayoutInflater.from(activity).inflate(R.layout.search_record_item_patient, null);

        TextView record_name = (TextView) _view.findViewById(R.id.tv_record_name);

        TextView record_time = (TextView) _view.findViewById(R.id.tv_record_time);

        TextView recordContent = (TextView) _view.findViewById(R.id.tv_record_content);

        LinearLayout linearlayout = (LinearLayout) _view.findViewById(R.id.picture);

        TextView iv_delete = (TextView) _view.findViewById(R.id.iv_delete);

        TextView iv_analyse = (TextView) _view.findViewById(R.id.iv_analyse);

        TextView tv_remark = (TextView) _view.findViewById(R.id.tv_remark);
        LinearLayout remark = (LinearLayout) _view.findViewById(R.id.layout_remark);

        View divider = _view.findViewById(R.id.divider);

        //section
        TextView section = (TextView) _view.findViewById(R.id.patient_section);
        //section name
        TextView section_name = (TextView) _view.findViewById(R.id.patient_section_name);
        //bottom_divider
        View bottom_divider = _view.findViewById(R.id.bottom_divider);
        //更多
        TextView section_more = (TextView) _view.findViewById(R.id.section_more);

        this.bindOccurrenceTime(record_time, record);

        // hasPic is recomputed from the record's images on every bind.
        List<ImageBean> imageBeans = record.findImages();
        if (hasImages(imageBeans)) {
            record.setHasPic(true);
        } else {
            record.setHasPic(false);
        }

        // The first row of the list has no top divider.
        if (position == 0) {

            divider.setVisibility(View.GONE);
        } else {

            divider.setVisibility(View.VISIBLE);
        }
        //record_name
        record_name.setText(record.getRecordDisplayTitle());

        //设置分析图标
        iv_analyse.setOnClickListener(new SearchResultAnalyseClickListener(this, record));
        //设置回复图标
        tv_remark.setOnClickListener(new ReplyClickListener(this, position));
        //设置删除图标
        iv_delete.setOnClickListener(new RecordDeleteClickListener(this, position, record.getArchiveRecordRowId(), record.getRecordDisplayTitle()));
        //绑定图片
        this.bindImages(position, linearlayout, null, imageBeans);
        //绑定文本内容
        this.bindHtmlContent(recordContent, null, record);

        //更多点击
        section_more.setOnClickListener(new SearchTypeOneClickListener(this));

        this.bindPatientRemarks(position, remark, record);
        remark.setClickable(false);

        // Patient rows start at position 0, so only that row carries the patient section header.
        if (position == 0) {

            section.setVisibility(View.VISIBLE);
            section_name.setVisibility(View.VISIBLE);
        } else {

            section.setVisibility(View.GONE);
            section_name.setVisibility(View.GONE);
        }

        // The "more" link and bottom divider appear only on the last row of the patient group, and
        // only when the patient group has 10 or more records.
        if (position == patientRecordCount - 1 && patientRecordCount >= 10) {

            // With 12 patient records this is position 11; with 9 the link never shows.
            bottom_divider.setVisibility(View.VISIBLE);
            section_more.setVisibility(View.VISIBLE);
        } else {
            section_more.setVisibility(View.GONE);
            bottom_divider.setVisibility(View.GONE);
        }
        return _view;
    }


    /**
     * Returns the cached grid for this position, or builds and caches a new one when there is none
     * or its soft reference was cleared; the image list is used only when building.
     */
    private LinearLayout getImageGrid(int position, List<ImageBean> imageList) {
        LinearLayout dataView;
        if (layoutCache.get(position) != null) {
            SoftReference<LinearLayout> layoutView = layoutCache.get(position);
            dataView = layoutView.get();
            if (dataView == null) {
                dataView = createImageGrid(position, imageList);
            }
        } else {
            dataView = createImageGrid(position, imageList);
        }
        return dataView;
    }

    /**
     * 隐藏评论输入框
     */
    final void hideCommentInput() {
        // Text is cleared first so a reopened box starts empty.
        commentInput.getText().clear();
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                rootView.getWindowToken(), 0);
        commentInputLayout.setVisibility(View.GONE);
    }


    /**
     * Replaces any earlier grid for this position; the soft reference lets the grid be reclaimed
     * under memory pressure, after which getImageGrid rebuilds it.
     */
    private void cacheLayout(int position, LinearLayout gridView) {
        SoftReference<LinearLayout> layoutView = new SoftReference<LinearLayout>(
                gridView);
        layoutCache.put(position, layoutView);
    }

    /**
     * A null imageView means no thumbnail, as on patient rows. Otherwise the thumbnail comes from
     * the first image's getPath().
     */
    private void bindImages(final int position, LinearLayout gridlayout,
                            ImageView imageView, List<ImageBean> imageList) {
        // Old content is removed first so a rebound container never holds two grids.
        gridlayout.removeAllViews();
        if (hasImages(imageList)) {
            // createImageGrid caches the new grid, so the getImageGrid call that follows normally
            // returns that same grid from the cache.
            createImageGrid(position, imageList);
            LinearLayout view = getImageGrid(position, imageList);
            gridlayout.invalidate();
            gridlayout.addView(view);
            gridlayout.setVisibility(View.VISIBLE);
            if (imageView != null) {
                ImageCache.getInstance().displayThumbDefault(imageList.get(0).getPath(), imageView);
            }
        } else {
            // Without images both the thumbnail, when there is one, and the grid are hidden.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            gridlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定评论，点击和长按只设置在显示出来的评论上
     *
     * @param position
     * @param linearlayout
     * @param record
     */
    private void bindDoctorRemarks(int position, LinearLayout linearlayout,
                                    ArchiveRecord record) {
        // Clearing first keeps a rebind from duplicating remark lines.
        linearlayout.removeAllViews();
        if (record.hasRemarks()) {
            linearlayout.setVisibility(View.VISIBLE);
            for (ArchiveRecordRemark remark : record.getRemarks()) {
                TextView remarkView = new TextView(activity);
                remarkView.setTextSize(14);
                remarkView.setPadding(0, 5, 0, 5);
                /**
                 * 评论格式 医生名字：评论内容 回复病人名字：回复内容
                 */
                if (TextUtils.isEmpty(remark.getToUserId())) {
                    if (!TextUtils.isEmpty(remark.getFromUserName())) {
                        remarkView
                                .setText(Html
                                        .fromHtml(MessageFormat
                                                .format(activity
                                                                .getString(R.string.remark_one_name_html),
                                                        remark.getFromUserName(),
                                                        remark.getRemarkContent())));
                        remarkView
                                .setOnClickListener(new SearchResultRemarkReplyClickListener(
                                        this, remark, position));
                        String currentUserId = MFileApplication.getInstance()
                                .getUuidToken().getUuid();
                        // Long click is offered only on the current user's own remarks; other
                        // remarks get a null long-click listener.
                        if (remark.getFromUserId().equals(currentUserId)) {
                            remarkView
                                    .setOnLongClickListener(new RemarkLongClickListener(
                                            this, position, remark
                                            .getRemarkId()));
                        } else {
                            remarkView.setOnLongClickListener(null);
                        }
                        linearlayout.addView(remarkView);
                    }
                } else {
                    if (!TextUtils.isEmpty(remark.getFromUserName())
                            && !TextUtils.isEmpty(remark.getToUserName())) {
                        remarkView
                                .setText(Html
                                        .fromHtml(MessageFormat
                                                .format(activity
                                                                .getString(R.string.remark_two_name_html),
                                                        remark.getFromUserName(),
                                                        remark.getToUserName(),
                                                        remark.getRemarkContent())));
                        remarkView
                                .setOnClickListener(new SearchResultRemarkReplyClickListener(
                                        this, remark, position));
                        String currentUserId = MFileApplication.getInstance()
                                .getUuidToken().getUuid();
                        if (remark.getFromUserId().equals(currentUserId)) {
                            remarkView
                                    .setOnLongClickListener(new RemarkLongClickListener(
                                            this, position, remark
                                            .getRemarkId()));
                        } else {
                            remarkView.setOnLongClickListener(null);
                        }
                        linearlayout.addView(remarkView);
                    }
                }
            }
        } else {
            linearlayout.setVisibility(View.GONE);
        }
        // Final visibility follows what was actually added, so a record whose remarks were all
        // skipped hides the container even though it was made visible above.
        if (linearlayout.getChildCount() > 0) {
            linearlayout.setVisibility(View.VISIBLE);
        } else {
            linearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定内容
     */
    private void bindHtmlContent(TextView recordContent,
                                 TextView titleContent, ArchiveRecord record) {
        // titleContent is null for patient rows, so only the body is set there.
        recordContent.setText(Html.fromHtml(record.getHtmlContent()));

        if (titleContent != null) {
            titleContent.setText(Html.fromHtml(record.getTitleContent()));
        }
    }

    private void bindOccurrenceTime(TextView record_time, ArchiveRecord record) {
        String occurrenceTime = record.getOccurrenceTime();
        // A value of 10 characters or fewer has no clock part, since the date part of the pattern
        // alone is 10 long, so no time is shown.
        if (occurrenceTime.length() > 10) {
            try {
                Date date = dateTimeFormat.parse(occurrenceTime);
                String time = timeFormat.format(date);
                // A time of 00:00 counts as no time: a value ending in " 00:00" shows blank, one
                // ending in " 09:30" shows 09:30.
                if (TextUtils.equals("00:00", time)) {
                    record_time.setText("");
                } else {
                    record_time.setText(time);
                }
            } catch (ParseException e) {
                // On a parse failure the field is cleared, so a reused row shows no earlier time.
                e.printStackTrace();
                record_time.setText("");
            }
        } else {
            record_time.setText("");
        }

    }

    /**
     * Opens the analysis item picker with the record's analyse items and the patient id under
     * request code 101, so the result comes back to the activity; patient must be set first.
     */
    void startAnalyse(ArchiveRecord record, boolean analyseAI) {

        Intent intent = new Intent(activity, SelectAnalyseItemDialogAct.class);

        InputItem inputItem = new InputItem();
        inputItem.setTitle(activity.getString(R.string.analysis));
        inputItem.setList(record.getAnalyseItems());

        intent.putExtra("input_value_model", inputItem);
        intent.putExtra("patientId", patient.getPatientId());

        activity.startActivityForResult(intent, 101);

    }

    private boolean hasImages(List<ImageBean> imageBeans) {
        return imageBeans != null && imageBeans.size() > 0;
    }

    //======================================================医生记录

    /**
     * 创建医生集团视图
     */
    private View createDoctorRecordView(ArchiveRecord record, int position) {

        View _view = LayoutInflater.from(activity).inflate(R.layout.search_record_item_doctor, null);

        //头像
        ImageView head = (ImageView) _view.findViewById(R.id.doctor_avatar);

        TextView name = (TextView) _view.findViewById(R.id.doctor_name);

        TextView share_title = (TextView) _view.findViewById(R.id.shared_text);

        TextView create_time = (TextView) _view.findViewById(R.id.create_time);


        TextView recordContent = (TextView) _view.findViewById(R.id.title_content);

        ImageView pictrue = (ImageView) _view.findViewById(R.id.title_pic);


        TextView delete_btn = (TextView) _view.findViewById(R.id.delete);
        TextView edit_btn = (TextView) _view.findViewById(R.id.edit);
        TextView reply_btn = (TextView) _view.findViewById(R.id.remark);

        TextView content = (TextView) _view.findViewById(R.id.tv_record_content);

        LinearLayout record_content = (LinearLayout) _view.findViewById(R.id.record_content);

        LinearLayout remark = (LinearLayout) _view.findViewById(R.id.layout_remark);

        LinearLayout linearlayout = (LinearLayout) _view.findViewById(R.id.picture);

        //上边分割线
        View divider = _view.findViewById(R.id.divider);

        //section
        TextView section = (TextView) _view.findViewById(R.id.section);
        //section name
        TextView section_name = (TextView) _view.findViewById(R.id.section_name);

        //bottom divider
        View bottom_divider = _view.findViewById(R.id.bottom_divider);
        //section more
        TextView section_more = (TextView) _view.findViewById(R.id.section_more);

        bindOccurrenceTime(create_time, record);

        //根据是否有图片设置标记
        List<ImageBean> imageBeans = record.findImages();
        if (hasImages(imageBeans)) {
            record.setHasPic(true);
        } else {
            record.setHasPic(false);
        }


        if (position == 0) {

            divider.setVisibility(View.GONE);
        } else {

            divider.setVisibility(View.VISIBLE);
        }

        //share_title
        share_title.setVisibility(View.GONE);

        // With no creator name the row falls back to the current user's name and avatar.
        if (TextUtils.isEmpty(record.getCreatorName())) {
            share_title.setVisibility(View.GONE);
            name.setText(MFileApplication.getInstance().getPersonalModel()
                    .getRealName());
            ImageCache.getInstance().displayThumb(
                    MFileApplication.getInstance().getPersonalModel()
                            .getAvatar(), head);
        } else {
            name.setText(record.getCreatorName());
            share_title.setVisibility(View.GONE);
            ImageCache.getInstance().displayThumb(
                    record.getCreatorAvatar(), head);
        }


        // On doctor rows the analyse listener sits on the edit button.
        edit_btn.setOnClickListener(new SearchResultAnalyseClickListener(this, record));
        //设置回复图标
        reply_btn.setOnClickListener(new ReplyClickListener(this, position));
        //设置删除图标
        delete_btn.setOnClickListener(new RecordDeleteClickListener(this, position, record.getArchiveRecordRowId(), record.getRecordDisplayTitle()));

        //图片预览
        pictrue.setOnClickListener(new SearchResultImagePreviewClickListener(this, imageBeans));

        // The thumbnail shows the first image's path while the full grid goes into linearlayout;
        // the shared or plain branch below then decides which of them stays visible.
        this.bindImages(position, linearlayout, pictrue, imageBeans);
        //绑定文本内容
        this.bindHtmlContent(content, recordContent, record);

        //更多
        section_more.setOnClickListener(new SearchTypeTwoClickListener(this));

        // Shared records show everything: the grid, the body up to 10000 lines, and the delete and
        // edit buttons, while the title block and thumbnail are hidden.
        if (record.isShared()) {//分享
            recordContent.setVisibility(View.GONE);
            record_content.setVisibility(View.GONE);

            pictrue.setVisibility(View.GONE);

            linearlayout.setVisibility(View.VISIBLE);

            // This reads the text bindHtmlContent just set, so that call must come before these
            // checks.
            if (TextUtils.isEmpty(content.getText())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
            }

            delete_btn.setVisibility(View.VISIBLE);
            edit_btn.setVisibility(View.VISIBLE);
            content.setMaxLines(10000);
        } else {//普通记录
            //设置图标
            if (record.isHasPic()) {
                pictrue.setVisibility(View.VISIBLE);
            } else {
                pictrue.setVisibility(View.GONE);
            }

            //设置内容
            if (TextUtils.isEmpty(content.getText())) {
                recordContent.setVisibility(View.GONE);
            } else {
                recordContent.setVisibility(View.VISIBLE);
            }

            record_content.setVisibility(View.VISIBLE);

            // Plain records show a one-line summary with title and thumbnail only; the grid, body,
            // delete and edit are hidden.
            content.setMaxLines(1);
            delete_btn.setVisibility(View.GONE);
            edit_btn.setVisibility(View.GONE);

            linearlayout.setVisibility(View.GONE);
            content.setVisibility(View.GONE);

        }


        // The first doctor row comes right after the patient group, for example index 12 when
        // there are 12 patient records, and carries the doctor section header.
        if (position == patientRecordCount) {

            section.setVisibility(View.VISIBLE);
            section_name.setVisibility(View.VISIBLE);
        } else {

            section.setVisibility(View.GONE);
            section_name.setVisibility(View.GONE);
        }

        // The doctor "more" link needs at least 10 doctor records and sits on the last row
        // overall; with 12 patient and 10 doctor records that is position 21.
        if (position == patientRecordCount + doctorRecordCount - 1 && doctorRecordCount >= 10) {
            section_more.setVisibility(View.VISIBLE);
            bottom_divider.setVisibility(View.VISIBLE);
        } else {
            section_more.setVisibility(View.GONE);

            bottom_divider.setVisibility(View.GONE);
        }

        // Remarks go through bindDoctorRemarks, so only remarks that are displayed get listeners.
        this.bindDoctorRemarks(position, remark, record);
        remark.setClickable(false);

        return _view;
    }

    /**
     * 创建图片网格并缓存
     */
    private LinearLayout createImageGrid(int position,
                                         List<ImageBean> imageBeans) {
        // Each grid gets its own ImageGridAdapter over the record's images, the temp directory and
        // the position, and is cached before it is returned.
        LinearLayout gridView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.common_grid_view, null);
        GridView grid = (GridView) gridView.findViewById(R.id.gridview);
        ImageGridAdapter adapter = new ImageGridAdapter(activity, imageBeans,
                false, StoragePaths.tmpDir, position);
        grid.setAdapter(adapter);
        cacheLayout(position, gridView);
        return gridView;
    }


    /**
     * 显示评论输入框
     */
    final void showCommentInput() {

        // The box is emptied on open, so text typed for one record never carries over to another.
        commentInput.getText().clear();
        commentInputLayout.setVisibility(View.VISIBLE);
        commentInput.setCursorVisible(true);
        commentInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) commentInput
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard state, so this opens it when it is currently closed.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void scrollToRecord(int position) {
        // viewInfos must already hold an entry for this position, or get throws
        // IndexOutOfBoundsException.
        RecordViewInfo view = viewInfos.get(position);

        // Without a scroll listener nothing scrolls; a row at y 300 with height 200 gives an
        // offset of 500.
        if (scrollListener != null) {
            //滚动位置为当前的Y坐标+view的高度
            scrollListener.setScrollOffset(view.getLocationInfo()[1] + view.getViewHeight());
        }

    }

    /**
     * 绑定评论，每条评论都设置点击和长按
     *
     * @param position
     * @param linearlayout
     * @param record
     */
    private void bindPatientRemarks(int position, LinearLayout linearlayout,
                                   ArchiveRecord record) {
        linearlayout.removeAllViews();
        if (record.hasRemarks()) {
            linearlayout.setVisibility(View.VISIBLE);
            for (ArchiveRecordRemark remark : record.getRemarks()) {
                TextView remarkView = new TextView(activity);
                remarkView.setTextSize(14);
                remarkView.setPadding(0, 5, 0, 5);
                /**
                 * 评论格式 医生名字：评论内容 回复病人名字：回复内容
                 */
                if (TextUtils.isEmpty(remark.getToUserId())) {
                    if (!TextUtils.isEmpty(remark.getFromUserName())) {
                        remarkView
                                .setText(Html
                                        .fromHtml(MessageFormat
                                                .format(activity
                                                                .getString(R.string.remark_one_name_html),
                                                        remark.getFromUserName(),
                                                        remark.getRemarkContent())));
                        linearlayout.addView(remarkView);
                    }
                } else {
                    if (!TextUtils.isEmpty(remark.getFromUserName())
                            && !TextUtils.isEmpty(remark.getToUserName())) {
                        remarkView
                                .setText(Html
                                        .fromHtml(MessageFormat
                                                .format(activity
                                                                .getString(R.string.remark_two_name_html),
                                                        remark.getFromUserName(),
                                                        remark.getToUserName(),
                                                        remark.getRemarkContent())));
                        linearlayout.addView(remarkView);
                    }
                }
                remarkView
                        .setOnClickListener(new SearchResultRemarkReplyClickListener(this,
                                remark, position));
                String currentUserId = MFileApplication.getInstance()
                        .getUuidToken().getUuid();
                // Only the author of a remark gets a long-click listener on it.
                if (remark.getFromUserId().equals(currentUserId)) {
                    remarkView
                            .setOnLongClickListener(new RemarkLongClickListener(
                                    this, position, remark.getRemarkId()));
                } else {
                    remarkView.setOnLongClickListener(null);
                }
            }
        } else {
            linearlayout.setVisibility(View.GONE);
        }
        // Visibility is decided by the lines actually added, not by whether the record has
        // remarks.
        if (linearlayout.getChildCount() > 0) {
            linearlayout.setVisibility(View.VISIBLE);
        } else {
            linearlayout.setVisibility(View.GONE);
        }
    }


    /**
     * 将所有的Records标记为Open
     */
    private void markRecordsOpen() {
        // Run after every refill of records, so each record, old or new, is set open.
        for (ArchiveRecord record : records) {
            record.setOpen();
        }
    }

    /**
     * 根据位置获取记录
     *
     * @param position
     * @return
     */
    public ArchiveRecord getRecord(int position) {
        return records.get(position);
    }


    /**
     * 更新患者档案列表
     *
     * @param model
     */
    public void updateResults(SearchResultModel model) {
        // The list is refilled in place in the same patient-then-doctor order, and the counts are
        // recomputed so section headers and "more" links move with the new group sizes.
        this.records.clear();
        this.records.addAll(model.getPatientRecords());
        this.records.addAll(model.getDoctorRecords());

        this.patientRecordCount = model.getPatientRecords().size();
        this.doctorRecordCount = model.getDoctorRecords().size();
        markRecordsOpen();
        this.notifyDataSetChanged();
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    /**
     * Until this is set, scrollToRecord has no effect.
     */
    public void setScrollListener(ListViewScrollHelper scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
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
        // Ids are positions, so they shift after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View plain, ViewGroup parent) {
        // The layout is chosen by the record's kind, not its position, while the section logic in
        // each builder still expects patient records first.
        ArchiveRecord record = records.get(position);
        View view = null;
        if (record.isPatientRecord()) {
            view = createPatientRecordView(record, position);
        } else {
            view = createDoctorRecordView(record, position);
        }
        // Each newly built row gets an ItemLayoutListener with its position, attached to that
        // row's own view tree observer.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ItemLayoutListener(this, position, view));
        return view;
    }
}
