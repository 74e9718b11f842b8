package app.di.scanner;

import com.ralmetia.GlobalApplication;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.edgedetect.DocumentDetector;

import app.loan2.SecureFileCache;

import app.logging.AnalyticsTracker;

import ui.DependencyProvider;

/**
 * Assembles ScannerUtils from nine providers. Each get() resolves all nine and returns a new
 * ScannerUtils.
 */
public final class ScannerUtilsProvider implements DependencyProvider<ScannerUtils> {
  /**
   * DefaultSettings also reaches this class through the ImageFilter and EdgeDetector providers;
   * from DefaultSettingsProvider those are three separate objects.
   */
  private final DependencyProvider<DefaultSettings> settingsProvider;

  private final DependencyProvider<DocumentDetector> decoderProvider;

  private final DependencyProvider<ImageFilter> resultProvider;

  private final DependencyProvider<EdgeDetector> observerProvider;

  private final DependencyProvider<GlobalApplication> application;

  /**
   * DocumentStore also holds a ScanRepository. It is the same object as the one from
   * readerProvider only if both paths share a provider returning a single instance;
   * HandlerProvider alone asks its provider again on every call.
   */
  private final DependencyProvider<DocumentStore> handlerProvider;

  private final DependencyProvider<ScanRepository> readerProvider;

  private final DependencyProvider<AnalyticsTracker> listenerProvider;

  private final DependencyProvider<SecureFileCache> viewFinderProvider;

  public ScannerUtilsProvider(DependencyProvider<DefaultSettings> settingsProvider,
      DependencyProvider<DocumentDetector> decoderProvider,
      DependencyProvider<ImageFilter> resultProvider,
      DependencyProvider<EdgeDetector> observerProvider,
      DependencyProvider<GlobalApplication> application,
      DependencyProvider<DocumentStore> handlerProvider,
      DependencyProvider<ScanRepository> readerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider,
      DependencyProvider<SecureFileCache> viewFinderProvider) {
    this.settingsProvider = settingsProvider;
    this.decoderProvider = decoderProvider;
    this.resultProvider = resultProvider;
    this.observerProvider = observerProvider;
    this.application = application;
    this.handlerProvider = handlerProvider;
    this.readerProvider = readerProvider;
    this.listenerProvider = listenerProvider;
    this.viewFinderProvider = viewFinderProvider;
  }

  public static ScannerUtilsProvider create(DependencyProvider<DefaultSettings> settingsProvider,
      DependencyProvider<DocumentDetector> decoderProvider,
      DependencyProvider<ImageFilter> resultProvider,
      DependencyProvider<EdgeDetector> observerProvider,
      DependencyProvider<GlobalApplication> application,
      DependencyProvider<DocumentStore> handlerProvider,
      DependencyProvider<ScanRepository> readerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider,
      DependencyProvider<SecureFileCache> viewFinderProvider) {
    return new ScannerUtilsProvider(settingsProvider, decoderProvider, resultProvider, observerProvider, application, handlerProvider, readerProvider, listenerProvider, viewFinderProvider);
  }

  /**
   * Static form for callers that already hold the instances; argument order must match the
   * ScannerUtils constructor.
   */
  public static ScannerUtils provide(DefaultSettings settingsProvider,
      DocumentDetector decoderProvider, ImageFilter resultProvider, EdgeDetector observerProvider,
      GlobalApplication application, DocumentStore handlerProvider, ScanRepository readerProvider,
      AnalyticsTracker listenerProvider, SecureFileCache viewFinderProvider) {
    return new ScannerUtils(settingsProvider, decoderProvider, resultProvider, observerProvider, application, handlerProvider, readerProvider, listenerProvider, viewFinderProvider);
  }

  @Override
  public ScannerUtils get() {
    return provide(settingsProvider.get(), decoderProvider.get(), resultProvider.get(), observerProvider.get(), application.get(), handlerProvider.get(), readerProvider.get(), listenerProvider.get(), viewFinderProvider.get());
  }
}
