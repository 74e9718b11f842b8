/*
 * Four static setters that each write one dependency into the same-named field of an
 * AuthenticationMainActivity: an EnvironmentManager, AppPrefs, a ProfileRepository and
 * SessionUtils. They keep no state, check nothing for null and can be called in any order, and a
 * repeated call replaces the stored value.
 */
package app.settings;

import com.ralmetia.auth.controllers.AuthenticationMainActivity;

import app.contact.ProfileRepository;
import app.prefs.AppPrefs;
import app.session.EnvironmentManager;
import app.session.SessionUtils;

public final class AuthenticationInjector {
  public static void injectAuthHandler(
      AuthenticationMainActivity authenticationMainActivity,
      EnvironmentManager environmentManager) {
    authenticationMainActivity.environmentManager = environmentManager;
  }

  public static void injectAuthRouter(AuthenticationMainActivity authenticationMainActivity,
      AppPrefs appPrefs) {
    authenticationMainActivity.appPrefs = appPrefs;
  }

  public static void injectAuthStore(AuthenticationMainActivity authenticationMainActivity,
      ProfileRepository profileRepository) {
    authenticationMainActivity.profileRepository = profileRepository;
  }

  public static void injectAuthSession(AuthenticationMainActivity authenticationMainActivity,
      SessionUtils sessionUtils) {
    authenticationMainActivity.sessionUtils = sessionUtils;
  }
}
