package com.rendator.doctor.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.richeditview.RichTextView;
import com.rendator.widgets.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 最近聊天列表适配器
 */
public class ChatRecentListAdapter extends BaseAdapter{
	private final List<ChatMsgRecentEntity> recents;
	private final Context context;
	private String facesJson;
	private final LayoutInflater inflater;

	public ChatRecentListAdapter(List<ChatMsgRecentEntity> recents, Context context) {
		this.recents = recents;
		this.context = context;
		try {
			// Face rules are read once per adapter. If the asset fails to open, facesJson stays
			// null and is still passed to every row.
			facesJson = readStream(context.getAssets().open("facerules.json"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Name width is the screen width minus 116dp minus the measured short date. For example,
	 * 1080px at 3x density with a 120px date leaves 1080-348-120=612px.
	 */
	private void setNameMaxWidth(int position, ChatRecentViewHolder holder) {
		DisplayMetrics dm = new DisplayMetrics();
		float maxNameWidth = context.getResources().getDisplayMetrics().widthPixels
				- DensityUtils.dpToPx(context, 116)
				- holder.date.getPaint().measureText(DateUtil.formatTimestampShort(recents.get(position).getDate()));
		holder.name.setMaxWidth((int) maxNameWidth);
	}

	/**
	 * Reads one byte at a time until end of stream and decodes with the platform default charset.
	 * The stream is not closed here.
	 */
	public String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i = is.read();
		while (i != -1) {
			bo.write(i);
			i = is.read();
		}
		is.close();
		return bo.toString();
	}

	@Override
	public int getCount() {
		return recents.size();
	}

	@Override
	public Object getItem(int position) {
		return recents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgRecentEntity entity = recents.get(position);
		ChatRecentViewHolder _holder = new ChatRecentViewHolder();

		// A fresh row is inflated on every call, so no state carries over from a recycled row.
		convertView = inflater.inflate(R.layout.chat_message_recentlist_item, null);
		_holder.header = (ImageView)convertView.findViewById(R.id.header);
		_holder.undisturbFlag = (ImageView)convertView.findViewById(R.id.undisturb_flag);
		_holder.avatarLayout = (FrameLayout)convertView.findViewById(R.id.avatar_layout);
		_holder.message = (RichTextView) convertView.findViewById(R.id.message);

		_holder.name = (TextView)convertView.findViewById(R.id.name);
		_holder.date = (TextView)convertView.findViewById(R.id.date);
		convertView.setTag(_holder);
		_holder.message.setFaceRules(facesJson);
		// Chat type 2 always uses the group avatar. Type 0 prefers the comment avatar and falls
		// back to the plain avatar when it is empty.
		if (entity.getChatType() == 2) {
			_holder.header.setImageResource(R.drawable.chat_group_avatar);
		}
		//该类型优先显示 commentAvatar
		else if (entity.getChatType() == 0) {
			if (TextUtils.isEmpty(entity.getCommentAvatar())) {
				ImageCache.getInstance().displayThumb(entity.getAvatar(), _holder.header);
			}
			else {
				ImageCache.getInstance().displayThumb(entity.getCommentAvatar(), _holder.header);
			}
		}
		else {
			ImageCache.getInstance().displayThumb(entity.getAvatar(), _holder.header);
		}

		// An empty or null message leaves the layout's default text.
		if (!TextUtils.isEmpty(entity.getMessage())) {
			_holder.message.setText(entity.getMessage());
		}

		_holder.date.setText(DateUtil.formatTimestampShort(entity.getDate()));

		setNameMaxWidth(position, _holder);
		// Falls back to nameTemp when name is null or empty.
		if (TextUtils.isEmpty(entity.getName())) {
			_holder.name.setText(entity.getNameTemp());
		} else {
			_holder.name.setText(entity.getName());
		}

		//显示免打扰标志
		if (entity.isDisturbMessage()) {
			_holder.undisturbFlag.setVisibility(View.VISIBLE);
		} else {
			_holder.undisturbFlag.setVisibility(View.GONE);
		}

		//显示未读消息标志
		int unreadMessageCount = entity.getUnreadMessageNum();
		// Muted chats get a badge with no text. Others show the count, shown as badge_more_count
		// above 99, for example at 100 unread.
		if (unreadMessageCount > 0) {
            BadgeView badge = null;
            Boolean showBackground = Boolean.valueOf(false);
            //为免打扰的消息显示BadgeView
            if (entity.isDisturbMessage()) {
                badge = new BadgeView(context, _holder.avatarLayout, showBackground, 12);
				badge.setBadgeMargin(18, 6);
				badge.setBadgePosition(2);
            }
            //显示正常的消息表示
            else {
                String text = "";
                badge = new BadgeView(context, _holder.avatarLayout);
				badge.setBadgePosition(2);
                if (unreadMessageCount > 99) {
                    text = context.getString(R.string.badge_more_count);
                } else {
                    text = String.valueOf(unreadMessageCount);
                }
                badge.setText(text);
            }
			badge.show();
		}

		return convertView;
	}

}
