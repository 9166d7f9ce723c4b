package com.nortator.smartapartment.alibaba.smaple;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Holds the one IM kit of the logged-in user: made at log-in (init or initIMKit), handed to the
 * screens that open a chat, dropped at log-out.
 */
public class IMKitManager {
    /** The app key the screens pass to the chat intent. */
    public static final String APP_KEY = "YOUR_OPENIM_APP_KEY";

    private static IMKitManager instance;

    private YWIMKit mIMKit;
    private String mUserId;

    private IMKitManager() {
    }

    public static synchronized IMKitManager getInstance() {
        if (instance == null) {
            instance = new IMKitManager();
        }
        return instance;
    }

    public void initIMKit(String userId, String appKey) {
        mUserId = userId;
        mIMKit = new YWIMKit(userId, appKey);
    }

    public void init(String userId, String password) {
        initIMKit(userId, APP_KEY);
    }

    /** Logs the user in to the chat service; the kit answers at once (no chat server here). */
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

    /** The kit of the logged-in user; before any log-in, one without a user. */
    public YWIMKit getIMKit() {
        if (mIMKit == null) {
            mIMKit = new YWIMKit(null, APP_KEY);
        }
        return mIMKit;
    }
}
