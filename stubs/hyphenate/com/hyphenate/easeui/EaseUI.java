// Stand-in for EaseUI, the Hyphenate chat UI kit: holds the user profile provider and the notifier,
// and knows whether a chat screen (EaseChatFragment) is in the foreground.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI sInstance;

    private Context context;
    private EaseUserProfileProvider userProfileProvider;
    private EaseNotifier notifier;
    private int resumedChatScreens;

    /** Gives the name and avatar shown for a chat user. */
    public interface EaseUserProfileProvider {
        /** The user, or null when unknown. */
        EaseUser getUser(String username);
    }

    public static synchronized EaseUI getInstance() {
        if (sInstance == null) sInstance = new EaseUI();
        return sInstance;
    }

    /** Starts with this context and no chat screen in front; a notifier made for an earlier one is dropped. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        notifier = null;
        resumedChatScreens = 0;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    /** The user for a name from the provider, or null. */
    public EaseUser getUser(String username) {
        return userProfileProvider == null || username == null ? null : userProfileProvider.getUser(username);
    }

    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) notifier = new EaseNotifier(context);
        return notifier;
    }

    /** Called by EaseChatFragment when it is resumed (true) or paused (false). */
    public synchronized void setChatScreenResumed(boolean resumed) {
        resumedChatScreens += resumed ? 1 : -1;
    }

    /** True while a chat screen is resumed. */
    public synchronized boolean hasForegroundActivies() {
        return resumedChatScreens > 0;
    }
}
