/*
 * Turns incoming chat records into ChatMessage objects and delivers them to conversations, events
 * and system notifications. processRecord, receiveStoredMessage and receiveMessages convert the
 * protocol data. autoDownload starts a thumbnail or voice download whose DownloadCallback
 * dispatches the message when it finishes; when no download is started, dispatch runs at once.
 * dispatch calls handleReceived directly while the running flag is set, and otherwise parks a
 * PendingNotification in the shared queue, which start() drains on a new thread. handleReceived
 * fetches missing group or user data, updates the conversation and posts an event, then
 * showNotification decides whether to post a notification keyed by the hash of target id plus app
 * key; reset() cancels notifications, empties the queue and turns direct handling off.
 */
package cn.zensaro.biz.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.zensaro.biz.ClientSession;
import cn.zensaro.biz.ConfigHolder;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.Conversation;
import cn.zensaro.biz.chatroom.GroupInfo2;
import cn.zensaro.biz.chatroom.UserEntry2;
import cn.zensaro.biz.download.MediaDownloader;
import cn.zensaro.biz.httptask.task.GetGroupInfoTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.zensaro.biz.conversation.ConversationManager;
import cn.zensaro.biz.conversation.GroupManager;
import cn.zensaro.biz.conversation.UserManager;
import cn.zensaro.biz.message.sending.MessageSender;
import cn.zensaro.biz.protocol.proto.MessageProto;
import cn.zensaro.biz.protocol.proto.MessageStore;
import cn.zensaro.biz.protocol.proto.SyncProto;
import cn.zensaro.biz.util.BizUtils;
import cn.zensaro.common.eventbus.EventBus2;
import cn.zensaro.log.LogFacade;
import cn.zensaro.common.task.Continuation;
import cn.zensaro.common.task.Result;
import cn.zensaro.common.util.PendingQueue;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.helpers.IMReceiver;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single shared instance, created lazily by getInstance; the constructor is private, so every
 * caller shares the same running flag, queue and throttle time.
 */
public final class ErrorReporter {
    /**
     * Filled by the static block at the end of the class and read only by index; entries serve as
     * log tags and messages, the system service name, reflective class and method names, intent
     * extra keys and pieces of notification text.
     */
    private static final String[] STRINGS;
    private static ErrorReporter instance;
    /**
     * False until start() runs and again after reset(); while false, dispatch queues messages
     * instead of handling them on the caller's thread.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Looked up once when the singleton is built; used to post, cancel and cancel all
     * notifications, and as the target of the reflective call in the constructor.
     */
    private NotificationManager notificationManager = (NotificationManager) ConfigHolder.context.getSystemService(STRINGS[18]);
    /**
     * Holds PendingNotification entries offered by dispatch while running is false; they are taken
     * by the thread started in start() and dropped by reset().
     */
    private PendingQueue queue = new PendingQueue();
    /**
     * Time in milliseconds of the last notification that kept its sound, vibration and light
     * defaults. Starting at 0 makes the gap to the current time far above five seconds, so the
     * first notification keeps them.
     */
    private long lastNotifyTime = 0L;

    /**
     * Captures the three arguments of dispatch so the queue-draining thread can later call
     * handleReceived with the same message and flags.
     */
    private final class PendingNotification {
        public ChatMessage message;
        boolean notify;
        boolean updateConversation;

        public PendingNotification(ChatMessage message, boolean notify, boolean updateConversation) {
            this.message = message;
            this.notify = notify;
            this.updateConversation = updateConversation;
        }
    }

    /**
     * Carries a message and its two flags through an asynchronous media download; whatever the
     * download result, onComplete ends in dispatch unless the conversation cannot be found.
     */
    private final class DownloadCallback extends DownloadCompletionCallback {
        /**
         * Separate two-entry table for this callback; entries 0 and 1 are the log tag and message
         * written when the conversation is missing.
         */
        private static final String[] STRINGS;
        private ChatMessage message;
        /**
         * Both flags start true but are always replaced by the constructor arguments.
         */
        private boolean shouldNotify = true;
        private boolean shouldUpdate = true;

