package com.rendator.doctor.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.common.model.push.ChatGroupPushMessage;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat messages of the signed-in user in CHAT_MESSAGE; the SQLite rowid is the message's row id.
 * ifread is 1 for read and 0 for unread messages. A conversation is keyed by its chatType and the
 * other side: the group id for groups, otherwise the peer's uuid (a patient's id for patients).
 */
public class ChatMessageDao {
    private static final String CONVERSATION = "((chatType=2 and uuid_to=?) or (chatType<>2 and chatType=? and (uuid_from=? or uuid_to=?)))";

    private final ArchiveDatabaseHelper dbHelper;

    public ChatMessageDao(Context context) {
        this.dbHelper = ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid());
    }

    private static String[] conversationArgs(String uuid, int chatType) {
        // A group conversation is matched by its id only when chatType is 2.
        return new String[] { chatType == 2 ? uuid : "", String.valueOf(chatType), uuid, uuid };
    }

    /**
     * Stores the message with the given read flag and returns its row id (-1 if the insert failed).
     */
    public long insertMessage(ChatMessage message, int ifread) {
        ContentValues values = new ContentValues();
        values.put("content", message.getContent());
        values.put("uuid_to", message.getUuidTo());
        values.put("uuid_from", message.getUuidFrom());
        values.put("sendTime", message.getDate());
        values.put("type", message.getType());
        values.put("ifread", ifread);
        values.put("status", message.getStatus());
        values.put("chatType", message.getChatType());
        long rowId = dbHelper.getWritableDatabase().insert("CHAT_MESSAGE", null, values);
        dbHelper.releaseDatabase();
        return rowId;
    }

    /**
     * Stores a system tip as read and returns it with its row id.
     */
    public ChatMessage insertTipMessage(ChatMessage message) {
        message.setRowId(insertMessage(message, 1));
        return message;
    }

    /**
     * Stores the tip for a group push and returns it.
     */
    public ChatMessage insertGroupPushMessage(ChatGroupPushMessage pushMessage) {
        return insertTipMessage(new ChatMessage(pushMessage));
    }

    public void updateMessageStatus(int status, long rowId) {
        dbHelper.getWritableDatabase().execSQL("update CHAT_MESSAGE set status=? where rowid=?",
                new Object[] { status, rowId });
        dbHelper.releaseDatabase();
    }

    /**
     * Deletes one conversation with a doctor, patient or group: the group's messages, or every
     * non-group message sent by or to the id.
     */
    public void deleteMessagesOf(String id) {
        dbHelper.getWritableDatabase().execSQL("delete from CHAT_MESSAGE where (chatType=2 and uuid_to=?)"
                + " or (chatType<>2 and (uuid_from=? or uuid_to=?))",
                new String[] { id, id, id });
        dbHelper.releaseDatabase();
    }

    public int getTotalUnreadCount() {
        Cursor c = dbHelper.getReadableDatabase().rawQuery("select count(*) from CHAT_MESSAGE where ifread=0", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        dbHelper.releaseDatabase();
        return count;
    }

    public void markAsRead(String uuid, int chatType) {
        dbHelper.getWritableDatabase().execSQL("update CHAT_MESSAGE set ifread=1 where ifread=0 and " + CONVERSATION,
                conversationArgs(uuid, chatType));
        dbHelper.releaseDatabase();
    }

    /**
     * One page of a conversation, oldest first. Page 0 holds the newest pageSize messages, page 1
     * the ones before them, and so on.
     */
    public List<ChatMessage> getChatMessages(String uuid, int chatType, int page, int pageSize) {
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        String[] args = conversationArgs(uuid, chatType);
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "select rowid as rowId,* from CHAT_MESSAGE where " + CONVERSATION + " order by rowid desc limit "
                        + pageSize + " offset " + (page * pageSize), args);
        while (c.moveToNext()) {
            messages.add(readMessage(c));
        }
        c.close();
        dbHelper.releaseDatabase();
        Collections.reverse(messages);
        return messages;
    }

    /**
     * The pictures exchanged between two sides, or posted to the group, oldest first; each bean's
     * path is the message content.
     */
    public List<ImageBean> findImages(String uuidFrom, String uuidTo) {
        List<ImageBean> images = new ArrayList<ImageBean>();
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "select content from CHAT_MESSAGE where type=2 and ((chatType=2 and uuid_to=?)"
                        + " or (uuid_from=? and uuid_to=?) or (uuid_from=? and uuid_to=?)) order by rowid",
                new String[] { uuidTo, uuidFrom, uuidTo, uuidTo, uuidFrom });
        while (c.moveToNext()) {
            images.add(new ImageBean(c.getString(0)));
        }
        c.close();
        dbHelper.releaseDatabase();
        return images;
    }

    public List<ChatMsgRecentEntity> getRecentChats(int page, int pageSize) {
        return queryRecentChats(page, pageSize, true);
    }

    /**
     * The same conversations without unread counts and mute markers.
     */
    public List<ChatMsgRecentEntity> getRecentChatsSimple(int page, int pageSize) {
        return queryRecentChats(page, pageSize, false);
    }

    /**
     * One row per conversation with its latest message, newest conversation first.
     */
    private List<ChatMsgRecentEntity> queryRecentChats(int page, int pageSize, boolean withCounts) {
        List<ChatMsgRecentEntity> entities = new ArrayList<ChatMsgRecentEntity>();
        String self = MFileApplication.getInstance().getUuidToken().getUuid();
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "select m.peer,m.chatType,m.unread,c.content,c.type,c.sendTime,"
                        + " d.commentName as dCommentName,d.realName,d.avatar as dAvatar,"
                        + " p.commentName as pCommentName,p.name as pName,p.mobile as pMobile,p.avatar as pAvatar,p.commentAvatar,"
                        + " g.chatGroupName,g.groupNameTemp,cfg.`value` as messageConfig"
                        + " from (select case when chatType=2 or uuid_from=? then uuid_to else uuid_from end as peer,chatType,"
                        + " max(rowid) as lastId,sum(case when ifread=0 then 1 else 0 end) as unread"
                        + " from CHAT_MESSAGE group by peer,chatType) m"
                        + " join CHAT_MESSAGE c on c.rowid=m.lastId"
                        + " left join DOCTOR d on m.chatType=1 and d.uuid=m.peer"
                        + " left join PATIENT p on m.chatType=0 and p.patientId=m.peer"
                        + " left join CHAT_GROUP g on m.chatType=2 and g.chatGroupId=m.peer"
                        + " left join CHAT_MESSAGE_CONFIG cfg on cfg.id=m.peer and cfg.`value`='AVOID_MESSAGE'"
                        + " group by m.peer,m.chatType order by c.sendTime desc,m.lastId desc limit " + pageSize
                        + " offset " + (page * pageSize), new String[] { self });
        while (c.moveToNext()) {
            ChatMsgRecentEntity entity = new ChatMsgRecentEntity();
            entity.setId(c.getString(c.getColumnIndex("peer")));
            entity.setChatType(c.getInt(c.getColumnIndex("chatType")));
            entity.setDate(c.getString(c.getColumnIndex("sendTime")));
            entity.setMessage(summary(c.getInt(c.getColumnIndex("type")), c.getString(c.getColumnIndex("content"))));
            switch (entity.getChatType()) {
            case 0:
                entity.setName(firstNonEmpty(c.getString(c.getColumnIndex("pCommentName")),
                        c.getString(c.getColumnIndex("pName")), c.getString(c.getColumnIndex("pMobile"))));
                entity.setAvatar(c.getString(c.getColumnIndex("pAvatar")));
                entity.setCommentAvatar(c.getString(c.getColumnIndex("commentAvatar")));
                break;
            case 1:
                entity.setName(firstNonEmpty(c.getString(c.getColumnIndex("dCommentName")),
                        c.getString(c.getColumnIndex("realName"))));
                entity.setAvatar(c.getString(c.getColumnIndex("dAvatar")));
                break;
            case 2:
                entity.setName(c.getString(c.getColumnIndex("chatGroupName")));
                entity.setNameTemp(c.getString(c.getColumnIndex("groupNameTemp")));
                break;
            }
            if (withCounts) {
                entity.setUnreadMessageNum(c.getInt(c.getColumnIndex("unread")));
                entity.setMessageConfig(c.getString(c.getColumnIndex("messageConfig")));
            }
            entities.add(entity);
        }
        c.close();
        dbHelper.releaseDatabase();
        return entities;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * The text a recent row shows for a message: text and tips as they are, other types by kind.
     */
    private static String summary(int type, String content) {
        switch (type) {
        case ChatMessage.TYPE_IMAGE:
            return "[图片]";
        case ChatMessage.TYPE_VOICE:
            return "[语音]";
        case 101:
        case 102:
            return "[分享]";
        default:
            return content;
        }
    }

    private static ChatMessage readMessage(Cursor c) {
        ChatMessage message = new ChatMessage();
        message.setRowId(c.getLong(c.getColumnIndex("rowId")));
        message.setContent(c.getString(c.getColumnIndex("content")));
        message.setUuidTo(c.getString(c.getColumnIndex("uuid_to")));
        message.setUuidFrom(c.getString(c.getColumnIndex("uuid_from")));
        message.setDate(c.getString(c.getColumnIndex("sendTime")));
        message.setType(c.getInt(c.getColumnIndex("type")));
        message.setStatus(c.getInt(c.getColumnIndex("status")));
        message.setChatType(c.getInt(c.getColumnIndex("chatType")));
        return message;
    }
}
