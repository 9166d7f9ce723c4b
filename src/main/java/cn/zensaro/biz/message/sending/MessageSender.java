/*
 * Turns message records, from a server batch or a stored copy, into ChatMessage or Message objects
 * and attaches them to the conversation they belong to. sendMessages walks a batch of records. For
 * each one it builds sending options from the record's notification fields and parses the JSON
 * body with parseMessage. It takes the conversation from the first parsed message, counts unread
 * received messages and tracks the newest one, then sorts the batch and hands it to
 * Conversation.sendMessages, whose result arrives asynchronously. messageFromRecord and
 * messageFromProto parse a single record and save it through convertMessage. Every log call draws
 * its text from the STRINGS table, which is built once when the class loads.
 */
package cn.zensaro.biz.message.sending;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Result;
import cn.zensaro.biz.ClientSession;
import cn.zensaro.biz.conversation.ConversationManager;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.Conversation;
import cn.zensaro.biz.protocol.model.MessageProto;
import cn.zensaro.biz.protocol.model.MessageStore;
import cn.zensaro.biz.protocol.model.SyncProto;
import cn.zensaro.biz.notification.ErrorReporter;
import cn.zensaro.biz.util.MessageComparator;
import cn.zensaro.biz.util.StringUtils;
import cn.zensaro.log.LogFacade;
import cn.zensaro.support.google.gson.JsonElement;
import cn.zensaro.util.JsonUtils;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageSender {

    /**
     * Text table used by all logging and error reporting in this class; entry 0 is passed as the
     * first argument of every LogFacade call.
     */
    private static final String[] STRINGS;

    static {
        // Holds 23 entries; the code reads indexes up to 22, so the table must keep at least that
        // many.
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // Each entry is decoded at the same index, so STRINGS[i] always corresponds to encoded[i].
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    // Reverses the XOR obfuscation of the string table; the first character is always processed.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int position = 0;
        do {
            // XOR is its own inverse, so applying the same position-based key sequence a second
            // time gives back the input.
            chars[position] = (char) (chars[position] ^ keyAt(position));
            position++;
        } while (position < chars.length);
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * The key repeats every five characters; for example position 7 gives 7 % 5 = 2, so 117, and
     * position 10 gives remainder 0, so 102.
     */
    private static int keyAt(int position) {
        switch (position % 5) {
            case 0:
                return 102;
            case 1:
                return 75;
            case 2:
                return 117;
            case 3:
                return 35;
            default:
                return 13;
        }
    }

    /**
     * Returns a task that completes with the sorted message list when the conversation reports
     * true, and with null otherwise. When no record parses or no conversation can be found, it
     * returns a task already completed with null.
     */
    public static
    Result<List<ChatMessage>> sendMessages(long messageId, List<MessageProto.MessageRecord> messageRecords,
                                           Map<Long, SyncProto.ReceiptInfo> receiptInfoMap,
                                           Collection<Long> unSyncNewMsgId, Collection<Long> highPriorityMsgIds) {
        List<ChatMessage> messages = new ArrayList();

        // Read once and compared with each record's sender uid to decide whether the message was
        // sent or received.
        long myId = ClientSession.getCurrentId();

        // Only set from the first successfully parsed message; later messages are not checked
        // against it, but each one receives its target info.
        Conversation conversation = null;
        ChatMessage lastMessage = null;
        int unreadCnt = 0;

        for (MessageProto.MessageRecord messageRecord : messageRecords) {

            // 将json数据转成Message数据
            ChatMessage message = null;
            String json;
            MessageDirect direct;
            long createTime;
            long serverMessageId;
            int receiptCount = 0;
            long receiptTime = 0;

            // Built fresh for each record; showNotification is the negation of the record's
            // noNotification flag.
            MessageSendingOptions options = new MessageSendingOptions();
            options.setShowNotification(!messageRecord.getOption().getNoNotification());
            options.setCustomNotificationEnabled(messageRecord.getMsgContent().getNotification().getCustomEnabled());
            options.setNotificationTitle(messageRecord.getMsgContent().getNotification().getTitle().toStringUtf8());
            options.setNotificationText(messageRecord.getMsgContent().getNotification().getText().toStringUtf8());
            options.setNotificationAtPrefix(messageRecord.getMsgContent().getNotification().getAtPrefix().toStringUtf8());

            // Only messages the current user sent look up receipt info, keyed by server msgId;
            // received messages keep a receipt count and time of 0. Both branches read the JSON,
            // ctime and msgId the same way.
            if (messageRecord.getFromUid() == myId) {
                // 向对方发消息
                SyncProto.ReceiptInfo receiptInfo = receiptInfoMap.get(messageRecord.getMsgId());
                if (receiptInfo != null) {
                    receiptCount = receiptInfo.getUnreceiptCount();
                    receiptTime = receiptInfo.getMtime();
                    LogFacade.debug(STRINGS[0], STRINGS[17] + receiptCount + STRINGS[18] + receiptTime);
                }

                json = messageRecord.getMsgContent().getJson().toStringUtf8();
                direct = MessageDirect.send;
                createTime = messageRecord.getCtime();
                serverMessageId = messageRecord.getMsgId();
            } else {
                // 接受其他人的消息
                json = messageRecord.getMsgContent().getJson().toStringUtf8();
                direct = MessageDirect.receive;
                createTime = messageRecord.getCtime();
                serverMessageId = messageRecord.getMsgId();
            }

            // A null result means the record was invalid; it is skipped, and reportError=true has
            // already reported the failure.
            message = parseMessage(json, direct, createTime, serverMessageId, receiptCount, receiptTime, options, true);
            if (message != null) {
                messages.add(message);

                if (conversation == null) {
                    conversation = getConversation(message);
                }

                if (conversation != null) {
                    // A message counts as unread only when it is received, is not custom, was
                    // created after the conversation's sync time and its server id is in
                    // unSyncNewMsgId. For example, with syncTime 1000, a message created at 1500
                    // whose id is in the set counts; one created at 900 does not.
                    if (message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType()
                            && message.getCreateTime() > conversation.getSyncTime() && unSyncNewMsgId.contains(message.getServerMessageId())) {
                        unreadCnt++;
                    }
                    message.setTargetInfo(conversation.getTargetInfo());
                }


                // The strict comparison keeps the earlier input record when two messages share a
                // create time. The newest message is picked before sorting, so the sort order does
                // not affect it.
                if (lastMessage == null || message.getCreateTime() > lastMessage.getCreateTime()) {
                    lastMessage = message;
                }
            }
        }

        // The empty check comes first, so a batch where nothing parsed logs this warning rather
        // than the missing-conversation one.
        if (messages.isEmpty()) {
            LogFacade.warnDetailed(STRINGS[0], STRINGS[16]);
            return Result.forResult(null);
        }

        if (conversation == null) {
            LogFacade.warnDetailed(STRINGS[0], STRINGS[1]);
            return Result.forResult(null);
        }

        // Sorted with MessageComparator before being handed over; this same list object is what
        // the continuation returns.
        Collections.sort(messages, new MessageComparator());

        return conversation.sendMessages(messageId, messages, unSyncNewMsgId, highPriorityMsgIds, lastMessage, unreadCnt).continueWith(
                new Continuation<Boolean, List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> then(Result<Boolean> task)
                            throws Exception {
                        // A null result and a false result both produce null for the caller.
                        if (task.getResult() != null && task.getResult()) {
                            return messages;
                        } else {
                            return null;
                        }
                    }
                });
    }

    /**
     * Deserializes the JSON, rejects malformed records by returning null, fills in defaults, then
     * applies the server-side time, id, direction, options and status. reportError only controls
     * whether failures go to ErrorReporter; logging happens either way.
     */
    public static
    ChatMessage parseMessage(String json, MessageDirect direct, long createTime, long serverMessageId, int receiptCount,
                             long receiptTime, MessageSendingOptions options, boolean reportError) {

        ChatMessage message = JsonUtils.fromJson(json, ChatMessage.class);
        if (message == null) {
            LogFacade.warnDetailed(STRINGS[0], STRINGS[12]);
            return null;
        }

        int version = message.getVersion();
        String targetId = message.getTargetID();
        String fromId = message.getFromID();
        String contentTypeName = message.getContentTypeName();
        JsonElement contentJson = message.getContentJson();
        // Version must be positive, the target and sender IDs non-empty, and the content type name
        // and content JSON present.
        if (version <= 0 || StringUtils.isEmpty(targetId) || StringUtils.isEmpty(fromId)
                || contentTypeName == null || contentJson == null) {
            String errorMessage = STRINGS[11];
            LogFacade.errorDetailed(STRINGS[0],
                    STRINGS[13] + errorMessage + STRINGS[6] + version + STRINGS[9] + targetId + STRINGS[5] + fromId
                            + STRINGS[10] + contentTypeName + STRINGS[2] + contentJson);
            if (reportError) {
                ErrorReporter.reset();
                ErrorReporter.report(871314, errorMessage, null);
            }
            return null;
        }

        // Only version 1 is accepted; for example version 2 passes the positive check above but is
        // rejected here.
        if (1 != message.getVersion()) {
            String errorMessage = STRINGS[4];
            LogFacade.errorDetailed(STRINGS[0], STRINGS[13] + errorMessage + STRINGS[6] + message.getVersion());
            if (reportError) {
                ErrorReporter.reset();
                ErrorReporter.report(871313, errorMessage, null);
            }
            return null;
        }

        // 检查群|聊天室id的正确性
        if (ConversationType.group == message.getTargetType() || ConversationType.chatroom == message
                .getTargetType()) {
            // Group and chatroom target IDs must parse as a long, so "12345" passes and "abc" is
            // rejected; the parsed value itself is discarded.
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                String errorMessage = STRINGS[3];
                LogFacade.errorDetailed(STRINGS[0], STRINGS[8]);
                if (reportError) {
                    ErrorReporter.reset();
                    ErrorReporter.report(871315, errorMessage, null);
                }
                return null;
            }
        }

        // Captured before the null default is applied. When it was null the message becomes
        // single, but this local stays null, so the single-only branches below do not run for that
        // message.
        ConversationType targetType = message.getTargetType();
        String targetAppKey = message.getTargetAppKey();
        String fromAppKey = message.getFromAppKey();
        if (targetType == null) {
            LogFacade.warn(STRINGS[0], STRINGS[14]);
            message.setTargetType(ConversationType.single);
        }

        // A single chat with no target app key takes the current app key from JCoreInterface.
        if (targetType == ConversationType.single && StringUtils.isEmpty(targetAppKey)) {
            message.setTargetAppKey(JCoreInterface.getAppKey());
        }

        if (StringUtils.isEmpty(fromAppKey)) {
            LogFacade.warn(STRINGS[0], STRINGS[7]);
            message.setFromAppKey(JCoreInterface.getAppKey());
        }

        // The record's ctime and msgId overwrite whatever the JSON carried.
        message.setCreateTime(createTime);
        message.setServerMessageId(serverMessageId);

        ContentType contentType;
        // An unrecognised type name maps to ContentType.unknown and keeps the raw JSON on the
        // message. The original name is still stored on the next lines.
        try {
            contentType = ContentType.valueOf(contentTypeName);
        } catch (IllegalArgumentException e) {
            LogFacade.warnDetailed(STRINGS[0], STRINGS[15]);
            contentType = ContentType.unknown;
            message.json = json;
        }
        message.setContentType(contentType);
        message.setContentTypeName(contentTypeName);
        // The content object is built from the content JSON using the resolved type, which may be
        // unknown.
        MessageContent content = MessageContent.fromJson(contentJson, contentType);
        message.setContent(content);
        message.setDirect(direct);

        message.setOptions(options);


        // A sent message is always send_success. When receiptTime is 0, the unreceipt mtime falls
        // back to createTime; for example receiptTime 0 and createTime 1700 give 1700.
        if (direct == MessageDirect.send) {
            message.setStatus(MessageStatus.send_success);
            message.setUnreceiptCnt(receiptCount);
            message.setUnreceiptMtime(0L == receiptTime ? createTime : receiptTime);
        } else {
            // For a received single-chat message, the target app key becomes the sender's app key.
            if (targetType == ConversationType.single) {
                message.setTargetAppKey(message.getFromAppKey());
                message.setFromId(message.getFromID());
                message.setFromName(message.getFromName());
            }
            // Received content that needs an automatic download starts as receive_fail; all other
            // received content is receive_success.
            message.setStatus(message.getContent() != null && message.getContent().needAutoDownloadWhenRecv() ? MessageStatus.receive_fail : MessageStatus.receive_success);
        }

        return message;
    }

    /**
     * Fetches or creates the conversation through ConversationManager and passes on null when that
     * fails. A single chat is named after the sender's fromName; other types use the message's
     * target name.
     */
    private static Conversation getConversation(ChatMessage message) {
        String targetId = message.getTargetID();
        String targetName = message.getTargetName();
        String appkey = message.getTargetAppKey();
        ConversationType targetType = message.getTargetType();

        Conversation conversation = ConversationManager.getInstance().getOrCreateConversationAt(targetType, targetId, appkey, targetName, message
                .getCreateTime());
        if (conversation == null) {
            return null;
        }

        if (targetType == ConversationType.single) {
            conversation.setTargetName(message.getFromName());
        } else {
            conversation.setTargetName(targetName);
        }
        return conversation;
    }



    /**
     * Saves the message into its conversation and returns the instance that saveMessage produced,
     * with the conversation's target info attached. It returns null for null input, a missing
     * conversation or a failed save.
     */
    private static Message convertMessage(ChatMessage message) {
        if (message == null) {
            return null;
        }

        Conversation conv = getConversation(message);

        if (conv == null) {
            LogFacade.warnDetailed(STRINGS[0], STRINGS[1]);
            return null;

        }
        // Uses the same rules as the unread count in sendMessages, except that there is no check
        // against an unsynced-id set.
        boolean isNew = message.getDirect() == MessageDirect.receive && message.getContentType() != ContentType.custom
                && message.getCreateTime() > conv.getSyncTime();

        ChatMessage message2 = conv.saveMessage(message, isNew);

        if (message2 == null) {
            return null;
        }

        message2.setTargetInfo(conv.getTargetInfo());

        return message2;
    }


    /**
     * Direction is decided by comparing the stored sender uid with the current user. No sending
     * options are passed, and ctime doubles as the receipt time, so the unreceipt mtime of a sent
     * message equals its ctime. A null record, empty JSON or any exception during parsing or
     * saving is logged, reported and yields null.
     */
    public static Message messageFromRecord(MessageStore.StoredMessage storedMessage, int receiptCount) {
        if (storedMessage != null) {
            MessageDirect direct = (storedMessage.getFromUid() == ClientSession.getCurrentId()) ?
                    MessageDirect.send : MessageDirect.receive;
            // An empty body counts as a failure and is reported the same way as a null record.
            String json = storedMessage.getContentBytes().toStringUtf8();
            if (!TextUtils.isEmpty(json)) {
                try {
                    LogFacade.debug(STRINGS[0], STRINGS[21] + json);
                    ChatMessage chatMessage = MessageSender.parseMessage(json, direct, storedMessage.getCtime(), storedMessage.getMsgId(),
                            receiptCount, storedMessage.getCtime(), null, true);
                    Message message = MessageSender.convertMessage(chatMessage);
                    LogFacade.debug(STRINGS[0], STRINGS[19] + message);
                    return message;
                } catch (Exception e) {
                    LogFacade.error(STRINGS[0]
                            , STRINGS[22] + e.getMessage(), e);
                    ErrorReporter.reset();
                    ErrorReporter.report(871315, STRINGS[3], null);
                }
            } else {
                LogFacade.errorDetailed(STRINGS[0]
                        , STRINGS[20]);
                ErrorReporter.reset();
                ErrorReporter.report(871315, STRINGS[3], null);
            }
        } else {
            LogFacade.errorDetailed(STRINGS[0]
                    , STRINGS[20]);
            ErrorReporter.reset();
            ErrorReporter.report(871315, STRINGS[3], null);
        }

        return null;
    }

    /**
     * Does the same as messageFromRecord but reads a MessageRecord. It builds sending options from
     * the record's notification fields the way sendMessages does.
     */
    public static Message messageFromProto(MessageProto.MessageRecord storedMessage, int receiptCount) {
        if (storedMessage != null) {
            // 这里判断这条消息是消息还是接收方的消息
            MessageDirect direct = (storedMessage.getFromUid() == ClientSession.getCurrentId()) ?
                    MessageDirect.send : MessageDirect.receive;
            String json = storedMessage.getMsgContent().getJson().toStringUtf8();
            if (!TextUtils.isEmpty(json)) {
                try {
                    LogFacade.debug(STRINGS[0], STRINGS[21] + json);

                    // Built inside the try block, so an exception while reading the notification
                    // fields is caught and reported like a parse failure.
                    MessageSendingOptions options = new MessageSendingOptions();
                    options.setShowNotification(!storedMessage.getOption().getNoNotification());
                    options.setCustomNotificationEnabled(storedMessage.getMsgContent().getNotification().getCustomEnabled());
                    options.setNotificationTitle(storedMessage.getMsgContent().getNotification().getTitle().toStringUtf8());
                    options.setNotificationText(storedMessage.getMsgContent().getNotification().getText().toStringUtf8());
                    options.setNotificationAtPrefix(storedMessage.getMsgContent().getNotification().getAtPrefix().toStringUtf8());

                    ChatMessage chatMessage = MessageSender.parseMessage(json, direct, storedMessage.getCtime(), storedMessage.getMsgId(),
                            receiptCount, storedMessage.getCtime(), options, true);
                    Message message = MessageSender.convertMessage(chatMessage);
                    LogFacade.debug(STRINGS[0], STRINGS[19] + message);
                    return message;
                } catch (Exception e) {
                    LogFacade.error(STRINGS[0]
                            , STRINGS[22] + e.getMessage(), e);

                    ErrorReporter.reset();
                    ErrorReporter.report(871315, STRINGS[3], null);
                }
            } else {
                LogFacade.errorDetailed(STRINGS[0]
                        , STRINGS[20]);
                ErrorReporter.reset();
                ErrorReporter.report(871315, STRINGS[3], null);
            }
        } else {
            LogFacade.errorDetailed(STRINGS[0]
                    , STRINGS[20]);
            ErrorReporter.reset();
            ErrorReporter.report(871315, STRINGS[3], null);
        }

        return null;
    }
}
