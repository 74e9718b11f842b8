/*
 * A single shared factory, created on first use through a holder class, that returns a new
 * SessionChangeNotifier on every get().
 */
package app.session;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {
  public static ConfigProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SessionChangeNotifier newInstance() {
    return new SessionChangeNotifier();
  }

  @Override
  public SessionChangeNotifier get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static ConfigProvider getInstance() {
      return INSTANCE;
    }

    /**
     * Initialized when InstanceHolder is first loaded, which the JVM makes thread-safe.
     */
    private static final ConfigProvider INSTANCE = new ConfigProvider();
  }
}
