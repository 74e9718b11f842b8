/*
 * Builds a ScanRepository whose only input is the application object, fetched from its supplier on
 * each get(). Nothing is cached, so repeated calls give separate repositories.
 */
package app.di.scanner;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ImageReaderProvider implements Provider<ScanRepository> {
  private final Provider<GlobalApplication> application;

  public ImageReaderProvider(Provider<GlobalApplication> application) {
    this.application = application;
  }

  public static ImageReaderProvider create(Provider<GlobalApplication> application) {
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
