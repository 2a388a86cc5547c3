/*
 * Extends the Hyphenate EaseUI chat fragment so messages carry sender names and avatars, sensitive
 * words are masked before sending, and commands pass to and from ChatActivity. Outgoing messages
 * get the counselor's name and avatar as the "name" and "image" attributes. Incoming ones have
 * those attributes saved through CustomUserProvider, which EaseUI then asks when it shows senders.
 * The sensitive word list arrives from the activity via notifyData and is empty until then.
 */
package com.lc.aitatamaster.huanxintrue;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.lc.aitatamaster.message.activity.UserInfoActivity;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomChatFragment extends EaseChatFragment implements MsgEvrentListener {
    private MoveBtnListener mListener;
    /**
     * Replaced, not added to, by notifyData with "minganci"; empty until the activity's word list
     * loads.
     */
    private List<String> listSensitive = new ArrayList<>();

    public void setmListener(MoveBtnListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        CustomUserProvider userProvider = CustomUserProvider.getInstance();
        for (EMMessage message : list) {
            // Falls back to the user name and the sender id when a message lacks the attributes
            // that sendMessage sets.
            String name = message.getStringAttribute("name", message.getUserName());
            String img = message.getStringAttribute("image", message.getFrom());
            userProvider.setUser(message.getFrom(), name, img);
        }
        // The provider is registered after the rows are saved, so EaseUI's lookups see them.
        EaseUI.getInstance().setUserProfileProvider(userProvider);
        Toast.makeText(getActivity(), list.get(0).getUserName(), Toast.LENGTH_SHORT).show();
        super.onMessageReceived(list);
    }

    @Override
    protected void sendMessage(EMMessage message) {
        //得到用户的头像
        Log.d("1212", SharedPrefsUtil.getUserInfo().getData().getCounselor_avatar());
        Log.d("1212", SharedPrefsUtil.getUserInfo().getData().getCounselor_name());
        //消息头像信息
        message.setAttribute("name", SharedPrefsUtil.getUserInfo().getData().getCounselor_name());
        message.setAttribute("image", SharedPrefsUtil.getUserInfo().getData().getCounselor_avatar());
        super.sendMessage(message);
    }

    @Override
    protected void sendMessageCheck(String message) {
        String masked = message;
        String flagged = "";
        for (int i = 0; i < listSensitive.size(); i++) {
            // The check runs on the original text while replacements build up in masked, e.g.
            // words ["ab"] with "xaby" sends "x**y" and flags "xaby".
            if (message.indexOf(listSensitive.get(i)) != -1) {
                masked = masked.replace(listSensitive.get(i), "**");
                // flagged holds the whole original message, not the matched word.
                flagged = message;
            }
        }
        if (!flagged.equals("")) {
            // The host activity is cast each time and must implement MoveBtnListener, as
            // ChatActivity does.
            mListener = (MoveBtnListener) getActivity();
            mListener.notifyData("1", flagged);
        }

        // The masked text is sent whether or not anything matched.
        sendTextMessage(masked);
    }

    @Override
    protected void onClickBtnRight2(String message) {
        mListener = (MoveBtnListener) getActivity();
        // Type "0" asks the activity to open its phrase popup.
        mListener.notifyData("0", "");

    }

    @Override
    protected void clickUserImg(String uid) {
        String myUid = SharedPrefsUtil.getUserInfo().getData().getUuid();
        // Tapping one's own avatar does nothing.
        if (!uid.equals(myUid)) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            // Strips the prefix the same way ChatActivity does: the part after the first
            // underscore becomes the "id" extra.
            String new_uid = uid.substring(uid.indexOf("_") + 1);
            intent.putExtra("id", new_uid);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyData(String type, String uid, List<String> listSensitive) {
        if (type.equals("0")) {
            refreshList();
        } else if (type.equals("minganci")) {
            this.listSensitive = listSensitive;
        } else {

            // Any other type is itself the text to send; phrases picked in the popup arrive this
            // way.
            sendTextMessage(type);
        }

    }

}
