/*
 * Holds one static setter that writes the given ChatUtils straight into a
 * NotificationDismissedReceiver's chatUtils field, overwriting any earlier value.
 */
package app.chat.injection2;

import com.ralmetia.chat.receivers.NotificationDismissedReceiver;

import app.chat2.ChatUtils;

public final class NotificationDismissedInjector {
    public static void injectDismissCallback(final NotificationDismissedReceiver notificationDismissedReceiver, final ChatUtils chatUtils) {
        notificationDismissedReceiver.chatUtils = chatUtils;
    }
}
