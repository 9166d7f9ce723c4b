/*
 * Builds event-notification content for group member changes. create checks its input, resolves
 * display names for the affected users through BizUtils and records whether the current user is
 * among them. When a member set is available, it also resolves display names for up to 300 other
 * members, leaving out the operator and the current user. The constructors chain to the private
 * one, which sets the core fields and the eventNotification content type; the public ones add the
 * other-member names or an extra string.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.ClientSession;
import cn.zensaro.biz.util.BizUtils;
import cn.zensaro.log.LogFacade;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ContentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMemberEventContent extends EventNotificationContent {
    private static final String LOG_TAG = "";
    /**
     * Single warning text, logged when create receives an empty id or name list.
     */
    private static final String strings;

    static {
        strings = decode("");
    }

    // Removes the position-dependent XOR mask from an embedded string; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int mask;
            switch (position % 5) {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 100;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 42;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[position] = (char) (chars[position] ^ mask);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    private GroupMemberEventContent(long groupId, long operatorId, EventNotificationType type, List<String> userNames, List<String> userDisplayNames, boolean containsMyself) {
        this.groupID = groupId;
        this.operator = operatorId;
        this.eventNotificationType = type;
        this.userNames = userNames;
        this.userDisplayNames = userDisplayNames;
        this.isContainsMyself = containsMyself;
        this.contentType = ContentType.eventNotification;
    }

    public GroupMemberEventContent(long groupId, long operatorId, EventNotificationType type, List<String> userNames, List<String> userDisplayNames, boolean containsMyself, List<String> otherMemberDisplayNames) {
        this(groupId, operatorId, type, userNames, userDisplayNames, containsMyself);
        this.otherMemberDisplayNames = otherMemberDisplayNames;
    }

    public GroupMemberEventContent(long groupId, long operatorId, EventNotificationType type, boolean containsMyself, String extra) {
        // This form carries only the extra string, so both user name lists and the other-member
        // names stay null.
        this(groupId, operatorId, type, null, null, containsMyself, null);
        this.extra = extra;
    }

    public static GroupMemberEventContent create(long groupId, long operatorId, EventNotificationType type, List<Long> userIds, List<String> userNames, Set<Long> memberIds) {
        Set<Long> allMemberIds = memberIds;
        // If either list is empty, create logs a warning and returns null instead of building
        // content.
        if(!userIds.isEmpty() && !userNames.isEmpty()) {
            if(type == EventNotificationType.group_member_added) {
                if(memberIds == null) {
                    allMemberIds = new HashSet<>(userIds);
                } else {
                    // For added-member events the caller's own set is changed in place and gains
                    // the new ids. When the set is null, a new set is built from userIds alone.
                    memberIds.addAll(userIds);
                }
            }

            List<String> userDisplayNames = BizUtils.getDisplayNames(groupId, userIds);
            // The id is boxed so that contains compares it against the Long elements.
            boolean containsMyself = userIds.contains(Long.valueOf(ClientSession.getCurrentUid()));
            List<String> otherDisplayNames = null;
            List<Long> otherMemberIds;
            Long[] memberIdArray;
            if(allMemberIds != null) {
                // Only the first 300 members are resolved to display names.
                if(allMemberIds.size() > 300) {
                    // Which 300 ids are kept follows the set's iteration order. With 450 members,
                    // the array holds all 450 and copyOf keeps the first 300.
                    memberIdArray = new Long[allMemberIds.size()];
                    allMemberIds.toArray(memberIdArray);
                    otherMemberIds = new ArrayList<>(Arrays.asList(Arrays.copyOf(memberIdArray, 300)));
                } else {
                    otherMemberIds = new ArrayList<>(allMemberIds);
                }

                // Boxing selects remove(Object) rather than remove by index. The removals happen
                // after the cap, so 300 kept ids can shrink to 298 when both the operator and the
                // current user are among them.
                otherMemberIds.remove(Long.valueOf(operatorId));
                otherMemberIds.remove(Long.valueOf(ClientSession.getCurrentUid()));
                otherDisplayNames = BizUtils.getDisplayNames(groupId, otherMemberIds);
            }

            return new GroupMemberEventContent(groupId, operatorId, type, userNames, userDisplayNames, containsMyself, otherDisplayNames);
        } else {
            LogFacade.warn(LOG_TAG, strings);
            return null;
        }
    }

    public final void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public List<String> getOtherMemberDisplayNames() {
        return this.otherMemberDisplayNames;
    }

    @Override
    public List<String> getUserDisplayNames() {
        return this.userDisplayNames;
    }
}
