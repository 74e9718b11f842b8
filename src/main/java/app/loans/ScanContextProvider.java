package app.loans;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.cache.AccountCache;
import app.cache.BorrowerCache;

import app.prefs.AppPrefs;

import ui.DependencyProvider;

/**
 * Supplies LoanRepository, so an instance fits wherever a DependencyProvider<LoanRepository> is
 * expected, such as the second parameter of ScanSessionProvider. Each get() builds a new
 * repository.
 */
public final class ScanContextProvider implements DependencyProvider<LoanRepository> {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<AppPrefs> configProvider;

  private final DependencyProvider<LoanCache> preferencesProvider;

  private final DependencyProvider<AccountCache> frameProvider;

  private final DependencyProvider<BorrowerCache> cameraProvider;

  private final DependencyProvider<LoanMetaStore> coordinatorProvider;

  private final DependencyProvider<ApiServices> loggerProvider;

  private final DependencyProvider<LoanSyncManager> historyProvider;

  /**
   * Providers are only stored; a null one fails at get(), not here.
   */
  public ScanContextProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> configProvider,
      DependencyProvider<LoanCache> preferencesProvider,
      DependencyProvider<AccountCache> frameProvider,
      DependencyProvider<BorrowerCache> cameraProvider,
      DependencyProvider<LoanMetaStore> coordinatorProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<LoanSyncManager> historyProvider) {
    this.application = application;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.frameProvider = frameProvider;
    this.cameraProvider = cameraProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.historyProvider = historyProvider;
  }

  public static ScanContextProvider create(DependencyProvider<GlobalApplication> application,
      DependencyProvider<AppPrefs> configProvider,
      DependencyProvider<LoanCache> preferencesProvider,
      DependencyProvider<AccountCache> frameProvider,
      DependencyProvider<BorrowerCache> cameraProvider,
      DependencyProvider<LoanMetaStore> coordinatorProvider,
      DependencyProvider<ApiServices> loggerProvider,
      DependencyProvider<LoanSyncManager> historyProvider) {
    return new ScanContextProvider(application, configProvider, preferencesProvider, frameProvider, cameraProvider, coordinatorProvider, loggerProvider, historyProvider);
  }

  /**
   * Static form for callers holding ready instances; argument order must match the LoanRepository
   * constructor.
   */
  public static LoanRepository provide(GlobalApplication application,
      AppPrefs configProvider, LoanCache preferencesProvider, AccountCache frameProvider,
      BorrowerCache cameraProvider, LoanMetaStore coordinatorProvider, ApiServices loggerProvider,
      LoanSyncManager historyProvider) {
    return new LoanRepository(application, configProvider, preferencesProvider, frameProvider, cameraProvider, coordinatorProvider, loggerProvider, historyProvider);
  }

  @Override
  public LoanRepository get() {
    // Resolves all eight providers on every call, so a LoanSyncManager or ApiServices is reused
    // across repositories only if its provider reuses it.
    return provide(application.get(), configProvider.get(), preferencesProvider.get(), frameProvider.get(), cameraProvider.get(), coordinatorProvider.get(), loggerProvider.get(), historyProvider.get());
  }
}
