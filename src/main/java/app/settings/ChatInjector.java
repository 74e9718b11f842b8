/*
 * Static setters that supply an AppSettingsViewModel with a ChannelSummaryCache, SessionUtils and
 * an SNChatServiceProvider, one field per method. Values are assigned without checks, so a null is
 * stored as given, and the calls may run in any order.
 */
package app.settings;

import com.ralmetia.chat.utils.SNChatServiceProvider;

import app.chat2.ChannelSummaryCache;
import app.session.SessionUtils;

public final class ChatInjector {
  public static void injectChatRouter(AppSettingsViewModel appSettingsViewModel,
      ChannelSummaryCache channelSummaryCache) {
    appSettingsViewModel.channelSummaryCache = channelSummaryCache;
  }

  public static void injectChatSession(AppSettingsViewModel appSettingsViewModel,
      SessionUtils sessionUtils) {
    appSettingsViewModel.sessionUtils = sessionUtils;
  }

  public static void injectChatProvider(AppSettingsViewModel appSettingsViewModel,
      SNChatServiceProvider snChatServiceProvider) {
    appSettingsViewModel.snChatServiceProvider = snChatServiceProvider;
  }
}
