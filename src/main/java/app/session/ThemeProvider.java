/*
 * Builds a PermissionChecker around a SessionStorage: get() resolves the storage provider and
 * returns a new checker on each call, and newInstance accepts a storage directly.
 */
package app.session;

import javax.inject.Provider;

/**
 * Provider for PermissionChecker.
 */
public final class ThemeProvider implements Provider {
  private final Provider<SessionStorage> sessionStorage;

  /**
   * Stores the provider unresolved until get().
   */
  public ThemeProvider(Provider<SessionStorage> sessionStorage) {
    this.sessionStorage = sessionStorage;
  }

  public static ThemeProvider create(Provider<SessionStorage> sessionStorage) {
    return new ThemeProvider(sessionStorage);
  }

  public static PermissionChecker newInstance(SessionStorage sessionStorage) {
    return new PermissionChecker(sessionStorage);
  }

  @Override
  public PermissionChecker get() {
    return newInstance(sessionStorage.get());
  }
}
