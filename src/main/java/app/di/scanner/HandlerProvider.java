/*
 * Builds a DocumentStore from the application and a ScanRepository, querying both suppliers on
 * each get() and keeping no result.
 */
package app.di.scanner;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class HandlerProvider implements Provider<DocumentStore> {
  private final Provider<GlobalApplication> application;

  /**
   * When this is backed by ImageReaderProvider, every DocumentStore gets a new ScanRepository, so
   * two stores built here never share one.
   */
  private final Provider<ScanRepository> readerProvider;

  public HandlerProvider(Provider<GlobalApplication> application,
      Provider<ScanRepository> readerProvider) {
    this.application = application;
    this.readerProvider = readerProvider;
  }

  public static HandlerProvider create(Provider<GlobalApplication> application,
      Provider<ScanRepository> readerProvider) {
    return new HandlerProvider(application, readerProvider);
  }

  public static DocumentStore provide(GlobalApplication application,
      ScanRepository readerProvider) {
    return new DocumentStore(application, readerProvider);
  }

  @Override
  public DocumentStore get() {
    return provide(application.get(), readerProvider.get());
  }
}
