package app.chat.injection;

import com.ralmetia.chat.controllers.ChatCreationFragment;

import session.Permissions;

import session.SessionStorage;

import app.chat2.ChannelSummaryCache;

/**
 * Static setters that assign ChatCreationFragment fields directly, with no null check; a repeated
 * call replaces the earlier value.
 */
public final class ChatCreationFragmentInjector {
    public static void injectChannelSummaryCache(ChatCreationFragment target,
            ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    public static void injectSessionStorage(ChatCreationFragment target,
            SessionStorage sessionStorage) {
        target.sessionStorage = sessionStorage;
    }

    public static void injectUserPermissions(ChatCreationFragment target,
            Permissions userPermissions) {
        target.userPermissions = userPermissions;
    }
}
