// Stand-in for the Alibaba IM SDK's YWIMKit. The IM service is not here: the chat intent names the
// IM chat action with the target user, which no screen of this build handles.
package com.alibaba.mobileim;

import android.content.Intent;

public class YWIMKit {

    public static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";

    private final String mUserId;
    private final String mAppKey;

    public YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public Intent getChattingActivityIntent(String targetUserId, String targetAppKey) {
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra("userId", mUserId);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("targetAppKey", targetAppKey);
        return intent;
    }
}
