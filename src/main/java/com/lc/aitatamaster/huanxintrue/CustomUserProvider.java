/*
 * Supplies EaseUI with nicknames and avatars from LitePalBean rows in the local LitePal database,
 * keyed by Hyphenate user id. setUser replaces the stored row for an id, and getUser reads it back
 * each time EaseUI asks, so data saved when a message arrives is what later rows display.
 * getInstance creates one shared instance the first time it is called.
 */
package com.lc.aitatamaster.huanxintrue;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class CustomUserProvider implements EaseUI.EaseUserProfileProvider {

    private static CustomUserProvider sCustomUserProvider;

    private Map<String, EaseUser> userList = new HashMap<String, EaseUser>();

    //以单例模式创建该类，方便数据储存操作
    private CustomUserProvider() {
    }

    @Override
    public EaseUser getUser(String username) {
        //环信在消息到达，填充消息信息时，调用此方法，获取相应username的用户，第一个参数是消息的发送者的环信id
        //我们要根据环信id去获取相应的EatUser并返回
        List<LitePalBean> list = DataSupport.findAll(LitePalBean.class);
        // Every stored row is loaded on each call, and the first with a matching uid is returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid().equals(username)) {
                EaseUser user = new EaseUser(username);
                user.setNickname(list.get(i).getName());
                user.setAvatar(list.get(i).getImg());
                return user;
            }
        }
        // Null when the id has no row.
        return null;
    }


    public void setUser(String uid, String name, String img) {
        List<LitePalBean> list = DataSupport.where("uid = ?", uid).find(LitePalBean.class);
        // Deleting every row for the uid before saving keeps one row per uid through this method,
        // so a changed name or image replaces the old one.
        if (list == null || list.size() == 0) {
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).delete();
            }
        }
        LitePalBean litePalBean = new LitePalBean();
        litePalBean.setImg(img);
        litePalBean.setName(name);
        litePalBean.setUid(uid);
        litePalBean.save();
    }

    public static CustomUserProvider getInstance() {
        if (sCustomUserProvider == null) {
            sCustomUserProvider = new CustomUserProvider();
        }
        return sCustomUserProvider;
    }
}
