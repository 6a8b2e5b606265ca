/*
 * Runs as a started, unbound background service for chat and push traffic. When a full token
 * exists, onCreate builds the stores and managers, a main-thread handler, a login thread,
 * DataLoadService and a 5-second timer; otherwise it broadcasts the app's kill action. Incoming
 * chat messages are stored, with a flag that depends on whether the sender is known. Only known
 * senders trigger a notification message and broadcasts. Push handlers turn the generic push
 * content into typed models by round-tripping it through Gson, update local stores where needed,
 * and mostly send broadcasts asking other components to pull fresh data. onDestroy cancels timers,
 * closes the connection on a thread, stops DataLoadService and restarts DefendService unless
 * defendDisabled is set.
 */
package com.rendator.doctor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.chat.db.ChatGroupDao;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.db.MessageConfigDao;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.model.push.ChatGroupPushMessage;
import com.rendator.doctor.common.model.push.GroupMemberForPush;
import com.rendator.doctor.common.model.push.PushContent;
import com.rendator.doctor.common.model.push.RelationOperation;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.packet.Message;

public class OpenFireService extends Service {
    /**
     * These stores and managers are created only in onCreate's token branch; the handlers below
     * use them unchecked, so they assume the service started with a token.
     */
    ChatGroupService chatManager;

    private ChatMessageDao chatMessageStore;

    private MessageConfigDao chatNotifier;

    private ChatGroupDao chatGroupManager;

    private ArchiveRecordDao archiveRecordStore;

    private ArchiveRecordController archiveCommonStore;

    PatientRelationManager relationManager;

    DoctorManager doctorRelationManager;

    PatientDao patientManager;

    DoctorDao doctorManager;

    /**
     * pollTimer is created in onCreate; pendingTimer is only cancelled in this class. Both are
     * null-checked in onDestroy.
     */
    Timer pollTimer = null;
    Timer pendingTimer = null;

    /**
     * While false, onDestroy starts DefendService after this service is torn down.
     */
    boolean defendDisabled = false;

    long lastActivityTime;

    /**
     * Constructed with this service when the service object is created, before onCreate.
     */
    ConnectionListener connectionListener = new OpenFireConnectionListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        //注册2个广播，用于退出APP和退出登录
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered before the token check, so onDestroy's unconditional
        // unregisterReceiver matches a registration in both branches.
        intentFilter.addAction("com.rendator.doctor.service.killall");
        intentFilter.addAction("com.rendator.doctor.service.killallforlogout");
        registerReceiver(killReceiver, intentFilter);

