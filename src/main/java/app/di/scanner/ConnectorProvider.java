/*
 * Builds RecommendationRepository objects from five suppliers: the application, AppPrefs,
 * SessionStorage, ApiServices and AnalyticsTracker. There are two ways to use it. Callers can hold
 * a ConnectorProvider, from create or the constructor, and call get(), which pulls one value from
 * each supplier and passes them to the static provide. Callers that already own the five objects
 * can call provide directly. No instance is kept, so every get() yields a new repository.
 */
package app.di.scanner;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.logging.AnalyticsTracker;

import app.prefs.AppPrefs;

import app.session.SessionStorage;

import javax.inject.Provider;

public final class ConnectorProvider implements Provider<RecommendationRepository> {
  private final Provider<GlobalApplication> application;

  private final Provider<AppPrefs> configStore;

  /**
   * Supplies the SessionStorage that is passed third to the RecommendationRepository constructor.
   */
  private final Provider<SessionStorage> decoderProvider;

  private final Provider<ApiServices> loggerProvider;

  private final Provider<AnalyticsTracker> listenerProvider;

  public ConnectorProvider(Provider<GlobalApplication> application,
      Provider<AppPrefs> configStore,
      Provider<SessionStorage> decoderProvider,
      Provider<ApiServices> loggerProvider,
      Provider<AnalyticsTracker> listenerProvider) {
    this.application = application;
    this.configStore = configStore;
    this.decoderProvider = decoderProvider;
    this.loggerProvider = loggerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ConnectorProvider create(Provider<GlobalApplication> application,
      Provider<AppPrefs> configStore,
      Provider<SessionStorage> decoderProvider,
      Provider<ApiServices> loggerProvider,
      Provider<AnalyticsTracker> listenerProvider) {
    return new ConnectorProvider(application, configStore, decoderProvider, loggerProvider, listenerProvider);
  }

  public static RecommendationRepository provide(GlobalApplication application,
      AppPrefs configStore, SessionStorage decoderProvider, ApiServices loggerProvider,
      AnalyticsTracker listenerProvider) {
    return new RecommendationRepository(application, configStore, decoderProvider, loggerProvider, listenerProvider);
  }

  @Override
  public RecommendationRepository get() {
    // Java evaluates arguments left to right, so the suppliers are queried in constructor order,
    // application first and AnalyticsTracker last. A supplier that throws stops the build before
    // the later ones are asked.
    return provide(application.get(), configStore.get(), decoderProvider.get(), loggerProvider.get(), listenerProvider.get());
  }
}
