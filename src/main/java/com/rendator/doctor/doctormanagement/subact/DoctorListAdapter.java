/*
 * Binds a list of Doctor objects to rows showing avatar, display name, title, department and
 * hospital for the second add-doctor step. Rows are recycled. A new row is inflated, and its child
 * views are cached in a DoctorViewHolder stored as the view tag, only when no convertView is
 * offered. Otherwise the cached holder is reused and only the contents are rebound.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器，定制医生信息列表项
 */
class DoctorListAdapter extends BaseAdapter {

    final AddDoctorStep2Activity activity;

    private List<Doctor> doctors = new ArrayList<Doctor>();

    @SuppressWarnings("unchecked")
    public DoctorListAdapter(AddDoctorStep2Activity activity, List doctors) {
        this.activity = activity;
        // The caller's list is used directly rather than copied and replaces the empty default
        // list. A null list would make getCount throw.
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the item id, so ids do not stay with a doctor when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        if (convertView == null) {
            holder = new DoctorViewHolder(activity);
            convertView =
                    activity.getLayoutInflater().inflate(R.layout.common_listview_item_doctor_info, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, including for recycled rows, so a reused row never
        // keeps the previous doctor's text or avatar.
        ImageCache.getInstance().displayThumb(doctors.get(position).getAvatar(),
                holder.avatarView);
        holder.nameView.setText(doctors.get(position).getDisplayName());
        holder.titleView.setText(doctors.get(position).getTitle());
        holder.departmentView.setText(doctors.get(position).getDepartment());
        holder.hospitalView.setText(doctors.get(position).getHospital());
        return convertView;
    }
}
