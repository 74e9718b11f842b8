package app.session;

import app.api.ApiServices;
import app.contacts2.ProfileCache;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a new SessionUtils per get() and resolves all seven providers at that time. If any of
 * them throws, the call fails before SessionUtils is constructed.
 */
public final class SessionProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<AnalyticsTracker> analyticsTracker;

  private final DependencyProvider<SessionStorage> sessionStorage;

  private final DependencyProvider<AppPrefs> prefs;

  private final DependencyProvider<SessionChangeNotifier> sessionChangeNotifier;

  private final DependencyProvider<ApiServices> apiServices;

  private final DependencyProvider<ProfileCache> profileCache;

  public SessionProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<SessionStorage> sessionStorage, DependencyProvider<AppPrefs> prefs,
      DependencyProvider<SessionChangeNotifier> sessionChangeNotifier,
      DependencyProvider<ApiServices> apiServices, DependencyProvider<ProfileCache> profileCache) {
    this.application = application;
    this.analyticsTracker = analyticsTracker;
    this.sessionStorage = sessionStorage;
    this.prefs = prefs;
    this.sessionChangeNotifier = sessionChangeNotifier;
    this.apiServices = apiServices;
    this.profileCache = profileCache;
  }

  public static SessionProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<SessionStorage> sessionStorage, DependencyProvider<AppPrefs> prefs,
      DependencyProvider<SessionChangeNotifier> sessionChangeNotifier,
      DependencyProvider<ApiServices> apiServices, DependencyProvider<ProfileCache> profileCache) {
    return new SessionProvider(application, analyticsTracker, sessionStorage, prefs,
        sessionChangeNotifier, apiServices, profileCache);
  }

  /**
   * Builds from resolved values. The parameter order here must match both the SessionUtils
   * constructor and the get() call below.
   */
  public static SessionUtils newInstance(GlobalApplication application,
      AnalyticsTracker analyticsTracker, SessionStorage sessionStorage, AppPrefs prefs,
      SessionChangeNotifier sessionChangeNotifier, ApiServices apiServices,
      ProfileCache profileCache) {
    return new SessionUtils(application, analyticsTracker, sessionStorage, prefs,
        sessionChangeNotifier, apiServices, profileCache);
  }

  @Override
  public SessionUtils get() {
    // Resolved left to right as written, so application is obtained first and profileCache last.
    // Providers with side effects run in that order.
    return newInstance(application.get(), analyticsTracker.get(), sessionStorage.get(),
        prefs.get(), sessionChangeNotifier.get(), apiServices.get(), profileCache.get());
  }
}
