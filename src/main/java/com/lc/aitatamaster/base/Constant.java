/*
 * Central app-wide constants: network settings, input limits, timings, preference keys, intent
 * extra keys, chat account states, message attribute keys and chat type codes. All are static
 * finals except MARK_CART_CHANGED, a mutable flag shared across the process.
 */
package com.lc.aitatamaster.base;

public class Constant {

    public static final String REQUEST_BASE_URL = "http://api.example/interface/";
    public static final String REQUEST_IMAGE_URL = "http://img.example/interface/";
    /**
     * Request timeout as a bare number; the unit depends on where it is applied.
     */
    public static final long REQUEST_TIME_OUT = 10;
    /**
     * The error_code value that BaseResult.isSuccess treats as success.
     */
    public static final int REQUEST_SUCCESS_MARK = 0;

    /**
     * Non-final, so any code can set or reset it; the whole process shares it and it is lost on
     * restart.
     */
    public static boolean MARK_CART_CHANGED = false;

    /**
     * Input length limits: username at most 11, password between 6 and 18.
     */
    public static final int LENGTH_MAX_USERNAME = 11;
    public static final int LENGTH_MIN_PASSWORD = 6;
    public static final int LENGTH_MAX_PASSWORD = 18;
    public static final int HOME_MENU_COLUMN = 5;

    public static final int DURATION_BUFFER = 100;
    public static final int DURATION_SPLASH = 1000;

    public static final String HTTP_QUERY_SCOPE = "10";
    public static final String PUSH_TYPE_MSG = "1";
    public static final String PUSH_TYPE_SQUARE = "2";

    /**
     * Preference file name and keys; BaseApplication writes the push registration ID and the
     * startup time under the two keys below.
     */
    public static final String SP_FILE_NAME = "RNote";
    public static final String SP_PUSH_ID = "push_registration_id";
    public static final String SP_STARTUP_TIME = "application_startup_time";

    /**
     * Intent extra keys for the chat partner ID and the chat type.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    /**
     * account conflict
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**
     * account removed
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * account forbidden
     */
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    /**
     * account kicked by another device
     */
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    /**
     * account kicked by changing password
     */
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    public static final String CHAT_ROOM = "item_chatroom";

    public static final String CHAT_ROBOT = "item_robots";

    public static final String GROUP_USERNAME = "item_groups";

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";

    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * if is voice call
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * if is video call
     */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

    /**
     * 会议邀请message中conference信息
     */
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    /**
     * These two keys and MSG_ATTR_EXTENSION above are the attributes the listener in
     * BaseApplication reads from each incoming message, each falling back to an empty string when
     * missing.
     */
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_CONF_PASS = "password";

    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";

    public final static int confirmTime = 2000;

    public static final String EXTRA_CONFERENCE_ID = "confId";
    /**
     * Has the same string value as MSG_ATTR_CONF_PASS, so the two keys are interchangeable at
     * runtime.
     */
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";

    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
    public static final String EM_CONFERENCE_OP = "em_conference_op"; // 操作方式
    public static final String EM_CONFERENCE_TYPE = "em_conference_type"; // 文字？语音？视频？
    public static final String EM_MEMBER_NAME = "em_member_name"; // 成员名称

    /** 群属性改变消息 */
    public final static String ACTION_GROUP_CHANAGED = "action_group_changed";
    /** 联系人列表改变消息 */
    public final static String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    /** single chat */
    public static final int CHATTYPE_SINGLE = 1;

    /** group chat */
    public static final int CHATTYPE_GROUP = 2;

    /** chat room */
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Attribute set to true on the local notice that BaseApplication saves when a message is
     * recalled.
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";

    /** 环境，debug 或 release */
    public static final Boolean ENVIRONMENT_IN_DEBUG = true;

}
