/*
 * Wires ten collaborators into a TabbedRalmeTiaMain, with one static method per field. Each method
 * is a single assignment that shares no state with the others, so the calls may come in any order.
 */
package app.settings;

import com.ralmetia.GlobalApplication;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.chat2.ChannelSummaryCache;
import app.loan2.AppConfig;
import app.logging.StatsUploader;
import app.prefs.AppPrefs;
import app.push.NotificationChannelHelper;
import app.session.EnvironmentManager;
import app.session.SessionChangeListener;
import app.session.SessionUtils;

/**
 * Static setters for TabbedRalmeTiaMain fields. Each assigns its argument with no null check;
 * calling one again replaces the earlier value.
 */
public final class TabbedMainInjector {
  public static void injectMainApplication(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      GlobalApplication globalApplication) {
    tabbedRalmeTiaMain.app = globalApplication;
  }

  public static void injectMainConfig(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      AppConfig appConfig) {
    // The AppConfig is stored in appShortcuts.
    tabbedRalmeTiaMain.appShortcuts = appConfig;
  }

  public static void injectMainRouter(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      ChannelSummaryCache channelSummaryCache) {
    // The ChannelSummaryCache is written to scanConfig, whereas RalmeTiaMainInjector puts the same
    // type into channelSummaryCache.
    tabbedRalmeTiaMain.scanConfig = channelSummaryCache;
  }

  public static void injectMainStore(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      EnvironmentManager environmentManager) {
    // The EnvironmentManager goes into envCache.
    tabbedRalmeTiaMain.envCache = environmentManager;
  }

  public static void injectMainLogger(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      AppPrefs appPrefs) {
    // The AppPrefs is kept in prefs; RalmeTiaMainInjector uses the name injectMainLogger for its
    // SettingsSync setter instead.
    tabbedRalmeTiaMain.prefs = appPrefs;
  }

  public static void injectMainTracker(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      NotificationChannelHelper notificationChannelHelper) {
    // The NotificationChannelHelper is stored as pushChannelUtils.
    tabbedRalmeTiaMain.pushChannelUtils = notificationChannelHelper;
  }

  public static void injectMainScanner(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      ScannerUtils scannerUtils) {
    tabbedRalmeTiaMain.scannerUtils = scannerUtils;
  }

  public static void injectMainNotifier(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      SessionChangeListener sessionChangeListener) {
    // The SessionChangeListener goes into sessionChangeHandler.
    tabbedRalmeTiaMain.sessionChangeHandler = sessionChangeListener;
  }

  public static void injectMainSession(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      SessionUtils sessionUtils) {
    tabbedRalmeTiaMain.sessionUtils = sessionUtils;
  }

  public static void injectMainSettings(TabbedRalmeTiaMain tabbedRalmeTiaMain,
      StatsUploader statsUploader) {
    tabbedRalmeTiaMain.statsUploader = statsUploader;
  }
}
