/*
 * Static setters that each assign one supplied dependency to a field of a ChatCreationFragment. A
 * null value is stored unchanged, and a repeat call overwrites the previous value.
 */
package app.chat.injection;

import com.ralmetia.chat.controllers.ChatCreationFragment;

import app.session.PermissionChecker;

import app.session.SessionStorage;

import app.chat2.ChannelSummaryCache;

public final class ChatCreationFragmentInjector {
    public static void injectChannelSummaryCache(ChatCreationFragment target,
            ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    public static void injectSessionStorage(ChatCreationFragment target,
            SessionStorage sessionStorage) {
        target.sessionStorage = sessionStorage;
    }

    /**
     * The PermissionChecker goes into the permissionChecker field, not into a field named after
     * the method.
     */
    public static void injectUserPermissions(ChatCreationFragment target,
            PermissionChecker userPermissions) {
        target.permissionChecker = userPermissions;
    }
}
