/*
 * Builds a LoanRepository from eight suppliers: the application, AppPrefs, LoanCache,
 * AccountCache, BorrowerCache, LoanMetaStore, ApiServices and LoanSyncManager. Callers can
 * construct the provider with the suppliers, directly or via create, and then call get(). Callers
 * that already hold the instances can call the static provide instead. Both paths reach the same
 * constructor with the same argument order.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.cache.AccountCache;
import app.cache.BorrowerCache;

import app.prefs.AppPrefs;

import javax.inject.Provider;

/**
 * Supplies LoanRepository, so an instance fits wherever a Provider<LoanRepository> is
 * expected, such as the second parameter of ScanSessionProvider. Each get() builds a new
 * repository.
 */
public final class ScanContextProvider implements Provider<LoanRepository> {
  private final Provider<GlobalApplication> application;

  private final Provider<AppPrefs> configProvider;

  /**
   * LoanCache is not imported here, so the name resolves to app.loans.LoanCache in this package.
   * This is the type that ScanSessionProvider spells out in full for its preferencesProvider, not
   * the app.loan2 LoanCache that file imports.
   */
  private final Provider<LoanCache> preferencesProvider;

  private final Provider<AccountCache> frameProvider;

  private final Provider<BorrowerCache> cameraProvider;

  private final Provider<LoanMetaStore> coordinatorProvider;

  private final Provider<ApiServices> loggerProvider;

  private final Provider<LoanSyncManager> historyProvider;

  public ScanContextProvider(Provider<GlobalApplication> application,
      Provider<AppPrefs> configProvider,
      Provider<LoanCache> preferencesProvider,
      Provider<AccountCache> frameProvider,
      Provider<BorrowerCache> cameraProvider,
      Provider<LoanMetaStore> coordinatorProvider,
      Provider<ApiServices> loggerProvider,
      Provider<LoanSyncManager> historyProvider) {
    this.application = application;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.frameProvider = frameProvider;
    this.cameraProvider = cameraProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.historyProvider = historyProvider;
  }

  public static ScanContextProvider create(Provider<GlobalApplication> application,
      Provider<AppPrefs> configProvider,
      Provider<LoanCache> preferencesProvider,
      Provider<AccountCache> frameProvider,
      Provider<BorrowerCache> cameraProvider,
      Provider<LoanMetaStore> coordinatorProvider,
      Provider<ApiServices> loggerProvider,
      Provider<LoanSyncManager> historyProvider) {
    return new ScanContextProvider(application, configProvider, preferencesProvider, frameProvider, cameraProvider, coordinatorProvider, loggerProvider, historyProvider);
  }

  /**
   * Takes the dependencies themselves rather than suppliers, so it can build a repository without
   * any Provider. ScanSessionProvider does not call this method; it receives its LoanRepository by
   * calling get() on its own supplier.
   */
  public static LoanRepository provide(GlobalApplication application,
      AppPrefs configProvider, LoanCache preferencesProvider, AccountCache frameProvider,
      BorrowerCache cameraProvider, LoanMetaStore coordinatorProvider, ApiServices loggerProvider,
      LoanSyncManager historyProvider) {
    return new LoanRepository(application, configProvider, preferencesProvider, frameProvider, cameraProvider, coordinatorProvider, loggerProvider, historyProvider);
  }

  @Override
  public LoanRepository get() {
    // Suppliers are asked in declaration order, from the application through LoanSyncManager. A
    // supplier that throws aborts the build before LoanRepository is constructed, and the later
    // suppliers are never called.
    return provide(application.get(), configProvider.get(), preferencesProvider.get(), frameProvider.get(), cameraProvider.get(), coordinatorProvider.get(), loggerProvider.get(), historyProvider.get());
  }
}
