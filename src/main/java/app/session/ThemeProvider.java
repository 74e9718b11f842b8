package app.session;

import inject.DependencyProvider;

/**
 * Provider for PermissionChecker.
 */
public final class ThemeProvider implements DependencyProvider {
  private final DependencyProvider<SessionStorage> sessionStorage;

  public ThemeProvider(DependencyProvider<SessionStorage> sessionStorage) {
    this.sessionStorage = sessionStorage;
  }

  public static ThemeProvider create(DependencyProvider<SessionStorage> sessionStorage) {
    return new ThemeProvider(sessionStorage);
  }

  public static PermissionChecker newInstance(SessionStorage sessionStorage) {
    return new PermissionChecker(sessionStorage);
  }

  /**
   * Returns a fresh PermissionChecker per call. The SessionStorage is obtained from its provider
   * on every call, not once at construction.
   */
  @Override
  public PermissionChecker get() {
    return newInstance(sessionStorage.get());
  }
}
