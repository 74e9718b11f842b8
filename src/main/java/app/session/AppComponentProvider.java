/*
 * Builds a SessionChangeListener from twenty-seven injected providers. The constructor and create
 * only store the providers, and nothing is resolved until get() runs. Each get() call resolves the
 * session change notifier, the API services and the chat service provider at once. It wraps the
 * other twenty-four providers in DoubleCheck lazies, so each of those dependencies is obtained
 * only when the listener first asks for it and is then reused. newInstance does the final
 * construction, so its parameter order must follow the SessionChangeListener constructor.
 */
package app.session;

import app.api.ApiServices;
import app.chat.ChatLocalStore;
import app.chat2.ChannelSummaryCache;
import app.contact.LinksRepository;
import app.contacts2.ContactsCache;
import app.customform.data.FormRequestRepository;
import app.disclosure.DisclosurePackageRepository;
import app.loan2.AssignmentProvider;
import app.loan2.LoanCache;
import app.loan2.LoanLetterRepository;
import app.loan2.LoanLimitRepository;
import app.loan2.ScreenshotManager;
import app.loan2.Updater;
import app.loans.LoanAppsRepository;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.push.PushTokenRepository;
import app.rss2.RssCache;
import data.cache.PageCache;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.pricing.utils.OBUtils;
import com.ralmetia.scanner.utils.ScannerUtils;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponentProvider implements Provider {
  /**
   * Resolved eagerly in get(), so the notifier exists before the listener is constructed.
   */
  private final Provider<SessionChangeNotifier> sessionChangeNotifier;

  /**
   * This and the other providers wrapped by DoubleCheck.lazy in get() are not called until the
   * listener first reads the matching Lazy.
   */
  private final Provider<LoanLetterRepository> loanLetterRepository;

  private final Provider<PageCache> pageCache;

  /**
   * Holds a ContactsCache provider under the name contactsRepository, which the constructor,
   * create, newInstance and get() all use.
   */
  private final Provider<ContactsCache> contactsRepository;

  private final Provider<PasscodeStore> passcodeStore;

  private final Provider<SessionStorage> sessionStorage;

  private final Provider<SessionUtils> sessionUtils;

  private final Provider<PushTokenRepository> pushTokenRepository;

  private final Provider<LoanLimitRepository> loanLimitRepository;

  /**
   * Resolved eagerly along with chatServiceProvider, so a failure in either provider surfaces from
   * get() rather than later inside the listener.
   */
  private final Provider<ApiServices> apiServices;

  private final Provider<SNChatServiceProvider> chatServiceProvider;

  private final Provider<Updater> updater;

  private final Provider<AppPrefs> prefs;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ScannerUtils> scannerUtils;

  private final Provider<ScreenshotManager> screenshotManager;

  private final Provider<OBUtils> obUtils;

  private final Provider<RssCache> rssCache;

  private final Provider<LoanAppsRepository> loanAppsRepository;

  private final Provider<DisclosurePackageRepository> disclosurePackageRepository;

  private final Provider<AssignmentProvider> assignmentProvider;

  private final Provider<FormRequestRepository> formRequestRepository;

  private final Provider<LinksRepository> linksRepository;

  private final Provider<LoanCache> loanCache;

  private final Provider<ChannelSummaryCache> channelSummaryCache;

  private final Provider<ChatLocalStore> chatLocalStore;

  /**
   * Wrapped lazily here, while sibling factories such as ContextProvider call application.get()
   * immediately.
   */
  private final Provider<GlobalApplication> application;

  /**
   * Only stores the references; no provider is called here, so creating this factory triggers no
   * dependency construction.
   */
  public AppComponentProvider(Provider<SessionChangeNotifier> sessionChangeNotifier,
      Provider<LoanLetterRepository> loanLetterRepository,
      Provider<PageCache> pageCache,
      Provider<ContactsCache> contactsRepository,
      Provider<PasscodeStore> passcodeStore,
      Provider<SessionStorage> sessionStorage,
      Provider<SessionUtils> sessionUtils,
      Provider<PushTokenRepository> pushTokenRepository,
      Provider<LoanLimitRepository> loanLimitRepository,
      Provider<ApiServices> apiServices,
      Provider<SNChatServiceProvider> chatServiceProvider,
      Provider<Updater> updater, Provider<AppPrefs> prefs,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ScannerUtils> scannerUtils,
      Provider<ScreenshotManager> screenshotManager,
      Provider<OBUtils> obUtils, Provider<RssCache> rssCache,
      Provider<LoanAppsRepository> loanAppsRepository,
      Provider<DisclosurePackageRepository> disclosurePackageRepository,
      Provider<AssignmentProvider> assignmentProvider,
      Provider<FormRequestRepository> formRequestRepository,
      Provider<LinksRepository> linksRepository,
      Provider<LoanCache> loanCache,
      Provider<ChannelSummaryCache> channelSummaryCache,
      Provider<ChatLocalStore> chatLocalStore,
      Provider<GlobalApplication> application) {
    // Assignments mirror the parameter list; every provider has a distinct type argument, so two
    // swapped providers would fail to compile rather than wire the wrong dependency.
    this.sessionChangeNotifier = sessionChangeNotifier;
    this.loanLetterRepository = loanLetterRepository;
    this.pageCache = pageCache;
    this.contactsRepository = contactsRepository;
    this.passcodeStore = passcodeStore;
    this.sessionStorage = sessionStorage;
    this.sessionUtils = sessionUtils;
    this.pushTokenRepository = pushTokenRepository;
    this.loanLimitRepository = loanLimitRepository;
    this.apiServices = apiServices;
    this.chatServiceProvider = chatServiceProvider;
    this.updater = updater;
    this.prefs = prefs;
    this.analyticsTracker = analyticsTracker;
    this.scannerUtils = scannerUtils;
    this.screenshotManager = screenshotManager;
    this.obUtils = obUtils;
    this.rssCache = rssCache;
    this.loanAppsRepository = loanAppsRepository;
    this.disclosurePackageRepository = disclosurePackageRepository;
    this.assignmentProvider = assignmentProvider;
    this.formRequestRepository = formRequestRepository;
    this.linksRepository = linksRepository;
    this.loanCache = loanCache;
    this.channelSummaryCache = channelSummaryCache;
    this.chatLocalStore = chatLocalStore;
    this.application = application;
  }

  /**
   * Static factory equivalent to the constructor with the same argument order, so a new dependency
   * must be added at the same position in both.
   */
  public static AppComponentProvider create(
      Provider<SessionChangeNotifier> sessionChangeNotifier,
      Provider<LoanLetterRepository> loanLetterRepository,
      Provider<PageCache> pageCache,
      Provider<ContactsCache> contactsRepository,
      Provider<PasscodeStore> passcodeStore,
      Provider<SessionStorage> sessionStorage,
      Provider<SessionUtils> sessionUtils,
      Provider<PushTokenRepository> pushTokenRepository,
      Provider<LoanLimitRepository> loanLimitRepository,
      Provider<ApiServices> apiServices,
      Provider<SNChatServiceProvider> chatServiceProvider,
      Provider<Updater> updater, Provider<AppPrefs> prefs,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ScannerUtils> scannerUtils,
      Provider<ScreenshotManager> screenshotManager,
      Provider<OBUtils> obUtils, Provider<RssCache> rssCache,
      Provider<LoanAppsRepository> loanAppsRepository,
      Provider<DisclosurePackageRepository> disclosurePackageRepository,
      Provider<AssignmentProvider> assignmentProvider,
      Provider<FormRequestRepository> formRequestRepository,
      Provider<LinksRepository> linksRepository,
      Provider<LoanCache> loanCache,
      Provider<ChannelSummaryCache> channelSummaryCache,
      Provider<ChatLocalStore> chatLocalStore,
      Provider<GlobalApplication> application) {
    // Forwards the arguments positionally in exactly the order they were received.
    return new AppComponentProvider(sessionChangeNotifier, loanLetterRepository, pageCache,
        contactsRepository, passcodeStore, sessionStorage, sessionUtils, pushTokenRepository,
        loanLimitRepository, apiServices, chatServiceProvider, updater, prefs, analyticsTracker,
        scannerUtils, screenshotManager, obUtils, rssCache, loanAppsRepository,
        disclosurePackageRepository, assignmentProvider, formRequestRepository, linksRepository,
        loanCache, channelSummaryCache, chatLocalStore, application);
  }

  /**
   * Takes already-resolved values for the three eager dependencies and Lazy wrappers for the rest,
   * so a caller can build a listener without providers; it forwards them unchanged and in the same
   * order.
   */
  public static SessionChangeListener newInstance(SessionChangeNotifier sessionChangeNotifier,
      Lazy<LoanLetterRepository> loanLetterRepository, Lazy<PageCache> pageCache,
      Lazy<ContactsCache> contactsRepository,
      Lazy<PasscodeStore> passcodeStore, Lazy<SessionStorage> sessionStorage,
      Lazy<SessionUtils> sessionUtils, Lazy<PushTokenRepository> pushTokenRepository,
      Lazy<LoanLimitRepository> loanLimitRepository, ApiServices apiServices,
      SNChatServiceProvider chatServiceProvider, Lazy<Updater> updater,
      Lazy<AppPrefs> prefs, Lazy<AnalyticsTracker> analyticsTracker,
      Lazy<ScannerUtils> scannerUtils, Lazy<ScreenshotManager> screenshotManager,
      Lazy<OBUtils> obUtils, Lazy<RssCache> rssCache,
      Lazy<LoanAppsRepository> loanAppsRepository,
      Lazy<DisclosurePackageRepository> disclosurePackageRepository,
      Lazy<AssignmentProvider> assignmentProvider,
      Lazy<FormRequestRepository> formRequestRepository,
      Lazy<LinksRepository> linksRepository, Lazy<LoanCache> loanCache,
      Lazy<ChannelSummaryCache> channelSummaryCache,
      Lazy<ChatLocalStore> chatLocalStore, Lazy<GlobalApplication> application) {
    // The notifier, API services and chat service provider reach the listener as plain objects,
    // and the other twenty-four arrive as Lazy.
    return new SessionChangeListener(sessionChangeNotifier, loanLetterRepository, pageCache,
        contactsRepository, passcodeStore, sessionStorage, sessionUtils, pushTokenRepository,
        loanLimitRepository, apiServices, chatServiceProvider, updater, prefs, analyticsTracker,
        scannerUtils, screenshotManager, obUtils, rssCache, loanAppsRepository,
        disclosurePackageRepository, assignmentProvider, formRequestRepository, linksRepository,
        loanCache, channelSummaryCache, chatLocalStore, application);
  }

  /**
   * Creates a new listener on every call and passes the providers through DoubleCheck.lazy again,
   * so caching is per listener unless a provider already caches on its own.
   */
  @Override
  public SessionChangeListener get() {
    // Example: if the listener never reads its RssCache Lazy, rssCache.get() is never called; if
    // it reads it twice, the DoubleCheck wrapper calls the provider once and returns the same
    // object both times.
    return newInstance(sessionChangeNotifier.get(),
        DoubleCheck.lazy(loanLetterRepository),
        DoubleCheck.lazy(pageCache),
        DoubleCheck.lazy(contactsRepository),
        DoubleCheck.lazy(passcodeStore),
        DoubleCheck.lazy(sessionStorage),
        DoubleCheck.lazy(sessionUtils),
        DoubleCheck.lazy(pushTokenRepository),
        DoubleCheck.lazy(loanLimitRepository), apiServices.get(),
        chatServiceProvider.get(), DoubleCheck.lazy(updater),
        DoubleCheck.lazy(prefs),
        DoubleCheck.lazy(analyticsTracker),
        DoubleCheck.lazy(scannerUtils),
        DoubleCheck.lazy(screenshotManager),
        DoubleCheck.lazy(obUtils), DoubleCheck.lazy(rssCache),
        DoubleCheck.lazy(loanAppsRepository),
        DoubleCheck.lazy(disclosurePackageRepository),
        DoubleCheck.lazy(assignmentProvider),
        DoubleCheck.lazy(formRequestRepository),
        DoubleCheck.lazy(linksRepository),
        DoubleCheck.lazy(loanCache),
        DoubleCheck.lazy(channelSummaryCache),
        DoubleCheck.lazy(chatLocalStore),
        DoubleCheck.lazy(application));
  }
}
