/*
 * Assembles a DocumentUploader from six suppliers: AppPrefs, SessionStorage, SecureFileCache,
 * ScannerUtils, ApiServices and PermissionChecker. get() draws one value from each, in that order,
 * and hands them to the static provide, which calls the constructor with the same argument order.
 * Callers that already own the six objects can call provide themselves. Nothing is stored between
 * calls, so each get() creates a separate uploader.
 */
package app.di.scanner;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.api.ApiServices;

import app.loan2.SecureFileCache;

import app.prefs.AppPrefs;

import app.session.PermissionChecker;
import app.session.SessionStorage;

import javax.inject.Provider;

public final class DecoderProvider implements Provider<DocumentUploader> {
  private final Provider<AppPrefs> configStore;

  private final Provider<SessionStorage> decoderProvider;

  private final Provider<SecureFileCache> resultProvider;

  /**
   * When this is a ScannerUtilsProvider, each uploader built here gets its own newly assembled
   * ScannerUtils, whose nine dependencies are fetched at that moment.
   */
  private final Provider<ScannerUtils> scannerUtilsProvider;

  private final Provider<ApiServices> loggerProvider;

  private final Provider<PermissionChecker> frameProvider;

  public DecoderProvider(Provider<AppPrefs> configStore,
      Provider<SessionStorage> decoderProvider,
      Provider<SecureFileCache> resultProvider,
      Provider<ScannerUtils> scannerUtilsProvider,
      Provider<ApiServices> loggerProvider,
      Provider<PermissionChecker> frameProvider) {
    this.configStore = configStore;
    this.decoderProvider = decoderProvider;
    this.resultProvider = resultProvider;
    this.scannerUtilsProvider = scannerUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.frameProvider = frameProvider;
  }

  public static DecoderProvider create(Provider<AppPrefs> configStore,
      Provider<SessionStorage> decoderProvider,
      Provider<SecureFileCache> resultProvider,
      Provider<ScannerUtils> scannerUtilsProvider,
      Provider<ApiServices> loggerProvider,
      Provider<PermissionChecker> frameProvider) {
    return new DecoderProvider(configStore, decoderProvider, resultProvider, scannerUtilsProvider, loggerProvider, frameProvider);
  }

  public static DocumentUploader provide(AppPrefs configStore, SessionStorage decoderProvider,
      SecureFileCache resultProvider, ScannerUtils scannerUtilsProvider, ApiServices loggerProvider,
      PermissionChecker frameProvider) {
    return new DocumentUploader(configStore, decoderProvider, resultProvider, scannerUtilsProvider, loggerProvider, frameProvider);
  }

  @Override
  public DocumentUploader get() {
    // The six get() calls all run, left to right, before the constructor is reached; if any of
    // them throws, no DocumentUploader is created.
    return provide(configStore.get(), decoderProvider.get(), resultProvider.get(), scannerUtilsProvider.get(), loggerProvider.get(), frameProvider.get());
  }
}
