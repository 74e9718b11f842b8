package app.session;

import app.api.ApiServices;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Builds an IntentResolver from six providers. Each get() resolves all six and returns a new
 * instance; this class keeps none.
 */
public final class ChatPresenterProvider implements DependencyProvider {
  private final DependencyProvider<AnalyticsTracker> analyticsTracker;

  private final DependencyProvider<SessionStorage> sessionStorage;

  private final DependencyProvider<PermissionChecker> permissionChecker;

  private final DependencyProvider<AppPrefs> prefs;

  private final DependencyProvider<ApiServices> apiServices;

  private final DependencyProvider<GlobalApplication> application;

  /**
   * Holds providers, not values, so no dependency is created until get() is called.
   */
  public ChatPresenterProvider(DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<PermissionChecker> permissionChecker,
      DependencyProvider<AppPrefs> prefs, DependencyProvider<ApiServices> apiServices,
      DependencyProvider<GlobalApplication> application) {
    this.analyticsTracker = analyticsTracker;
    this.sessionStorage = sessionStorage;
    this.permissionChecker = permissionChecker;
    this.prefs = prefs;
    this.apiServices = apiServices;
    this.application = application;
  }

  public static ChatPresenterProvider create(DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<PermissionChecker> permissionChecker,
      DependencyProvider<AppPrefs> prefs, DependencyProvider<ApiServices> apiServices,
      DependencyProvider<GlobalApplication> application) {
    return new ChatPresenterProvider(analyticsTracker, sessionStorage, permissionChecker, prefs,
        apiServices, application);
  }

  /**
   * Builds directly from already-resolved values. The parameter order must match the
   * IntentResolver constructor.
   */
  public static IntentResolver newInstance(AnalyticsTracker analyticsTracker,
      SessionStorage sessionStorage, PermissionChecker permissionChecker, AppPrefs prefs,
      ApiServices apiServices, GlobalApplication application) {
    return new IntentResolver(analyticsTracker, sessionStorage, permissionChecker, prefs,
        apiServices, application);
  }

  @Override
  public IntentResolver get() {
    // Arguments resolve left to right in the order written. Keep this list in step with
    // newInstance's parameters.
    return newInstance(analyticsTracker.get(), sessionStorage.get(), permissionChecker.get(),
        prefs.get(), apiServices.get(), application.get());
  }
}
