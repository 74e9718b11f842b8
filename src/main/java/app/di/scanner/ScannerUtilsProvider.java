/*
 * Assembles ScannerUtils from nine suppliers: settings, DocumentDetector, ImageFilter,
 * EdgeDetector, the application, DocumentStore, ScanRepository, AnalyticsTracker and
 * SecureFileCache. get() fetches one value from each and passes them through the static provide to
 * the constructor in that fixed order. Several inputs can themselves be built by the other
 * providers in this package, so a single get() may set off a chain of constructions. No result is
 * kept between calls.
 */
package app.di.scanner;

import com.ralmetia.GlobalApplication;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.edgedetect.DocumentDetector;

import app.loan2.SecureFileCache;

import app.logging.AnalyticsTracker;

import javax.inject.Provider;

public final class ScannerUtilsProvider implements Provider<ScannerUtils> {
  /**
   * DefaultSettings is requested directly here. ImageFilter and EdgeDetector can each request
   * their own through their providers as well. With DefaultSettingsProvider behind all three, one
   * ScannerUtils can end up holding three distinct settings objects.
   */
  private final Provider<DefaultSettings> settingsProvider;

  private final Provider<DocumentDetector> decoderProvider;

  private final Provider<ImageFilter> resultProvider;

  private final Provider<EdgeDetector> observerProvider;

  private final Provider<GlobalApplication> application;

  private final Provider<DocumentStore> handlerProvider;

  /**
   * ScanRepository arrives directly here. If DocumentStore comes from HandlerProvider, another one
   * is built inside it. With ImageReaderProvider behind both, these are two separate repositories.
   */
  private final Provider<ScanRepository> readerProvider;

  private final Provider<AnalyticsTracker> listenerProvider;

  private final Provider<SecureFileCache> viewFinderProvider;

  public ScannerUtilsProvider(Provider<DefaultSettings> settingsProvider,
      Provider<DocumentDetector> decoderProvider,
      Provider<ImageFilter> resultProvider,
      Provider<EdgeDetector> observerProvider,
      Provider<GlobalApplication> application,
      Provider<DocumentStore> handlerProvider,
      Provider<ScanRepository> readerProvider,
      Provider<AnalyticsTracker> listenerProvider,
      Provider<SecureFileCache> viewFinderProvider) {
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

  public static ScannerUtilsProvider create(Provider<DefaultSettings> settingsProvider,
      Provider<DocumentDetector> decoderProvider,
      Provider<ImageFilter> resultProvider,
      Provider<EdgeDetector> observerProvider,
      Provider<GlobalApplication> application,
      Provider<DocumentStore> handlerProvider,
      Provider<ScanRepository> readerProvider,
      Provider<AnalyticsTracker> listenerProvider,
      Provider<SecureFileCache> viewFinderProvider) {
    return new ScannerUtilsProvider(settingsProvider, decoderProvider, resultProvider, observerProvider, application, handlerProvider, readerProvider, listenerProvider, viewFinderProvider);
  }

  public static ScannerUtils provide(DefaultSettings settingsProvider,
      DocumentDetector decoderProvider, ImageFilter resultProvider, EdgeDetector observerProvider,
      GlobalApplication application, DocumentStore handlerProvider, ScanRepository readerProvider,
      AnalyticsTracker listenerProvider, SecureFileCache viewFinderProvider) {
    return new ScannerUtils(settingsProvider, decoderProvider, resultProvider, observerProvider, application, handlerProvider, readerProvider, listenerProvider, viewFinderProvider);
  }

  @Override
  public ScannerUtils get() {
    // All nine get() calls finish, left to right, before the constructor runs, so a failure in any
    // supplier leaves no ScannerUtils behind.
    return provide(settingsProvider.get(), decoderProvider.get(), resultProvider.get(), observerProvider.get(), application.get(), handlerProvider.get(), readerProvider.get(), listenerProvider.get(), viewFinderProvider.get());
  }
}
