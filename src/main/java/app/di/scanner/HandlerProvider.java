package app.di.scanner;

import com.ralmetia.GlobalApplication;

import ui.DependencyProvider;

/**
 * Builds a DocumentStore around a ScanRepository. Each get() asks readerProvider again, so two
 * stores share a repository only if that provider returns the same one.
 */
public final class HandlerProvider implements DependencyProvider<DocumentStore> {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<ScanRepository> readerProvider;

  public HandlerProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<ScanRepository> readerProvider) {
    this.application = application;
    this.readerProvider = readerProvider;
  }

  public static HandlerProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<ScanRepository> readerProvider) {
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
