/*
 * Creates SessionStorage objects from the application: get() resolves the application provider and
 * constructs a new storage each call, and newInstance does the same from an already-resolved
 * application.
 */
package app.session;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider {
  private final Provider<GlobalApplication> application;

  public PreferencesProvider(Provider<GlobalApplication> application) {
    this.application = application;
  }

  public static PreferencesProvider create(Provider<GlobalApplication> application) {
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
