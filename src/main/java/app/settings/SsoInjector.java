/*
 * Two static setters that store AppPrefs and SessionUtils in the matching fields of an
 * SSOActivity, unchecked and in any order.
 */
package app.settings;

import com.ralmetia.auth.controllers.SSOActivity;

import app.prefs.AppPrefs;
import app.session.SessionUtils;

public final class SsoInjector {
  public static void injectSsoRouter(SSOActivity ssoActivity, AppPrefs appPrefs) {
    ssoActivity.appPrefs = appPrefs;
  }

  public static void injectSsoSession(SSOActivity ssoActivity, SessionUtils sessionUtils) {
    ssoActivity.sessionUtils = sessionUtils;
  }
}
