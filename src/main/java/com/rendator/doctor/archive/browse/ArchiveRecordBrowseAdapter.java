/*
 * Supplies an Android list with one row per ArchiveRecord. Each row shows the record's time, title
 * and HTML-rendered content, and a grid of its images below the text when it has any. getView
 * inflates a row only once, keeps its child views in an ArchiveRecordBrowseViewHolder stored as
 * the view's tag, and sets every field again on each call because rows are recycled.
 * createGridLayout builds the image grids and stores them per list position as soft references.
 * getGridLayout reads that store, so the garbage collector can drop grids under memory pressure
 * and they are rebuilt when needed.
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

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.util.DisplayUtil;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the archive browse list: one row per record, with an image grid under the text when
 * the record has images. Row views are reused through the ArchiveRecordBrowseViewHolder stored as the
 * view's tag.
 */
public class ArchiveRecordBrowseAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArchiveRecordController recordHelper;
    private List<ArchiveRecord> records;
    private boolean showFlag = true;
    private String patientId;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final int imageGridWidth;
    private final String yearSuffix;
    /**
     * Keyed by list position, not by record, so an entry belongs to whatever record sits at that
     * index. Soft references let the garbage collector clear a grid that no row is holding.
     */
    private final HashMap<Integer, SoftReference<LinearLayout>> layoutCache = new HashMap<Integer, SoftReference<LinearLayout>>();

    private String deleteOptions[];
    float density;

    public ArchiveRecordBrowseAdapter(Activity activity,
                                      List<ArchiveRecord> records, String patientId) {

        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (records == null)
            records = new ArrayList<ArchiveRecord>();

        this.activity = activity;
        this.patientId = patientId;
        this.records = records;
        deleteOptions = new String[2];
        deleteOptions[0] = activity.getString(R.string.archive_record_delete_self);
        deleteOptions[1] = activity.getString(R.string.archive_record_delete_more);

        // The new DisplayMetrics is replaced at once by the resources' own metrics, which supply
        // both the density and the screen width used below.
        DisplayMetrics dm = new DisplayMetrics();
        dm = activity.getResources().getDisplayMetrics();
        density = dm.density;
        // Screen width minus 32 + 26 + 2×16 + 2×8 = 106 dp worth of margins and padding, each part
        // converted to pixels separately.
        imageGridWidth = dm.widthPixels -
                DisplayUtil.dpToPx(activity, 32) - DisplayUtil.dpToPx(activity, 18 + 8)
                - DisplayUtil.dpToPx(activity, 16) * 2
                - DisplayUtil.dpToPx(activity, 8) * 2;
        // Keeps the last two characters of the four-digit current year.
        yearSuffix = new SimpleDateFormat("yyyy").format(new Date())
                .substring(2, 4);
        recordHelper = new ArchiveRecordController(activity);
    }

    /**
     * Returns the grid cached for this position. If there is no entry, or the garbage collector
     * has cleared it, a new grid is built, and createGridLayout caches it.
     */
    private LinearLayout getGridLayout(int position,
                                       List<ImageBean> imageFiles){
        SoftReference<LinearLayout> layoutRef = layoutCache.get(position);

        LinearLayout layout;
        if (layoutRef != null) {
            layout = layoutRef.get();
            if (null == layout) {
                layout = createGridLayout(position, imageFiles);
            }
        } else {
            layout = createGridLayout(position, imageFiles);
        }
        return layout;
    }
    /**
     * Replaces any earlier entry for the same position.
     */
    private void cacheGridLayout(int position, LinearLayout layout) {
        SoftReference<LinearLayout> layoutRef = new SoftReference<LinearLayout>(
                layout);
        layoutCache.put(position, layoutRef);
    }

    /**
     * Shows the record's image grid inside the row's picture container, or collapses the container
     * when there are no images.
     */
    private void bindPictures(int position, ArchiveRecordBrowseViewHolder holder,
                              List<ImageBean> imageFiles) {
        if (imageFiles != null && imageFiles.size() > 0) {
            // createGridLayout stores the grid it builds in the cache. getGridLayout therefore
            // returns that same grid, unless the soft reference has already been cleared.
            LinearLayout pictureContainer = createGridLayout(position, imageFiles);

            pictureContainer = getGridLayout(position,
                    imageFiles);
            // A recycled row may still hold the grid of the record it showed before, so the
            // container is emptied before the new grid is added.
            holder.pictureContainer.removeAllViews();
            holder.pictureContainer.invalidate();

            holder.pictureContainer.addView(pictureContainer);
            holder.pictureContainer.setVisibility(View.VISIBLE);

        } else {
            // GONE both hides the container and frees its space, so rows without images are
            // shorter.
            holder.pictureContainer.setVisibility(View.GONE);
        }
    }

    private boolean hasPictures(List<ImageBean> imageFiles) {
        return imageFiles != null && imageFiles.size() > 0;
    }

    /**
     * Inflates the grid layout with no parent, attaches an ImageGridAdapter for these images and
     * this position, and caches the result before returning it.
     */
    private LinearLayout createGridLayout(int position,
                                          List<ImageBean> imageFiles) {

        LinearLayout pictureContainer;
        pictureContainer = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.common_grid_view, null);
        GridView imageGrid = (GridView) pictureContainer
                .findViewById(R.id.gridview);
        ImageGridAdapter adapter = new ImageGridAdapter(
                activity, imageFiles, false,
                StoragePaths.tmpDir, position);
        imageGrid.setAdapter(adapter);

        cacheGridLayout(position, pictureContainer);
        return pictureContainer;
    }

    public ArchiveRecord getRecord(int position) {
        return  records.get(position);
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
        // The position doubles as the id, so ids follow list order rather than record identity.
        return position;
    }

    /**
     * The holder fields are filled only when a row is inflated. Every later call goes through the
     * tag, so each visible field must be set here on every call, or a recycled row keeps the
     * previous record's values.
     */
    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        final ArchiveRecord record = records.get(position);
        ArchiveRecordBrowseViewHolder holder;
        if (convertView == null) {
            holder = new ArchiveRecordBrowseViewHolder();
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.archive_manage_browse_personal_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
            holder.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.sharedText = (TextView) convertView.findViewById(R.id.shared_text);
            holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_record_content);
            holder.pictureContainer = (LinearLayout) convertView.findViewById(R.id.picture);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (ArchiveRecordBrowseViewHolder) convertView.getTag();
        }

        holder.createTime.setText(DateUtil.formatDateAuto(record.getOccurrenceTime()));

        // The selection checkbox is hidden on every row.
        holder.checkBox.setVisibility(View.GONE);

        // The first row has no divider above it, and every other row shows one.
        if(position==0){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Both branches set the same title and hide sharedText, so the row looks the same whether
        // or not a creator name is present.
        if (TextUtils.isEmpty(record.getCreatorName())) {
            holder.sharedText.setVisibility(View.GONE);
            holder.doctorName.setText(record.getRecordDisplayTitle());
        } else {
            holder.doctorName.setText(record.getRecordDisplayTitle());
            holder.sharedText.setVisibility(View.GONE);
        }

        // The image check is stored on the record through setHasPic before the grid is bound.
        List<ImageBean> imageFiles = record.findImages();
        if (hasPictures(imageFiles)) {
            record.setHasPic(true);
        } else {
            record.setHasPic(false);
        }
        bindPictures(position, holder, imageFiles);

        // Html.fromHtml turns the stored markup into styled text instead of showing the raw tags.
        holder.contentText.setText(Html.fromHtml( record.getHtmlContent()));
        return convertView;
    }

}
