/*
 * Process-wide setup and shared state. onCreate stores static handles to this instance and its
 * context, starts push messaging and saves its registration ID and launch time in preferences,
 * opens the local database, then configures the chat SDK and its UI layer before initPush
 * registers one message listener. The listener sends messages to the system notifier when no
 * activity is in the foreground and turns recalled messages into saved local notices plus bus
 * events. A list of live activities, fed by BaseActivity, lets exitApplication finish them all
 * before killing the process.
 */
package com.lc.aitatamaster.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.huanxintrue.CustomUserProvider;
import com.lc.aitatamaster.utils.LogUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class BaseApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication sInstance;

    private LinkedList<Activity> mActivities;
    private EaseUI easeUI;

    public static Context getContext() {
        return sContext;
    }

    public static synchronized BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code triggered by the initializers below can already
        // call getInstance and getContext.
        sInstance = this;
        sContext = getApplicationContext();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        SharedPrefsUtil.putValue(Constant.SP_PUSH_ID, JPushInterface.getRegistrationID(this));
        SharedPrefsUtil.putValue(Constant.SP_STARTUP_TIME, System.currentTimeMillis());
        LitePal.initialize(this);
        // getDatabase opens or creates the database now rather than on the first query.
        LitePal.getDatabase();
        LogUtil.init();


        EMOptions options = new EMOptions();
        // Friend invitations need explicit acceptance, message attachments are transferred
        // automatically and thumbnails download automatically.
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);

        //初始化
        EMClient.getInstance().init(sContext, options);
        // The UI layer is initialised with the same options after the client, and its instance is
        // cached in easeUI for the listener below.
        EaseUI.getInstance().init(sContext, options);
        EMClient.getInstance().setDebugMode(true);

        CustomUserProvider userProvider = CustomUserProvider.getInstance();
        // Seeds the profile provider with empty values before handing it to the UI layer.
        userProvider.setUser("", "", "");
        EaseUI.getInstance().setUserProfileProvider(userProvider);

        easeUI = EaseUI.getInstance();

        // Runs after easeUI is set, since the listener dereferences it for every incoming message.
        initPush();
    }

    // 注册消息监听
    protected void initPush(){
        EMMessageListener listener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    String conferenceId = message.getStringAttribute(Constant.MSG_ATTR_CONF_ID, ""); // 会议id
                    if (!"".equals(conferenceId)) {
                        String confPassword = message.getStringAttribute(Constant.MSG_ATTR_CONF_PASS, "");
                        String msgExtension = message.getStringAttribute(Constant.MSG_ATTR_EXTENSION, "");
                    }
                    // The notifier fires only when no activity is in the foreground, so chats
                    // already on screen are not also announced.
                    if (!easeUI.hasForegroundActivies()) {
                        getNotifier().notify(message);
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage cmdMessage : messages) {
                    ((EMCmdMessageBody) cmdMessage.getBody()).action();
                }
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }


            @Override
            public void onMessageDelivered(List<EMMessage> message) {

            }


            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                for (EMMessage msg : messages) {
                    // A recalled group message that mentioned the current user clears that group's
                    // mention mark.
                    if(msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)){
                        EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                    }
                    // Builds a read, successful text message in the same conversation, timestamped
                    // like the recalled one, with the sender's name put into a localized template,
                    // and flags it with the recall attribute so views can tell it apart.
                    EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    EMTextMessageBody txtBody = new EMTextMessageBody(String.format(getContext().getString(R.string.msg_recall_by_user), msg.getFrom()));
                    msgNotification.addBody(txtBody);
                    msgNotification.setFrom(msg.getFrom());
                    msgNotification.setTo(msg.getTo());
                    msgNotification.setUnread(false);
                    msgNotification.setMsgTime(msg.getMsgTime());
                    msgNotification.setLocalTime(msg.getMsgTime());
                    msgNotification.setChatType(msg.getChatType());
                    msgNotification.setAttribute(Constant.MESSAGE_TYPE_RECALL, true);
                    msgNotification.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(msgNotification);
                    // Posts three events per recalled message, two wrapped in DefaultEvent and one
                    // as a plain string, so subscribers must listen for both types.
                    EventBus.getDefault().post(DefaultEvent.getInstance("emMsgNum"));
                    EventBus.getDefault().post(DefaultEvent.getInstance("emOrderNum"));
                    EventBus.getDefault().post("emMsgTalk1");
                }
            }

        };
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }


    public void addActivity(Activity activity) {
        // The list is created on the first registration; removal and exit tolerate it still being
        // null.
        if (mActivities == null) mActivities = new LinkedList<>();
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (mActivities != null) mActivities.remove(activity);
    }

    public void exitApplication() {
        // Finishes every registered activity, then kills the process; System.exit runs only if the
        // kill has not already ended it.
        if (mActivities != null) for (Activity a : mActivities) a.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
