/*
 * Builds LoanAppsRepository from fourteen suppliers covering the application, a LoanRepository,
 * caches, meta stores, API services, permissions, session storage, analytics and preferences.
 * get() asks every supplier once, in declaration order, and passes the results through the static
 * provide to the constructor. The LoanRepository supplier can be a ScanContextProvider, in which
 * case one get() also constructs a LoanRepository from its eight inputs. Nothing is cached, so
 * each call yields a new repository.
 */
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

import javax.inject.Provider;

public final class ScanSessionProvider implements Provider<LoanAppsRepository> {
  private final Provider<GlobalApplication> application;

  /**
   * When this is a ScanContextProvider, each get() here builds a new LoanRepository. Its caches
   * and services are fetched from ScanContextProvider's own suppliers, separately from the inputs
   * requested by the other fields of this class.
   */
  private final Provider<LoanRepository> settingsProvider;

  private final Provider<BorrowerCache> cameraProvider;

  private final Provider<ApiServices> decoderProvider;

  private final Provider<PermissionChecker> resultProvider;

  /**
   * app.loan2.LoanCache is imported by name, so the simple name LoanCache here means that type.
   * The import shadows app.loans.LoanCache from this class's own package.
   */
  private final Provider<LoanCache> previewProvider;

  private final Provider<SessionStorage> scannerProvider;

  private final Provider<AnalyticsTracker> listenerProvider;

  private final Provider<AppPrefs> historyProvider;

  /**
   * Supplies the LoanMetaStore passed tenth. LoanRepository may receive its own LoanMetaStore
   * through ScanContextProvider, and whether the two are the same object depends on the suppliers.
   */
  private final Provider<LoanMetaStore> configProvider;

  private final Provider<ContactsMetaStore> timerProvider;

  private final Provider<AccountCache> frameProvider;

  /**
   * Written in full because the imported app.loan2.LoanCache already takes the simple name. This
   * is the cache type ScanContextProvider uses. The two types are distinct, so swapping
   * previewProvider and preferencesProvider in any call is a compile error.
   */
  private final Provider<app.loans.LoanCache> preferencesProvider;

  private final Provider<ContactsCache> vibratorProvider;

  public ScanSessionProvider(Provider<GlobalApplication> application,
      Provider<LoanRepository> settingsProvider,
      Provider<BorrowerCache> cameraProvider,
      Provider<ApiServices> decoderProvider,
      Provider<PermissionChecker> resultProvider,
      Provider<LoanCache> previewProvider,
      Provider<SessionStorage> scannerProvider,
      Provider<AnalyticsTracker> listenerProvider,
      Provider<AppPrefs> historyProvider,
      Provider<LoanMetaStore> configProvider,
      Provider<ContactsMetaStore> timerProvider,
      Provider<AccountCache> frameProvider,
      Provider<app.loans.LoanCache> preferencesProvider,
      Provider<ContactsCache> vibratorProvider) {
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
      Provider<GlobalApplication> application,
      Provider<LoanRepository> settingsProvider,
      Provider<BorrowerCache> cameraProvider,
      Provider<ApiServices> decoderProvider,
      Provider<PermissionChecker> resultProvider,
      Provider<LoanCache> previewProvider,
      Provider<SessionStorage> scannerProvider,
      Provider<AnalyticsTracker> listenerProvider,
      Provider<AppPrefs> historyProvider,
      Provider<LoanMetaStore> configProvider,
      Provider<ContactsMetaStore> timerProvider,
      Provider<AccountCache> frameProvider,
      Provider<app.loans.LoanCache> preferencesProvider,
      Provider<ContactsCache> vibratorProvider) {
    return new ScanSessionProvider(application, settingsProvider, cameraProvider, decoderProvider, resultProvider, previewProvider, scannerProvider, listenerProvider, historyProvider, configProvider, timerProvider, frameProvider, preferencesProvider, vibratorProvider);
  }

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
    // Arguments are evaluated left to right, so settingsProvider.get() runs second, just after the
    // application is fetched, and it may construct a whole LoanRepository. Any throw stops the
    // build, and no LoanAppsRepository is created.
    return provide(application.get(), settingsProvider.get(), cameraProvider.get(), decoderProvider.get(), resultProvider.get(), previewProvider.get(), scannerProvider.get(), listenerProvider.get(), historyProvider.get(), configProvider.get(), timerProvider.get(), frameProvider.get(), preferencesProvider.get(), vibratorProvider.get());
  }
}
