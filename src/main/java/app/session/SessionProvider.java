/*
 * Builds SessionUtils from seven providers: the application, analytics tracker, session storage,
 * app preferences, session change notifier, API services and profile cache. Construction and
 * create only store them; get() resolves all seven in that order and passes them to newInstance,
 * which constructs a new SessionUtils each time. Nothing is cached here, so sharing one
 * SessionUtils depends on how the caller holds this provider.
 */
package app.session;

import app.api.ApiServices;
import app.contacts2.ProfileCache;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class SessionProvider implements Provider {
  private final Provider<GlobalApplication> application;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<SessionStorage> sessionStorage;

  private final Provider<AppPrefs> prefs;

  /**
   * The notifier is resolved on every get(), so each SessionUtils receives whatever instance this
   * provider returns at that moment.
   */
  private final Provider<SessionChangeNotifier> sessionChangeNotifier;

  private final Provider<ApiServices> apiServices;

  private final Provider<ProfileCache> profileCache;

  public SessionProvider(Provider<GlobalApplication> application,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<SessionStorage> sessionStorage, Provider<AppPrefs> prefs,
      Provider<SessionChangeNotifier> sessionChangeNotifier,
      Provider<ApiServices> apiServices, Provider<ProfileCache> profileCache) {
    this.application = application;
    this.analyticsTracker = analyticsTracker;
    this.sessionStorage = sessionStorage;
    this.prefs = prefs;
    this.sessionChangeNotifier = sessionChangeNotifier;
    this.apiServices = apiServices;
    this.profileCache = profileCache;
  }

  public static SessionProvider create(Provider<GlobalApplication> application,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<SessionStorage> sessionStorage, Provider<AppPrefs> prefs,
      Provider<SessionChangeNotifier> sessionChangeNotifier,
      Provider<ApiServices> apiServices, Provider<ProfileCache> profileCache) {
    return new SessionProvider(application, analyticsTracker, sessionStorage, prefs,
        sessionChangeNotifier, apiServices, profileCache);
  }

  public static SessionUtils newInstance(GlobalApplication application,
      AnalyticsTracker analyticsTracker, SessionStorage sessionStorage, AppPrefs prefs,
      SessionChangeNotifier sessionChangeNotifier, ApiServices apiServices,
      ProfileCache profileCache) {
    return new SessionUtils(application, analyticsTracker, sessionStorage, prefs,
        sessionChangeNotifier, apiServices, profileCache);
  }

  /**
   * All seven providers are called eagerly even if SessionUtils needs some of them only later; a
   * provider that throws stops construction before later ones are called.
   */
  @Override
  public SessionUtils get() {
    return newInstance(application.get(), analyticsTracker.get(), sessionStorage.get(),
        prefs.get(), sessionChangeNotifier.get(), apiServices.get(), profileCache.get());
  }
}
