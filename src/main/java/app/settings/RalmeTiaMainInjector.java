/*
 * Wires the collaborators of a RalmeTiaMain, with one static method per field and twenty methods
 * in all. Each method is a single assignment and shares no state with the others, so they can be
 * called in any order. The same GlobalApplication type feeds two separate fields, app and
 * application, through injectMainApplication and injectMainContext. Each call fills only its own
 * field.
 */
package app.settings;

import com.ralmetia.GlobalApplication;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.api.ApiServices;
import app.chat2.ChannelSummaryCache;
import app.contact.ProfileRepository;
import app.loan2.AppConfig;
import app.loan2.PicassoUtils;
import app.loans.LoanAppsRepository;
import app.logging.StatsUploader;
import app.nav.SettingsSync;
import app.prefs.AppPrefs;
import app.push.NotificationChannelHelper;
import app.session.EnvironmentManager;
import app.session.IntentResolver;
import app.session.PasscodeManager;
import app.session.SessionChangeListener;
import app.session.SessionStorage;
import app.session.SessionUtils;

/**
 * Static setters for RalmeTiaMain fields. Each assigns its argument with no null check, and
 * calling one again replaces the earlier value.
 */
public final class RalmeTiaMainInjector {
  public static void injectMainApplication(RalmeTiaMain ralmeTiaMain,
      GlobalApplication globalApplication) {
    ralmeTiaMain.app = globalApplication;
  }

  public static void injectMainConfig(RalmeTiaMain ralmeTiaMain, AppConfig appConfig) {
    // The AppConfig is stored in appShortcuts.
    ralmeTiaMain.appShortcuts = appConfig;
  }

  public static void injectMainContext(RalmeTiaMain ralmeTiaMain,
      GlobalApplication globalApplication) {
    // Writes application, a field apart from app, which injectMainApplication sets; setting one
    // leaves the other untouched.
    ralmeTiaMain.application = globalApplication;
  }

  public static void injectMainRouter(RalmeTiaMain ralmeTiaMain,
      ChannelSummaryCache channelSummaryCache) {
    ralmeTiaMain.channelSummaryCache = channelSummaryCache;
  }

  public static void injectMainCache(RalmeTiaMain ralmeTiaMain,
      IntentResolver intentResolver) {
    // The IntentResolver goes into dynamicLinkResolver.
    ralmeTiaMain.dynamicLinkResolver = intentResolver;
  }

  public static void injectMainStore(RalmeTiaMain ralmeTiaMain,
      EnvironmentManager environmentManager) {
    // The EnvironmentManager goes into envCache.
    ralmeTiaMain.envCache = environmentManager;
  }

  public static void injectMainLogger(RalmeTiaMain ralmeTiaMain, SettingsSync settingsSync) {
    // The SettingsSync is kept in featureUtils.
    ralmeTiaMain.featureUtils = settingsSync;
  }

  public static void injectMainTracker(RalmeTiaMain ralmeTiaMain,
      LoanAppsRepository loanAppsRepository) {
    ralmeTiaMain.loanAppsRepository = loanAppsRepository;
  }

  public static void injectMainNotifier(RalmeTiaMain ralmeTiaMain,
      PasscodeManager passcodeManager) {
    // The PasscodeManager goes into passcodeUtils.
    ralmeTiaMain.passcodeUtils = passcodeManager;
  }

  public static void injectMainState(RalmeTiaMain ralmeTiaMain, PicassoUtils picassoUtils) {
    ralmeTiaMain.picassoUtils = picassoUtils;
  }

  public static void injectMainAuthorizer(RalmeTiaMain ralmeTiaMain, AppPrefs appPrefs) {
    ralmeTiaMain.prefs = appPrefs;
  }

  public static void injectMainSync(RalmeTiaMain ralmeTiaMain,
      ProfileRepository profileRepository) {
    // The ProfileRepository is kept in profileProvider.
    ralmeTiaMain.profileProvider = profileRepository;
  }

  public static void injectMainMessenger(RalmeTiaMain ralmeTiaMain,
      NotificationChannelHelper notificationChannelHelper) {
    // The NotificationChannelHelper is stored as pushChannelUtils.
    ralmeTiaMain.pushChannelUtils = notificationChannelHelper;
  }

  public static void injectMainScanner(RalmeTiaMain ralmeTiaMain, ScannerUtils scannerUtils) {
    ralmeTiaMain.scannerUtils = scannerUtils;
  }

  public static void injectMainSettings(RalmeTiaMain ralmeTiaMain,
      SessionChangeListener sessionChangeListener) {
    ralmeTiaMain.sessionChangeHandler = sessionChangeListener;
  }

  public static void injectMainPolicy(RalmeTiaMain ralmeTiaMain,
      SessionStorage sessionStorage) {
    // The SessionStorage is written to the field appConfig, while the AppConfig itself goes to
    // appShortcuts through injectMainConfig.
    ralmeTiaMain.appConfig = sessionStorage;
  }

  public static void injectMainSession(RalmeTiaMain ralmeTiaMain,
      SessionUtils sessionUtils) {
    ralmeTiaMain.sessionUtils = sessionUtils;
  }

  public static void injectMainChat(RalmeTiaMain ralmeTiaMain,
      SNChatServiceProvider snChatServiceProvider) {
    ralmeTiaMain.snChatServiceProvider = snChatServiceProvider;
  }

  public static void injectMainBilling(RalmeTiaMain ralmeTiaMain,
      ApiServices apiServices) {
    // The ApiServices is stored in snServiceProvider, separate from the SNChatServiceProvider that
    // injectMainChat sets.
    ralmeTiaMain.snServiceProvider = apiServices;
  }

  public static void injectMainPreferences(RalmeTiaMain ralmeTiaMain,
      StatsUploader statsUploader) {
    ralmeTiaMain.statsUploader = statsUploader;
  }
}
