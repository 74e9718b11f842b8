/*
 * Builds LoanSyncManager objects for a graph wired through javax.inject.Provider. The factory
 * holds nine providers for the manager's dependencies, from the loan and contacts stores and
 * caches to the API services, permission checker, account cache, AppPrefs and GlobalApplication.
 * Every get() asks each provider once and passes the results to createLoanManager, which calls the
 * LoanSyncManager constructor. The static create and createLoanManager let callers build the
 * factory or the manager without going through get().
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;
import app.cache.AccountCache;
import app.contacts2.ContactsMetaStore;
import app.contacts2.ContactsCache;
import app.prefs.AppPrefs;
import app.session.PermissionChecker;

import javax.inject.Provider;

public final class LoanManagerFactory implements Provider<LoanSyncManager> {
  /**
   * Provider of the LoanMetaStore passed as the first constructor argument.
   */
  private final Provider<LoanMetaStore> loanRepositoryProvider;

  private final Provider<ContactsMetaStore> contactsMetaStoreProvider;

  private final Provider<ApiServices> apiServicesProvider;

  private final Provider<LoanCache> loanCacheProvider;

  /**
   * Provider of the ContactsCache, passed fifth, between the LoanCache and the PermissionChecker.
   */
  private final Provider<ContactsCache> contactsRepositoryProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<AccountCache> accountCacheProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<GlobalApplication> applicationProvider;

  public LoanManagerFactory(Provider<LoanMetaStore> loanRepositoryProvider,
      Provider<ContactsMetaStore> contactsMetaStoreProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<LoanCache> loanCacheProvider,
      Provider<ContactsCache> contactsRepositoryProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<AccountCache> accountCacheProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<GlobalApplication> applicationProvider) {
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.contactsMetaStoreProvider = contactsMetaStoreProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.loanCacheProvider = loanCacheProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoanSyncManager get() {
    // Java evaluates arguments left to right, so the nine providers are asked in field order, once
    // each. A provider that throws stops construction before any later provider is asked. A new
    // LoanSyncManager is returned on every call.
    return createLoanManager(loanRepositoryProvider.get(), contactsMetaStoreProvider.get(), apiServicesProvider.get(), loanCacheProvider.get(), contactsRepositoryProvider.get(), permissionCheckerProvider.get(), accountCacheProvider.get(), appPrefsProvider.get(), applicationProvider.get());
  }

  /**
   * Only stores the nine providers; nothing is resolved until get() runs.
   */
  public static LoanManagerFactory create(Provider<LoanMetaStore> loanRepositoryProvider,
      Provider<ContactsMetaStore> contactsMetaStoreProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<LoanCache> loanCacheProvider,
      Provider<ContactsCache> contactsRepositoryProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<AccountCache> accountCacheProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<GlobalApplication> applicationProvider) {
    return new LoanManagerFactory(loanRepositoryProvider, contactsMetaStoreProvider, apiServicesProvider, loanCacheProvider, contactsRepositoryProvider, permissionCheckerProvider, accountCacheProvider, appPrefsProvider, applicationProvider);
  }

  /**
   * Arguments are forwarded to the LoanSyncManager constructor in exactly this declared order, so
   * the two parameter lists must stay aligned when either one changes.
   */
  public static LoanSyncManager createLoanManager(LoanMetaStore loanRepository,
      ContactsMetaStore contactsMetaStore, ApiServices apiServices, LoanCache loanCache,
      ContactsCache contactsRepository, PermissionChecker permissionChecker,
      AccountCache accountCache, AppPrefs appPrefs, GlobalApplication application) {
    return new LoanSyncManager(loanRepository, contactsMetaStore, apiServices, loanCache, contactsRepository, permissionChecker, accountCache, appPrefs, application);
  }
}
