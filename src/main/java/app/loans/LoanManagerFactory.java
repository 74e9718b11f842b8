package app.loans;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;
import app.cache.AccountCache;
import app.contacts2.ContactsMetaStore;
import app.contacts2.ContactsCache;
import app.prefs.AppPrefs;
import app.session.PermissionChecker;

import ui.DependencyProvider;

/**
 * Provider for LoanSyncManager. Every get() pulls all nine providers and builds a new manager;
 * nothing is cached.
 */
public final class LoanManagerFactory implements DependencyProvider<LoanSyncManager> {
  /**
   * Despite its name, this provider yields a LoanMetaStore.
   */
  private final DependencyProvider<LoanMetaStore> loanRepositoryProvider;

  private final DependencyProvider<ContactsMetaStore> contactsMetaStoreProvider;

  private final DependencyProvider<ApiServices> apiServicesProvider;

  private final DependencyProvider<LoanCache> loanCacheProvider;

  private final DependencyProvider<ContactsCache> contactsRepositoryProvider;

  private final DependencyProvider<PermissionChecker> permissionCheckerProvider;

  private final DependencyProvider<AccountCache> accountCacheProvider;

  private final DependencyProvider<AppPrefs> appPrefsProvider;

  private final DependencyProvider<GlobalApplication> applicationProvider;

  public LoanManagerFactory(DependencyProvider<LoanMetaStore> loanRepositoryProvider,
      DependencyProvider<ContactsMetaStore> contactsMetaStoreProvider,
      DependencyProvider<ApiServices> apiServicesProvider,
      DependencyProvider<LoanCache> loanCacheProvider,
      DependencyProvider<ContactsCache> contactsRepositoryProvider,
      DependencyProvider<PermissionChecker> permissionCheckerProvider,
      DependencyProvider<AccountCache> accountCacheProvider,
      DependencyProvider<AppPrefs> appPrefsProvider,
      DependencyProvider<GlobalApplication> applicationProvider) {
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
    // Providers are read in constructor order. A provider that builds on each call, such as
    // LoaderFactory or RepositoryFactory, hands this manager its own new LoanMetaStore or
    // LoanCache.
    return createLoanManager(loanRepositoryProvider.get(), contactsMetaStoreProvider.get(), apiServicesProvider.get(), loanCacheProvider.get(), contactsRepositoryProvider.get(), permissionCheckerProvider.get(), accountCacheProvider.get(), appPrefsProvider.get(), applicationProvider.get());
  }

  public static LoanManagerFactory create(DependencyProvider<LoanMetaStore> loanRepositoryProvider,
      DependencyProvider<ContactsMetaStore> contactsMetaStoreProvider,
      DependencyProvider<ApiServices> apiServicesProvider,
      DependencyProvider<LoanCache> loanCacheProvider,
      DependencyProvider<ContactsCache> contactsRepositoryProvider,
      DependencyProvider<PermissionChecker> permissionCheckerProvider,
      DependencyProvider<AccountCache> accountCacheProvider,
      DependencyProvider<AppPrefs> appPrefsProvider,
      DependencyProvider<GlobalApplication> applicationProvider) {
    return new LoanManagerFactory(loanRepositoryProvider, contactsMetaStoreProvider, apiServicesProvider, loanCacheProvider, contactsRepositoryProvider, permissionCheckerProvider, accountCacheProvider, appPrefsProvider, applicationProvider);
  }

  /**
   * Static so a manager can be built from ready objects without providers. The argument order must
   * match the LoanSyncManager constructor; several arguments are store types that could be swapped
   * by mistake.
   */
  public static LoanSyncManager createLoanManager(LoanMetaStore loanRepository,
      ContactsMetaStore contactsMetaStore, ApiServices apiServices, LoanCache loanCache,
      ContactsCache contactsRepository, PermissionChecker permissionChecker,
      AccountCache accountCache, AppPrefs appPrefs, GlobalApplication application) {
    return new LoanSyncManager(loanRepository, contactsMetaStore, apiServices, loanCache, contactsRepository, permissionChecker, accountCache, appPrefs, application);
  }
}
