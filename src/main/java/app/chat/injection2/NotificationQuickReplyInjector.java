/*
 * Supplies a NotificationQuickReplyReceiver with four collaborators through four static setters:
 * ChatUtils, SessionStorage, ChannelSummaryCache and an SNChatServiceProvider. Each setter assigns
 * one argument directly to one receiver field and writes a different field from the others, so the
 * calls may come in any order. None of them checks for null, so passing null clears that field.
 */
package app.chat.injection2;

import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver;

import app.session.SessionStorage;

import app.chat2.ChannelSummaryCache;
import app.chat2.ChatUtils;

public final class NotificationQuickReplyInjector {
    public static void injectPromptCallback(final NotificationQuickReplyReceiver notificationQuickReplyReceiver, final ChatUtils chatUtils) {
        notificationQuickReplyReceiver.chatUtils = chatUtils;
    }

    public static void injectInputSource(final NotificationQuickReplyReceiver notificationQuickReplyReceiver, final SessionStorage sessionStorage) {
        notificationQuickReplyReceiver.sessionStorage = sessionStorage;
    }

    public static void injectChatClient(final NotificationQuickReplyReceiver notificationQuickReplyReceiver, final ChannelSummaryCache chatRepository) {
        notificationQuickReplyReceiver.chatRepository = chatRepository;
    }

    public static void injectServiceProvider(final NotificationQuickReplyReceiver notificationQuickReplyReceiver, final com.ralmetia.chat.utils.SNChatServiceProvider snChatServiceProvider) {
        notificationQuickReplyReceiver.snChatServiceProvider = snChatServiceProvider;
    }
}
