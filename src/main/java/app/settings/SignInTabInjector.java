/*
 * Four static setters for a SignInTab, each storing one dependency unchecked in a single field,
 * callable in any order. The field names differ from the types: CustomStrings lands in authRouter,
 * EnvironmentManager in envCache and AppPrefs in analytics, while SessionUtils goes to
 * sessionUtils.
 */
package app.settings;

import com.ralmetia.auth.controllers.SignInTab;

import app.prefs.AppPrefs;
import app.session.EnvironmentManager;
import app.session.SessionUtils;
import app.strings.CustomStrings;

public final class SignInTabInjector {
  public static void injectSignInRouter(SignInTab signInTab, CustomStrings customStrings) {
    signInTab.authRouter = customStrings;
  }

  public static void injectSignInHandler(SignInTab signInTab,
      EnvironmentManager environmentManager) {
    signInTab.envCache = environmentManager;
  }

  public static void injectSignInAuthorizer(SignInTab signInTab, AppPrefs appPrefs) {
    signInTab.analytics = appPrefs;
  }

  public static void injectSignInSession(SignInTab signInTab, SessionUtils sessionUtils) {
    signInTab.sessionUtils = sessionUtils;
  }
}
