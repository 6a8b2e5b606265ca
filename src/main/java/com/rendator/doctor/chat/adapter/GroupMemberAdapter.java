/*
 * Drives the group detail member grid: one cell per member, then an add cell, then, for the group
 * manager only, a delete cell that toggles edit mode. Edit mode lives in this adapter, and getView
 * reads it to show per-member delete icons and to hide the add and delete icons. The two click
 * listeners flip edit mode and ask the detail activity, set through setActivity, to redraw.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.ChatGroupDetailActivity;
import com.rendator.doctor.chat.model.ChatGroupInfo;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.widgets.ImageCache;

import java.util.List;

// 数据适配器
public class GroupMemberAdapter extends BaseAdapter {
    final Context context;
    private List<ChatGroupMember> members;
    private final LayoutInflater inflater;
    ChatGroupDetailActivity activity;
    /**
     * Defaults to -1 and is replaced in the constructor. getCount looks the group up by this id,
     * and the add-member screen receives it.
     */
    long chatGroupId = -1;
    boolean editMode = false;
    /**
     * When false, getCount leaves out both the add and delete cells.
     */
    private boolean showAddButton = true;

    public GroupMemberAdapter(List<ChatGroupMember> members, long chatGroupId, Context context) {
        this.members = members;
        this.context = context;
        this.chatGroupId = chatGroupId;
        inflater = LayoutInflater.from(context);
    }

    private void bindEditToggle(View convertView) {
        convertView.setOnClickListener(new EditToggleClickListener(this));
    }

    /**
     * The delete cell sits one past the add cell, e.g. index 5 for 4 members.
     */
    private boolean isDeleteItem(int position) {
        return (position == (members.size() + 1));
    }

    private void bindAddMember(View convertView) {
        convertView.setOnClickListener(new AddMemberClickListener(this));
    }

    /**
     * The add cell directly follows the last member, e.g. index 4 for 4 members.
     */
    private boolean isAddItem(int position) {
        return (position == members.size());
    }

    public void setActivity(ChatGroupDetailActivity activity) {
        this.activity = activity;
    }

    public void setMembers(List<ChatGroupMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public void setShowAddButton(boolean showAddMembers) {
        this.showAddButton = showAddMembers;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Does not notify the list. Callers refresh afterwards, as the click listeners do through
     * refreshMemberGrid.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /*
     * 初始化列表数据，其中添加成员"+"位于最后
     * 若是群主，成员"+"后添加一项为"-"
     * 若不是群主，成员"+"后无任何项
     * */
    public int getCount() {
        //查看群主是否就是自己
        ChatGroupService service = new ChatGroupService(context);
        // The group is fetched through ChatGroupService on every call so its manager id can be
        // compared with the signed-in user's uuid.
        ChatGroupInfo group = service.getChatGroup(chatGroupId);
        if (showAddButton) {
            //若是群主,添加"-"号
            if (TextUtils.equals(group.getChatGroupManagerId(),
                    MFileApplication.getInstance().getUuidToken().getUuid())) {
                // Members plus the add and delete cells, e.g. 4 members give 6 cells.
                return members.size() + 2;
            }
            return members.size() + 1;
        }

        return members.size();
    }

    public Object getItem(int position) {
        return members.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /*
    * 若是群主，则有增、删图标
    * 若不是群主，则只有增加图标
    * */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position and convertView is ignored, so listeners and
        // visibility never carry over from another cell.
        convertView = inflater.inflate(R.layout.chat_group_info_member_item, null);

        ImageView iconImage = (ImageView)convertView.findViewById(R.id.iv_avatar);
        ImageView deleteIcon = (ImageView)convertView.findViewById(R.id.iv_delete);
        TextView memberName = (TextView)convertView.findViewById(R.id.tv_name);

        //若是群成员列表的项
        if (position < members.size()) {
            if (editMode == false) {
                deleteIcon.setVisibility(View.GONE);
            } else {
                // The signed-in user's own cell is left as inflated, so only other members are set
                // to show a delete icon.
                if (TextUtils.equals(members.get(position).getMemberId(),
                        MFileApplication.getInstance().getUuidToken().getUuid())) {
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }
            ImageCache.getInstance().displayThumb(members.get(position).getMemberAvatar(), iconImage);
            memberName.setText(members.get(position).getMemberName());
        }
        //若是增加项
        else if (isAddItem(position)) {
            iconImage.setImageResource(R.drawable.add_member);
            bindAddMember(convertView);
            if (editMode == true) {
                // In edit mode the add icon is hidden but keeps its space, and the cell still
                // takes taps, which leave edit mode.
                iconImage.setVisibility(View.INVISIBLE);
            }
        }
        //若是删除项
        else if (isDeleteItem(position)) {
            iconImage.setImageResource(R.drawable.delete_member);
            bindEditToggle(convertView);
            if (editMode == true) {
                iconImage.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }
}
