/*
 * Static setters that give an AppSettingsActivity its collaborators. Each of the eight methods
 * takes the activity and one dependency and writes it into a single field. Nothing is validated,
 * so a null argument is stored and a repeated call overwrites the field. The methods are
 * independent of each other and may run in any order.
 */
package app.settings;

import com.ralmetia.auth.controllers.AppSettingsActivity;

import app.contact.ProfileRepository;
import app.loan2.ShortcutCreator;
import app.prefs.AppPrefs;
import app.session.PasscodeManager;
import app.session.PermissionChecker;
import app.session.SessionChangeListener;
import app.session.SessionChangeNotifier;
import app.session.SessionUtils;

public final class AppSettingsInjector {
  public static void injectSettingsHandler(AppSettingsActivity appSettingsActivity,
      PasscodeManager passcodeManager) {
    // The PasscodeManager is kept in passcodeUtils.
    appSettingsActivity.passcodeUtils = passcodeManager;
  }

  public static void injectSettingsFormatter(AppSettingsActivity appSettingsActivity,
      PermissionChecker permissionChecker) {
    appSettingsActivity.permissions = permissionChecker;
  }

  public static void injectSettingsRouter(AppSettingsActivity appSettingsActivity,
      AppPrefs appPrefs) {
    appSettingsActivity.prefs = appPrefs;
  }

  public static void injectSettingsStore(AppSettingsActivity appSettingsActivity,
      ProfileRepository profileRepository) {
    // The ProfileRepository is kept in profileProvider.
    appSettingsActivity.profileProvider = profileRepository;
  }

  public static void injectSettingsNotifier(AppSettingsActivity appSettingsActivity,
      SessionChangeListener sessionChangeListener) {
    // The SessionChangeListener goes to sessionChangeHandler; the separate SessionChangeNotifier
    // is set by injectSettingsRouterAlt.
    appSettingsActivity.sessionChangeHandler = sessionChangeListener;
  }

  public static void injectSettingsRouterAlt(AppSettingsActivity appSettingsActivity,
      SessionChangeNotifier sessionChangeNotifier) {
    // SessionChangeNotifier goes into sessionChanges, the field of that type.
    appSettingsActivity.sessionChanges = sessionChangeNotifier;
  }

  public static void injectSettingsSession(AppSettingsActivity appSettingsActivity,
      SessionUtils sessionUtils) {
    appSettingsActivity.sessionUtils = sessionUtils;
  }

  public static void injectSettingsTheme(AppSettingsActivity appSettingsActivity,
      ShortcutCreator shortcutCreator) {
    // ShortcutCreator goes into shortcutUtils, the field of that type.
    appSettingsActivity.shortcutUtils = shortcutCreator;
  }
}
