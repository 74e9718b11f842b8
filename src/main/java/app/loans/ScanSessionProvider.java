package app.loans;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.cache.AccountCache;
import app.cache.BorrowerCache;

import app.contacts2.ContactsMetaStore;
import app.contacts2.ContactsCache;

import app.loan2.LoanCache;

import app.logging.AnalyticsTracker;

import app.prefs.AppPrefs;

import app.session.PermissionChecker;
import app.session.SessionStorage;

import ui.DependencyProvider;

/**
 * Builds a LoanAppsRepository from fourteen providers. Nothing is cached here: every get()
 * resolves all fourteen and constructs a new repository, so any dependency is shared only if the
 * provider passed in returns the same instance each time.
 */
public final class ScanSessionProvider implements DependencyProvider<LoanAppsRepository> {
  private final DependencyProvider<GlobalApplication> application;

  private final DependencyProvider<LoanRepository> settingsProvider;

  private final DependencyProvider<BorrowerCache> cameraProvider;

  private final DependencyProvider<ApiServices> decoderProvider;

  private final DependencyProvider<PermissionChecker> resultProvider;

  private final DependencyProvider<LoanCache> previewProvider;

  private final DependencyProvider<SessionStorage> scannerProvider;

  private final DependencyProvider<AnalyticsTracker> listenerProvider;

  private final DependencyProvider<AppPrefs> historyProvider;

  private final DependencyProvider<LoanMetaStore> configProvider;

  private final DependencyProvider<ContactsMetaStore> timerProvider;

  private final DependencyProvider<AccountCache> frameProvider;

  /**
   * The app.loan2.LoanCache import shadows this package's own LoanCache, so this one must stay
   * fully qualified; without the prefix it would refer to the imported type.
   */
  private final DependencyProvider<app.loans.LoanCache> preferencesProvider;

  private final DependencyProvider<ContactsCache> vibratorProvider;

  /**
   * Providers are only stored, never called here, so a null provider goes unnoticed until get().
   */
  public ScanSessionProvider(DependencyProvider<GlobalApplication> application,
      DependencyProvider<LoanRepository> settingsProvider,
      DependencyProvider<BorrowerCache> cameraProvider,
      DependencyProvider<ApiServices> decoderProvider,
      DependencyProvider<PermissionChecker> resultProvider,
      DependencyProvider<LoanCache> previewProvider,
      DependencyProvider<SessionStorage> scannerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider,
      DependencyProvider<AppPrefs> historyProvider,
      DependencyProvider<LoanMetaStore> configProvider,
      DependencyProvider<ContactsMetaStore> timerProvider,
      DependencyProvider<AccountCache> frameProvider,
      DependencyProvider<app.loans.LoanCache> preferencesProvider,
      DependencyProvider<ContactsCache> vibratorProvider) {
    this.application = application;
    this.settingsProvider = settingsProvider;
    this.cameraProvider = cameraProvider;
    this.decoderProvider = decoderProvider;
    this.resultProvider = resultProvider;
    this.previewProvider = previewProvider;
    this.scannerProvider = scannerProvider;
    this.listenerProvider = listenerProvider;
    this.historyProvider = historyProvider;
    this.configProvider = configProvider;
    this.timerProvider = timerProvider;
    this.frameProvider = frameProvider;
    this.preferencesProvider = preferencesProvider;
    this.vibratorProvider = vibratorProvider;
  }

  public static ScanSessionProvider create(
      DependencyProvider<GlobalApplication> application,
      DependencyProvider<LoanRepository> settingsProvider,
      DependencyProvider<BorrowerCache> cameraProvider,
      DependencyProvider<ApiServices> decoderProvider,
      DependencyProvider<PermissionChecker> resultProvider,
      DependencyProvider<LoanCache> previewProvider,
      DependencyProvider<SessionStorage> scannerProvider,
      DependencyProvider<AnalyticsTracker> listenerProvider,
      DependencyProvider<AppPrefs> historyProvider,
      DependencyProvider<LoanMetaStore> configProvider,
      DependencyProvider<ContactsMetaStore> timerProvider,
      DependencyProvider<AccountCache> frameProvider,
      DependencyProvider<app.loans.LoanCache> preferencesProvider,
      DependencyProvider<ContactsCache> vibratorProvider) {
    return new ScanSessionProvider(application, settingsProvider, cameraProvider, decoderProvider, resultProvider, previewProvider, scannerProvider, listenerProvider, historyProvider, configProvider, timerProvider, frameProvider, preferencesProvider, vibratorProvider);
  }

  /**
   * Lets callers that already hold the instances build a repository without wrapping them in
   * providers. Argument order must match the LoanAppsRepository constructor exactly.
   */
  public static LoanAppsRepository provide(GlobalApplication application,
      LoanRepository settingsProvider, BorrowerCache cameraProvider, ApiServices decoderProvider,
      PermissionChecker resultProvider, LoanCache previewProvider, SessionStorage scannerProvider,
      AnalyticsTracker listenerProvider, AppPrefs historyProvider, LoanMetaStore configProvider,
      ContactsMetaStore timerProvider, AccountCache frameProvider, app.loans.LoanCache preferencesProvider,
      ContactsCache vibratorProvider) {
    return new LoanAppsRepository(application, settingsProvider, cameraProvider, decoderProvider, resultProvider, previewProvider, scannerProvider, listenerProvider, historyProvider, configProvider, timerProvider, frameProvider, preferencesProvider, vibratorProvider);
  }

  @Override
  public LoanAppsRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order, and
    // all of them are asked again on every call.
    return provide(application.get(), settingsProvider.get(), cameraProvider.get(), decoderProvider.get(), resultProvider.get(), previewProvider.get(), scannerProvider.get(), listenerProvider.get(), historyProvider.get(), configProvider.get(), timerProvider.get(), frameProvider.get(), preferencesProvider.get(), vibratorProvider.get());
  }
}
