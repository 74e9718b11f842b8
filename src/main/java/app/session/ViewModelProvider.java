package app.session;

import app.logging.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import inject.DependencyProvider;

/**
 * Supplies a new PasscodeManager per get(). Its PasscodeStore also comes from a provider, so
 * whether managers share one store depends on that provider, not on this one.
 */
public final class ViewModelProvider implements DependencyProvider {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<PasscodeStore> passcodeStore;

  private final DependencyProvider<SessionStorage> sessionStorage;

  private final DependencyProvider<AnalyticsTracker> analyticsTracker;

  public ViewModelProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<PasscodeStore> passcodeStore,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<AnalyticsTracker> analyticsTracker) {
    this.application = application;
    this.passcodeStore = passcodeStore;
    this.sessionStorage = sessionStorage;
    this.analyticsTracker = analyticsTracker;
  }

  public static ViewModelProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<PasscodeStore> passcodeStore,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<AnalyticsTracker> analyticsTracker) {
    return new ViewModelProvider(application, passcodeStore, sessionStorage, analyticsTracker);
  }

  /**
   * Argument order must match the PasscodeManager constructor. Both get() and callers that hold
   * resolved values use this method.
   */
  public static PasscodeManager newInstance(GlobalApplication application,
      PasscodeStore passcodeStore, SessionStorage sessionStorage,
      AnalyticsTracker analyticsTracker) {
    return new PasscodeManager(application, passcodeStore, sessionStorage, analyticsTracker);
  }

  @Override
  public PasscodeManager get() {
    return newInstance(application.get(), passcodeStore.get(), sessionStorage.get(), analyticsTracker.get());
  }
}
