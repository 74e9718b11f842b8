/*
 * Builds an ImageFilter from a ThresholdFilter and a DefaultSettings, asking each supplier once
 * per get() and keeping nothing.
 */
package app.di.scanner;

import javax.inject.Provider;

public final class DispatcherProvider implements Provider<ImageFilter> {
  private final Provider<ThresholdFilter> readerProvider;

  private final Provider<DefaultSettings> observerProvider;

  public DispatcherProvider(Provider<ThresholdFilter> readerProvider,
      Provider<DefaultSettings> observerProvider) {
    this.readerProvider = readerProvider;
    this.observerProvider = observerProvider;
  }

  public static DispatcherProvider create(Provider<ThresholdFilter> readerProvider,
      Provider<DefaultSettings> observerProvider) {
    return new DispatcherProvider(readerProvider, observerProvider);
  }

  public static ImageFilter provide(ThresholdFilter readerProvider,
      DefaultSettings observerProvider) {
    return new ImageFilter(readerProvider, observerProvider);
  }

  @Override
  public ImageFilter get() {
    // If the suppliers are EmptyConfigProvider and DefaultSettingsProvider, which both construct a
    // new object on every call, each ImageFilter gets its own ThresholdFilter and its own
    // DefaultSettings.
    return provide(readerProvider.get(), observerProvider.get());
  }
}