        if (MFileApplication.getInstance().uuidTokenExistAbsolutely()) {
            chatManager = new ChatGroupService(this);
            chatMessageStore = new ChatMessageDao(this);
            doctorManager = new DoctorDao(this);
            patientManager = new PatientDao(this);
            doctorRelationManager = new DoctorManager(this);
            chatGroupManager = new ChatGroupDao();
            archiveRecordStore = new ArchiveRecordDao(this);
            relationManager = new PatientRelationManager(this);
            chatNotifier = new MessageConfigDao();
            archiveCommonStore = new ArchiveRecordController(this);

            // The handler is created before the login thread and the timer start, so
            // messageHandler is already set when handleChatMessage or handleRelationPush send to
            // it.
            initHandler();
            startPresenceThread();
            // DataLoadService is stopped again in onDestroy.
            startService(new Intent(this, DataLoadService.class));
            //定时器，每5秒执行一次
            pollTimer = new Timer();
            // First run after 5000 ms, then every 5000 ms on the timer's own thread.
            pollTimer.schedule(new OpenFireStartTask(this), 5000, 5000);
        } else {
            // Without a complete token nothing is set up; the kill action is sent only to
            // receivers in this app's package.
            sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killall").setPackage(getPackageName()));
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancelling and unregistering are wrapped so that an exception, such as an unregistered
        // receiver, cannot skip the finally block.
        try {
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            if (pendingTimer != null) {
                pendingTimer.cancel();
            }
            unregisterReceiver(killReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is closed on a separate thread, so onDestroy does not block on it.
            new Thread(new ChatConnectionCloser(OpenFireService.this)).start();

            stopService(new Intent(OpenFireService.this, DataLoadService.class));

            // DefendService is started unless defendDisabled was set beforehand.
            if (!defendDisabled) {
                startService(new Intent(this, DefendService.class));
            }

            // super.onDestroy runs last, after every cleanup step.
            super.onDestroy();
        }
    }

    /**
     * Initialized during construction, so it already exists when onCreate registers it.
     */
    private final BroadcastReceiver killReceiver = new OpenFireStopReceiver(this);

    /**
     * 发起一个线程，执行登录任务
     */
    private void startPresenceThread() {
        (new Thread(new OpenFireLoginTask(this))).start();
    }

    Handler messageHandler;

    private void initHandler() {
        // Created in onCreate on the main thread, so messages 7000 and 8000 sent from worker
        // threads are handled on the main looper.
        messageHandler = new Handler(new OpenFireMessageHandler(this));
    }

    void processMessageAsync(Message message) {
        (new Thread(new PacketAckTask(this, message))).start();
    }

    /**
     * 判断是否是已经认证的好友
     */
    private boolean isSenderKnown(ChatMessage chatMessage) {
        // Chat type 1 checks confirmed doctors and type 0 checks confirmed patients, both by the
        // sender uuid. Type 2 checks the group by the receiver id; any other type counts as
        // unknown.
        if (chatMessage.getChatType() == 1) {
            return doctorManager.getConfirmedDoctor(chatMessage.getUuidFrom()) != null;
        } else if (chatMessage.getChatType() == 0) {
            return patientManager.getConfirmedPatient(chatMessage.getUuidFrom()) != null;
        } else if (chatMessage.getChatType() == 2) {
            // Long.valueOf throws NumberFormatException if the receiver id is not a decimal long.
            return chatGroupManager.getGroup(Long.valueOf(chatMessage
                    .getUuidTo()).longValue()) != null;
        }
        return false;
    }

    /**
     * Returns the view itself if it is an ImageView. Otherwise it stops at the first child that is
     * an ImageView or a ViewGroup whose subtree holds one. A ViewGroup child with none is skipped
     * and later siblings are checked.
     */
    protected static ImageView findImageView(View view) {
        ImageView imageView = null;
        if (view instanceof ImageView) {
            imageView = (ImageView) view;
        } else if (view instanceof ViewGroup) {
            int length = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < length; i++) {
                View v = ((ViewGroup) view).getChildAt(i);
                if (v instanceof ImageView) {
                    imageView = (ImageView) v;
                    break;
                } else if (v instanceof ViewGroup) {
                    // The search is depth first. For children [LinearLayout[TextView],
                    // FrameLayout[ImageView X], ImageView Y], the result is X, found inside the
                    // second child before Y is reached.
                    imageView = findImageView(v);
                    if (imageView != null) {
                        break;
                    }
                }
            }
        }
        return imageView;
    }

    /**
     * 判断成员列表中是否包含当前登录用户
     */
    private boolean containsSelfMember(List<GroupMemberForPush> groupMembers) {
        for (GroupMemberForPush member : groupMembers) {
            // Compares each member id with the current uuid, fetching the token once per member;
            // an empty list gives false.
            if (TextUtils.equals(member.getMemberId(), MFileApplication.getInstance().getUuidToken().getUuid())) {
                return true;
            }
        }
        return false;
    }
    void handleChatMessage(Message message) {
        // Messages from unknown senders are stored with flag 1 and trigger no notification or
        // broadcasts; known senders get flag 0 and the steps below.
        ChatMessage chatMessage = new ChatMessage(message);
        //处理消息前，先判断消息的发送人是不是好友
        if (!isSenderKnown(chatMessage)) {
            // 消息发送人不是好友
            chatMessageStore.insertMessage(chatMessage, 1);
        } else {
            // 消息发送人是好友
            this.chatMessageStore.insertMessage(chatMessage, 0);
            // 判断消息接收者是否需要发送通知来提示接收最新的消息
            if (this.chatNotifier.isMessageAllowed(chatMessage)) {
                // What 7000 carries the ChatMessage to OpenFireMessageHandler on the main thread;
                // it is sent only when MessageConfigDao allows the message.
                android.os.Message message1 = android.os.Message.obtain();
                message1.obj = chatMessage;
                message1.what = 7000;
                this.messageHandler.sendMessage(message1);
            }

            // 发送广播，提示有新消息
            this.sendBroadcast(new Intent()
                    .setAction("com.rendator.doctor.openfire.message")
                    .setPackage(getPackageName())
                    .putExtra("message", chatMessage));

            // Unlike the message broadcast above, this refresh intent has no package set.
            this.sendBroadcast(new Intent()
                    .setAction("com.rendator.doctor.openfire.refresh"));
        }

    }

