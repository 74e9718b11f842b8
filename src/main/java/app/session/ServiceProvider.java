/*
 * Supplies EnvironmentManager instances built from the application, app preferences and API
 * services. get() resolves the three providers in that order and constructs a new manager each
 * time; newInstance does the construction from values the caller already has.
 */
package app.session;

import app.api.ApiServices;
import app.prefs.AppPrefs;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
  private final Provider<GlobalApplication> application;

  private final Provider<AppPrefs> prefs;

  private final Provider<ApiServices> apiServices;

  /**
   * Holds the providers only; nothing is resolved until get().
   */
  public ServiceProvider(Provider<GlobalApplication> application,
      Provider<AppPrefs> prefs, Provider<ApiServices> apiServices) {
    this.application = application;
    this.prefs = prefs;
    this.apiServices = apiServices;
  }

  public static ServiceProvider create(Provider<GlobalApplication> application,
      Provider<AppPrefs> prefs, Provider<ApiServices> apiServices) {
    return new ServiceProvider(application, prefs, apiServices);
  }

  public static EnvironmentManager newInstance(GlobalApplication application, AppPrefs prefs,
      ApiServices apiServices) {
    return new EnvironmentManager(application, prefs, apiServices);
  }

  @Override
  public EnvironmentManager get() {
    return newInstance(application.get(), prefs.get(), apiServices.get());
  }
}
