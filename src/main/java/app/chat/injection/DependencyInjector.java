/*
 * Static setters that assign dependencies to fields of ChatFabController. No import names that
 * class, so it resolves to this same package. Each call overwrites one field, null included.
 */
package app.chat.injection;

import app.chat2.ChannelSummaryCache;

import app.chat2.ChatUtils;

import app.prefs.AppPrefs;

import app.session.PermissionChecker;

public final class DependencyInjector {
    public static void injectChannelSummaryCache(ChatFabController target, ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    public static void injectChatUtils(ChatFabController target, ChatUtils chatUtils) {
        target.chatUtils = chatUtils;
    }

    /**
     * The chatStore field receives an AppPrefs instance, not a chat-specific store type.
     */
    public static void injectChatStore(ChatFabController target, AppPrefs chatStore) {
        target.chatStore = chatStore;
    }

    public static void injectUserPermissions(ChatFabController target, PermissionChecker userPermissions) {
        target.userPermissions = userPermissions;
    }
}