    /**
     * Each push packet is dispatched on its own thread.
     */
    void handlePushMessage(Message message) {
        (new Thread(new PushMessageDispatcher(this, message))).start();
    }

    final void handleArchiveRemark(PushContent pushContent) {
        // The generic content is serialized and parsed again to turn it into an
        // ArchiveRecordRemark; a null result skips storing and broadcasting.
        ArchiveRecordRemark archiveRecordRemark = new Gson().fromJson(new Gson().toJson(pushContent.getContent()), ArchiveRecordRemark.class);
        if (archiveRecordRemark != null) {
            // delFlag 0 stores the remark as unread (isRead 0); any other value stores it as read.
            if (archiveRecordRemark.getDelFlag() == 0) {
                archiveRecordRemark.setIsRead(0);
            } else {
                archiveRecordRemark.setIsRead(1);
            }
            // The remark is saved before the three broadcasts, so receivers that pull or refresh
            // see it.
            archiveRecordStore.saveUnreadRemark(archiveRecordRemark);
            //发送通知更新未读列表
            sendBroadcast(new Intent("com.rendator.doctor.archive.record.remark.refresh"));
            //发送通知更新档案列表
            sendBroadcast(new Intent("com.rendator.doctor.archive.record.refresh"));

            //发送通知，拉取档案备注
            sendBroadcast(new Intent("com.rendator.doctor.archive.record.remarks.pull.bypush"));
        }

    }

