/*
 * Assigns SessionUtils to the sessionUtils field of a BorrowerContextPickerViewModel, replacing
 * any earlier value.
 */
package app.settings;

import app.session.SessionUtils;

public final class StateInjector {
  public static void injectStateSession(BorrowerContextPickerViewModel ausRecommendationFragment,
      SessionUtils sessionUtils) {
    ausRecommendationFragment.sessionUtils = sessionUtils;
  }
}
