package app.session;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a fresh PasscodeStore per get(). The application is resolved only at that moment, not
 * at construction.
 */
public final class ContextProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  public ContextProvider(DependencyProvider<GlobalApplication> application) {
    this.application = application;
  }

  public static ContextProvider create(DependencyProvider<GlobalApplication> application) {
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
