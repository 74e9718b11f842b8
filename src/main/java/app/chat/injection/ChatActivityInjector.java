/*
 * Static setters, each writing one supplied dependency straight into a field of a ChatActivity
 * instance. There are no checks, so a null argument is stored as given, and calling a setter again
 * replaces the earlier value. Nothing here fixes an order between the calls.
 */
package app.chat.injection;

import com.ralmetia.chat.controllers.ChatActivity;

import com.ralmetia.chat.utils.SNChatServiceProvider;

import app.contact.ProfileRepository;

import app.nav.BottomNavListBuilder;

import app.chat2.ChannelSummaryCache;

public final class ChatActivityInjector {
    public static void injectBottomNavListBuilder(ChatActivity target, BottomNavListBuilder bottomNavListBuilder) {
        target.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void injectChannelSummaryCache(ChatActivity target, ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    /**
     * The chatCoordinator field is given a ProfileRepository, so that field's declared type has to
     * accept a ProfileRepository.
     */
    public static void injectChatCoordinator(ChatActivity target, ProfileRepository chatCoordinator) {
        target.chatCoordinator = chatCoordinator;
    }

    public static void injectSnChatServiceProvider(ChatActivity target, SNChatServiceProvider snChatServiceProvider) {
        target.snChatServiceProvider = snChatServiceProvider;
    }
}
