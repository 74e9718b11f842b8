/*
 * Static setters that each place one dependency into a ChatInputFragment field: the channel
 * summary cache, local chat store, chat utilities, environment manager and image helper. Values
 * are assigned unchecked, so null is kept as given, and a later call wins.
 */
package app.chat.injection;

import com.ralmetia.chat.controllers.ChatInputFragment;

import app.chat.ChatLocalStore;

import app.loan2.PicassoUtils;

import app.chat2.ChatUtils;

import app.chat2.ChannelSummaryCache;

import app.session.EnvironmentManager;

public final class ChatInputFragmentInjector {
    public static void injectChannelSummaryCache(ChatInputFragment target, ChannelSummaryCache chatViewModel) {
        target.channelSummaryCache = chatViewModel;
    }

    /**
     * The ChatLocalStore is written to the field spelled chatDAO, with capital letters, not
     * chatDao.
     */
    public static void injectChatDao(ChatInputFragment target, ChatLocalStore chatDao) {
        target.chatDAO = chatDao;
    }

    public static void injectChatUtils(ChatInputFragment target, ChatUtils chatUtils) {
        target.chatUtils = chatUtils;
    }

    /**
     * The envCache field receives an EnvironmentManager instance.
     */
    public static void injectEnvCache(ChatInputFragment target, EnvironmentManager envCache) {
        target.envCache = envCache;
    }

    public static void injectPicasso(ChatInputFragment target, PicassoUtils picasso) {
        target.picasso = picasso;
    }
}
