/*
 * Models one chat message, built from one of three sources: a Smack XMPP message whose JSON body
 * is parsed with Gson, a group change push, or a group change made locally. The two group paths
 * make system notices with chatType 2 and type -1, dated now, whose text names the operator and
 * the affected members. Member names are joined into a comma-separated string. The operator is
 * skipped, and the current user is shown by a localized label or left out. Each argument-taking
 * constructor, and createGroupNotice, sets status to 1. isSelfMessage compares the sender with the
 * logged-in uuid.
 */
package com.rendator.doctor.chat.model;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.push.ChatGroupPushMessage;
import com.rendator.doctor.common.model.push.GroupMemberForPush;
import com.rendator.widgets.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;

public class ChatMessage implements Serializable {
    /**
     * Content kinds for the type field. The group notices built here use -1 instead, which matches
     * none of these.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_VOICE = 3;
    public final static int TYPE_SYSTEM = 4;

    private static final long serialVersionUID = -2747071839571398308L;

    private String uuidFrom;
    private String uuidTo;
    private String content;
    private String date;
    private int type;
    private int chatType;
    private int status;
    /**
     * Filled only through its setter; no constructor here sets it.
     */
    private long rowId;

    public ChatMessage() {
    }

    public ChatMessage(Message message) {
        // The body must be JSON that maps onto SmackMessageBody. Its fields are copied one by one
        // before the date is settled below.
        SmackMessageBody body = new Gson().fromJson(message.getBody(), SmackMessageBody.class);
        setDate(body.getDate());
        setUuidTo(body.getUuidTo());
        setUuidFrom(body.getUuidFrom());
        setContent(body.getContent());
        setType(body.getType());
        setChatType(body.getChatType());
        setStatus(1);
        // Looks up the extension by element name and namespace. The cast assumes any match is a
        // DefaultPacketExtension.
        DefaultPacketExtension dateExtension = (DefaultPacketExtension) message.getExtension("sendTime", "dilaiyi");
        // Date precedence is the extension's value attribute, then the body's date, then the
        // current time formatted as yyyy-MM-dd HH:mm:ss. Example: with no extension and a null
        // body date, the date ends up as the current time.
        String sendTime = dateExtension != null ? dateExtension.getValue("value") : body.getDate();
        if (sendTime == null) {
            sendTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
        // Overwrites the date copied from the body above, so the extension value wins when
        // present.
        setDate(sendTime);
    }

    /**
     * Builds a system notice from a group push. The push's member list must be non-null and every
     * member id non-null, since equals is called on it.
     */
    public ChatMessage(ChatGroupPushMessage message) {
        setChatType(2);
        // The group id, turned into a string, is stored in the recipient field.
        setUuidTo(String.valueOf(message.getChatGroupId()));
        setUuidFrom(message.getOperatorId());
        setType(-1);
        setStatus(1);
        setDate(DateUtil.currentTimestamp());
        String memberNames = "";
        StringBuilder sb = new StringBuilder();
        for (GroupMemberForPush member : message.getGroupMembers()) {
            // The operator is named separately in the text, so it is left out of the member list.
            if (member.getMemberId().equals(message.getOperatorId())) {
                continue;
            }
            // The current user appears as the localized self label rather than by name.
            if (member.getMemberId().equals(MFileApplication.getInstance().getUuidToken()
                    .getUuid())) {
                sb.append(MFileApplication.getInstance().getString(R.string.chat_tips_from_self_name)).append(",");
                continue;
            }
            sb.append(member.getMemberName()).append(",");
        }
        memberNames = sb.toString();
        // Drops the trailing comma. Example: members operator, A, self, B give "A,<self label>,B".
        // If only the operator is listed, the string stays empty.
        if (memberNames.contains(",")) {
            memberNames = memberNames.substring(0, memberNames.length() - 1);
        }
        // The push type selects the text: 0 create, 2 add, 1 remove, 3 quit, 4 rename. Any other
        // value leaves content null.
        if (message.getType() == 0) {
            setContent(getCreateChatGroupContent(message.getOperatorName(), memberNames));
        } else if (message.getType() == 2) {
            setContent(getAddGroupMemberContent(message.getOperatorName(), memberNames));
        } else if (message.getType() == 1) {
            setContent(getDeleteGroupMemberContent(message.getOperatorName(), memberNames));
        } else if (message.getType() == 3) {
            setContent(getGroupMemberQuitContent(message.getOperatorName()));
        } else if (message.getType() == 4) {
            setContent(getChatGroupNameChangedContent(message.getOperatorName(), message.getChatGroupName()));
        }
    }

    /**
     * Builds the same kind of notice for a change the current user made. The operator is always
     * the self label. A null members list gives an empty name list.
     */
    public ChatMessage(String uuidTo, String uuidFrom, int optionType, List<ChatGroupMember> members, String groupName) {
        setChatType(2);
        setType(-1);
        setStatus(1);
        setDate(DateUtil.currentTimestamp());
        setUuidFrom(uuidFrom);
        setUuidTo(uuidTo);
        String memberNames = "";
        StringBuilder sb = new StringBuilder();
        if (members != null) {
            for (ChatGroupMember member : members) {
                // Here the current user is left out entirely. The operator is not filtered, since
                // uuidFrom is never compared.
                if (member.getMemberId().equals(MFileApplication.getInstance().getUuidToken()
                        .getUuid())) {
                    continue;
                }
                sb.append(member.getMemberName()).append(",");
            }
        }
        memberNames = sb.toString();
        if (memberNames.contains(",")) {
            memberNames = memberNames.substring(0, memberNames.length() - 1);
        }
        String name = MFileApplication.getInstance().getString(R.string.chat_tips_from_self_name);
        // Same code-to-text mapping as the push constructor. groupName is used only for option 4.
        if (optionType == 0) {
            setContent(getCreateChatGroupContent(name, memberNames));
        } else if (optionType == 2) {
            setContent(getAddGroupMemberContent(name, memberNames));
        } else if (optionType == 1) {
            setContent(getDeleteGroupMemberContent(name, memberNames));
        } else if (optionType == 3) {
            setContent(getGroupMemberQuitContent(name));
        } else if (optionType == 4) {
            setContent(getChatGroupNameChangedContent(name, groupName));
        }
    }

    /**
     * Notice for a group the current user just created. The sender is the current user, the
     * recipient is the group id as a string, and the content is a fixed sentence saying you
     * created the group chat.
     */
    public static ChatMessage createGroupNotice(long groupId) {
        ChatMessage m = new ChatMessage();
        m.setChatType(2);
        m.setUuidTo(String.valueOf(groupId));
        m.setUuidFrom(MFileApplication.getInstance().getUuidToken().getUuid());
        m.setType(-1);
        m.setStatus(1);
        m.setDate(DateUtil.currentTimestamp());
        m.setContent("你创建了群聊");
        return m;
    }

    /**
     * Text is the operator, the word for inviting, the member names, then the phrase for joining
     * the group chat. Empty names leave the two phrases side by side.
     */
    private String getAddGroupMemberContent(String operatorName, String memberNames) {
        String tips = "";
        tips += operatorName + "邀请";
        tips += memberNames;
        tips += "加入群聊";
        return tips;
    }

    /**
     * A space separates the phrase from the new name. A null name is appended as the text "null"
     * by string concatenation.
     */
    private String getChatGroupNameChangedContent(String operatorName, String name) {
        String tips = "";
        tips += operatorName + "将群聊名称改成了 " + name;
        return tips;
    }

    /**
     * Builds exactly the same text as getAddGroupMemberContent, so create and add notices read
     * alike.
     */
    private String getCreateChatGroupContent(String operatorName, String memberNames) {
        String tips = "";
        tips += operatorName + "邀请";
        tips += memberNames;
        tips += "加入群聊";
        return tips;
    }

    private String getDeleteGroupMemberContent(String operatorName, String memberNames) {
        String tips = "";
        tips += operatorName + "将";
        tips += memberNames;
        tips += "移除群聊";
        return tips;
    }

    private String getGroupMemberQuitContent(String operatorName) {
        String tips = "";
        tips += operatorName + "已退出群聊";
        return tips;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public long getRowId() {
        return rowId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUuidFrom() {
        return uuidFrom;
    }

    public String getUuidTo() {
        return uuidTo;
    }

    // 是否自己发的消息
    public boolean isSelfMessage() {
        // A null sender yields false. Otherwise the sender must equal the uuid from the
        // application's UuidToken exactly.
        return getUuidFrom() != null && getUuidFrom().equals(MFileApplication.getInstance().getUuidToken().getUuid());
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuidFrom(String uuidFrom) {
        this.uuidFrom = uuidFrom;
    }

    public void setUuidTo(String uuidTo) {
        this.uuidTo = uuidTo;
    }
}
