/*
 * Static setters that each write one dependency into a field of a ChatListFragment. Each call
 * simply overwrites its field, null included, and the calls are independent of each other.
 */
package app.chat.injection;

import com.ralmetia.chat.controllers.ChatListFragment;

import com.ralmetia.chat.utils.SNChatServiceProvider;

import app.session.PermissionChecker;

import app.chat2.ChatUtils;

import app.chat2.ChannelSummaryCache;

public final class ChatListFragmentInjector {
    public static void injectChannelSummaryCache(ChatListFragment target, ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    public static void injectChatUtils(ChatListFragment target, ChatUtils chatUtils) {
        target.chatUtils = chatUtils;
    }

    /**
     * The SNChatServiceProvider is stored in the chatServiceProvider field, while ChatActivity
     * keeps the same type in a field named snChatServiceProvider.
     */
    public static void injectChatServiceProvider(ChatListFragment target,
            SNChatServiceProvider chatServiceProvider) {
        target.chatServiceProvider = chatServiceProvider;
    }

    public static void injectUserPermissions(ChatListFragment target, PermissionChecker userPermissions) {
        target.userPermissions = userPermissions;
    }
}
