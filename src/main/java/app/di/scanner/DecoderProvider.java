package app.di.scanner;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.api.ApiServices;

import app.loan2.SecureFileCache;

import app.prefs.AppPrefs;

import app.session.PermissionChecker;
import app.session.SessionStorage;

import ui.DependencyProvider;

/**
 * Builds a DocumentUploader. One input is ScannerUtils, so if that provider is a
 * ScannerUtilsProvider, every get() here also rebuilds the scanner objects behind it unless those
 * providers reuse instances.
 */
public final class DecoderProvider implements DependencyProvider<DocumentUploader> {
  private final DependencyProvider<AppPrefs> configStore;

  private final DependencyProvider<SessionStorage> decoderProvider;

  private final DependencyProvider<SecureFileCache> resultProvider;

  private final DependencyProvider<ScannerUtils> scannerUtilsProvider;

  private final DependencyProvider<ApiServices> loggerProvider;

  private final DependencyProvider<PermissionChecker> frameProvider;

  public DecoderProvider(DependencyProvider<AppPrefs> configStore,
      DependencyProvider<SessionStorage> decoderProvider,
      DependencyProvider<SecureFileCache> resultProvider,
      DependencyProvider<ScannerUtils> scannerUtilsProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<PermissionChecker> frameProvider) {
    this.configStore = configStore;
    this.decoderProvider = decoderProvider;
    this.resultProvider = resultProvider;
    this.scannerUtilsProvider = scannerUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.frameProvider = frameProvider;
  }

  public static DecoderProvider create(DependencyProvider<AppPrefs> configStore,
      DependencyProvider<SessionStorage> decoderProvider,
      DependencyProvider<SecureFileCache> resultProvider,
      DependencyProvider<ScannerUtils> scannerUtilsProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<PermissionChecker> frameProvider) {
    return new DecoderProvider(configStore, decoderProvider, resultProvider, scannerUtilsProvider, loggerProvider, frameProvider);
  }

  /**
   * Static form for callers holding ready instances; argument order must match the
   * DocumentUploader constructor.
   */
  public static DocumentUploader provide(AppPrefs configStore, SessionStorage decoderProvider,
      SecureFileCache resultProvider, ScannerUtils scannerUtilsProvider, ApiServices loggerProvider,
      PermissionChecker frameProvider) {
    return new DocumentUploader(configStore, decoderProvider, resultProvider, scannerUtilsProvider, loggerProvider, frameProvider);
  }

  @Override
  public DocumentUploader get() {
    // No provider is called before this point; a null provider passed to the constructor fails
    // here.
    return provide(configStore.get(), decoderProvider.get(), resultProvider.get(), scannerUtilsProvider.get(), loggerProvider.get(), frameProvider.get());
  }
}
