package app.session;

import app.api.ApiServices;
import app.chat.ChatLocalStore;
import app.chat2.ChannelSummaryCache;
import app.contact.LinksRepository;
import app.contacts2.ContactsRepository;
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

import lazy.LazyProvider;
import wrappers.ProviderWrapper;
import inject.DependencyProvider;

/**
 * Supplies a new SessionChangeListener on each get(). Unlike the other providers in this package,
 * it passes most dependencies to the listener as LazyProvider wrappers rather than resolved
 * values. Building a listener therefore does not, by itself, build the loan, chat, contact, cache
 * and other objects the listener may use later.
 */
public final class AppComponentProvider implements DependencyProvider {
  private final DependencyProvider<SessionChangeNotifier> sessionChangeNotifier;

  private final DependencyProvider<LoanLetterRepository> loanLetterRepository;

  private final DependencyProvider<PageCache> pageCache;

  private final DependencyProvider<ContactsRepository> contactsRepository;

  private final DependencyProvider<PasscodeStore> passcodeStore;

  private final DependencyProvider<SessionStorage> sessionStorage;

  private final DependencyProvider<SessionUtils> sessionUtils;

  private final DependencyProvider<PushTokenRepository> pushTokenRepository;

  private final DependencyProvider<LoanLimitRepository> loanLimitRepository;

  private final DependencyProvider<ApiServices> apiServices;

  private final DependencyProvider<SNChatServiceProvider> chatServiceProvider;

  private final DependencyProvider<Updater> updater;

  private final DependencyProvider<AppPrefs> prefs;

  private final DependencyProvider<AnalyticsTracker> analyticsTracker;

  private final DependencyProvider<ScannerUtils> scannerUtils;

  private final DependencyProvider<ScreenshotManager> screenshotManager;

  private final DependencyProvider<OBUtils> obUtils;

  private final DependencyProvider<RssCache> rssCache;

  private final DependencyProvider<LoanAppsRepository> loanAppsRepository;

  private final DependencyProvider<DisclosurePackageRepository> disclosurePackageRepository;

  private final DependencyProvider<AssignmentProvider> assignmentProvider;

  private final DependencyProvider<FormRequestRepository> formRequestRepository;

  private final DependencyProvider<LinksRepository> linksRepository;

  private final DependencyProvider<LoanCache> loanCache;

  private final DependencyProvider<ChannelSummaryCache> channelSummaryCache;

  private final DependencyProvider<ChatLocalStore> chatLocalStore;

  private final DependencyProvider<GlobalApplication> application;

