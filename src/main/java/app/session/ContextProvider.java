/*
 * Turns a GlobalApplication provider into PasscodeStore instances; get() resolves the application
 * each time and builds a fresh store, so each call returns a distinct store.
 */
package app.session;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
  private final Provider<GlobalApplication> application;

  public ContextProvider(Provider<GlobalApplication> application) {
    this.application = application;
  }

  public static ContextProvider create(Provider<GlobalApplication> application) {
    return new ContextProvider(application);
  }

  public static PasscodeStore newInstance(GlobalApplication application) {
    return new PasscodeStore(application);
  }

  @Override
  public PasscodeStore get() {
    return newInstance(application.get());
  }
}
