/*
 * Static setters that give a PasscodeActivity its passcode manager, passcode store, session change
 * notifier and a Provider of SessionUtils, each in its own field. Every method assigns its
 * argument unchecked and independently of the others, so a null is kept and a repeated call
 * overwrites the field.
 */
package app.settings;

import com.ralmetia.auth.controllers.PasscodeActivity;

import javax.inject.Provider;

import app.session.PasscodeManager;
import app.session.PasscodeStore;
import app.session.SessionChangeNotifier;
import app.session.SessionUtils;

public final class PasscodeInjector {
  public static void injectPasscodeHandler(PasscodeActivity passcodeActivity,
      PasscodeManager passcodeManager) {
    passcodeActivity.passcodeManager = passcodeManager;
  }

  public static void injectPasscodeStore(PasscodeActivity passcodeActivity,
      PasscodeStore passcodeStore) {
    passcodeActivity.passcodeStore = passcodeStore;
  }

  public static void injectPasscodeRouter(PasscodeActivity passcodeActivity,
      SessionChangeNotifier sessionChangeNotifier) {
    // The SessionChangeNotifier goes into sessionChangeNotifier.
    passcodeActivity.sessionChangeNotifier = sessionChangeNotifier;
  }

  public static void injectPasscodeSession(PasscodeActivity passcodeActivity,
      Provider<SessionUtils> sessionUtilsProvider) {
    // The Provider itself is stored; no SessionUtils is obtained from it here.
    passcodeActivity.sessionUtilsProvider = sessionUtilsProvider;
  }
}
