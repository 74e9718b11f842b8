package app.activityfeed.utils;

import app.api.ApiServices;
import app.loan2.LoanRepository;
import app.logging.AnalyticsTracker;
import app.nav.MessagePresenter;
import app.prefs.AppPrefs;
import app.session.PasscodeManager;
import app.session.PermissionChecker;

import ui.DependencyProvider;

/**
 * Provider for ActionHandler. Every get() builds a new instance from the seven providers, and
 * nothing is cached here, so two calls return two separate handlers.
 */
public final class ServiceFactory implements DependencyProvider<ActionHandler> {
  private final DependencyProvider<AnalyticsTracker> configProvider;

  private final DependencyProvider<MessagePresenter> sessionProvider;

  private final DependencyProvider<PermissionChecker> cacheProvider;

  private final DependencyProvider<LoanRepository> paymentProvider;

  private final DependencyProvider<ApiServices> networkProvider;

  private final DependencyProvider<PasscodeManager> storageProvider;

  private final DependencyProvider<AppPrefs> listenerProvider;

  public ServiceFactory(DependencyProvider<AnalyticsTracker> configProvider,
      DependencyProvider<MessagePresenter> sessionProvider,
      DependencyProvider<PermissionChecker> cacheProvider,
      DependencyProvider<LoanRepository> paymentProvider,
      DependencyProvider<ApiServices> networkProvider,
      DependencyProvider<PasscodeManager> storageProvider,
      DependencyProvider<AppPrefs> listenerProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.paymentProvider = paymentProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ActionHandler get() {
    // The six constructor arguments are pulled in this order. AppPrefs is not one of them; it
    // comes from listenerProvider and is set as a field afterwards.
    ActionHandler instance = createService(configProvider.get(), sessionProvider.get(), cacheProvider.get(), paymentProvider.get(), networkProvider.get(), storageProvider.get());
    // This runs after construction, so anything ActionHandler's constructor reads from its service
    // field is still unset at that point.
    ServiceInjector.setGateway(instance, listenerProvider.get());
    return instance;
  }

  public static ServiceFactory create(DependencyProvider<AnalyticsTracker> configProvider,
      DependencyProvider<MessagePresenter> sessionProvider,
      DependencyProvider<PermissionChecker> cacheProvider,
      DependencyProvider<LoanRepository> paymentProvider,
      DependencyProvider<ApiServices> networkProvider,
      DependencyProvider<PasscodeManager> storageProvider,
      DependencyProvider<AppPrefs> listenerProvider) {
    return new ServiceFactory(configProvider, sessionProvider, cacheProvider, paymentProvider, networkProvider, storageProvider, listenerProvider);
  }

  /**
   * Static so a handler can be built without providers. Callers on this path must set the service
   * field themselves, as get() does.
   */
  public static ActionHandler createService(AnalyticsTracker tracker,
      MessagePresenter router, PermissionChecker accountCache,
      LoanRepository mortgageCache, ApiServices apiProvider,
      PasscodeManager permissionUtils) {
    return new ActionHandler(tracker, router, accountCache, mortgageCache, apiProvider, permissionUtils);
  }
}
