/*
 * Two static setters for a BorrowerContextPickerActivity: the HomeActivityResolver is stored in
 * myLoanActivityResolver and the AppPrefs in prefs. Each assigns its argument unchecked, and the
 * two calls can come in either order.
 */
package app.settings;

import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;

import app.loan2.HomeActivityResolver;
import app.prefs.AppPrefs;

public final class BorrowerPickerInjector {
  public static void injectPickerHandler(BorrowerContextPickerActivity borrowerContextPickerActivity,
      HomeActivityResolver homeActivityResolver) {
    borrowerContextPickerActivity.myLoanActivityResolver = homeActivityResolver;
  }

  public static void injectPickerRouter(BorrowerContextPickerActivity borrowerContextPickerActivity,
      AppPrefs appPrefs) {
    borrowerContextPickerActivity.prefs = appPrefs;
  }
}
