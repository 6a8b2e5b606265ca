/*
 * Backs a checkable list of doctors. Each row shows a display name, an avatar thumbnail and a
 * check box that mirrors the model's checked flag. Taps reach toggleChecked through
 * DoctorCheckItemClickListener, which flips the flag on the model and redraws, so the check state
 * lives in the models and survives row recycling. getDoctors returns the same list object, so the
 * caller can read which doctors are checked.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.model.DoctorInfoWithCheckFlagModel;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生勾选选择列表AdaPter
 */
class DoctorCheckAdapter extends BaseAdapter {
    private final ShareFormToFriendsStep3Activity activity;
    private final Context context;
    /**
     * This is the same list object that was passed in. A null list is replaced with an empty one.
     */
    private List<DoctorInfoWithCheckFlagModel> doctors;

    public DoctorCheckAdapter(final ShareFormToFriendsStep3Activity activity, Context context,
            List<DoctorInfoWithCheckFlagModel> items) {
        this.activity = activity;

        if (items == null) {
            this.doctors = new ArrayList<DoctorInfoWithCheckFlagModel>();
        } else {
            this.doctors = items;
        }
        this.context = context;
    }

    public DoctorInfoWithCheckFlagModel getDoctor(int position) {
        return this.doctors.get(position);
    }

    public List<DoctorInfoWithCheckFlagModel> getDoctors() {
        return this.doctors;
    }

    /**
     * 切换复选框状态
     * 
     * @param position
     */
    public void toggleChecked(int position) {
        DoctorInfoWithCheckFlagModel doctor = this.getDoctor(position);
        // The check box is not touched here. notifyDataSetChanged makes getView set it again from
        // the flag.
        doctor.setChecked(!doctor.isChecked());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getDoctor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        DoctorCheckViewHolder holder;
        // The first use of a row inflates the layout and keeps its three child views in a holder
        // stored as the view's tag. Recycled rows read the holder back and skip repeated
        // findViewById calls.
        if (convertview == null) {
            holder = new DoctorCheckViewHolder(this);
            convertview = LayoutInflater.from(this.context).inflate(R.layout.followup_form_single_checkbox_with_photo,
                    null);
            holder.nameView = (TextView) convertview.findViewById(R.id.itemright);
            holder.avatarView = (ImageView) convertview.findViewById(R.id.photo);
            holder.checkBox = (CheckBox) convertview.findViewById(R.id.check_flag);
            convertview.setTag(holder);
        } else {
            holder = (DoctorCheckViewHolder) convertview.getTag();
        }

        DoctorInfoWithCheckFlagModel doctor = this.getDoctor(position);
        holder.nameView.setText(doctor.getDisplayName());
        // The state is set on every bind because a recycled row may still show the previous
        // doctor's state.
        holder.checkBox.setChecked(doctor.isChecked());
        ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatarView);
        return convertview;
    }
}
