package app.di.scanner;

import ui.DependencyProvider;

/**
 * Combines a ThresholdFilter and DefaultSettings into an ImageFilter. With EmptyConfigProvider and
 * DefaultSettingsProvider supplying them, every get() receives fresh instances of both.
 */
public final class DispatcherProvider implements DependencyProvider<ImageFilter> {
  private final DependencyProvider<ThresholdFilter> readerProvider;

  private final DependencyProvider<DefaultSettings> observerProvider;

  public DispatcherProvider(DependencyProvider<ThresholdFilter> readerProvider,
      DependencyProvider<DefaultSettings> observerProvider) {
    this.readerProvider = readerProvider;
    this.observerProvider = observerProvider;
  }

  public static DispatcherProvider create(DependencyProvider<ThresholdFilter> readerProvider,
      DependencyProvider<DefaultSettings> observerProvider) {
    return new DispatcherProvider(readerProvider, observerProvider);
  }

  public static ImageFilter provide(ThresholdFilter readerProvider,
      DefaultSettings observerProvider) {
    return new ImageFilter(readerProvider, observerProvider);
  }

  @Override
  public ImageFilter get() {
    return provide(readerProvider.get(), observerProvider.get());
  }
}
