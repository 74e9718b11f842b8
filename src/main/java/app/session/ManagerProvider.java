package app.session;

import app.api.ApiServices;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a new CachedSessionRepository per get(). This provider itself keeps no instance between
 * calls.
 */
public final class ManagerProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<ApiServices> apiServices;

  public ManagerProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<ApiServices> apiServices) {
    this.application = application;
    this.apiServices = apiServices;
  }

  public static ManagerProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<ApiServices> apiServices) {
    return new ManagerProvider(application, apiServices);
  }

  /**
   * Direct construction from values the caller has already resolved.
   */
  public static CachedSessionRepository newInstance(GlobalApplication application,
      ApiServices apiServices) {
    return new CachedSessionRepository(application, apiServices);
  }

  @Override
  public CachedSessionRepository get() {
    return newInstance(application.get(), apiServices.get());
  }
}
