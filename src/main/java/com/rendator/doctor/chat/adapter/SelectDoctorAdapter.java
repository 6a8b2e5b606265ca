/*
 * Lists doctors for picking group chat members, with a letter header above the first doctor of
 * each initial and a check icon on each row. When no group is given, an extra first row opens the
 * group list, so list positions run one ahead of doctor indexes. Taps toggle a doctor and update
 * selectedMembers, which callers read through getSelectedMembers. Headers come from comparing a
 * doctor's initial with the previous doctor's, so grouping relies on the list already being
 * ordered by initial.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

// 数据适配器
public class SelectDoctorAdapter extends BaseAdapter {
    // 列表里的用户对象
    private final List<Doctor> doctors;
    // 状态图标
    final int[] selectIcons = new int[] {
            R.drawable.selecter_unselected_icon, R.drawable.selecter_selected_icon
    };
    /**
     * Shared with DoctorCheckClickListener, which appends to it directly and removes from it
     * through removeMember.
     */
    List<ChatGroupMember> selectedMembers;
    // 列表里首个用户名首字的作为索引对象
    private final HashMap<String, Integer> sectionIndex;
    // 所有首字的排序列表
    private final String[] sections;
    private final LayoutInflater inflater;
    Context context;
    /**
     * Null adds the group-picker row; non-null supplies the group id given to picked members.
     */
    ChatGroup group = null;

    /**
     * Removes only the first entry whose member id equals memberId; if nothing matches, the list
     * is unchanged.
     */
    void removeMember(String memberId) {
        int ix = -1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (selectedMembers.get(i).getMemberId().equals(memberId)) {
                ix = i;
                break;
            }
        }
        if (ix != -1) {
            selectedMembers.remove(ix);
        }
    }

    public List<ChatGroupMember> getSelectedMembers() {
        return selectedMembers;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public SelectDoctorAdapter(Context context, List<Doctor> doctors, AlphabetSideBar alpha,
            ChatGroup group) {
        setContext(context);
        this.doctors = doctors;
        this.selectedMembers = new ArrayList<ChatGroupMember>();
        inflater = LayoutInflater.from(context);
        // 初始化索引对象
        sectionIndex = new HashMap<String, Integer>();
        // 原始的用户列表按首字分组后的列表
        for (int i = 0; i < doctors.size(); i++) {
            // 获取首字
            String currentStr = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(doctors.get(i).getDisplayName()));
            if (!sectionIndex.containsKey(currentStr)){
                sectionIndex.put(currentStr, i);
            }
        }
        // 排序
        Set<String> sectionLetters = sectionIndex.keySet();
        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Collections.sort(sectionList);
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
        this.group = group;
    };

    public int getCount() {
        if (group == null) {
            // One extra row for the group-picker entry, e.g. 10 doctors give 11 rows.
            return doctors.size() + 1;
        }
        return doctors.size();
    }

    public Object getItem(int position) {
        return doctors.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh with its own holder, so the check listener always updates
        // this row's icon.
        convertView = inflater.inflate(R.layout.select_doctor_of_group_chat_item, null);
        SelectDoctorViewHolder holder = new SelectDoctorViewHolder();
        // 字母索引
        holder.letter = (TextView)convertView.findViewById(R.id.alpha);
        holder.name = (TextView)convertView.findViewById(R.id.name);
        holder.avatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
        holder.divider = convertView.findViewById(R.id.item_divider);
        holder.checked = (ImageView)convertView.findViewById(R.id.iv_checked_flag);
        holder.letter.setOnClickListener(null);
        convertView.setTag(holder);

        if (group == null) {
            // 首个位置为"选择一个群"入口
            if (position == 0) {
                holder.name.setText("选择一个群");
                holder.letter.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.GONE);
                // 当前这个给定的项图添加到一个 ListView 的 View.OnClickListener 里
                convertView.setOnClickListener(new GoToGroupListClickListener(this));
                return convertView;
            }
            // 其余位置对应医生列表，去掉首项的偏移
            else {
                // Shifts from list position to doctor index, e.g. row 1 shows doctor 0.
                position--;
            }
        }
        // 设置状态按钮
        holder.checked.setVisibility(View.VISIBLE);

        // 点击切换选中状态
        convertView.setOnClickListener(
                new DoctorCheckClickListener(this, doctors.get(position), holder));

        // 设置用户名
        Doctor doctor = doctors.get(position);
        holder.name.setText(doctor.getDisplayName());
        ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatar);
        String currentStr = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(doctor.getDisplayName()));
        String previewStr = (position - 1) >= 0 ? LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(doctors.get(position - 1).getDisplayName())) : " ";
        // A header shows when this doctor's initial differs from the previous doctor's, and the
        // first doctor is compared with a single space. For example, initials A, A, B give headers
        // on doctors 0 and 2 and a divider on doctor 1.
        if (!previewStr.equals(currentStr)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(currentStr);
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.letter.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
