package app.di.scanner;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.logging.AnalyticsTracker;

import app.prefs.AppPrefs;

import app.session.SessionStorage;

import ui.DependencyProvider;

/**
 * Builds a RecommendationRepository from five providers. None is called until get(), and each call
 * constructs a new repository.
 */
public final class ConnectorProvider implements DependencyProvider<RecommendationRepository> {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<AppPrefs> configStore;

  private final DependencyProvider<SessionStorage> decoderProvider;

  private final DependencyProvider<ApiServices> loggerProvider;

  private final DependencyProvider<AnalyticsTracker> listenerProvider;

  public ConnectorProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> configStore,
      DependencyProvider<SessionStorage> decoderProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider) {
    this.application = application;
    this.configStore = configStore;
    this.decoderProvider = decoderProvider;
    this.loggerProvider = loggerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ConnectorProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> configStore,
      DependencyProvider<SessionStorage> decoderProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider) {
    return new ConnectorProvider(application, configStore, decoderProvider, loggerProvider, listenerProvider);
  }

  /**
   * Static form for callers that already hold the instances. Argument order must match the
   * RecommendationRepository constructor.
   */
  public static RecommendationRepository provide(GlobalApplication application,
      AppPrefs configStore, SessionStorage decoderProvider, ApiServices loggerProvider,
      AnalyticsTracker listenerProvider) {
    return new RecommendationRepository(application, configStore, decoderProvider, loggerProvider, listenerProvider);
  }

  @Override
  public RecommendationRepository get() {
    // Providers are resolved left to right on every call, so a null provider or a failing get()
    // surfaces here rather than at construction.
    return provide(application.get(), configStore.get(), decoderProvider.get(), loggerProvider.get(), listenerProvider.get());
  }
}
