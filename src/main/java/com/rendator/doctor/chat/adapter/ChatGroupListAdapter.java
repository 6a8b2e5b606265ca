/*
 * Binds a list of chat groups to rows that show a fixed group avatar, the group name and the
 * member count in parentheses. Rows are recycled through a ChatGroupViewHolder stored as the view
 * tag. Every bind caps the name width so the count still fits on the line. Each row gets a new
 * ChatGroupItemClickListener bound to its position, so a tap opens that group's chat.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatGroupListItemInfo;
import com.rendator.doctor.common.util.DensityUtils;

import java.util.List;

// 数据适配器
public class ChatGroupListAdapter extends BaseAdapter {
    final Context context;
    private final LayoutInflater inflater;
    final List<ChatGroupListItemInfo> groups;

    public ChatGroupListAdapter(List<ChatGroupListItemInfo> groups, Context context) {
        this.groups = groups;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /*
    * 设置群组名称最大宽度
    * */
    private void setNameMaxWidth(int position, ChatGroupViewHolder holder) {
        DisplayMetrics dm = new DisplayMetrics();
        // Available width is the screen width minus 76dp of fixed space minus the drawn width of
        // the count text. For example, on a 1080px screen at 3x density with a count text 60px
        // wide, the name gets 1080 - 228 - 60 = 792px.
        float maxNameWidth = context.getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dpToPx(context, 76)
                - holder.size.getPaint().measureText("(" + groups.get(position).getGroupSize() + ")");
        holder.name.setMaxWidth((int) maxNameWidth);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatGroupViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ChatGroupViewHolder();
            convertView = inflater.inflate(R.layout.chat_group_listview_item, null);
            holder.avatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView)convertView.findViewById(R.id.tv_group_name);
            holder.size = (TextView)convertView.findViewById(R.id.tv_group_size);
            convertView.setTag(holder);
        } else {
            holder = (ChatGroupViewHolder)convertView.getTag();
        }

        holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_group_avatar));
        holder.size.setText("(" + groups.get(position).getGroupSize() + ")");
        setNameMaxWidth(position, holder);
        holder.name.setText(groups.get(position).getName());

        // 当前这个给定的项图添加到一个 ListView 的 View.OnClickListener 里
        convertView.setOnClickListener(new ChatGroupItemClickListener(this, position));
        return convertView;
    }
}
