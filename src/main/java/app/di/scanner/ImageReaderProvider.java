package app.di.scanner;

import com.ralmetia.GlobalApplication;

import ui.DependencyProvider;

/**
 * Supplies ScanRepository from the application alone. Each get() returns a new instance;
 * HandlerProvider and ScannerUtilsProvider both consume this type.
 */
public final class ImageReaderProvider implements DependencyProvider<ScanRepository> {
  private final DependencyProvider<GlobalApplication> application;

  public ImageReaderProvider(DependencyProvider<GlobalApplication> application) {
    this.application = application;
  }

  public static ImageReaderProvider create(DependencyProvider<GlobalApplication> application) {
    return new ImageReaderProvider(application);
  }

  public static ScanRepository provide(GlobalApplication application) {
    return new ScanRepository(application);
  }

  @Override
  public ScanRepository get() {
    return provide(application.get());
  }
}
