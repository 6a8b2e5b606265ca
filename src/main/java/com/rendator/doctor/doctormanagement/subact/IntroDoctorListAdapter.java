/*
 * Shows the doctors held in IntroducePatientToDoctorStep1Activity as rows of avatar and display
 * name. Every method reads the activity's doctors list directly, so that list is the only data
 * source and must not be null.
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

/**
 * 自定义适配器，用于显示醫生列表
 */
class IntroDoctorListAdapter extends BaseAdapter {

	final IntroducePatientToDoctorStep1Activity activity;
	
	IntroDoctorListAdapter(IntroducePatientToDoctorStep1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is also the item id.
		return position;
	}

	/**
	 * convertView is ignored. Every call inflates a new row and builds a new holder, and the
	 * holder stored as the tag is not read back in this method.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 獲取該行對應的醫生
		Doctor doctor = activity.doctors.get(position);
		// 每次都使用行佈局文件創建新的行視圖
		View itemView = activity.inflater.inflate(
				R.layout.common_listview_item_image_textview, null);
		// 创建新的holder對象，并設置該行佈局裡各個控件的引用
		ImageTextViewHolder holder = new ImageTextViewHolder();
		holder.avatarView = (ImageView) itemView
				.findViewById(R.id.iv_image);
		holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
		itemView.setTag(holder);

		// 將該行對應的各个控件中显示的内容设好
		holder.nameView.setText(doctor.getDisplayName());
		ImageCache.getInstance().displayThumb(doctor.getAvatar(),
				holder.avatarView);
		return itemView;
	}
}
