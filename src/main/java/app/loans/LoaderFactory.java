/*
 * Provider that builds a new LoanMetaStore from the current AppPrefs on every get(). The create
 * method wraps an AppPrefs provider, and createLoader does the construction without one.
 */
package app.loans;

import app.prefs.AppPrefs;

import javax.inject.Provider;

public final class LoaderFactory implements Provider<LoanMetaStore> {
  private final Provider<AppPrefs> sourceProvider;

  public LoaderFactory(Provider<AppPrefs> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LoanMetaStore get() {
    return createLoader(sourceProvider.get());
  }

  public static LoaderFactory create(Provider<AppPrefs> sourceProvider) {
    return new LoaderFactory(sourceProvider);
  }

  public static LoanMetaStore createLoader(AppPrefs source) {
    return new LoanMetaStore(source);
  }
}
