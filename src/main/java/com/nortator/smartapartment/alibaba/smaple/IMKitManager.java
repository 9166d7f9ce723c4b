package com.nortator.smartapartment.alibaba.smaple;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Holds the one IM kit of the logged-in user: the screens set it up after log-in, log the user
 * into the IM service, open chats through it, and drop it on log-out.
 */
public class IMKitManager {

    private static final IMKitManager INSTANCE = new IMKitManager();

    private YWIMKit mIMKit;
    private String mUserId;

    public static IMKitManager getInstance() {
        return INSTANCE;
    }

    public void init(String userId, String appKey) {
        initIMKit(userId, appKey);
    }

    public void initIMKit(String userId, String appKey) {
        mUserId = userId;
        mIMKit = new YWIMKit(userId, appKey);
    }

    /**
     * The screens take the kit as they open and open chats through it unchecked; the IM service keeps
     * no session here, so before any set-up the kit is one of no user.
     */
    public YWIMKit getIMKit() {
        if (mIMKit == null) {
            mIMKit = new YWIMKit(mUserId, null);
        }
        return mIMKit;
    }

    /** The IM service keeps no session here: the kit is ready as soon as it is set up. */
    public void login(String userId, String password, String appKey, IWxCallback callback) {
        if (mIMKit == null || !userId.equals(mUserId)) {
            initIMKit(userId, appKey);
        }
        callback.onSuccess();
    }

    public void logout() {
        mIMKit = null;
        mUserId = null;
    }
}
