/*
 * Three static setters for a RegisterTab: CustomStrings goes into navigator, AppPrefs into
 * analytics and SessionUtils into sessionUtils. Each is a single unchecked assignment and can be
 * called in any order.
 */
package app.settings;

import com.ralmetia.auth.controllers.RegisterTab;

import app.prefs.AppPrefs;
import app.session.SessionUtils;
import app.strings.CustomStrings;

public final class RegisterTabInjector {
  public static void injectRegisterHandler(RegisterTab registerTab,
      CustomStrings customStrings) {
    registerTab.navigator = customStrings;
  }

  public static void injectRegisterRouter(RegisterTab registerTab, AppPrefs appPrefs) {
    registerTab.analytics = appPrefs;
  }

  public static void injectRegisterSession(RegisterTab registerTab, SessionUtils sessionUtils) {
    registerTab.sessionUtils = sessionUtils;
  }
}
