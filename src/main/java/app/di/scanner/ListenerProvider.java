/*
 * Builds an EdgeDetector from a DefaultSettings taken from its supplier at each get(), creating a
 * new detector every time.
 */
package app.di.scanner;

import javax.inject.Provider;

public final class ListenerProvider implements Provider<EdgeDetector> {
  private final Provider<DefaultSettings> settingsProvider;

  public ListenerProvider(Provider<DefaultSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static ListenerProvider create(Provider<DefaultSettings> settingsProvider) {
    return new ListenerProvider(settingsProvider);
  }

  public static EdgeDetector provide(DefaultSettings settingsProvider) {
    return new EdgeDetector(settingsProvider);
  }

  @Override
  public EdgeDetector get() {
    // With DefaultSettingsProvider behind it, every detector receives a settings object of its
    // own.
    return provide(settingsProvider.get());
  }
}
