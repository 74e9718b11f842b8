/*
 * Four static setters that fill fields of an ExpertChooserActivity, one dependency each, with no
 * null checks and no required order.
 */
package app.settings;

import com.ralmetia.auth.controllers.ExpertChooserActivity;

import app.loan2.PicassoUtils;
import app.prefs.AppPrefs;
import app.session.CachedSessionRepository;
import app.session.SessionUtils;

public final class ExpertChooserInjector {
  public static void injectChooserHandler(ExpertChooserActivity expertChooserActivity,
      CachedSessionRepository cachedSessionRepository) {
    // The CachedSessionRepository is held in expertCache.
    expertChooserActivity.expertCache = cachedSessionRepository;
  }

  public static void injectChooserState(ExpertChooserActivity expertChooserActivity,
      PicassoUtils picassoUtils) {
    expertChooserActivity.picassoUtils = picassoUtils;
  }

  public static void injectChooserRouter(ExpertChooserActivity expertChooserActivity,
      AppPrefs appPrefs) {
    // AppPrefs is stored in viewModelFactory, the field this setter writes.
    expertChooserActivity.viewModelFactory = appPrefs;
  }

  public static void injectChooserSession(ExpertChooserActivity expertChooserActivity,
      SessionUtils sessionUtils) {
    expertChooserActivity.sessionUtils = sessionUtils;
  }
}