  /**
   * Stores the 27 providers without calling any of them; nothing is resolved until get(). The same
   * parameter order is repeated in create, newInstance and the SessionChangeListener constructor.
   * A new dependency must go at the same position in all four, and get() must pass it in the
   * matching slot.
   */
  public AppComponentProvider(DependencyProvider<SessionChangeNotifier> sessionChangeNotifier,
      DependencyProvider<LoanLetterRepository> loanLetterRepository,
      DependencyProvider<PageCache> pageCache,
      DependencyProvider<ContactsRepository> contactsRepository,
      DependencyProvider<PasscodeStore> passcodeStore,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<SessionUtils> sessionUtils,
      DependencyProvider<PushTokenRepository> pushTokenRepository,
      DependencyProvider<LoanLimitRepository> loanLimitRepository,
      DependencyProvider<ApiServices> apiServices,
      DependencyProvider<SNChatServiceProvider> chatServiceProvider,
      DependencyProvider<Updater> updater, DependencyProvider<AppPrefs> prefs,
      DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<ScannerUtils> scannerUtils,
      DependencyProvider<ScreenshotManager> screenshotManager,
      DependencyProvider<OBUtils> obUtils, DependencyProvider<RssCache> rssCache,
      DependencyProvider<LoanAppsRepository> loanAppsRepository,
      DependencyProvider<DisclosurePackageRepository> disclosurePackageRepository,
      DependencyProvider<AssignmentProvider> assignmentProvider,
      DependencyProvider<FormRequestRepository> formRequestRepository,
      DependencyProvider<LinksRepository> linksRepository,
      DependencyProvider<LoanCache> loanCache,
      DependencyProvider<ChannelSummaryCache> channelSummaryCache,
      DependencyProvider<ChatLocalStore> chatLocalStore,
      DependencyProvider<GlobalApplication> application) {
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
   * Static factory with exactly the constructor's arguments and order, for callers that build
   * providers without calling new.
   */
  public static AppComponentProvider create(
      DependencyProvider<SessionChangeNotifier> sessionChangeNotifier,
      DependencyProvider<LoanLetterRepository> loanLetterRepository,
      DependencyProvider<PageCache> pageCache,
      DependencyProvider<ContactsRepository> contactsRepository,
      DependencyProvider<PasscodeStore> passcodeStore,
      DependencyProvider<SessionStorage> sessionStorage,
      DependencyProvider<SessionUtils> sessionUtils,
      DependencyProvider<PushTokenRepository> pushTokenRepository,
      DependencyProvider<LoanLimitRepository> loanLimitRepository,
      DependencyProvider<ApiServices> apiServices,
      DependencyProvider<SNChatServiceProvider> chatServiceProvider,
      DependencyProvider<Updater> updater, DependencyProvider<AppPrefs> prefs,
      DependencyProvider<AnalyticsTracker> analyticsTracker,
      DependencyProvider<ScannerUtils> scannerUtils,
      DependencyProvider<ScreenshotManager> screenshotManager,
      DependencyProvider<OBUtils> obUtils, DependencyProvider<RssCache> rssCache,
      DependencyProvider<LoanAppsRepository> loanAppsRepository,
      DependencyProvider<DisclosurePackageRepository> disclosurePackageRepository,
      DependencyProvider<AssignmentProvider> assignmentProvider,
      DependencyProvider<FormRequestRepository> formRequestRepository,
      DependencyProvider<LinksRepository> linksRepository,
      DependencyProvider<LoanCache> loanCache,
      DependencyProvider<ChannelSummaryCache> channelSummaryCache,
      DependencyProvider<ChatLocalStore> chatLocalStore,
      DependencyProvider<GlobalApplication> application) {
    return new AppComponentProvider(sessionChangeNotifier, loanLetterRepository, pageCache,
        contactsRepository, passcodeStore, sessionStorage, sessionUtils, pushTokenRepository,
        loanLimitRepository, apiServices, chatServiceProvider, updater, prefs, analyticsTracker,
        scannerUtils, screenshotManager, obUtils, rssCache, loanAppsRepository,
        disclosurePackageRepository, assignmentProvider, formRequestRepository, linksRepository,
        loanCache, channelSummaryCache, chatLocalStore, application);
  }

  /**
   * Only sessionChangeNotifier, apiServices and chatServiceProvider arrive as plain values; every
   * other argument is a LazyProvider. A caller using this method directly must supply wrappers for
   * those parameters, not instances.
   */
  public static SessionChangeListener newInstance(SessionChangeNotifier sessionChangeNotifier,
      LazyProvider<LoanLetterRepository> loanLetterRepository, LazyProvider<PageCache> pageCache,
      LazyProvider<ContactsRepository> contactsRepository,
      LazyProvider<PasscodeStore> passcodeStore, LazyProvider<SessionStorage> sessionStorage,
      LazyProvider<SessionUtils> sessionUtils, LazyProvider<PushTokenRepository> pushTokenRepository,
      LazyProvider<LoanLimitRepository> loanLimitRepository, ApiServices apiServices,
      SNChatServiceProvider chatServiceProvider, LazyProvider<Updater> updater,
      LazyProvider<AppPrefs> prefs, LazyProvider<AnalyticsTracker> analyticsTracker,
      LazyProvider<ScannerUtils> scannerUtils, LazyProvider<ScreenshotManager> screenshotManager,
      LazyProvider<OBUtils> obUtils, LazyProvider<RssCache> rssCache,
      LazyProvider<LoanAppsRepository> loanAppsRepository,
      LazyProvider<DisclosurePackageRepository> disclosurePackageRepository,
      LazyProvider<AssignmentProvider> assignmentProvider,
      LazyProvider<FormRequestRepository> formRequestRepository,
      LazyProvider<LinksRepository> linksRepository, LazyProvider<LoanCache> loanCache,
      LazyProvider<ChannelSummaryCache> channelSummaryCache,
      LazyProvider<ChatLocalStore> chatLocalStore, LazyProvider<GlobalApplication> application) {
    return new SessionChangeListener(sessionChangeNotifier, loanLetterRepository, pageCache,
        contactsRepository, passcodeStore, sessionStorage, sessionUtils, pushTokenRepository,
        loanLimitRepository, apiServices, chatServiceProvider, updater, prefs, analyticsTracker,
        scannerUtils, screenshotManager, obUtils, rssCache, loanAppsRepository,
        disclosurePackageRepository, assignmentProvider, formRequestRepository, linksRepository,
        loanCache, channelSummaryCache, chatLocalStore, application);
  }

  @Override
  public SessionChangeListener get() {
    // Arguments evaluate left to right, so sessionChangeNotifier is resolved first. Each later
    // dependency is wrapped with ProviderWrapper around its provider, and get() is not called on
    // that provider here. The two exceptions are apiServices.get() and chatServiceProvider.get(),
    // which run for every new listener whether or not it uses them. Turning a wrapped dependency
    // into an eager get() would make that object, and whatever its own provider pulls in, be built
    // whenever a listener is created. Turning an eager one into a wrapper changes its parameter
    // type in newInstance and in the listener constructor.
    return newInstance(sessionChangeNotifier.get(),
        ProviderWrapper.<LoanLetterRepository>create(loanLetterRepository),
        ProviderWrapper.<PageCache>create(pageCache),
        ProviderWrapper.<ContactsRepository>create(contactsRepository),
        ProviderWrapper.<PasscodeStore>create(passcodeStore),
        ProviderWrapper.<SessionStorage>create(sessionStorage),
        ProviderWrapper.<SessionUtils>create(sessionUtils),
        ProviderWrapper.<PushTokenRepository>create(pushTokenRepository),
        ProviderWrapper.<LoanLimitRepository>create(loanLimitRepository), apiServices.get(),
        chatServiceProvider.get(), ProviderWrapper.<Updater>create(updater),
        ProviderWrapper.<AppPrefs>create(prefs),
        ProviderWrapper.<AnalyticsTracker>create(analyticsTracker),
        ProviderWrapper.<ScannerUtils>create(scannerUtils),
        ProviderWrapper.<ScreenshotManager>create(screenshotManager),
        ProviderWrapper.<OBUtils>create(obUtils), ProviderWrapper.<RssCache>create(rssCache),
        ProviderWrapper.<LoanAppsRepository>create(loanAppsRepository),
        ProviderWrapper.<DisclosurePackageRepository>create(disclosurePackageRepository),
        ProviderWrapper.<AssignmentProvider>create(assignmentProvider),
        ProviderWrapper.<FormRequestRepository>create(formRequestRepository),
        ProviderWrapper.<LinksRepository>create(linksRepository),
        ProviderWrapper.<LoanCache>create(loanCache),
        ProviderWrapper.<ChannelSummaryCache>create(channelSummaryCache),
        ProviderWrapper.<ChatLocalStore>create(chatLocalStore),
        ProviderWrapper.<GlobalApplication>create(application));
  }
}
