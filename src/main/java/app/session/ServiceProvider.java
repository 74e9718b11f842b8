package app.session;

import app.api.ApiServices;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a new EnvironmentManager on every get(). The three providers are asked for values only
 * at that point.
 */
public final class ServiceProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<AppPrefs> prefs;

  private final DependencyProvider<ApiServices> apiServices;

  public ServiceProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> prefs, DependencyProvider<ApiServices> apiServices) {
    this.application = application;
    this.prefs = prefs;
    this.apiServices = apiServices;
  }

  public static ServiceProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> prefs, DependencyProvider<ApiServices> apiServices) {
    return new ServiceProvider(application, prefs, apiServices);
  }

  /**
   * Builds directly from resolved values, bypassing the providers. The order must match the
   * EnvironmentManager constructor.
   */
  public static EnvironmentManager newInstance(GlobalApplication application, AppPrefs prefs,
      ApiServices apiServices) {
    return new EnvironmentManager(application, prefs, apiServices);
  }

  @Override
  public EnvironmentManager get() {
    return newInstance(application.get(), prefs.get(), apiServices.get());
  }
}
