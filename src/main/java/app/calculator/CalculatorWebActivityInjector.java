/*
 * Static setters that inject six dependencies into an existing CalculatorWebActivity, each by
 * writing one field directly. The activity class lives in another package, so those fields must be
 * public. No setter checks for null or relies on another setter, so they can run in any order.
 * Calling a setter again replaces the earlier value.
 */
package app.calculator;

import com.ralmetia.GlobalApplication;
import com.ralmetia.calc.controllers.CalculatorWebActivity;

import app.contact.ProfileRepository;

import app.nav.BottomNavListBuilder;

import app.prefs.AppPrefs;

import app.session.EnvironmentManager;
import app.session.SessionStorage;

public final class CalculatorWebActivityInjector {
  public static void setApplication(CalculatorWebActivity instance, GlobalApplication application) {
    instance.app = application;
  }

  public static void setNavigator(CalculatorWebActivity instance, BottomNavListBuilder bottomNavigationHelper) {
    instance.bottomNavListBuilder = bottomNavigationHelper;
  }

  public static void setSettings(CalculatorWebActivity instance, EnvironmentManager environmentHelper) {
    instance.preferences = environmentHelper;
  }

  public static void setSessionStore(CalculatorWebActivity instance, AppPrefs appSession) {
    instance.router = appSession;
  }

  public static void setCalculatorService(CalculatorWebActivity instance, ProfileRepository calculatorRepository) {
    instance.profileProvider = calculatorRepository;
  }

  public static void setHistory(CalculatorWebActivity instance, SessionStorage appLocalStorage) {
    instance.sessionStorage = appLocalStorage;
  }
}
