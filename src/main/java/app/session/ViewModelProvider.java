/*
 * Produces PasscodeManager instances from four providers: application, passcode store, session
 * storage and analytics tracker. get() resolves them in that order on each call and hands them to
 * newInstance, which constructs a new manager; nothing is cached here.
 */
package app.session;

import app.logging.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ViewModelProvider implements Provider {
  private final Provider<GlobalApplication> application;

  private final Provider<PasscodeStore> passcodeStore;

  private final Provider<SessionStorage> sessionStorage;

  private final Provider<AnalyticsTracker> analyticsTracker;

  /**
   * Stores the four providers without calling them, so building this factory creates none of the
   * dependencies.
   */
  public ViewModelProvider(Provider<GlobalApplication> application,
      Provider<PasscodeStore> passcodeStore,
      Provider<SessionStorage> sessionStorage,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.application = application;
    this.passcodeStore = passcodeStore;
    this.sessionStorage = sessionStorage;
    this.analyticsTracker = analyticsTracker;
  }

  public static ViewModelProvider create(Provider<GlobalApplication> application,
      Provider<PasscodeStore> passcodeStore,
      Provider<SessionStorage> sessionStorage,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new ViewModelProvider(application, passcodeStore, sessionStorage, analyticsTracker);
  }

  public static PasscodeManager newInstance(GlobalApplication application,
      PasscodeStore passcodeStore, SessionStorage sessionStorage,
      AnalyticsTracker analyticsTracker) {
    return new PasscodeManager(application, passcodeStore, sessionStorage, analyticsTracker);
  }

  @Override
  public PasscodeManager get() {
    // Each call resolves the passcode store and session storage again, so two managers share those
    // objects only if the providers return the same instances.
    return newInstance(application.get(), passcodeStore.get(), sessionStorage.get(), analyticsTracker.get());
  }
}
