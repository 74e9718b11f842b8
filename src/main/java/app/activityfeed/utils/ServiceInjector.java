/*
 * Sets an ActionHandler's appPrefs field to the given AppPrefs, without checks.
 */
package app.activityfeed.utils;

import app.prefs.AppPrefs;

public final class ServiceInjector {
  public static void setGateway(ActionHandler instance, AppPrefs service) {
    instance.appPrefs = service;
  }
}