        // Decodes the string table used by this class.
        static {
            String[] decoded = new String[2];
            String encoded = "";
            // A state of -1 means nothing is stored yet: the first finished value goes to index 0,
            // then state becomes 0 and index 1, and the second finished value is stored at index 1
            // and published as STRINGS.
            int state = -1;
            int index = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos;
                int decodeNow;
                if (length <= 1) {
                    pos = 0;
                    decodeNow = 1;
                } else {
                    pos = 0;
                    decodeNow = 0;
                }
                while (true) {
                    if (decodeNow != 0) {
                        int keyPos = pos;
                        while (true) {
                            char ch = chars[pos];
                            int key;
                            // Each character is XORed with one of five fixed keys chosen by its
                            // position modulo five, so the key pattern repeats every five
                            // characters.
                            switch (keyPos % 5) {
                                case 0:
                                    key = 27;
                                    break;
                                case 1:
                                    key = 94;
                                    break;
                                case 2:
                                    key = 17;
                                    break;
                                case 3:
                                    key = 122;
                                    break;
                                default:
                                    key = 53;
                                    break;
                            }
                            chars[pos] = (char) (ch ^ key);
                            keyPos++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        // Resumes at the next character and clears decodeNow, so the outer check
                        // below decides whether the whole buffer is done.
                        pos = keyPos;
                        decodeNow = 0;
                        continue;
                    }
                    if (length <= pos) {
                        // Once every character is processed, the buffer becomes an interned String
                        // stored at the current index.
                        String value = new String(chars).intern();
                        if (state != 0) {
                            decoded[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                        }
                        decoded[index] = value;
                        STRINGS = decoded;
                        break outer;
                    }
                    decodeNow = 1;
                }
            }
        }

        DownloadCallback(ChatMessage message, boolean notify, boolean updateConversation) {
            super(false);
            this.message = message;
            this.shouldNotify = notify;
            this.shouldUpdate = updateConversation;
        }

        /**
         * Status 0 counts as success: an image gets its local thumbnail path and a voice message
         * its local path set to the downloaded file, and the content is saved through
         * updateMessageContent. Any other status marks a received message receive_fail. Either way
         * the message is still dispatched, so a failed download does not stop the event or
         * notification.
         */
        @Override
        public final void onComplete(int status, String desc, File file) {
            String targetId = this.message.getTargetID();
            ConversationType conversationType = this.message.getTargetType();
            Conversation conversation = ConversationManager.getInstance().fetchConversation(conversationType, targetId, this.message.getTargetAppKey());
            // Without a conversation there is nothing to update, so the message is not dispatched
            // at all and no event or notification follows.
            if (conversation == null) {
                LogFacade.warn(STRINGS[0], STRINGS[1]);
                return;
            }
            // Compound content skips the path and status updates here and goes straight to
            // dispatch.
            if (!(this.message.getContent() instanceof CompoundContent)) {
                MessageStatus messageStatus = MessageStatus.receive_success;
                if (status == 0) {
                    // Only image and voice take the file path; other content types are saved
                    // unchanged.
                    switch (this.message.getContentType()) {
                        case image:
                            ((ImageContent) this.message.getContent()).setLocalThumbnailPath(file.getAbsolutePath());
                            break;
                        case voice:
                            ((VoiceContent) this.message.getContent()).setLocalPath(file.getAbsolutePath());
                            break;
                    }
                    conversation.updateMessageContent(this.message, this.message.getContent());
                } else {
                    messageStatus = MessageStatus.receive_fail;
                }
                // Only received messages get their status changed; messages in the send direction
                // keep theirs.
                if (MessageDirect.receive == this.message.getDirect()) {
                    conversation.updateMessageStatus(this.message, messageStatus);
                }
            }
            // Uses the flags chosen by whoever called autoDownload, for example notify false and
            // update true from processRecord called by enqueueRecord.
            ErrorReporter.this.dispatch(this.message, this.shouldNotify, this.shouldUpdate);
        }
    }

