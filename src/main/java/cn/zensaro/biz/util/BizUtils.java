/*
 * Static helpers for the messaging business layer. They create one shared HTTP client on first use
 * and run guard checks that test configuration, session readiness, login and argument shape before
 * an API call goes ahead. They also deliver results and progress to caller callbacks. postResult,
 * notifyProgress and notifyCallbacks all end in dispatchResult, which picks the UI or background
 * executor from each callback and logs, rather than rethrows, any exception the callback raises.
 * Display-name lookup, trimming of oversized sets, clock arithmetic and comparators for messages,
 * members, users, blacklist entries and announcements complete the set.
 */
package cn.zensaro.biz.util;

import android.text.TextUtils;

import cn.zensaro.biz.ClientSession;
import cn.zensaro.biz.ConfigHolder;
import cn.zensaro.biz.cache.ConversationCleaner;
import cn.zensaro.biz.cache.GroupCleaner;
import cn.zensaro.biz.chatroom.GroupInfo2;
import cn.zensaro.biz.chatroom.GroupMemberEntry;
import cn.zensaro.biz.chatroom.UserEntry2;
import cn.zensaro.biz.conversation.ConversationManager;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.biz.conversation.GroupManager;
import cn.zensaro.biz.conversation.UserManager;
import cn.zensaro.log.LogFacade;
import cn.zensaro.common.task.Result;
import cn.zensaro.network.nativehttp.client.HttpClient;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class BizUtils {

    /**
     * Cached client shared by all callers; it stays null until the first getHttpClient call.
     */
    private static HttpClient httpClient;
    /**
     * Table of text used as log tags, log messages and callback descriptions throughout this
     * class, looked up by index.
     */
    private static final String[] strings;

    // decode the masked string table
    static {
        String[] table = new String[]{"", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[table.length];
        for (int entry = 0; entry < table.length; entry++) {
            char[] chars = table[entry].toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 5) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 117;
                        break;
                    default:
                        mask = 37;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[entry] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Creates the client on the first call and returns that same instance afterwards; being
     * synchronized keeps two threads from each building one.
     */
    public static synchronized HttpClient getHttpClient() {
        if (null == httpClient) {
            httpClient = new HttpClient(ClientSession.getHttpContext());
        }
        return httpClient;
    }

    /**
     * Get GroupMembers' alias and nick name
     *
     * @param groupId     Group ID
     * @param memberUsers Member list
     * @return Members display names
     */
    public static List<String> getDisplayNames(long groupId, List<Long> memberUsers) {
        // A null group means the group is not known locally, so the member-specific names cannot
        // be used.
        GroupInfo2 groupInfo = GroupManager.getInstance().getGroupInfo(groupId);
        if (null == memberUsers || null == groupInfo) {
            // Falls back to plain user names when the group is unknown; a null list gives an empty
            // result.
            return getUserDisplayNames(memberUsers);
        }

        List<String> nameList = new ArrayList<String>();
        for (long userId : memberUsers) {
            String tName;
            // A user found in the group uses the group display name, and a user outside it falls
            // back to the user record.
            GroupMemberInfo member = groupInfo.getGroupMember(userId);
            if (null != member) {
                tName = member.getDisplayName();
            } else {
                UserEntry2 entry = UserManager.getInstance().getUserInfo(userId);
                if (null == entry) {
                    // Users with no local record are skipped, so the result can be shorter than
                    // memberUsers and its indexes need not match.
                    continue;
                }
                tName = entry.getDisplayName(true);
            }
            nameList.add(tName);
        }
        return nameList;
    }

    /**
     * Resolves all ids in one UserManager call and casts each returned UserInfo to UserEntry2, so
     * the manager must return that subtype.
     */
    private static List<String> getUserDisplayNames(List<Long> memberUsers) {
        List<String> nameList = new ArrayList<String>();
        if (null != memberUsers) {
            for (UserInfo temp : UserManager.getInstance().getUserInfos(memberUsers)) {
                nameList.add(((UserEntry2) temp).getDisplayName(true));
            }
        }
        return nameList;
    }

    public static void postResult(BasicCallback callback, int status, String desc,
                                  Object... responses) {
        // Always asynchronous: even when called on the UI thread, the callback runs later through
        // an executor, never inline.
        dispatchResult(false, callback, status, desc, responses);
    }

    public static void notifyProgress(String appkey, String entId, int targetId, double progress) {
        Collection<ProgressUpdateCallback> callbacks
                = CallbackRegistry.getProgressCallbacks(appkey, entId, targetId);
        if (null != callbacks) {
            for (final ProgressUpdateCallback callback : callbacks) {
                // Run on the UI thread if the callback asks for it
                Executor executor = callback.isRunInUIThread() ?
                        Result.UI_THREAD_EXECUTOR :
                        Result.BACKGROUND_EXECUTOR;
                // The task calls postResult, which queues a second task on the executor chosen
                // again from the same callback, so the callback runs one hop after this
                // submission.
                Result.call(new Callable() {
                    private static final String[] strings;

                    // decode the masked string table
                    static {
                        String[] table = new String[]{"", "", ""};
                        String[] decoded = new String[table.length];
                        for (int entry = 0; entry < table.length; entry++) {
                            char[] chars = table[entry].toCharArray();
                            int index = 0;
                            do {
                                int mask;
                                switch (index % 5) {
                                    case 0:
                                        mask = 78;
                                        break;
                                    case 1:
                                        mask = 62;
                                        break;
                                    case 2:
                                        mask = 85;
                                        break;
                                    case 3:
                                        mask = 116;
                                        break;
                                    default:
                                        mask = 108;
                                        break;
                                }
                                chars[index] = (char) (chars[index] ^ mask);
                                index++;
                            } while (index < chars.length);
                            decoded[entry] = new String(chars).intern();
                        }
                        strings = decoded;
                    }

                    @Override
                    public Object call() throws Exception {
                        try {
                            // Reports status 0 and passes the progress value as the single
                            // response object.
                            postResult(callback, 0, strings[1], progress);
                        } catch (Throwable throwable) {
                            // Catching Throwable here keeps one failing progress delivery from
                            // escaping into the executor.
                            LogFacade.logThrowable(strings[2], strings[0], throwable);
                        }
                        return null;
                    }
                }, executor);
            }
        }
    }

    public static void notifyCallbacks(String appkey, String entId, ConversationType type,
                                       int status, int callbackId, String desc) {
        // The lookup and removal both use status as the key, so the callbacks fire once and are
        // then gone from the registry.
        Collection<BasicCallback> callbacks = CallbackRegistry.getResultCallbacks(appkey, entId, status);
        CallbackRegistry.removeResultCallbacks(appkey, entId, status);
        // The conversation's send state is updated before any callback is queued, so a callback
        // sees the new state.
        ConversationManager.updateSendState(appkey, entId, type, status);

        if (null != callbacks) {
            for (BasicCallback callback : callbacks) {
                // Callbacks receive callbackId as their status code, not the status used as the
                // registry key.
                postResult(callback, callbackId, desc);
            }
        }
    }

    public static void trimLargeSet(Set<Long> users, String key) {
        // Only sets above 500 entries are trimmed; smaller sets are left untouched.
        if (500 < users.size()) {
            LogFacade.debug(strings[1], strings[17] + users.size());

            List<Long> allUsers = new ArrayList<Long>(users);
            // Keeps elements from position 300 onward in the set's iteration order. For example,
            // 620 users leave 320, because the first 300 are removed.
            users.retainAll(allUsers.subList(300, allUsers.size()));
            // The key's prefix decides which cache cleaner runs; a key matching neither prefix
            // only gets trimmed.
            if (key.startsWith(strings[15])) {
                GroupCleaner.clean(key);
            } else if (key.startsWith(strings[18])) {
                ConversationCleaner.clean(key);
            }

            LogFacade.debug(strings[1], strings[16] + users.size());
        }
    }

    /**
     * Deliver the result to the callback, directly when sync, else on the callback's executor
     */
    public static void dispatchResult(boolean sync, final BasicCallback callback, final int status,
                                      final String desc,
                                      final Object... response) {
        // A null callback is not an error; the result is dropped and a debug line is logged.
        if (null != callback) {
            if (!sync) {
                // Run on the UI thread if the callback asks for it
                Executor executor = callback.isRunInUIThread() ? Result.UI_THREAD_EXECUTOR : Result.BACKGROUND_EXECUTOR;
                Result.call(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        invokeCallback(callback, status, desc, response);
                        return null;
                    }
                }, executor);
            } else {
                // In the sync case the callback runs on the caller's thread before this method
                // returns.
                invokeCallback(callback, status, desc, response);
            }
        } else {
            LogFacade.debug(strings[1], strings[19]);
        }
    }

    /**
     * Catches Exception so that a callback that throws cannot break the caller or the executor
     * task; only the message and stack trace are logged.
     */
    private static void invokeCallback(BasicCallback callback, int status, String desc, Object... response) {
        try {
            callback.gotResult(status, desc, response);
        } catch (Exception exc) {
            LogFacade.warnDetailed(strings[1], strings[4] + exc.getMessage());
            // show it in logcat
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(exc);
        }
    }

    public static boolean checkLoggedIn(String method) {
        // A user id of 0 counts as not logged in.
        if (0 == ClientSession.getUserId()) {
            LogFacade.errorDetailed(strings[1], method + strings[13]);
            return false;
        }
        return true;
    }

    public static boolean checkInit(String method) {
        // A null ConfigHolder.config means initialization has not happened.
        if (null == ConfigHolder.config) {
            LogFacade.errorDetailed(strings[1], method + strings[0]);
            return false;
        }
        return true;
    }

    public static boolean checkAuthorized(String method, BasicCallback callback) {
        // Init is checked before login, so an uninitialized client reports 871308 even when there
        // is also no user.
        if (!checkInit(method)) {
            postResult(callback, 871308, strings[8]);
        } else if (!checkLoggedIn(method)) {
            postResult(callback, 871300, strings[9]);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: configuration, then session readiness, then login. The first failure
     * posts its code (871308, 871310 or 871300) to the callback and returns false.
     */
    public static boolean checkReady(String method, BasicCallback callback) {
        if (!checkInit(method)) {
            postResult(callback, 871308, strings[8]);
        } else if (!ClientSession.isReady()) {
            postResult(callback, 871310, strings[14]);
        } else if (!checkLoggedIn(method)) {
            postResult(callback, 871300, strings[9]);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Check if parameter is null or not
     *
     * @param method String
     * @param args   Object[]
     * @return boolean
     */
    public static boolean checkNotNull(String method, Object... args) {
        // Only args[0] is read, so a call with no arguments throws rather than returning false.
        for (int index = 0; index <= 0; index++) {
            if (null == args[0]) {
                LogFacade.errorDetailed(strings[1], method + strings[10]);
                return false;
            } else if (args[0] instanceof Collection &&
                    !checkCollection(method, (Collection) args[0])) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkNotEmpty(String method, String... identities) {
        // Passing zero strings counts as a failure, not a vacuous pass.
        if (0 < identities.length) {
            for (int index = 0; index <= identities.length - 1; index++) {
                // Whitespace-only strings fail as empty too. The log line carries the index of the
                // first one that fails, for example index 1 for ("a", " ").
                if (TextUtils.isEmpty(identities[index])
                        || TextUtils.isEmpty(identities[index].trim())) {
                    LogFacade.errorDetailed(strings[1], method + strings[5] + index + strings[7]);
                    return false;
                }
            }
        } else {
            LogFacade.errorDetailed(strings[1], method + strings[6]);
            return false;
        }

        return true;
    }

    private static boolean checkCollection(String method, Collection... users) {
        for (int index = 0; index <= 0; index++) {
            if (users[0].isEmpty()) {
                LogFacade.errorDetailed(strings[1], method + strings[3]);
                return false;
            } else if (users[0].contains(null)) {
                return false;
            } else if (500 < users[0].size()) {
                LogFacade.errorDetailed(strings[1], method + strings[2]);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads and logs the current id under the class lock, so it never runs at the same time as
     * getHttpClient.
     */
    public static synchronized long getCurrentId() {
        long uid = ClientSession.getCurrentId();
        LogFacade.debug(strings[1], strings[20] + uid);
        return uid;
    }

    public static long getElapsedTime() {
        long syncTime = ClientSession.getSyncTime();
        long coreTime = ClientSession.getLocalSyncTime();

        LogFacade.debug(strings[1], strings[12] + syncTime + strings[11] + coreTime);

        // Adds the local time passed since the sync to the synced timestamp. For example, syncTime
        // 1000, coreTime 5000 and a current clock of 5300 give 1300.
        return syncTime + (System.currentTimeMillis() - coreTime);
    }

    /**
     * Sorts messages by creation time, oldest first, using comparisons rather than subtraction so
     * large long values cannot overflow the int result.
     */
    public static final class MessageComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            Message msgSample = (Message) msg1;
            Message msgIndex = (Message) msg2;
            if (msgSample.getCreateTime() > msgIndex.getCreateTime()) {
                return 1;
            } else if (msgSample.getCreateTime() < msgIndex.getCreateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Puts the newest ctime first; equal times fall back to ascending user id, so only entries
     * with the same time and user compare as equal.
     */
    public static final class BlacklistComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            JsonModels.BlacklistEntity msgSample = (JsonModels.BlacklistEntity) msg1;
            JsonModels.BlacklistEntity msgIndex = (JsonModels.BlacklistEntity) msg2;
            if (msgSample.ctime > msgIndex.ctime) {
                return -1;
            } else if (msgSample.ctime < msgIndex.ctime) {
                return 1;
            } else if (msgSample.userInfo.getUserID() > msgIndex.userInfo.getUserID()) {
                return 1;
            } else if (msgSample.userInfo.getUserID() < msgIndex.userInfo.getUserID()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders users by ascending user id.
     */
    public static final class UserInfoComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            UserInfo msgSample = (UserInfo) msg1;
            UserInfo msgIndex = (UserInfo) msg2;
            if (msgSample.getUserID() > msgIndex.getUserID()) {
                return 1;
            } else if (msgSample.getUserID() < msgIndex.getUserID()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders Long values ascending; null elements throw on unboxing.
     */
    public static final class LongComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            Long msgSample = (Long) msg1;
            Long msgIndex = (Long) msg2;
            if (msgSample > msgIndex) {
                return 1;
            } else if (msgSample < msgIndex) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders members by join time, earliest first, then by uid. The tie-break casts both members
     * to GroupMemberEntry, so every element must be that subtype.
     */
    public static final class GroupMemberComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            GroupMemberInfo msgSample = (GroupMemberInfo) msg1;
            GroupMemberInfo msgIndex = (GroupMemberInfo) msg2;
            if (msgSample.getJoinGroupTime() > msgIndex.getJoinGroupTime()) {
                return 1;
            } else if (msgSample.getJoinGroupTime() < msgIndex.getJoinGroupTime()) {
                return -1;
            } else {
                if (((GroupMemberEntry) msgSample).getUid() > ((GroupMemberEntry) msgIndex).getUid()) {
                    return 1;
                } else if (((GroupMemberEntry) msgSample).getUid() < ((GroupMemberEntry) msgIndex).getUid()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Puts announcements with the larger top time first, and within equal top times the newer
     * ctime first.
     */
    public static final class AnnouncementComparator implements Comparator {
        @Override
        public int compare(Object msg1, Object msg2) {
            GroupAnnouncement msgSample = (GroupAnnouncement) msg1;
            GroupAnnouncement msgIndex = (GroupAnnouncement) msg2;
            if (msgSample.getTopTime() > msgIndex.getTopTime()) {
                return -1;
            } else if (msgSample.getTopTime() < msgIndex.getTopTime()) {
                return 1;
            } else {
                if (msgSample.getCtime() > msgIndex.getCtime()) {
                    return -1;
                } else if (msgSample.getCtime() < msgIndex.getCtime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

}
