package app.di.scanner;

import ui.DependencyProvider;

/**
 * Builds an EdgeDetector from DefaultSettings; if that comes from DefaultSettingsProvider, each
 * detector holds its own settings object.
 */
public final class ListenerProvider implements DependencyProvider<EdgeDetector> {
  private final DependencyProvider<DefaultSettings> settingsProvider;

  public ListenerProvider(DependencyProvider<DefaultSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static ListenerProvider create(DependencyProvider<DefaultSettings> settingsProvider) {
    return new ListenerProvider(settingsProvider);
  }

  public static EdgeDetector provide(DefaultSettings settingsProvider) {
    return new EdgeDetector(settingsProvider);
  }

  @Override
  public EdgeDetector get() {
    return provide(settingsProvider.get());
  }
}
