/*
 * Holds one static setter that stores the given ChatUtils in a NotificationClickedReceiver's
 * chatUtils field, replacing any earlier value.
 */
package app.chat.injection2;

import com.ralmetia.chat.receivers.NotificationClickedReceiver;

import app.chat2.ChatUtils;

public final class NotificationClickedInjector {
    public static void injectPromptCallback(final NotificationClickedReceiver notificationClickedReceiver, final ChatUtils chatUtils) {
        notificationClickedReceiver.chatUtils = chatUtils;
    }
}