    final void handleChatGroupPush(PushContent pushContent) {
        // The push content is converted to a ChatGroupPushMessage by the same Gson round trip.
        ChatGroupPushMessage chatGroupPushMessage = new Gson().fromJson(new Gson().toJson(pushContent.getContent()), ChatGroupPushMessage.class);

        //发送系统广播，更新聊天群组列表
        switch (chatGroupPushMessage.getType()) {
            // Types 0 to 3 and unknown types ask for both group info and members; type 4 asks for
            // info only.
            case 0:
            case 1:
            case 2:
            case 3:
                sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.info.pull"));
                sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.member.pull"));
                break;
            case 4:
                sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.info.pull"));
                break;
            default:
                sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.info.pull"));
                sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.member.pull"));
                break;
        }
        //保存消息记录，类型3除外
        if (chatGroupPushMessage.getType() != 3) {
            // A type 1 push is stored only if the current user is among its members. The list is
            // cut to the first entry for this user, so [A, self, B] becomes [self] before the
            // message is stored.
            if (chatGroupPushMessage.getType() == 1) {
                if (containsSelfMember(chatGroupPushMessage.getGroupMembers())) {
                    List<GroupMemberForPush> chatGroupMembers = new ArrayList<>();
                    for (GroupMemberForPush chatgroupmemberPushModel : chatGroupPushMessage.getGroupMembers()) {
                        if (TextUtils.equals(chatgroupmemberPushModel.getMemberId(), MFileApplication.getInstance().getUuidToken().getUuid())) {
                            chatGroupMembers.add(chatgroupmemberPushModel);
                            break;
                        }
                    }
                    chatGroupPushMessage.setGroupMembers(chatGroupMembers);
                    ChatMessage pushchatMessage = chatMessageStore.insertGroupPushMessage(chatGroupPushMessage);
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").setPackage(getPackageName()).putExtra("message", pushchatMessage));
                }
            } else {
                // Every type other than 1 and 3 is stored with its member list unchanged and
                // broadcast to this package.
                ChatMessage chatMessage = chatMessageStore.insertGroupPushMessage(chatGroupPushMessage);
                sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").setPackage(getPackageName()).putExtra("message", chatMessage));
            }
        }
        // The refresh broadcast goes out for every type, including type 3, which stores nothing.
        sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));

    }

    final void handleTodoPush(PushContent pushContent) {
        sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
        sendBroadcast(new Intent().setAction("com.rendator.doctor.archvie.record.followup.pull"));
    }

    final void handleRelationPush(PushContent pushContent) {
        // Type 0 covers patient relations and type 1 doctor relations; other types do nothing.
        // Within type 0, the content string chooses which pulls are requested.
        RelationOperation relationOperation = new Gson().fromJson(new Gson().toJson(pushContent.getContent()), RelationOperation.class);
        switch (relationOperation.getType()) {
            case 0:
                if (TextUtils.equals("RECOMMEND", relationOperation.getContent())) {
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.pull"));
                    // What 8000 carries the RelationOperation for a RECOMMEND to the main-thread
                    // handler.
                    android.os.Message message = android.os.Message.obtain();
                    message.obj = relationOperation;
                    message.what = 8000;
                    this.messageHandler.sendMessage(message);
                } else if (TextUtils.equals("CONFIRM", relationOperation.getContent())
                        || TextUtils.equals("DELETE", relationOperation.getContent())
                        || TextUtils.equals("READD", relationOperation.getContent())
                        || TextUtils.equals("ADD", relationOperation.getContent())) {
                    // ADD and READD queue the sender for a push-state reset before the pull
                    // broadcasts go out.
                    if (TextUtils.equals("ADD", relationOperation.getContent())
                            || TextUtils.equals("READD", relationOperation.getContent()))
                        patientManager.pushPatient(relationOperation.getFrom());
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.pull"));
                    //归档数据
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.pull"));
                    //档案备注
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.remarks.pull"));
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
                } else if (TextUtils.equals("MUTUAL_TRUST", relationOperation.getContent())
                        || TextUtils.equals("AUTO_MERGE", relationOperation.getContent())) {
                    // MUTUAL_TRUST and AUTO_MERGE also request a group pull, along with the
                    // archive pulls.
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.pull"));
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
                    //分组
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.group.pull"));
                    //归档数据
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.pull"));
                    //档案备注
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.remarks.pull"));
                } else {
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.pull"));
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
                    sendBroadcast(new Intent().setAction("com.rendator.doctor.group.pull"));
                }
                break;
            case 1:
                // For doctors, ADD and READD record the sender with DoctorManager before both
                // doctor lists are pulled.
                if (TextUtils.equals("ADD", relationOperation.getContent())
                        || TextUtils.equals("READD", relationOperation.getContent()))
                    doctorRelationManager.addPushRecord(relationOperation.getFrom());
                sendBroadcast(new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
                sendBroadcast(new Intent().setAction("com.rendator.doctor.pull.unconfirmeddoctors"));
                break;

        }
    }

    /**
     * 处理档案推送
     */
    protected void handleArchiveRecordPush(PushContent pushContent) {
        // ClinicalRecordCommitPushListType supplies the generic list type that Gson needs to parse
        // the content as a list.
        Type type = new ClinicalRecordCommitPushListType(this).getType();
        List clinicalRecordCommitList = new Gson().fromJson(new Gson().toJson(pushContent.getContent()), type);

        // Records are committed locally before the pull broadcast, so the pull runs after the
        // local update.
        archiveCommonStore.commitClinicalRecords(clinicalRecordCommitList);

        // 通知拉取档案
        sendBroadcast(new Intent("com.rendator.doctor.archive.record.pull"));
    }

    protected void handleTemplateFollowupPush(PushContent pushContent) {
        // The push content is ignored; only the template follow-up pull is requested.
        sendBroadcast(new Intent().setAction("com.rendator.doctor.archvie.template.followup.pull"));
    }

    protected void handlePlanTemplatePush(PushContent pushContent) {
        // A plan template change requests both the plan template pull and the template follow-up
        // pull.
        sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
        sendBroadcast(new Intent().setAction("com.rendator.doctor.archvie.template.followup.pull"));
    }

}