    /**
     * On API 26 and above, builds through reflection an object of the class named by STRINGS[21],
     * using its (String, CharSequence, int) constructor with STRINGS[20] as both first arguments
     * and the value 3, and passes it to the manager method named by STRINGS[19]. Every reflective
     * failure is printed and swallowed, so the singleton is still created. showNotification later
     * hands the same STRINGS[20] to the builder, so the two uses must stay identical.
     */
    private ErrorReporter() {
        String channelId = STRINGS[20];
        String channelName = STRINGS[20];
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Class<?> notificationChannelClass = Class.forName(STRINGS[21]);
                Constructor constructor = notificationChannelClass.getConstructor(new Class[]{String.class, CharSequence.class, Integer.TYPE});
                Object notificationChannel = constructor.newInstance(new Object[]{channelId, channelName, Integer.valueOf(3)});
                Method method = this.notificationManager.getClass().getMethod(STRINGS[19], new Class[]{notificationChannelClass});
                method.invoke(this.notificationManager, new Object[]{notificationChannel});
            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e2) {
                ThrowableExtension.printStackTrace(e2);
            } catch (InvocationTargetException e3) {
                ThrowableExtension.printStackTrace(e3);
            } catch (ClassNotFoundException e4) {
                ThrowableExtension.printStackTrace(e4);
            } catch (InstantiationException e5) {
                ThrowableExtension.printStackTrace(e5);
            }
        }
    }

    /**
     * Returns null without touching anything when the login check fails. Otherwise it logs the
     * body and header, converts the record with msgMode, and returns the message at once, even
     * while its download is still running. A null conversion result is returned as null and
     * nothing is dispatched.
     */
    private ChatMessage processRecord(MessageProto.MessageRecord pbMessage, boolean shouldNotify, int msgMode) {
        if (!BizUtils.checkLoggedIn(STRINGS[4])) {
            LogFacade.warnDetailed(STRINGS[1], STRINGS[9]);
            return null;
        }
        MessageProto.MessageBody source = pbMessage.getBody();
        LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[5]).append(source.getContent().toStringUtf8()).toString());
        LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[8]).append(pbMessage.getHeader().getSender()).append(STRINGS[7]).append(pbMessage.getHeader().getTarget()).append(STRINGS[6]).append(pbMessage.getHeader().getType()).toString());
        ChatMessage msg = (ChatMessage) MessageSender.messageFromProto(pbMessage, msgMode);
        // A true result means a download was started and its callback will dispatch; false means
        // nothing was started, so the message is dispatched here with shouldUpdate set to true.
        // Downloads from this path are not forced.
        if (msg != null && !autoDownload(msg, shouldNotify, true, false)) {
            dispatch(msg, shouldNotify, true);
        }
        return msg;
    }

    /**
     * The method is synchronized and the body also locks the class, so two threads cannot both see
     * instance as null and build two copies.
     */
    public static synchronized ErrorReporter getInstance() {
        ErrorReporter errorReporter;
        synchronized (ErrorReporter.class) {
            if (instance == null) {
                instance = new ErrorReporter();
            }
            errorReporter = instance;
        }
        return errorReporter;
    }

    /**
     * Chatroom messages are wrapped in a ChatRoomMessageEvent holding a one-item list; every other
     * message, and a null message, goes into a MessageEvent with the same status and description.
     */
    public static void postEvent(int status, String desc, Message message) {
        EventBus2.getDefault().post(message != null && message.getTargetType() == ConversationType.chatroom ? new ChatRoomMessageEvent(status, desc, Collections.singletonList(message)) : new MessageEvent(status, desc, message));
    }

    /**
     * While running is set, the message is handled on the caller's thread. Otherwise it is queued
     * with its flags until start() drains the queue; the queue size is logged before the offer.
     */
    private void dispatch(ChatMessage message, boolean shouldNotify, boolean shouldUpdate) {
        if (this.running.get()) {
            LogFacade.debug(STRINGS[1], STRINGS[17]);
            handleReceived(message, shouldNotify, shouldUpdate);
            return;
        }
        LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[16]).append(this.queue.size).toString());
        this.queue.offer(new PendingNotification(message, shouldNotify, shouldUpdate));
    }

    /**
     * Returns true only when a download is started, that is for image, voice or compound content;
     * for any other content the callback is built but never used and false is returned. A new
     * MediaDownloader is created per call. forceDownload is passed to the image and voice
     * downloads but not to the compound path.
     */
    private boolean autoDownload(ChatMessage message, boolean shouldNotify, boolean shouldUpdate, boolean forceDownload) {
        MediaDownloader downloadHelper = new MediaDownloader();
        DownloadCallback callback = new DownloadCallback(message, shouldNotify, shouldUpdate);
        if (message.getContent() instanceof ImageContent) {
            ImageContent imgContent = (ImageContent) message.getContent();
            downloadHelper.downloadThumbnail(message, imgContent.getWidth(), imgContent.getHeight(), imgContent.getMediaID(), callback, forceDownload);
            return true;
        } else if (message.getContent() instanceof VoiceContent) {
            downloadHelper.downloadVoice(message, ((VoiceContent) message.getContent()).getMediaID(), callback, forceDownload);
            return true;
        } else if (!(message.getContent() instanceof CompoundContent)) {
            return false;
        } else {
            ((CompoundContent) message.getContent()).autoDownloadWhenMsgReceived(message, callback);
            return true;
        }
    }

    /**
     * Posts a system notification only when every gate below passes. The text, title, ticker and
     * tap action are built from the message and its conversation, and the result replaces any
     * earlier notification for the same target id plus app key.
     */
    private void showNotification(ChatMessage message) {
        // Global switch checked first; nothing else is evaluated while it is set.
        if (ConfigHolder.notificationSuppressed) {
            LogFacade.debug(STRINGS[1], STRINGS[29]);
            return;
        }
        // Notification mode 1 sets isMainProcess, which blocks the notification through
        // needNotify; any other mode lets it through.
        boolean isMainProcess = true;
        if (1 == ClientSession.getNotificationMode()) {
            isMainProcess = true;
        } else {
            isMainProcess = false;
        }
        boolean isNoDisturb;
        String targetId;
        ConversationType conversationType = message.getTargetType();
        // Single chats compare the target id joined with the app key, for example u1 and k1 give
        // u1k1; other conversations compare the target id alone. A noDisturb value of exactly 1 on
        // the target info mutes the conversation.
        if (ConversationType.single == conversationType) {
            targetId = new StringBuilder(String.valueOf(message.getTargetID())).append(message.getTargetAppKey()).toString();
            if (1 != ((UserInfo) message.getTargetInfo()).getNoDisturb()) {
                isNoDisturb = false;
            } else {
                isNoDisturb = true;
            }
        } else {
            targetId = message.getTargetID();
            if (1 != ((GroupInfo) message.getTargetInfo()).getNoDisturb()) {
                isNoDisturb = false;
            } else {
                isNoDisturb = true;
            }
        }
        // Messages without sending options notify by default; otherwise their isShowNotification
        // setting decides.
        boolean showEnabled = false;
        if (message.getSendingOptions() != null) {
            showEnabled = message.getSendingOptions().isShowNotification();
        } else {
            showEnabled = true;
        }
        // A message belonging to the conversation named by activeConversationKey does not notify.
        boolean isCurrentTarget = targetId.equals(ConfigHolder.activeConversationKey);
        // the highest bit of the notification flags turns notifications off
        boolean isPushDisabled = (ClientSession.getNotificationFlags() & Integer.MIN_VALUE) != 0;
        // Custom content notifies only when its sending options turn on custom notifications.
        boolean isCustom = message.getContentType() == ContentType.custom;
        boolean hasCustomNotification = message.getSendingOptions() != null && message.getSendingOptions().isCustomNotficationEnabled();
        boolean needNotify = !isMainProcess && !isNoDisturb && showEnabled && !isCurrentTarget && !isPushDisabled && (!isCustom || hasCustomNotification);
        if (needNotify) {
            Notification notification;
            long currentTime = System.currentTimeMillis();
            int defaults = ClientSession.getNotificationFlags();
            // The absolute difference means a clock that moved backwards still counts as a gap of
            // that size.
            long diff = Math.abs(currentTime - this.lastNotifyTime);
            // sound, vibration and light are skipped for notifications closer than five seconds apart
            if (diff < 5000L) {
                defaults = 0;
            } else {
                // The time is recorded only when the defaults are kept. With messages every 3 s
                // starting at t=0, t=0 keeps sound, t=3000 is silent because the gap is 3000, and
                // t=6000 keeps sound because the gap to 0 is 6000.
                this.lastNotifyTime = currentTime;
            }
            Conversation conversation = ConversationManager.getInstance().fetchConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            // A missing conversation leaves notification null, so nothing is posted further down.
            if (conversation == null) {
                LogFacade.warn(STRINGS[1], STRINGS[37]);
                notification = null;
            } else {
                int unreadCount = conversation.getUnReadMsgCnt();
                UserEntry2 fromUser = (UserEntry2) message.getFromUser();
                String fromName = message.getFromName();
                // The sender name is kept as given only when it is non-empty and its name type is
                // 1. Otherwise a non-empty note name of the sender wins; failing that, an empty
                // name is replaced by the user's display name, or by the sender id when there is
                // no user object.
                if (TextUtils.isEmpty(fromName) || message.getFromNameType().intValue() != 1) {
                    if (fromUser != null && !TextUtils.isEmpty(fromUser.getNotename())) {
                        fromName = fromUser.getNotename();
                    } else if (TextUtils.isEmpty(fromName)) {
                        if (fromUser != null) {
                            fromName = fromUser.getDisplayName(false);
                        } else {
                            fromName = message.getFromID();
                        }
                    }
                }
                String unreadSuffix = "";
                // The suffix is added only for more than one unread message, formatted from
                // STRINGS[49] with the count under Locale.CHINA; a count of 0 or 1 leaves the
                // title bare.
                if (unreadCount > 1) {
                    unreadSuffix = String.format(Locale.CHINA, STRINGS[49], Integer.valueOf(unreadCount));
                }
                String displayName;
                // Group titles use the group name, then the conversation title, then the fixed
                // STRINGS[33]; every other conversation type uses the resolved sender name.
                if (ConversationType.group == conversation.getType()) {
                    GroupInfo2 groupInfo = (GroupInfo2) conversation.getTargetInfo();
                    displayName = groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName()) ? groupInfo.getGroupName()
                            : !TextUtils.isEmpty(conversation.getTitle()) ? conversation.getTitle() : STRINGS[33];
                } else {
                    displayName = fromName;
                }
                String title = displayName + unreadSuffix;
                String ticker;
                String content;
                // Three text sources, in priority: the prompt text for prompt messages, built-in
                // per-type text when custom notification is off, and the title and text from the
                // sending options otherwise.
                if (ContentType.prompt == message.getContentType()) {
                    ticker = ((PromptContent) message.getContent()).getPromptText();
                    content = ticker;
                } else if (message.getSendingOptions() == null || !message.getSendingOptions().isCustomNotficationEnabled()) {
                    // An at-all prefix takes precedence over an at-me prefix; either one is put in
                    // front of the sender name.
                    String atPrefix = message.isAtMe() ? STRINGS[35] : "";
                    String str = (message.isAtAll() ? STRINGS[54] : atPrefix) + fromName + "";
                    // Text messages show their own text in both content and ticker; voice, image,
                    // video, file and location each have a fixed content and ticker piece, and
                    // every other type uses the default pair.
                    switch (message.getContentType()) {
                        case voice:
                            content = str + STRINGS[32];
                            ticker = str + STRINGS[38];
                            break;
                        case image:
                            content = str + STRINGS[24];
                            ticker = str + STRINGS[41];
                            break;
                        case text:
                            ticker = str + ((TextContent) message.getContent()).getText();
                            content = ticker;
                            break;
                        case video:
                            content = str + STRINGS[25];
                            ticker = str + STRINGS[42];
                            break;
                        case file:
                            content = str + STRINGS[26];
                            ticker = str + STRINGS[51];
                            break;
                        case location:
                            content = str + STRINGS[46];
                            ticker = str + STRINGS[44];
                            break;
                        default:
                            content = str + STRINGS[45];
                            ticker = str + STRINGS[36];
                            break;
                    }
                } else {
                    // The custom title replaces the whole title, so the unread suffix and group
                    // name are dropped.
                    title = message.getSendingOptions().getNotificationTitle();
                    // The custom at-prefix is added only when the message mentions this user or
                    // everyone.
                    String str2 = message.isAtMe() || message.isAtAll() ? "" + message.getSendingOptions().getNotificationAtPrefix() : "";
                    LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[31]).append(message.isAtMe()).append(STRINGS[40]).append(message.isAtAll()).append(STRINGS[34]).append(message.getSendingOptions().getNotificationAtPrefix()).toString());
                    ticker = str2 + message.getSendingOptions().getNotificationText();
                    LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[39]).append(ticker).toString());
                    content = ticker;
                }
                ApplicationInfo appInfo = ConfigHolder.context.getApplicationInfo();
                // The tap opens nothing directly: a broadcast to IMReceiver, limited by a category
                // equal to the package name, carries the target id, app key, conversation type
                // name and server message id under the keys from STRINGS.
                Intent intent = new Intent(ConfigHolder.context, IMReceiver.class);
                intent.addCategory(ConfigHolder.context.getPackageName());
                intent.putExtra(STRINGS[47], STRINGS[50]);
                intent.putExtra(STRINGS[43], message.getTargetID());
                intent.putExtra(STRINGS[52], message.getTargetAppKey());
                intent.putExtra(STRINGS[53], conversation.getType().toString());
                intent.putExtra(STRINGS[27], message.getServerMessageId());
                // The request code is the hash of target id plus app key, the same number used as
                // the notification id and by cancelNotification. 134217728 is
                // PendingIntent.FLAG_UPDATE_CURRENT, so a newer message for the same target
                // replaces the extras of the existing intent.
                PendingIntent piIntent = PendingIntent.getBroadcast(ConfigHolder.context, new StringBuilder(String.valueOf(message.getTargetID())).append(message.getTargetAppKey()).toString().hashCode(), intent, 134217728);
                // Pre-API-11 path; flags value 16 is Notification.FLAG_AUTO_CANCEL, matching
                // setAutoCancel(true) on the builder path.
                if (Build.VERSION.SDK_INT < 11) {
                    notification = new Notification();
                    notification.setLatestEventInfo(ConfigHolder.context, title, content, piIntent);
                    notification.icon = appInfo.icon;
                    notification.when = System.currentTimeMillis();
                    notification.tickerText = ticker;
                    notification.flags = 16;
                } else {
                    // Looks up a resource named STRINGS[48] of type STRINGS[30] in the app's own
                    // package; getIdentifier returns 0 when it is missing, and the application
                    // icon is used instead.
                    int smallIconId = ConfigHolder.context.getResources().getIdentifier(STRINGS[48], STRINGS[30], ConfigHolder.context.getPackageName());
                    if (smallIconId == 0) {
                        smallIconId = appInfo.icon;
                    }
                    android.app.Notification.Builder builder = new android.app.Notification.Builder(ConfigHolder.context).setContentTitle(title).setContentText(content).setTicker(ticker).setSmallIcon(smallIconId).setLargeIcon(BitmapFactory.decodeResource(ConfigHolder.context.getResources(), appInfo.icon)).setAutoCancel(true).setContentIntent(piIntent);
                    String channelId = STRINGS[20];
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            // Calls the builder method named by STRINGS[28] with the STRINGS[20]
                            // id registered in the constructor; failures are printed and the
                            // notification is still built without it.
                            builder.getClass().getMethod(STRINGS[28], new Class[]{String.class}).invoke(builder, new Object[]{channelId});
                        } catch (NoSuchMethodException e2) {
                            ThrowableExtension.printStackTrace(e2);
                        } catch (IllegalAccessException e3) {
                            ThrowableExtension.printStackTrace(e3);
                        } catch (InvocationTargetException e4) {
                            ThrowableExtension.printStackTrace(e4);
                        }
                    }
                    // Below API 16 only getNotification exists; build() is used from 16 on.
                    if (Build.VERSION.SDK_INT < 16) {
                        notification = builder.getNotification();
                    } else {
                        notification = builder.build();
                    }
                }
                // Bits of the session flags map onto Android constants: 1 adds DEFAULT_SOUND, 2
                // adds DEFAULT_VIBRATE, 4 adds DEFAULT_LIGHTS together with FLAG_SHOW_LIGHTS. When
                // throttled, defaults is 0 and none are added.
                if ((defaults & 1) != 0) {
                    notification.defaults |= 1;
                }
                if ((defaults & 2) != 0) {
                    notification.defaults |= 2;
                }
                if ((defaults & 4) != 0) {
                    notification.flags |= 1;
                    notification.defaults |= 4;
                }
            }
            // A uid of 0 posts nothing. Using the target hash as the id gives each target one
            // notification slot that newer messages overwrite.
            if (notification != null && ClientSession.getUid() != 0L) {
                this.notificationManager.notify(new StringBuilder(String.valueOf(message.getTargetID())).append(message.getTargetAppKey()).toString().hashCode(), notification);
            }
        }
    }

    /**
     * When the login check fails, returns an already completed Result holding null. Otherwise the
     * records go through MessageSender.sendMessages and the continuation below starts downloads or
     * dispatches on the resulting list; a null list makes the continuation return null.
     */
    public final Result<Collection<ChatMessage>> receiveMessages(long msgId, List<MessageProto.MessageRecord> messages, Map<Long, SyncProto.ReceiptInfo> msgIdToServerMsgIds, Collection<Long> serverMsgIds, Collection<Long> receipts) {
        if (!BizUtils.checkLoggedIn(STRINGS[23])) {
            LogFacade.warnDetailed(STRINGS[1], STRINGS[22]);
            return Result.forResult(null);
        }
        return MessageSender.sendMessages(msgId, messages, msgIdToServerMsgIds, serverMsgIds, receipts).continueWith(new Continuation() {
            @Override
            public final Object then(Result task) throws Exception {
                List list = (List) task.getResult();
                if (list == null) {
                    return null;
                }
                ChatMessage lastMessage = null;
                // Dispatching is considered only when the caller passed at least one server
                // message id; with an empty collection no message from this batch is dispatched
                // here.
                boolean hasServerMessageIds = !serverMsgIds.isEmpty();
                // Works on an array copy of the list so indexes can be compared with the batch
                // length.
                Object[] msgs = list.toArray();
                int length = msgs.length;
                boolean isLastInThisConversation = false;
                // For a batch of 25, length - 20 is 5, so indexes 0 to 4 are never auto-downloaded
                // and 5 to 24 are when their content asks for it.
                for (int i = 0; i < length; i++) {
                    ChatMessage item = (ChatMessage) msgs[i];
                    // Remembers the newest message so far that allows a notification; it can lag
                    // behind the current item when later items turn notification off.
                    if (item.getSendingOptions() == null || item.getSendingOptions().isShowNotification()) {
                        lastMessage = item;
                    }
                    // only the newest 20 messages of a batch are downloaded automatically
                    boolean needAutoDownload = !(length > 20 && length - 20 > i) && item.getContent().needAutoDownloadWhenRecv();
                    // Only the final item sets this flag. Earlier items that download are
                    // dispatched by their callback with notify and update both false, and earlier
                    // items that do not download are not dispatched.
                    if (length - 1 == i) {
                        isLastInThisConversation = true;
                    }
                    if (needAutoDownload) {
                        // For the final item the callback dispatches the item itself, notifying
                        // only when server ids were given, and never updating the conversation.
                        ErrorReporter.this.autoDownload(item, hasServerMessageIds && isLastInThisConversation, false, true);
                    } else if (hasServerMessageIds && isLastInThisConversation) {
                        // Dispatches lastMessage rather than the final item, so a final item that
                        // hides notifications still leads to a notification for an earlier one; if
                        // no item allowed it, lastMessage is null and handleReceived only logs.
                        ErrorReporter.this.dispatch(lastMessage, true, false);
                    }
                }
                // The whole converted list is returned whatever was downloaded or dispatched.
                return (Collection) task.getResult();
            }
        });
    }

    /**
     * Same flow as processRecord but with caller-chosen flags: returns null when the login check
     * fails, logs the payload as UTF-8, converts the stored message with msgMode and returns it
     * before any started download finishes.
     */
    public final ChatMessage receiveStoredMessage(MessageStore.StoredMessage message, boolean shouldNotify, boolean shouldUpdate, int msgMode) {
        if (BizUtils.checkLoggedIn(STRINGS[0])) {
            String messageIdStr = message.getPayload().toStringUtf8();
            LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[3]).append(messageIdStr).toString());
            ChatMessage chatMessage = (ChatMessage) MessageSender.messageFromRecord(message, msgMode);
            // Dispatches here only when autoDownload started nothing; otherwise the download
            // callback dispatches with these same flags.
            if (!autoDownload(chatMessage, shouldNotify, shouldUpdate, false)) {
                dispatch(chatMessage, shouldNotify, shouldUpdate);
                return chatMessage;
            }
            return chatMessage;
        }
        LogFacade.warnDetailed(STRINGS[1], STRINGS[2]);
        return null;
    }

    /**
     * Skips dispatch, the queue and every conversation update, and runs only the notification
     * gates and build for the message; a null message does nothing.
     */
    public final void notifyMessage(ChatMessage message) {
        if (message != null) {
            showNotification(message);
        }
    }

    /**
     * Hands receiveStoredMessage to Result.call with notify false, update true and mode 1; the
     * returned message is discarded.
     */
    public final void enqueueStored(final MessageStore.StoredMessage message) {
        Result.call(new Callable<Void>() {
            public final Void call() throws Exception {
                ErrorReporter.this.receiveStoredMessage(message, false, true, 1);
                return null;
            }
        });
    }

    /**
     * Hands processRecord to Result.call with notify false; processRecord itself passes update
     * true, and the returned message is discarded.
     */
    public final void enqueueRecord(final MessageProto.MessageRecord pbMessage, final int msgMode) {
        Result.call(new Callable<Void>() {
            public final Void call() throws Exception {
                ErrorReporter.this.processRecord(pbMessage, false, msgMode);
                return null;
            }
        });
    }

    /**
     * Uses the same target id plus app key hash as the posted notification and its pending intent;
     * a null id or app key cancels nothing.
     */
    public final void cancelNotification(String targetId, String targetAppKey) {
        if (targetId != null && targetAppKey != null) {
            this.notificationManager.cancel(new StringBuilder(String.valueOf(targetId)).append(targetAppKey).toString().hashCode());
        }
    }

    /**
     * Cancels every notification of this app's manager, turns direct handling off so later
     * dispatches queue again, and drops all queued entries without handling them.
     */
    public final void reset() {
        this.notificationManager.cancelAll();
        this.running.set(false);
        this.queue.clear();
    }

    /**
     * Sets running before draining so that dispatches arriving from now on are handled directly
     * instead of being added to the queue being emptied.
     */
    public final void start() {
        this.running.set(true);
        if (this.running.get()) {
            LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[10]).append(this.queue.size).toString());
            new Thread(new Runnable() {
                // Two-entry table for this runnable; entry 0 starts the per-item log line and
                // entry 1 is its log tag.
                private static final String[] STRINGS;

                // Decodes the string table used by this runnable.
                static {
                    String[] decoded = new String[2];
                    String encoded = "";
                    // Same state scheme as the callback's table: state -1 fills index 0, state 0
                    // fills index 1 and publishes the array.
                    int state = -1;
                    int index = 0;
                    outer:
                    while (true) {
                        char[] chars = encoded.toCharArray();
                        int length = chars.length;
                        int pos;
                        int decodeNow;
                        if (length <= 1) {
                            pos = 0;
                            decodeNow = 1;
                        } else {
                            pos = 0;
                            decodeNow = 0;
                        }
                        while (true) {
                            if (decodeNow != 0) {
                                int keyPos = pos;
                                while (true) {
                                    char ch = chars[pos];
                                    int key;
                                    // The character's position modulo five selects one of five
                                    // keys for the XOR, repeating every five characters.
                                    switch (keyPos % 5) {
                                        case 0:
                                            key = 55;
                                            break;
                                        case 1:
                                            key = 80;
                                            break;
                                        case 2:
                                            key = 40;
                                            break;
                                        case 3:
                                            key = 105;
                                            break;
                                        default:
                                            key = 5;
                                            break;
                                    }
                                    chars[pos] = (char) (ch ^ key);
                                    keyPos++;
                                    if (length != 0) {
                                        break;
                                    }
                                    pos = length;
                                }
                                pos = keyPos;
                                decodeNow = 0;
                                continue;
                            }
                            if (length <= pos) {
                                // A fully processed buffer is interned and stored at the current
                                // index.
                                String value = new String(chars).intern();
                                if (state != 0) {
                                    decoded[index] = value;
                                    encoded = "";
                                    state = 0;
                                    index = 1;
                                    break;
                                }
                                decoded[index] = value;
                                STRINGS = decoded;
                                break outer;
                            }
                            decodeNow = 1;
                        }
                    }
                }

                @Override
                public final void run() {
                    // Runs until the queue reports no entries, logging the remaining size before
                    // each take; each entry is handled with the flags stored when it was queued.
                    while (ErrorReporter.this.queue.hasNext()) {
                        LogFacade.debug(STRINGS[1], new StringBuilder(STRINGS[0]).append(ErrorReporter.this.queue.size).toString());
                        PendingNotification notification = (PendingNotification) ErrorReporter.this.queue.take();
                        ErrorReporter.this.handleReceived(notification.message, notification.notify, notification.updateConversation);
                    }
                }
            }).start();
        }
    }

    /**
     * A null message is logged and ignored; a missing conversation is logged and nothing else
     * happens. The data fetches below do not block the update, event or notification that follow
     * them.
     */
    private void handleReceived(ChatMessage message, boolean shouldNotify, boolean shouldUpdate) {
        if (message == null) {
            LogFacade.infoDetailed(STRINGS[1], STRINGS[11]);
            return;
        }
        Conversation conversation = ConversationManager.getInstance().fetchConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
        if (conversation != null) {
            long groupId;
            // A group whose target id is not a number logs an error and returns before any update
            // or notification. A group not cached is fetched; a cached group without members has
            // its members fetched. A single chat whose user is not cached has that user fetched;
            // any other conversation type fetches nothing.
            switch (conversation.getType()) {
                case group:
                    try {
                        groupId = Long.parseLong(conversation.getTargetId());
                    } catch (NumberFormatException nfe) {
                        LogFacade.errorDetailed(STRINGS[1], STRINGS[15]);
                        return;
                    }
                    GroupInfo2 groupInfo = GroupManager.getInstance().getGroupInfo(groupId);
                    if (groupInfo == null) {
                        new GetGroupInfoTask(groupId, null, false, false).execute();
                        break;
                    }
                    if (groupInfo.getMemberEntries().isEmpty()) {
                        new GetGroupMembersTask(groupId, false, true).execute();
                    }
                    break;
                case single:
                    if (UserManager.getInstance().getUserInfo(conversation.getTargetId(), conversation.getTargetAppKey()) == null) {
                        new GetUserInfoTask(conversation.getTargetId(), conversation.getTargetAppKey(), null, false, false, true).execute();
                        break;
                    }
                    break;
            }
            // With shouldUpdate set, the sender is refetched when the message carries a newer
            // sender modification time than the cached user, the conversation's last message id
            // and time are updated, and an event with status 0 is posted.
            if (shouldUpdate) {
                UserInfo fromUser = message.getFromUser();
                if (fromUser != null && message.getSenderUserInfoMTime() > fromUser.getmTime()) {
                    LogFacade.debug(STRINGS[1], STRINGS[14]);
                    new GetUserInfoTask(fromUser.getUserID(), null, true, false, false).execute();
                }
                conversation.updateLastMsgInfo(message.getServerMessageId().longValue(), message.getCreateTime());
                ChatMessage msg = message;
                postEvent(0, STRINGS[13], msg);
            }
            // Only messages in the receive direction notify; messages in the send direction return
            // here even when shouldNotify is set.
            if (!shouldNotify) {
                return;
            }
            if (message.getDirect() == MessageDirect.receive) {
                showNotification(message);
                return;
            }
            return;
        }
        LogFacade.debug(STRINGS[1], STRINGS[12]);
    }

    // Decodes the string table used by this class.
    static {
        // Fills all 55 entries of the main string table before any other member of the class reads
        // STRINGS.
        String[] decoded = new String[55];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decodeNow;
            // A buffer of one character or fewer starts decoding right away; a longer one first
            // passes the completion check once before decodeNow is set.
            if (length <= 1) {
                pos = 0;
                decodeNow = 1;
            } else {
                pos = 0;
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        // The five keys cycle by position modulo five, so each character is XORed
                        // with the key for its place in that cycle.
                        switch (keyPos % 5) {
                            case 0:
                                key = 84;
                                break;
                            case 1:
                                key = 81;
                                break;
                            case 2:
                                key = 13;
                                break;
                            case 3:
                                key = 77;
                                break;
                            default:
                                key = 99;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    // Continues from the next character with decodeNow cleared, so the completion
                    // check runs again.
                    pos = keyPos;
                    decodeNow = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Starting at state -1, the default branch stores index 0 and moves to state 0
                    // and index 1; each state k then stores index k+1 and moves on, so entries 0
                    // to 54 are filled in order and state 53 publishes the full array.
                    switch (state) {
                        case 0: decoded[index] = value; index = 2; encoded = ""; state = 1; break;
                        case 1: decoded[index] = value; index = 3; encoded = ""; state = 2; break;
                        case 2: decoded[index] = value; index = 4; encoded = ""; state = 3; break;
                        case 3: decoded[index] = value; encoded = ""; state = 4; index = 5; break;
                        case 4: decoded[index] = value; index = 6; encoded = ""; state = 5; break;
                        case 5: decoded[index] = value; index = 7; encoded = ""; state = 6; break;
                        case 6: decoded[index] = value; index = 8; encoded = ""; state = 7; break;
                        case 7: decoded[index] = value; index = 9; encoded = ""; state = 8; break;
                        case 8: decoded[index] = value; index = 10; encoded = ""; state = 9; break;
                        case 9: decoded[index] = value; index = 11; encoded = ""; state = 10; break;
                        case 10: decoded[index] = value; index = 12; encoded = ""; state = 11; break;
                        case 11: decoded[index] = value; encoded = ""; state = 12; index = 13; break;
                        case 12: decoded[index] = value; index = 14; encoded = ""; state = 13; break;
                        case 13: decoded[index] = value; index = 15; encoded = ""; state = 14; break;
                        case 14: decoded[index] = value; index = 16; encoded = ""; state = 15; break;
                        case 15: decoded[index] = value; index = 17; encoded = ""; state = 16; break;
                        case 16: decoded[index] = value; index = 18; encoded = ""; state = 17; break;
                        case 17: decoded[index] = value; index = 19; encoded = ""; state = 18; break;
                        case 18: decoded[index] = value; index = 20; encoded = ""; state = 19; break;
                        case 19: decoded[index] = value; index = 21; encoded = ""; state = 20; break;
                        case 20: decoded[index] = value; index = 22; encoded = ""; state = 21; break;
                        case 21: decoded[index] = value; index = 23; encoded = ""; state = 22; break;
                        case 22: decoded[index] = value; index = 24; encoded = ""; state = 23; break;
                        case 23: decoded[index] = value; index = 25; encoded = ""; state = 24; break;
                        case 24: decoded[index] = value; index = 26; encoded = ""; state = 25; break;
                        case 25: decoded[index] = value; index = 27; encoded = ""; state = 26; break;
                        case 26: decoded[index] = value; index = 28; encoded = ""; state = 27; break;
                        case 27: decoded[index] = value; index = 29; encoded = ""; state = 28; break;
                        case 28: decoded[index] = value; index = 30; encoded = ""; state = 29; break;
                        case 29: decoded[index] = value; index = 31; encoded = ""; state = 30; break;
                        case 30: decoded[index] = value; index = 32; encoded = ""; state = 31; break;
                        case 31: decoded[index] = value; index = 33; encoded = ""; state = 32; break;
                        case 32: decoded[index] = value; index = 34; encoded = ""; state = 33; break;
                        case 33: decoded[index] = value; index = 35; encoded = ""; state = 34; break;
                        case 34: decoded[index] = value; index = 36; encoded = ""; state = 35; break;
                        case 35: decoded[index] = value; index = 37; encoded = ""; state = 36; break;
                        case 36: decoded[index] = value; index = 38; encoded = ""; state = 37; break;
                        case 37: decoded[index] = value; index = 39; encoded = ""; state = 38; break;
                        case 38: decoded[index] = value; index = 40; encoded = ""; state = 39; break;
                        case 39: decoded[index] = value; index = 41; encoded = ""; state = 40; break;
                        case 40: decoded[index] = value; index = 42; encoded = ""; state = 41; break;
                        case 41: decoded[index] = value; encoded = ""; state = 42; index = 43; break;
                        case 42: decoded[index] = value; encoded = ""; state = 43; index = 44; break;
                        case 43: decoded[index] = value; encoded = ""; state = 44; index = 45; break;
                        case 44: decoded[index] = value; encoded = ""; state = 45; index = 46; break;
                        case 45: decoded[index] = value; encoded = ""; state = 46; index = 47; break;
                        case 46: decoded[index] = value; encoded = ""; state = 47; index = 48; break;
                        case 47: decoded[index] = value; encoded = ""; state = 48; index = 49; break;
                        case 48: decoded[index] = value; encoded = ""; state = 49; index = 50; break;
                        case 49: decoded[index] = value; encoded = ""; state = 50; index = 51; break;
                        case 50: decoded[index] = value; encoded = ""; state = 51; index = 52; break;
                        case 51: decoded[index] = value; encoded = ""; state = 52; index = 53; break;
                        case 52: decoded[index] = value; index = 54; encoded = ""; state = 53; break;
                        case 53:
                            decoded[index] = value;
                            STRINGS = decoded;
                            break outer;
                        default: decoded[index] = value; encoded = ""; state = 0; index = 1; break;
                    }
                    // Leaves the character loop so the outer loop restarts with the next encoded
                    // string.
                    break;
                }
                decodeNow = 1;
            }
        }
    }
}
