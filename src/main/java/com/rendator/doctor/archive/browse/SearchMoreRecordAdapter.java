/*
 * Renders one kind of search result as list rows: patient archive records when recordType is 1,
 * doctor records when it is 2. getView sends each row to a per-type builder. The builder reuses
 * holders kept in recycled views, then shared helpers fill in the time, the HTML content, the
 * image grid and the remark list. Image grids are inflated per row position and kept in a
 * soft-reference cache. The adapter also controls the reply input bar found under rootView: its
 * button is wired once at construction, and showReplyInput and clearReplyInput open and close it.
 */
package com.rendator.doctor.archive.browse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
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
import com.rendator.doctor.archive.browse.model.SearchResultModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchMoreRecordAdapter extends BaseAdapter
{

    /**
     * A missing model or list is replaced with an empty one, so getCount, getRecords and
     * appendResults never meet null; for example, a null searchResult gives a count of 0. rootView
     * must contain the comment input views, because they are looked up only here.
     */
    public SearchMoreRecordAdapter(Context context, SearchResultModel searchResult, View rootView, int type)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (searchResult == null)
            searchResult = new SearchResultModel();
        if (searchResult.getDoctorRecords() == null)
            searchResult.setDoctorRecords(new ArrayList());
        if (searchResult.getPatientRecords() == null)
            searchResult.setPatientRecords(new ArrayList());
        result = searchResult;
        recordType = type;
        loader = new ArchiveRecordController(context);
        this.rootView = rootView;
        replyButton = (TextView)rootView.findViewById(R.id.commentInputButton);
        commentInput = (EditText)rootView.findViewById(R.id.commentInput);
        commentInputLayout = (LinearLayout)rootView.findViewById(R.id.commentInputLayout);
        // The submit listener is attached once here rather than per row, because every row shares
        // this one input bar.
        replyButton.setOnClickListener(new RemarkSubmitListener(this));
    }

    /**
     * Returns the grid cached for this position while its soft reference still holds it. When
     * there is no entry, or the collector has cleared the reference, a new layout is built, and
     * building it also puts it back in the cache.
     */
    private LinearLayout getImageLayout(int position, List images)
    {
        LinearLayout result;
        SoftReference reference = (SoftReference)layoutCache.get(position);
        if (reference != null)
        {
            result = (LinearLayout)reference.get();
            if (result == null)
                result = createImageLayout(position, images);
        }
        else
        {
            result = createImageLayout(position, images);
        }
        return result;
    }

    /**
     * Indexes the list chosen by getRecords, so position must be below that list's size.
     */
    ArchiveRecord getRecordAt(int position)
    {
        return getRecords().get(position);
    }

    // Type 1 shows the patient's records, any other type the doctor's.
    final List<ArchiveRecord> getRecords()
    {
        List<ArchiveRecord> records;
        if (recordType == 1)
            records = result.getPatientRecords();
        else
            records = result.getDoctorRecords();
        return records;
    }

    /**
     * Soft references let the collector reclaim grids under memory pressure. The map entry itself
     * stays behind, and getImageLayout detects the cleared reference.
     */
    private void cacheImageLayout(int position, LinearLayout imageLayout)
    {
        SoftReference reference = new SoftReference(imageLayout);
        layoutCache.put(Integer.valueOf(position), reference);
    }

    /**
     * The container is emptied first so a recycled row never keeps the previous record's grid. A
     * null pictureView, as patient rows pass, skips all thumbnail handling.
     */
    private void bindImages(int position, LinearLayout bottomLayout, ImageView pictureView, List images)
    {
        bottomLayout.removeAllViews();
        if (hasImages(images))
        {
            // This builds and caches a fresh grid, so getImageLayout then normally returns this
            // same new layout rather than one still attached to another row.
            createImageLayout(position, images);
            LinearLayout imageLayout = getImageLayout(position, images);
            bottomLayout.invalidate();
            bottomLayout.addView(imageLayout);
            bottomLayout.setVisibility(View.VISIBLE);
            // The thumbnail always comes from the first image's path.
            if (pictureView != null)
                ImageCache.getInstance()
                    .displayThumbDefault(((ImageBean)images.get(0)).getPath(), pictureView);
        }
        else
        {
            if (pictureView != null)
                pictureView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one TextView per remark on every bind, replacing the earlier children. Each
     * TextView gets a reply listener with the row position, and a long-click listener with the
     * position and remark id. Without remarks the layout is only hidden, so its old children stay
     * behind but are invisible.
     */
    private void bindRemarks(int position, LinearLayout remarkLayout, ArchiveRecord record)
    {
        if (record.hasRemarks())
        {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkLayout.removeAllViews();
            Iterator iterator = record.getRemarks().iterator();
            // A plain iterator walk: the loop breaks as soon as hasNext is false.
            do
            {
                if (!iterator.hasNext())
                    break;
                ArchiveRecordRemark remark = (ArchiveRecordRemark)iterator.next();
                TextView textView = new TextView(context);
                textView.setTextSize(16F);
                textView.setPadding(0, 5, 0, 5);
                // A remark with no target reads "name : content"; for example, sender A writing ok
                // shows "A : ok". With a target, the reply label and the target's name sit between
                // the sender and " : ". String.valueOf turns a null sender name into "null".
                if (TextUtils.isEmpty(remark.getToUserId()))
                    textView.setText(new StringBuilder(String.valueOf(remark.getFromUserName())).append(" : ")
                        .append(remark.getRemarkContent()).toString());
                else
                    textView.setText(new StringBuilder(String.valueOf(remark.getFromUserName()))
                        .append(MFileApplication.getInstance().getString(R.string.archive_remark_reply))
                        .append(remark.getToUserName()).append(" : ").append(remark.getRemarkContent())
                        .toString());
                textView.setOnClickListener(new ReplyRemarkClickListener(this, remark, position));
                textView.setOnLongClickListener(new SearchMoreRemarkLongClickListener(this, position, remark.getRemarkId()));
                remarkLayout.addView(textView);
            } while (true);
        }
        else
        {
            remarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both texts are parsed as HTML; the short text is optional, and patient rows pass null for
     * it.
     */
    private void bindContent(TextView contentText, TextView shortContentText, ArchiveRecord record)
    {
        contentText.setText(Html.fromHtml(record.getHtmlContent()));
        if (shortContentText != null)
            shortContentText.setText(Html.fromHtml(record.getTitleContent()));
    }

    /**
     * A date-only "yyyy-MM-dd" value is exactly 10 characters, so only longer strings carry a
     * time. A time of exactly "00:00" is shown blank, as is a time that does not
     * parse.
     */
    private void bindTime(TextView timeText, ArchiveRecord record)
    {
        if (record.getOccurrenceTime().length() > 10)
            try
            {
                // Parsing and then formatting keeps only the hour and minute; for example, a
                // stored value ending in " 09:30" shows "09:30".
                String timeStr = timeFormat.format(dateTimeFormat.parse(record.getOccurrenceTime()));
                if (!TextUtils.equals("00:00", timeStr))
                    timeText.setText(timeStr);
                else
                    timeText.setText("");
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                timeText.setText("");
            }
        else
            timeText.setText("");
    }

    /**
     * Takes the record from the passed model's doctor list. The holder is built once per inflated
     * view and kept in its tag, so a recycled convertView must come from this same layout for the
     * cast below.
     */
    private View getDoctorRecordView(SearchResultModel searchResult, int position, View convertView)
    {
        RecordViewHolder viewHolder;
        List imageList;
        ArchiveRecord record = searchResult.getDoctorRecords().get(position);
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.search_record_item_doctor, null);
            viewHolder = new RecordViewHolder(this);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.doctor_avatar);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.doctor_name);
            viewHolder.sharedText = (TextView)convertView.findViewById(R.id.shared_text);
            viewHolder.timeText = (TextView)convertView.findViewById(R.id.create_time);
            viewHolder.titleContentText = (TextView)convertView.findViewById(R.id.title_content);
            viewHolder.titleImage = (ImageView)convertView.findViewById(R.id.title_pic);
            viewHolder.deleteButton = (TextView)convertView.findViewById(R.id.delete);
            viewHolder.editButton = (TextView)convertView.findViewById(R.id.edit);
            viewHolder.remarkButton = (TextView)convertView.findViewById(R.id.remark);
            viewHolder.contentText = (TextView)convertView.findViewById(R.id.tv_record_content);
            viewHolder.titleContentLayout = (LinearLayout)convertView.findViewById(R.id.record_content);
            viewHolder.remarkLayout = (LinearLayout)convertView.findViewById(R.id.layout_remark);
            viewHolder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.picture);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.section);
            viewHolder.subtitleText = (TextView)convertView.findViewById(R.id.section_name);
            viewHolder.footerDivider = convertView.findViewById(R.id.bottom_divider);
            viewHolder.footerText = (TextView)convertView.findViewById(R.id.section_more);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (RecordViewHolder)convertView.getTag();
        }
        bindTime(viewHolder.timeText, record);
        // hasPic is stored on the record and read further down to decide whether the title image
        // shows.
        imageList = record.findImages();
        if (hasImages(imageList))
            record.setHasPic(true);
        else
            record.setHasPic(false);
        // The first row has no divider above it.
        if (position == 0)
            viewHolder.divider.setVisibility(View.GONE);
        else
            viewHolder.divider.setVisibility(View.VISIBLE);
        // Shared records show the current user's own name and avatar from the personal model and
        // hide the shared label. Other records show the creator's name and avatar with the label
        // visible.
        if (record.isShared())
        {
            viewHolder.sharedText.setVisibility(View.GONE);
            viewHolder.nameText.setText(MFileApplication.getInstance().getPersonalModel().getRealName());
            ImageCache.getInstance().displayThumb(
                MFileApplication.getInstance().getPersonalModel().getAvatar(), viewHolder.iconView);
        }
        else
        {
            
            viewHolder.nameText.setText(record.getCreatorName());
            viewHolder.sharedText.setVisibility(View.VISIBLE);
            ImageCache.getInstance().displayThumb(record.getCreatorAvatar(), viewHolder.iconView);
        }
        
        // Listeners are rebuilt on every bind so a recycled row acts on its current record and
        // position, not on those it was first built for.
        viewHolder.editButton.setOnClickListener(new RecordDetailClickListener(this, record));
        viewHolder.remarkButton.setOnClickListener(new ReplyPositionClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, position,
            record.getArchiveRecordRowId(), record.getRecordDisplayTitle()));
        viewHolder.titleImage.setOnClickListener(new SearchMoreImagePreviewClickListener(this, imageList));
        // The visibility that bindImages sets on bottomLayout and titleImage is overridden by the
        // branches below, which run after it.
        bindImages(position, viewHolder.bottomLayout, viewHolder.titleImage, imageList);
        // contentText must be filled here, before its emptiness is tested below.
        bindContent(viewHolder.contentText, viewHolder.titleContentText, record);
        // Shared rows show the full content (up to 10000 lines) with edit and delete buttons, and
        // keep the image container visible even when it is empty. Other rows show a one-line
        // summary and hide the full content, the images and both buttons.
        if (record.isShared())
        {
            viewHolder.titleContentText.setVisibility(View.GONE);
            viewHolder.titleContentLayout.setVisibility(View.GONE);
            viewHolder.titleImage.setVisibility(View.GONE);
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(viewHolder.contentText.getText()))
                viewHolder.contentText.setVisibility(View.GONE);
            else
                viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.editButton.setVisibility(View.VISIBLE);
            viewHolder.contentText.setMaxLines(10000);
        }
        else
        {
            if (record.isHasPic())
            {
                viewHolder.titleImage.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.titleImage.setVisibility(View.GONE);
            }
            
            // This visibility follows contentText's content, not titleContentText's own.
            if (TextUtils.isEmpty(viewHolder.contentText.getText()))
                viewHolder.titleContentText.setVisibility(View.GONE);
            else
                viewHolder.titleContentText.setVisibility(View.VISIBLE);
            viewHolder.titleContentLayout.setVisibility(View.VISIBLE);
            viewHolder.contentText.setMaxLines(1);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.contentText.setVisibility(View.GONE);
        }
        // Section header and footer views in this layout are always hidden in search results.
        viewHolder.titleText.setVisibility(View.GONE);
        viewHolder.subtitleText.setVisibility(View.GONE);
        viewHolder.footerText.setVisibility(View.GONE);
        viewHolder.footerDivider.setVisibility(View.GONE);
        bindRemarks(position, viewHolder.remarkLayout, record);
        // The container is left non-clickable; each remark TextView handles its own taps.
        viewHolder.remarkLayout.setClickable(false);
        return convertView;
    }

    /**
     * Passes the record's row id and a title, using the template name whenever the record name is
     * empty.
     */
    void openRecordEditor(ArchiveRecord selectedRecord, boolean enableEditing)
    {
        Intent modifyIntent = new Intent(context, ModifyArchiveRecordActivity.class);
        modifyIntent.putExtra("recordId", selectedRecord.getArchiveRecordRowId());
        modifyIntent.putExtra(
            "title",
            TextUtils.isEmpty(selectedRecord.getArchiveRecordName()) ? selectedRecord.getArchiveTemplateName()
                : selectedRecord.getArchiveRecordName());
        
        context.startActivity(modifyIntent);
    }

    /**
     * True only for a non-null list with at least one image.
     */
    private boolean hasImages(List images)
    {
        return images != null && images.size() > 0;
    }

    /**
     * Inflates a new grid on every call and replaces this position's cache entry with it.
     */
    private LinearLayout createImageLayout(int position, List images)
    {
        LinearLayout imageLayout = (LinearLayout)inflater.inflate(R.layout.common_grid_view, null);
        ((GridView)imageLayout.findViewById(R.id.gridview)).setAdapter(new ImageGridAdapter(this.context,
            images, false, StoragePaths.tmpDir, position));
        cacheImageLayout(position, imageLayout);
        return imageLayout;
    }

    /**
     * Empties the text, hides the keyboard through the root view's window token, then hides the
     * bar.
     */
    final void clearReplyInput()
    {
        commentInput.getText().clear();
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(
            rootView.getWindowToken(), 0);
        commentInputLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the record through getRecordAt rather than from the passed model. It passes null as
     * both the thumbnail and the short text, so the helpers skip those steps.
     */
    private View getPatientRecordView(SearchResultModel searchResult, int position, View convertView)
    {
        RemarkViewHolder viewHolder;
        List imageList;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.search_record_item_patient, null);
            viewHolder = new RemarkViewHolder(this);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_record_name);
            viewHolder.timeText = (TextView)convertView.findViewById(R.id.tv_record_time);
            viewHolder.contentText = (TextView)convertView.findViewById(R.id.tv_record_content);
            viewHolder.pictureLayout = (LinearLayout)convertView.findViewById(R.id.picture);
            viewHolder.deleteButton = (TextView)convertView.findViewById(R.id.iv_delete);
            viewHolder.analyseButton = (TextView)convertView.findViewById(R.id.iv_analyse);
            viewHolder.remarkButton = (TextView)convertView.findViewById(R.id.tv_remark);
            viewHolder.remarkLayout = (LinearLayout)convertView.findViewById(R.id.layout_remark);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.patient_section);
            viewHolder.subtitleText = (TextView)convertView.findViewById(R.id.patient_section_name);
            viewHolder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
            viewHolder.footerText = (TextView)convertView.findViewById(R.id.section_more);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (RemarkViewHolder)convertView.getTag();
        }
        ArchiveRecord record = getRecordAt(position);
        bindTime(viewHolder.timeText, record);
        imageList = record.findImages();
        if (hasImages(imageList))
            record.setHasPic(true);
        else
            record.setHasPic(false);
        if (position == 0)
        {
            viewHolder.dividerView.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        
        viewHolder.nameText.setText(record.getRecordDisplayTitle());
        viewHolder.analyseButton.setOnClickListener(new RecordDetailClickListener(this, record));
        viewHolder.remarkButton.setOnClickListener(new ReplyPositionClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, position,
            record.getArchiveRecordRowId(), record.getRecordDisplayTitle()));
        bindImages(position, viewHolder.pictureLayout, null, imageList);
        bindContent(viewHolder.contentText, null, record);
        bindRemarks(position, viewHolder.remarkLayout, record);
        viewHolder.remarkLayout.setClickable(false);
        viewHolder.titleText.setVisibility(View.GONE);
        viewHolder.subtitleText.setVisibility(View.GONE);
        viewHolder.footerText.setVisibility(View.GONE);
        viewHolder.bottomDivider.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The bar is made visible before the input asks for focus, because a view inside a GONE layout
     * cannot take focus. The keyboard is then forced open.
     */
    final void showReplyInput()
    {
        commentInput.getText().clear();
        commentInputLayout.setVisibility(View.VISIBLE);
        commentInput.setCursorVisible(true);
        commentInput.requestFocus();
        commentInput.findFocus();
        ((InputMethodManager)commentInput.getContext()
            .getSystemService("input_method"))
            .toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Appends a further page to the current type's list only, then refreshes the list. For
     * example, type 1 with 10 rows and 10 more gives getCount 20. The matching list in moreResult
     * must be non-null, because addAll on null throws NullPointerException. For any other type
     * nothing is added, but the refresh still runs.
     */
    public void appendResults(SearchResultModel moreResult)
    {
        switch (recordType)
        {
        case 1:
            result.getPatientRecords().addAll(moreResult.getPatientRecords());
            break;

        case 2:
            result.getDoctorRecords().addAll(moreResult.getDoctorRecords());
            break;
        }
        notifyDataSetChanged();
    }

    /**
     * Any type other than 1 or 2 counts as zero rows.
     */
    public int getCount()
    {
        int size = 0;
        switch (recordType)
        {
            case 1:
                size = result.getPatientRecords().size();
                break;

            case 2:
                size = result.getDoctorRecords().size();
                break;
        }
        return size;
    }

    /**
     * No item object is exposed; callers reach rows through getRecordAt instead.
     */
    public Object getItem(int i)
    {
        return null;
    }

    /**
     * Row ids are simply positions.
     */
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * For a type other than 1 or 2, the convertView passed in is returned unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        switch (recordType)
        {
            case 1:
                convertView = getPatientRecordView(result, position, convertView);
                break;

            case 2:
                convertView = getDoctorRecordView(result, position, convertView);
                break;
        }
        return convertView;
    }

    Context context;
    private final TextView replyButton;
    private LayoutInflater inflater;
    boolean replyPending = false;
    int pageSize;
    int pageIndex;
    long lastLoadTime;
    String sortKey;
    String filterText;
    /**
     * Every bindTime call uses these two formats: dateTimeFormat parses stored times and
     * timeFormat keeps their "HH:mm" part.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final LinearLayout commentInputLayout;
    final EditText commentInput;
    final ArchiveRecordController loader;
    SearchResultModel result;
    private final View rootView;
    /**
     * Maps each row position to a soft reference to that row's image grid.
     */
    final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<>();
    /**
     * 1 selects patient records and 2 doctor records; this decides getCount, getView, getRecords
     * and appendResults.
     */
    int recordType;
    String keyword;
    AddRemarkRequestModel remarkRequest;
    AlertDialog editDialog;
    AlertDialog deleteDialog;

}
