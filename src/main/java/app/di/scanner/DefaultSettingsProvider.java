/*
 * Supplies DefaultSettings, which needs no inputs. One provider instance is shared through a
 * nested holder class, yet each get() still returns a new DefaultSettings.
 */
package app.di.scanner;

import javax.inject.Provider;

public final class DefaultSettingsProvider implements Provider<DefaultSettings> {
  public static DefaultSettingsProvider getInstance() {
    return Holder.getInstance();
  }

  public static DefaultSettings provide() {
    return new DefaultSettings();
  }

  @Override
  public DefaultSettings get() {
    return provide();
  }

  private static final class Holder {
    /**
     * Set once, when the first getInstance() call causes Java to initialize Holder.
     */
    private static final DefaultSettingsProvider INSTANCE = new DefaultSettingsProvider();

    private Holder() {
    }

    static DefaultSettingsProvider getInstance() {
      return INSTANCE;
    }
  }
}
