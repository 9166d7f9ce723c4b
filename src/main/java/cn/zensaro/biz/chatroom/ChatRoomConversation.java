/*
 * Represents a chat room conversation in which most unread, draft, notice, notification and
 * retraction operations are not supported: they log a warning and return 0, false or nothing. The
 * message mutators share one pattern: pass BizUtils.checkAuthorized, cast the Message to
 * ChatMessage, write the field, and return false after logging when a required argument is null.
 * Receipts and received state are applied only to the conversation's latest message. getTargetInfo
 * builds a placeholder ChatRoomInfo and starts a GetChatRoomInfoTask. Its ChatRoomInfoCallback
 * then fills the placeholder, updates the title and posts a refresh event, or clears targetInfo so
 * a later call tries again.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.conversation.ConversationManager;
import cn.zensaro.biz.proto.sync.SyncProto;
import cn.zensaro.biz.util.BizUtils;
import cn.zensaro.common.async.Result;
import cn.zensaro.common.event.EventBus2;
import cn.zensaro.log.LogFacade;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatRoomConversation extends Conversation {
    static final String TAG = "";
    /**
     * Lookup table filled once by the static initializer and indexed by each method for its log
     * text and for the label passed to BizUtils.checkAuthorized.
     */
    private static final String[] strings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        // Decoded values keep the same indexes as the embedded array, so strings[n] in the methods
        // below refers to entry n.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // Removes the position-dependent XOR mask from an embedded string; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int mask;
            switch (position % 5) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 89;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 126;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[position] = (char) (chars[position] ^ mask);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    @Override
    public final Result<Long> countMessages(long start, long end) {
        LogFacade.warn(TAG, strings[28]);
        // Counting is not supported for chat rooms, so the result always reports zero messages
        // whatever the range.
        return Result.of(Long.valueOf(0L));
    }

    @Override
    public final Result<Void> updateReceipts(Collection<SyncProto.ReceiptInfo> receipts) {
        if(!BizUtils.checkAuthorized(strings[29], null)) {
            // A failed authorization returns null rather than a Result, so callers must check for
            // null before reading the result.
            return null;
        } else {
            Iterator<SyncProto.ReceiptInfo> iterator = receipts.iterator();

            while(iterator.hasNext()) {
                SyncProto.ReceiptInfo receipt = iterator.next();
                // Each receipt is compared only against the current latest message, and receipts
                // for any other message are dropped. For example, receipts for server ids 5 and 9
                // with a latest message of id 9 update only the unreceipt count and mtime from the
                // receipt for 9.
                ChatMessage latestMessage = (ChatMessage)this.getLatestMessage();
                if(latestMessage != null && receipt.getMessageId() == latestMessage.getServerMessageId().longValue()) {
                    latestMessage.setUnreceiptCnt(receipt.getUnreceiptCount());
                    latestMessage.setUnreceiptMtime(receipt.getUnreceiptMtime());
                }
            }

            return Result.of(null);
        }
    }

    @Override
    protected final Message cacheMessage(ChatMessage message) {
        // Nothing is stored here; the message only becomes the conversation's last message when it
        // is at least as new. With getLastMsgDate() at 1000, a message created at 1000 replaces it
        // and one created at 999 does not.
        if(message.getCreateTime() >= this.getLastMsgDate()) {
            ConversationManager.getInstance().updateLastMessage(this.type, this.targetId, this.appKey, message);
        }

        return message;
    }

    @Override
    protected final String getTitle() {
        return this.title;
    }

    @Override
    public final void setDraft(String draft) {
        // Drafts are not kept for chat rooms; the call only logs.
        LogFacade.warn(TAG, strings[0]);
    }
    @Override
    protected final boolean setNotifyEnabled(int flag) {
        // Notification settings cannot be changed here, so every flag is refused with false.
        LogFacade.warn(TAG, strings[18]);
        return false;
    }
    @Override
    public final boolean updateUnreceiptInfo(Message message, int unreceiptCount, long unreceiptMtime) {
        if(!BizUtils.checkAuthorized(strings[6], null)) {
            return false;
        } else {
            ChatMessage chatMessage = (ChatMessage)message;
            // Only a strictly newer mtime overwrites, which keeps a stale update from replacing a
            // newer count. With a stored mtime of 500, an update at 500 returns false and changes
            // nothing, while one at 501 sets both the count and the mtime.
            if(unreceiptMtime > chatMessage.getUnreceiptMtime()) {
                chatMessage.setUnreceiptCnt(unreceiptCount);
                chatMessage.setUnreceiptMtime(unreceiptMtime);
                return true;
            } else {
                return false;
            }
        }
    }
    @Override
    public final boolean setServerMessageId(Message message, long serverMessageId) {
        if(!BizUtils.checkAuthorized(strings[17], null)) {
            return false;
        } else {
            ((ChatMessage)message).setServerMessageId(serverMessageId);
            return true;
        }
    }
    @Override
    public final boolean setContent(Message message, MessageContent content) {
        if(!BizUtils.checkAuthorized(strings[11], null)) {
            return false;
        } else if(message != null && content != null) {
            ChatMessage chatMessage = (ChatMessage)message;
            // The content type is written in both enum and string form before the content itself,
            // so the three fields describe the same content.
            chatMessage.setContentType(content.getContentType());
            chatMessage.setContentTypeName(content.getContentType().toString());
            chatMessage.setMessageContent(content);
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[10])).append(message).append(strings[12]).append(content).toString());
            return false;
        }
    }
    @Override
    public final boolean setMessageStatus(Message message, MessageStatus status) {
        if(!BizUtils.checkAuthorized(strings[16], null)) {
            return false;
        } else if(message != null && status != null) {
            ChatMessage chatMessage = (ChatMessage)message;
            chatMessage.setMessageStatus(status);
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[15])).append(message).append(strings[14]).append(status).toString());
            return false;
        }
    }
   @Override
    public final boolean setMessageTime(Message message, Long value) {
       if(!BizUtils.checkAuthorized(strings[27], null)) {
            return false;
        } else if(message != null && 0L < value) {
            ChatMessage chatMessage = (ChatMessage)message;
            chatMessage.setCreateTime(value);
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[15])).append(message).append(strings[26]).append(value).toString());
            return false;
        }
    }
    @Override
    public final synchronized int getUnreadTotal() {
        // Chat rooms keep no unread state, so the total is always 0.
        LogFacade.warn(TAG, strings[25]);
        return 0;
    }

    @Override
    public final void setNotice(String notice) {
        LogFacade.warn(TAG, strings[13]);
    }

    @Override
    public final boolean markMessagesReceived(Collection<Long> serverMessageIds) {
        if(!BizUtils.checkAuthorized(strings[20], null)) {
            return false;
        } else {
            Iterator<Long> iterator = serverMessageIds.iterator();

            while(iterator.hasNext()) {
                Long serverMessageId = iterator.next();
                ChatMessage latestMessage = (ChatMessage)this.getLatestMessage();
                // Long.equals is used, so a latest message without a server id never matches. The
                // method returns true even when no id matched.
                if(latestMessage != null && serverMessageId.equals(latestMessage.getServerMessageId())) {
                    latestMessage.setReceivedState(1);
                }
            }

            return true;
        }
    }

    @Override
    public Object getTargetInfo() {
        if(!BizUtils.checkAuthorized(strings[7], null)) {
            return null;
        } else {
            // The info is created lazily on the first call. targetId must parse as a long, and the
            // title is used as the name only when it differs from targetId, because the callback
            // falls back to targetId when the room has no name.
            if(this.targetInfo == null) {
                ChatRoomInfo info = new ChatRoomInfo(Long.parseLong(this.targetId));
                if(!this.targetId.equals(this.title)) {
                    info.setName(this.title);
                }

                // The placeholder is stored before the task runs so that the callback has an
                // object to fill. Later calls made while the request is pending return this same
                // object and start no second request.
                this.targetInfo = info;
                (new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(this.targetId)), new ChatRoomInfoCallback(this), false)).execute();
            }

            return this.targetInfo;
        }
    }

    @Override
    public int getUnReadMsgCnt() {
        LogFacade.warn(TAG, strings[19]);
        return 0;
    }

    @Override
    public synchronized boolean resetUnreadCount() {
        LogFacade.warn(TAG, strings[5]);
        return false;
    }

    @Override
    public void retractMessage(Message message, BasicCallback callback) {
        LogFacade.warn(TAG, strings[8]);
        // Retraction always fails, and the callback receives the fixed code 871326.
        BizUtils.postResult(callback, 871326, strings[9]);
    }

    @Override
    public synchronized boolean setUnReadMessageCnt(int count) {
        LogFacade.warn(TAG, strings[24]);
        return false;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if(!BizUtils.checkAuthorized(strings[2], null)) {
            return false;
        } else if(message != null && message.getContent() != null && key != null && value != null) {
            ((ChatMessage)message).getContent().setBooleanExtra(key, value.booleanValue());
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[4])).append(message).append(strings[3]).append(key).append(strings[1]).append(value).toString());
            return false;
        }
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Number value) {
        if(!BizUtils.checkAuthorized(strings[2], null)) {
            return false;
        } else if(message != null && message.getContent() != null && key != null && value != null) {
            ((ChatMessage)message).getContent().setNumberExtra(key, value);
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[4])).append(message).append(strings[3]).append(key).append(strings[1]).append(value).toString());
            return false;
        }
    }
    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
       if(!BizUtils.checkAuthorized(strings[2], null)) {
            return false;
        } else if(message != null && message.getContent() != null && key != null && value != null) {
            ((ChatMessage)message).getContent().setStringExtra(key, value);
            return true;
       } else {
           LogFacade.errorDetailed(TAG, (new StringBuilder(strings[4])).append(message).append(strings[3]).append(key).append(strings[1]).append(value).toString());
           return false;
       }
    }

    @Override
    public boolean updateMessageExtras(Message message, Map<String,String> extras) {
        if(!BizUtils.checkAuthorized(strings[23], null)) {
            return false;
        } else if(message != null && message.getContent() != null && extras != null) {
            ((ChatMessage)message).getContent().setExtras(extras);
            return true;
        } else {
            LogFacade.errorDetailed(TAG, (new StringBuilder(strings[22])).append(message).append(strings[21]).append(extras).toString());
            return false;
        }
    }

    // Fills in the chat room info requested by getTargetInfo, or clears it again when the request fails.
    static final class ChatRoomInfoCallback extends RequestCallback {
        private static final String failureMessage;

        static {
            // Decoded once when the class loads and used as the warning text when the info request
            // fails.
            failureMessage = decodeMessage("");
        }

        /**
         * The conversation whose placeholder targetInfo and title this callback updates.
         */
        final ChatRoomConversation conversation;

        ChatRoomInfoCallback(ChatRoomConversation conversation) {
            this.conversation = conversation;
        }

        // Removes the position-dependent XOR mask from an embedded string; the first character is always processed.
        private static String decodeMessage(String encoded) {
            char[] chars = encoded.toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    default:
                        mask = 7;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
                position++;
            } while (position < chars.length);
            return new String(chars).intern();
        }

        @Override
        public final void gotResult(int responseCode, String responseMessage, Object result) {
            List infos = (List)result;
            // Success needs response code 0 and at least one entry, and only the first entry of
            // the list is used.
            if(responseCode == 0 && infos.size() > 0) {
                ChatRoomInfo info = (ChatRoomInfo)conversation.targetInfo;
                // The data is copied into the existing placeholder rather than replacing it, so
                // references already returned by getTargetInfo see the update.
                info.copyFrom((ChatRoomInfo)infos.get(0));
                // A room without a name gets the target id as its title, which matches the name
                // check in getTargetInfo.
                conversation.title = info.getName() == null?conversation.targetId:info.getName();
                ConversationRefreshEvent event = new ConversationRefreshEvent(conversation, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
                EventBus2.getInstance().post(event);
            } else {
                // Clearing the info makes the next getTargetInfo call build a new placeholder and
                // send the request again.
                conversation.targetInfo = null;
                LogFacade.warnDetailed(TAG, failureMessage);
            }

        }
    }

}
