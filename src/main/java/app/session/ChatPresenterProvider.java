/*
 * Produces IntentResolver objects from six injected providers, resolving all six at once and
 * building a new resolver on every get() call with no caching of its own.
 */
package app.session;

import app.api.ApiServices;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ChatPresenterProvider implements Provider {
  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<SessionStorage> sessionStorage;

  private final Provider<PermissionChecker> permissionChecker;

  private final Provider<AppPrefs> prefs;

  private final Provider<ApiServices> apiServices;

  private final Provider<GlobalApplication> application;

  /**
   * Stores the providers without calling them, so no dependency is created until get().
   */
  public ChatPresenterProvider(Provider<AnalyticsTracker> analyticsTracker,
      Provider<SessionStorage> sessionStorage,
      Provider<PermissionChecker> permissionChecker,
      Provider<AppPrefs> prefs, Provider<ApiServices> apiServices,
      Provider<GlobalApplication> application) {
    this.analyticsTracker = analyticsTracker;
    this.sessionStorage = sessionStorage;
    this.permissionChecker = permissionChecker;
    this.prefs = prefs;
    this.apiServices = apiServices;
    this.application = application;
  }

  public static ChatPresenterProvider create(Provider<AnalyticsTracker> analyticsTracker,
      Provider<SessionStorage> sessionStorage,
      Provider<PermissionChecker> permissionChecker,
      Provider<AppPrefs> prefs, Provider<ApiServices> apiServices,
      Provider<GlobalApplication> application) {
    return new ChatPresenterProvider(analyticsTracker, sessionStorage, permissionChecker, prefs,
        apiServices, application);
  }

  /**
   * Direct construction path for a caller that already holds the six resolved objects; argument
   * order follows the IntentResolver constructor.
   */
  public static IntentResolver newInstance(AnalyticsTracker analyticsTracker,
      SessionStorage sessionStorage, PermissionChecker permissionChecker, AppPrefs prefs,
      ApiServices apiServices, GlobalApplication application) {
    return new IntentResolver(analyticsTracker, sessionStorage, permissionChecker, prefs,
        apiServices, application);
  }

  @Override
  public IntentResolver get() {
    // Calls the providers in parameter order, so if one throws, those later in the list are not
    // requested; each call yields a distinct IntentResolver even when the providers return shared
    // instances.
    return newInstance(analyticsTracker.get(), sessionStorage.get(), permissionChecker.get(),
        prefs.get(), apiServices.get(), application.get());
  }
}
