package app.session;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a new SessionStorage per get(). The application is resolved only when get() runs, and
 * no instance is kept here.
 */
public final class PreferencesProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  public PreferencesProvider(DependencyProvider<GlobalApplication> application) {
    this.application = application;
  }

  public static PreferencesProvider create(DependencyProvider<GlobalApplication> application) {
    return new PreferencesProvider(application);
  }

  public static SessionStorage newInstance(GlobalApplication application) {
    return new SessionStorage(application);
  }

  @Override
  public SessionStorage get() {
    return newInstance(application.get());
  }
}
