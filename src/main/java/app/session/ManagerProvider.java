/*
 * Builds a new CachedSessionRepository on every get() from the application and API services,
 * resolving both providers at that moment in that order.
 */
package app.session;

import app.api.ApiServices;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ManagerProvider implements Provider {
  private final Provider<GlobalApplication> application;

  private final Provider<ApiServices> apiServices;

  public ManagerProvider(Provider<GlobalApplication> application,
      Provider<ApiServices> apiServices) {
    this.application = application;
    this.apiServices = apiServices;
  }

  public static ManagerProvider create(Provider<GlobalApplication> application,
      Provider<ApiServices> apiServices) {
    return new ManagerProvider(application, apiServices);
  }

  /**
   * Skips the providers for callers that already hold both objects; the application comes first,
   * matching the repository constructor.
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
