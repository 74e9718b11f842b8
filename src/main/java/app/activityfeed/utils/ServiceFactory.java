/*
 * Builds ActionHandler objects for a graph wired through javax.inject.Provider. Each get() takes
 * one object from each of seven providers and passes six of them to the ActionHandler constructor
 * through createService. It then writes the AppPrefs into the new handler through ServiceInjector
 * before returning it. Every get() call builds a new handler. The static create and createService
 * offer the same steps without holding an instance.
 */
package app.activityfeed.utils;

import app.api.ApiServices;
import app.loan2.LoanRepository;
import app.logging.AnalyticsTracker;
import app.nav.MessagePresenter;
import app.prefs.AppPrefs;
import app.session.PasscodeManager;
import app.session.PermissionChecker;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<ActionHandler> {
  /**
   * Provider of the AnalyticsTracker handed to createService as its first argument.
   */
  private final Provider<AnalyticsTracker> configProvider;

  private final Provider<MessagePresenter> sessionProvider;

  private final Provider<PermissionChecker> cacheProvider;

  private final Provider<LoanRepository> paymentProvider;

  private final Provider<ApiServices> networkProvider;

  private final Provider<PasscodeManager> storageProvider;

  /**
   * Used only by get(), after construction, for field injection; createService never receives it.
   */
  private final Provider<AppPrefs> listenerProvider;

  public ServiceFactory(Provider<AnalyticsTracker> configProvider,
      Provider<MessagePresenter> sessionProvider,
      Provider<PermissionChecker> cacheProvider,
      Provider<LoanRepository> paymentProvider,
      Provider<ApiServices> networkProvider,
      Provider<PasscodeManager> storageProvider,
      Provider<AppPrefs> listenerProvider) {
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
    // Java evaluates arguments left to right, so the providers are asked once each, in field
    // order. A provider that throws stops the call before any later provider is asked. Whether
    // each provider returns a shared or a fresh object is up to that provider.
    ActionHandler instance = createService(configProvider.get(), sessionProvider.get(), cacheProvider.get(), paymentProvider.get(), networkProvider.get(), storageProvider.get());
    // Field injection runs after the constructor, so the handler's appPrefs stays unset until this
    // line. A handler made by calling createService alone never receives it.
    ServiceInjector.setGateway(instance, listenerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the seven providers; no provider is asked for anything
   * until get() runs.
   */
  public static ServiceFactory create(Provider<AnalyticsTracker> configProvider,
      Provider<MessagePresenter> sessionProvider,
      Provider<PermissionChecker> cacheProvider,
      Provider<LoanRepository> paymentProvider,
      Provider<ApiServices> networkProvider,
      Provider<PasscodeManager> storageProvider,
      Provider<AppPrefs> listenerProvider) {
    return new ServiceFactory(configProvider, sessionProvider, cacheProvider, paymentProvider, networkProvider, storageProvider, listenerProvider);
  }

  /**
   * Arguments reach the ActionHandler constructor in the order they are declared here, so these
   * types must line up with its parameter list.
   */
  public static ActionHandler createService(AnalyticsTracker tracker,
      MessagePresenter router, PermissionChecker accountCache,
      LoanRepository mortgageCache, ApiServices apiProvider,
      PasscodeManager permissionUtils) {
    return new ActionHandler(tracker, router, accountCache, mortgageCache, apiProvider, permissionUtils);
  }
}
