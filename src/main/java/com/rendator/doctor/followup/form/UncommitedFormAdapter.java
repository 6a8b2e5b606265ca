/*
 * Shows follow-up forms that patients have not yet committed. Each row has an avatar, the patient
 * name with the form name, a formatted send time and a remind button. Each bind attaches a new
 * RemindClickListener for that row's position. The adapter also holds the state of the
 * first-remind dialog, which RemindClickListener and its dialog listeners share: the dialog
 * itself, the two check icons and the current check state.
 */
package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.ImageCache;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UncommitedFormAdapter extends BaseAdapter {
    final Context context;
    final List<FollowUpListItem> items;
    /**
     * The raw send time must start with this pattern. parse ignores any text after the date, so a
     * value with a time part still parses.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 发送时间转化格式
    /**
     * The output pattern puts the Chinese year, month and day markers between the numbers.
     */
    SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");// 中文日期
    AlertDialog dialog; // 提醒后首次弹出框
    /**
     * UNSELECTED and SELECTED serve both as values of checkState and as indexes into checkIcons.
     */
    static int UNSELECTED = 0; // 没有被选中
    static int SELECTED = 1; // 被选中
    final int checkIcons[] = new int[] { R.drawable.selecter_unselected_icon, R.drawable.selecter_selected_icon };
    /**
     * Toggled by RemindFlagToggleListener and read by RemindDialogOkListener.
     */
    int checkState = UNSELECTED; // 弹出框中选框的状态

    /**
     * 构造方法
     */
    public UncommitedFormAdapter(List<FollowUpListItem> items, Context context) {
        // Unlike the other adapters here, a null list is not replaced, so getCount would throw.
        this.items = items;
        this.context = context;
    }

    /**
     * 绑定控件和值的映射
     */
    private void bindItemViews(int position, UncommitedFormViewHolder holder) {
        // 设置病人头像
        ImageCache.getInstance().displayThumb(items.get(position).getAvatar(), holder.avatarView);
        // 设置病人姓名和表单名称
        holder.patientNameView.setText(new StringBuilder().append(items.get(position).getPatientName()).append(" ")
                .append(items.get(position).getArchvieRecordName()).toString());
        // 设置表单发送时间
        try {
            Date dateTime = dateFormat.parse(items.get(position).getSendTime());
            String DataStr = chineseDateFormat.format(dateTime);
            // The resource string is used as a MessageFormat pattern, with the formatted date as
            // argument 0.
            holder.sendTimeView.setText(MessageFormat.format(context.getString(R.string.followup_form_send_time),
                    DataStr));
        } catch (ParseException e) {
            // An unparseable send time only clears the time text; avatar and names are already
            // bound.
            holder.sendTimeView.setText("");
            e.printStackTrace();
        }
    }

    /**
     * 绑定提醒按钮事件
     */
    private void bindRemindButton(final int position, UncommitedFormViewHolder holder) {
        final TodoService reminderScheduler = new TodoService(context);
        holder.remindView.setOnClickListener(new RemindClickListener(this, position, reminderScheduler));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UncommitedFormViewHolder holder;

        // New rows inflate the layout and keep their four child views in a holder stored as the
        // view's tag. Recycled rows read the holder back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.uncommited_form_item, null);
            holder = new UncommitedFormViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.patientNameView = (TextView) convertView.findViewById(R.id.tv_patient_and_form_name);
            holder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.remindView = (TextView) convertView.findViewById(R.id.tv_remind);
            convertView.setTag(holder);
        } else {
            holder = (UncommitedFormViewHolder) convertView.getTag();
        }

        bindItemViews(position, holder);
        bindRemindButton(position, holder);

        return convertView;
    }
}
