/*
 * Hand-builds the app's object graph and injects each target passed to visit. Every shared object
 * is a Kotlin lazy made by single(), which also stores its getter in the shared map under the
 * declared type. An object is therefore constructed on the first read of its property or on
 * provide(), and constructing it reads its dependencies' properties in turn. visit() runs three
 * when passes (base-class injectors, screen-specific setters, then the bottom-navigation builder)
 * and finishes with fillByType, which fills by reflection whatever @Inject field is still null.
 * Builder requires an ApplicationProvider and defaults the other five modules.
 */
package app.di

import app.api.ApiServices
import app.logging.AnalyticsTracker
import app.logging.StatsDatabase
import app.logging.StatsUploader
import app.loan2.AppConfig
import app.network.ApiInterceptor
import app.prefs.AppPrefs
import app.progress.ProgressInterceptor
import app.progress.ProgressStream
import app.session.EnvironmentManager
import app.session.PasscodeManager
import app.session.PasscodeStore
import app.session.PermissionChecker
import app.session.SessionStorage
import app.session.SessionChangeNotifier
import app.session.SessionUtils
import app.session.IntentResolver
import app.session.CachedSessionRepository
import app.strings.CustomStrings
import app.contact.ProfileRepository
import app.contacts2.ProfileCache
import app.loan2.PicassoUtils
import app.rss.RssViewModel
import app.rss2.RssCache
import app.rss2.RssFeedManager
import com.ralmetia.rss.controllers.RssFeedFragment
import app.core.injection.SNAppCompatActivityInjector
import app.core.injection.SNBaseViewModelInjector
import app.core.injection.SNDialogFragmentInjector
import app.core.injection.SNFragmentInjector
import app.settings.AuthenticationInjector
import app.settings.DynamicLinkInjector
import app.settings.ExpertChooserInjector
import app.settings.PasscodeInjector
import app.settings.RegisterTabInjector
import app.settings.SignInTabInjector
import app.settings.SsoInjector
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RegisterTab
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.SignInTab
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.core.controllers.SNFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.VOABouncerActivity
import okhttp3.OkHttpClient
import app.activityfeed.utils.ActionHandler
import app.cache.AccountCache
import app.cache.BorrowerCache
import app.cache.ListCache
import app.chat.ChatLocalStore
import app.chat2.ChannelSummaryCache
import app.chat2.ChatUtils
import app.contact.AppSharingHelper
import app.contact.ContactPhotoRepository
import app.contact.DashboardCards
import app.contact.LinksRepository
import app.contact.LinksRepository2
import app.contacts2.ContactRepository
import app.contacts2.ContactsCache
import app.contacts2.ContactsMetaStore
import app.credit2.CreditOrderManager
import app.customform.data.FormRequestRepository
import app.dashboard.actions.DashboardItemViewFactory
import app.dashboard.actions.TalreDorActionHandler
import app.di.scanner.DefaultSettings
import app.di.scanner.DocumentStore
import app.di.scanner.DocumentUploader
import app.di.scanner.EdgeDetector
import app.di.scanner.ImageFilter
import app.di.scanner.RecommendationRepository
import app.di.scanner.ScanRepository
import app.di.scanner.ThresholdFilter
import app.disclosure.DisclosurePackageRepository
import app.edgedetect.DocumentDetector
import app.loan2.AssignmentProvider
import app.loan2.HomeActivityResolver
import app.loan2.LoanDetailActionHandler
import app.loan2.LoanFilterStore
import app.loan2.LoanFiltersRepository
import app.loan2.LoanLetterRepository
import app.loan2.LoanLimitRepository
import app.loan2.LoanOrderManager
import app.loan2.LoanRepository
import app.loan2.LoanSorter
import app.loan2.ScreenshotManager
import app.loan2.SecureFileCache
import app.loan2.ShortcutCreator
import app.loan2.Updater
import app.loans.LoanAppsRepository
import app.loans.LoanCache
import app.loans.LoanMetaStore
import app.loans.LoanRepository as LoansRepository
import app.loans.LoanSyncManager
import app.nav.DrawerBuilder
import app.nav.MessagePresenter
import app.nav.SettingsSync
import app.push.MessageUtils
import app.push.NotificationChannelHelper
import app.session.SessionChangeListener
import app.push.PushMessageHandler
import app.push.PushTokenRepository
import com.ralmetia.pricing.utils.OBUtils
import dagger.Lazy as Later
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.scanner.utils.ScannerUtils
import contacts2.PhoneContactsPuller
import dashboard.DashboardItemHandler
import data.cache.PageCache
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import pdf.document.PdfRepository
import survey.WootricPrompter
import ui.form.ValidatorRegistry
import valvorio.ValvoRioClickUtils
import app.contact.ContactHistory
import app.contacts.ContactActivityMembersInjector
import app.contacts.CrmViewModel
import app.contacts.LicenseActivityMembersInjector
import app.contacts.PartnerFlowFragmentMembersInjector
import app.contacts.ProfileActionsFragmentMembersInjector
import app.contacts.ProfileActivityMembersInjector
import app.contacts.ProfileInfoFragmentMembersInjector
import app.contacts.ProfileSettingsMembersInjector
import app.contacts.TabbedContactsActivityMembersInjector
import com.ralmetia.contacts.controllers.LicenseActivity
import com.ralmetia.contacts.controllers.PartnerFlowFragment
import com.ralmetia.contacts.controllers.ProfileActionsFragment
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.controllers.ProfileInfoFragment
import com.ralmetia.contacts.controllers.TabbedContactsActivity

/**
 * The application's dependency graph, written out by hand in the shape an annotation processor
 * would give it: the builder takes the modules that GlobalApplication hands in, each shared object
 * is built once on first use from its module or its constructor, and each `visit` overload of
 * [ScreenVisitor] fills the target's @Inject fields (through its ...Injector setters where the
 * first commit has them, the others by their type from the shared objects).
 */
class DaggerAppComponent private constructor(
    private val applicationProvider: ApplicationProvider,
    private val repositoryModule: RepositoryModule,
    private val analyticsModule: AnalyticsModule,
    private val viewModelModule: ViewModelModule,
    private val httpClientModule: HttpClientModule,
    private val databaseModule: DatabaseModule
) : ScreenVisitor {

    /**
     * Not stored: each read asks applicationProvider again, and every object below that takes
     * application gets it through this getter.
     */
    val application: GlobalApplication get() = applicationProvider.getGlobalApplication()

    /** Each shared object's getter by its class, for [provide]; the `single` properties below add theirs. */
    private val shared = HashMap<Class<*>, () -> Any>()

    /** Builds [init]'s object once, on first use, and lists it in [shared] under T. */
    private inline fun <reified T : Any> single(noinline init: () -> T): Lazy<T> =
        lazy(init).also { shared[T::class.java] = it::value }

    // Shared objects, one each for the whole process.
    val appPrefs: AppPrefs by single { AppPrefs(application) }
    /**
     * sessionStorage, appPrefs, permissionChecker and apiServices are the roots most other objects
     * read, so reading almost any later property constructs them first.
     */
    val sessionStorage: SessionStorage by single { SessionStorage(application) }
    /**
     * Reading permissionChecker also constructs sessionStorage, its only dependency.
     */
    val permissionChecker: PermissionChecker by single { PermissionChecker(sessionStorage) }
    val passcodeStore: PasscodeStore by single { PasscodeStore(application) }
    /**
     * Takes no arguments; this one instance goes to ProgressInterceptor, pdfRepository and
     * DocSendActivity, so all three hold the same stream.
     */
    val progressStream: ProgressStream by single { ProgressStream() }
    /**
     * Both interceptors are made only here, inside the client, and are not in shared;
     * ApiInterceptor gets sessionStorage and appPrefs, and ProgressInterceptor gets the shared
     * progressStream.
     */
    val okHttpClient: OkHttpClient by single {
        httpClientModule.provideOkHttpClient(ApiInterceptor(sessionStorage, appPrefs), ProgressInterceptor(progressStream))
    }
    /**
     * One ApiServices over the one OkHttpClient; every network-using object below, and each
     * SNBaseViewModel as its snServiceProvider, receives this instance.
     */
    val apiServices: ApiServices by single { ApiServices(okHttpClient) }
    /**
     * The same instance goes to AuthenticationMainActivity, SignInTab, LoanDetailsV2 and
     * CalculatorWebActivity.
     */
    val environmentManager: EnvironmentManager by single { EnvironmentManager(application, appPrefs, apiServices) }
    /**
     * The module supplies the Firebase instance, so an AnalyticsModule given to the Builder
     * replaces the default here.
     */
    val firebaseAnalytics: FirebaseAnalytics by single { analyticsModule.provideFirebaseAnalytics(application) }
    val statsDatabase: StatsDatabase by single { StatsDatabase(application) }
    /**
     * Seven dependencies, including firebaseAnalytics and statsDatabase; most repositories take
     * analyticsTracker, so the first of them to be read constructs this whole chain.
     */
    val analyticsTracker: AnalyticsTracker by single {
        AnalyticsTracker(application, firebaseAnalytics, sessionStorage, permissionChecker, appPrefs, statsDatabase, environmentManager)
    }
    /**
     * PasscodeActivity receives this manager together with the same passcodeStore it was built
     * from.
     */
    val passcodeManager: PasscodeManager by single { PasscodeManager(application, passcodeStore, sessionStorage, analyticsTracker) }
    val customStrings: CustomStrings by single { CustomStrings(application, apiServices) }
    /**
     * Takes nothing; the same notifier goes to sessionUtils, to PasscodeActivity as its router,
     * and to sessionChangeListener.
     */
    val sessionChangeNotifier: SessionChangeNotifier by single { SessionChangeNotifier() }
    /**
     * This is app.contacts2.ProfileCache; app.cache.ProfileCache further down is a different class
     * under a different key in shared.
     */
    val profileCache: ProfileCache by single { ProfileCache(application, appPrefs) }
    val sessionUtils: SessionUtils by single {
        SessionUtils(application, analyticsTracker, sessionStorage, appPrefs, sessionChangeNotifier, apiServices, profileCache)
    }
    val picassoUtils: PicassoUtils by single { PicassoUtils(application, okHttpClient) }
    /**
     * The module builds the repository, so a RepositoryModule given to the Builder changes what
     * every profileRepository user gets.
     */
    val profileRepository: ProfileRepository by single {
        repositoryModule.provideRepository(application, appPrefs, sessionStorage, picassoUtils, apiServices, profileCache, permissionChecker)
    }
    val intentResolver: IntentResolver by single {
        IntentResolver(analyticsTracker, sessionStorage, permissionChecker, appPrefs, apiServices, application)
    }
    val cachedSessionRepository: CachedSessionRepository by single { CachedSessionRepository(application, apiServices) }
    /**
     * Shares statsDatabase with analyticsTracker instead of opening its own.
     */
    val statsUploader: StatsUploader by single { StatsUploader(statsDatabase, apiServices, appPrefs, analyticsTracker) }
    val appConfig: AppConfig by single { AppConfig(application, permissionChecker) }
    /**
     * The Rss database is opened once inside this lambda, and only its DAO is kept, wrapped in
     * RssCache.
     */
    val rssCache: RssCache by single { RssCache(databaseModule.provideRssDao(databaseModule.provideRssDatabase(application))) }
    val contactHistory: ContactHistory by single { ContactHistory(appPrefs) }
    val glossaryRepository: glossary3.GlossaryRepository by single { glossary3.GlossaryRepository(application, appPrefs, apiServices) }
    val chatComposeDatabase: com.ralmetia.chat.data.ChatComposeDatabase by single { databaseModule.provideChatComposeDatabase(application) }
    /**
     * Derived from chatComposeDatabase, so reading it opens that database first.
     */
    val chatComposeDao: app.chat.ChatDao by single { chatComposeDatabase.composeDao() }
    val chatSNServiceUtils: app.dashboard.mapping.ChatSNServiceUtils by single { app.dashboard.mapping.ChatSNServiceUtils(apiServices) }
    /**
     * Built on rssCache; RssViewModel receives both, so its puller and the view model share one
     * cache.
     */
    val rssFeedManager: RssFeedManager by single { RssFeedManager(application, profileRepository, apiServices, rssCache, appPrefs) }

    /**
     * Here the module's DAO itself is the shared object, typed as ChatLocalStore; pageCache on the
     * next line is built the same way.
     */
    val chatLocalStore: ChatLocalStore by single { databaseModule.provideChatDao(databaseModule.provideChatDatabase(application)) }
    val pageCache: PageCache by single { databaseModule.provideMessagesDao(databaseModule.provideMessagesDatabase(application)) }
    /**
     * No type is written, so single registers the module's declared return type; contactsCache,
     * loanCache, formRequestRepository and disclosurePackageRepository each take a DAO from this
     * one database.
     */
    val snDatabase by single { databaseModule.provideSnDatabase(application) }
    /**
     * The declared type on the left, not the module method's name, is the key single stores in
     * shared and the type fillByType matches.
     */
    val listCache: ListCache by single { viewModelModule.provideSyncState() }
    val borrowerCache: BorrowerCache by single { viewModelModule.provideMessageQueue() }
    val accountCache: AccountCache by single { viewModelModule.provideReadReceipts() }
    /**
     * requestCache is app.cache.ProfileCache, keyed apart from profileCache above;
     * FormRequestRepository is its only user here.
     */
    val requestCache: app.cache.ProfileCache by single { viewModelModule.provideTypingIndicator() }
    val contactsCache: ContactsCache by single { ContactsCache(databaseModule.provideSnCoreDao(snDatabase)) }
    val loanCache: LoanCache by single { LoanCache(databaseModule.provideSnSyncDao(snDatabase)) }
    /**
     * app.loan2.LoanCache, separate from loanCache (app.loans.LoanCache); only loanAppsRepository
     * and sessionChangeListener receive it.
     */
    internal val loanStatusCache: app.loan2.LoanCache by single { app.loan2.LoanCache() }
    val loanMetaStore: LoanMetaStore by single { LoanMetaStore(appPrefs) }
    val contactsMetaStore: ContactsMetaStore by single { ContactsMetaStore(appPrefs) }
    /**
     * Ties together the loan and contact caches and their meta stores; loansRepository and
     * contactRepository both get this one instance.
     */
    val loanSyncManager: LoanSyncManager by single {
        LoanSyncManager(loanMetaStore, contactsMetaStore, apiServices, loanCache, contactsCache, permissionChecker, accountCache, appPrefs, application)
    }
    /**
     * LoansRepository is app.loans.LoanRepository under its import alias; loanRepository at
     * app.loan2 is a different class that takes this one.
     */
    val loansRepository: LoansRepository by single {
        LoansRepository(application, appPrefs, loanCache, accountCache, borrowerCache, loanMetaStore, apiServices, loanSyncManager)
    }
    val formRequestRepository: FormRequestRepository by single {
        FormRequestRepository(requestCache, databaseModule.provideSnAuxDao(snDatabase), apiServices, sessionStorage, analyticsTracker)
    }
    val disclosurePackageRepository: DisclosurePackageRepository by single {
        DisclosurePackageRepository(databaseModule.provideSnMediaDao(snDatabase), apiServices)
    }
    /**
     * Built on loansRepository plus the form-request and disclosure repositories; the action
     * handlers and LoanViewModel receive it.
     */
    val loanRepository: LoanRepository by single {
        LoanRepository(apiServices, loansRepository, formRequestRepository, disclosurePackageRepository, permissionChecker)
    }
    /**
     * Fourteen dependencies, so reading loanAppsRepository constructs the loan caches, the meta
     * stores and analytics if they are not already built.
     */
    val loanAppsRepository: LoanAppsRepository by single {
        LoanAppsRepository(application, loansRepository, borrowerCache, apiServices, permissionChecker, loanStatusCache, sessionStorage,
            analyticsTracker, appPrefs, loanMetaStore, contactsMetaStore, accountCache, loanCache, contactsCache)
    }
    val loanLetterRepository: LoanLetterRepository by single {
        LoanLetterRepository(application, customStrings, apiServices, loansRepository, analyticsTracker, permissionChecker)
    }
    val loanLimitRepository: LoanLimitRepository by single { LoanLimitRepository(application, appPrefs, sessionStorage, apiServices) }
    /**
     * Uses the shared loansRepository and loanAppsRepository rather than building its own.
     */
    val loanOrderManager: LoanOrderManager by single { LoanOrderManager(apiServices, loansRepository, loanAppsRepository) }
    val loanFilterStore: LoanFilterStore by single { LoanFilterStore(appPrefs) }
    val loanFiltersRepository: LoanFiltersRepository by single { LoanFiltersRepository(apiServices, loanFilterStore) }
    val loanSorter: LoanSorter by single { LoanSorter(analyticsTracker) }
    /**
     * Takes loanLetterRepository, which is itself built from customStrings and loansRepository.
     */
    val creditOrderManager: CreditOrderManager by single {
        CreditOrderManager(apiServices, analyticsTracker, loansRepository, loanLetterRepository, application)
    }
    /**
     * Six holders receive this instance: three dashboard and loan handlers, updater,
     * sessionChangeListener (lazily) and DocSendActivity.
     */
    val assignmentProvider: AssignmentProvider by single { AssignmentProvider(apiServices) }
    val messagePresenter: MessagePresenter by single { MessagePresenter(application) }
    val actionHandler: ActionHandler by single {
        ActionHandler(analyticsTracker, messagePresenter, permissionChecker, loanRepository, apiServices, passcodeManager)
    }
    val talreDorActionHandler: TalreDorActionHandler by single {
        TalreDorActionHandler(apiServices, analyticsTracker, loanRepository, assignmentProvider, permissionChecker, appPrefs)
    }
    val loanDetailActionHandler: LoanDetailActionHandler by single {
        LoanDetailActionHandler(apiServices, analyticsTracker, loanRepository, assignmentProvider, permissionChecker)
    }
    val dashboardItemHandler: DashboardItemHandler by single { DashboardItemHandler(permissionChecker, assignmentProvider) }
    val dashboardItemViewFactory: DashboardItemViewFactory by single { DashboardItemViewFactory(application) }
    val dashboardCards: DashboardCards by single { DashboardCards(picassoUtils, permissionChecker, customStrings, appPrefs) }
    val homeActivityResolver: HomeActivityResolver by single { HomeActivityResolver(permissionChecker) }
    /**
     * Reads chatLocalStore; chatUtils, chatServiceProvider and ChatActivity all receive this same
     * cache.
     */
    val channelSummaryCache: ChannelSummaryCache by single { ChannelSummaryCache(apiServices, chatLocalStore) }
    val chatUtils: ChatUtils by single {
        ChatUtils(application, sessionStorage, chatLocalStore, channelSummaryCache, analyticsTracker, apiServices)
    }
    /**
     * Depends on chatUtils, which depends on channelSummaryCache, so reading this property builds
     * the whole chat chain.
     */
    val chatServiceProvider: SNChatServiceProvider by single {
        SNChatServiceProvider(apiServices, sessionStorage, analyticsTracker, chatUtils, chatLocalStore, application)
    }
    val messageUtils: MessageUtils by single { MessageUtils(application, apiServices, sessionStorage, pageCache, appPrefs, analyticsTracker) }
    val linksRepository: LinksRepository by single {
        // LinksRepository2 is created inline and owned by this repository only; it is not in
        // shared.
        LinksRepository(appPrefs, LinksRepository2(application), apiServices, sessionStorage, application)
    }
    val appSharingHelper: AppSharingHelper by single {
        AppSharingHelper(application, apiServices, profileRepository, analyticsTracker, linksRepository, listCache)
    }
    val phoneContactsPuller: PhoneContactsPuller by single { PhoneContactsPuller(application, contactsCache, analyticsTracker) }
    /**
     * Ten dependencies, among them phoneContactsPuller and loanSyncManager, both of which share
     * contactsCache with it.
     */
    val contactRepository: ContactRepository by single {
        ContactRepository(application, apiServices, contactsCache, contactsMetaStore, loanSyncManager,
            phoneContactsPuller, profileRepository, analyticsTracker, sessionStorage, permissionChecker)
    }
    val contactPhotoRepository: ContactPhotoRepository by single { ContactPhotoRepository(apiServices, sessionStorage, contactsCache) }
    val settingsSync: SettingsSync by single { SettingsSync(apiServices, appPrefs, sessionStorage, permissionChecker) }
    val recommendationRepository: RecommendationRepository by single {
        RecommendationRepository(application, appPrefs, sessionStorage, apiServices, analyticsTracker)
    }
    /**
     * Thirteen dependencies spanning most repositories; pushMessageHandler and
     * sessionChangeListener get it only through Later, so reading them does not build it.
     */
    val updater: Updater by single {
        Updater(profileRepository, permissionChecker, analyticsTracker, loanLetterRepository, loanAppsRepository, loanLimitRepository,
            linksRepository, recommendationRepository, customStrings, messageUtils, assignmentProvider, settingsSync, appPrefs)
    }
    val defaultSettings: DefaultSettings by single { DefaultSettings() }
    /**
     * Reads defaultSettings, the same instance that scannerUtils and its detectors get.
     */
    val secureFileCache: SecureFileCache by single { SecureFileCache(defaultSettings, application, analyticsTracker) }
    val scanRepository: ScanRepository by single { ScanRepository(application) }
    val documentStore: DocumentStore by single { DocumentStore(application, scanRepository) }
    /**
     * ImageFilter, ThresholdFilter and EdgeDetector are created here for this ScannerUtils alone
     * and are not in shared, so provide() returns none of them.
     */
    val scannerUtils: ScannerUtils by single {
        // DocumentDetector's loader field is set by no one else, and detect() reads it.
        ScannerUtils(defaultSettings, DocumentDetector().apply { openCVLoaderUtil = defaultSettings },
            ImageFilter(ThresholdFilter(), defaultSettings), EdgeDetector(defaultSettings), application,
            documentStore, scanRepository, analyticsTracker, secureFileCache)
    }
    /**
     * Uses scannerUtils, so reading documentUploader builds the scanner chain first.
     */
    val documentUploader: DocumentUploader by single {
        DocumentUploader(appPrefs, sessionStorage, secureFileCache, scannerUtils, apiServices, permissionChecker)
    }
    /**
     * Gets the shared progressStream, the same one given to the ProgressInterceptor inside
     * okHttpClient.
     */
    val pdfRepository: PdfRepository by single { PdfRepository(application, analyticsTracker, apiServices, progressStream) }
    val screenshotManager: ScreenshotManager by single { ScreenshotManager(application, appPrefs) }
    val shortcutCreator: ShortcutCreator by single { ShortcutCreator(application, picassoUtils) }
    val notificationChannelHelper: NotificationChannelHelper by single { NotificationChannelHelper(application) }
    val pushTokenRepository: PushTokenRepository by single { PushTokenRepository(sessionStorage, apiServices, analyticsTracker) }
    /**
     * Later { updater } is a dagger.Lazy, so updater is built on the handler's first get(); each
     * get() reads the same lazy property and so returns one instance.
     */
    val pushMessageHandler: PushMessageHandler by single {
        PushMessageHandler(application, appPrefs, picassoUtils, profileRepository, Later { updater }, sessionStorage, apiServices,
            analyticsTracker, permissionChecker, chatUtils, loanLetterRepository, loanAppsRepository, chatServiceProvider, homeActivityResolver)
    }
    val obUtils: OBUtils by single { OBUtils(apiServices) }
    /**
     * Only sessionChangeNotifier, apiServices and chatServiceProvider are passed directly. The
     * other twenty-four arguments are Later, although many of them are already built through
     * chatServiceProvider's own dependencies.
     */
    val sessionChangeListener: SessionChangeListener by single {
        SessionChangeListener(sessionChangeNotifier, Later { loanLetterRepository }, Later { pageCache }, Later { contactsCache },
            Later { passcodeStore }, Later { sessionStorage }, Later { sessionUtils }, Later { pushTokenRepository },
            Later { loanLimitRepository }, apiServices, chatServiceProvider, Later { updater }, Later { appPrefs },
            Later { analyticsTracker }, Later { scannerUtils }, Later { screenshotManager }, Later { obUtils }, Later { rssCache },
            Later { loanAppsRepository }, Later { disclosurePackageRepository }, Later { assignmentProvider },
            Later { formRequestRepository }, Later { linksRepository }, Later { loanStatusCache }, Later { channelSummaryCache },
            Later { chatLocalStore }, Later { application })
    }
    val wootricPrompter: WootricPrompter by single { WootricPrompter(sessionStorage, permissionChecker, appPrefs) }
    /**
     * One registry for the process; visit gives this same instance to the custom-form activity and
     * its fragments.
     */
    val validatorRegistry: ValidatorRegistry by single { ValidatorRegistry() }
    /**
     * No visit branch names this object, so it reaches targets only through fillByType or provide.
     */
    val valvoRioClickUtils: ValvoRioClickUtils by single { ValvoRioClickUtils() }

    /**
     * Property delegates above are created in declaration order before this block runs, so shared
     * already holds their getters; the two entries added here have no lazy behind them.
     */
    init {
        // Forwards to the application getter, so provide(GlobalApplication) asks the provider on
        // each call.
        shared[GlobalApplication::class.java] = { application }
        // A drawer's state and click handlers belong to its screen: each gets its own builder.
        shared[DrawerBuilder::class.java] = { DrawerBuilder(permissionChecker) }
    }

    /** The component's object of [type] (built on first use), or null where it has none. */
    fun provide(type: Class<*>): Any? = shared[type]?.invoke()

    /**
     * Fills each @Inject field of [target] and its superclasses (annotated itself or through its
     * setter, `@Inject set`) that is still unset, from [provide] by the field's type; a
     * dagger.Lazy<T> field gets a Lazy over T's object.
     */
    private fun fillByType(target: Any) {
        // Example: for a class whose superclass extends androidx.fragment.app.Fragment, the loop
        // scans the two app classes and stops at the androidx one, since its name starts with
        // android; java.lang.Object ends any chain.
        var type: Class<*>? = target.javaClass
        while (type != null && !type.name.startsWith("android") && !type.name.startsWith("java")) {
            // Only method names are collected, because a Kotlin property annotated @set:Inject
            // keeps the annotation on its setter, not on the backing field.
            val injectedSetters = type.declaredMethods.filter { it.isAnnotationPresent(Inject::class.java) }.map { it.name }
            for (field in type.declaredFields) {
                // Example: field logUtils maps to setLogUtils; the setter's parameter type is not
                // checked.
                val setter = "set" + field.name.replaceFirstChar { it.uppercaseChar() }
                if (!field.isAnnotationPresent(Inject::class.java) && setter !in injectedSetters) continue
                field.isAccessible = true
                // Fields that visit's branches have already set are skipped, which is why
                // fillByType runs last; a primitive field reads as a boxed value, never null, so
                // it is never filled.
                if (field.get(target) != null) continue
                val value = if (field.type == Later::class.java) {
                    // The type argument is cast to Class, so T must be a plain class; Lazy<Foo>
                    // gives Foo.
                    val of = (field.genericType as ParameterizedType).actualTypeArguments[0] as Class<*>
                    // provide runs on each get() and returns the shared lazy's object, or null if
                    // Foo has no entry.
                    Later { provide(of) }
                } else provide(field.type)
                // A type with no entry in shared gives null, and the field stays null without any
                // error.
                if (value != null) field.set(target, value)
            }
            type = type.superclass
        }
    }

    /**
     * Fills [target] through the first commit's ...Injector setters: first the fields of the
     * shared base class it extends, then those of its own class. A part adds its classes as
     * branches of the `when` (subclasses before their base classes).
     */
    override fun visit(target: Any) {
        // First pass, base classes: when runs only the first matching branch, so a target
        // extending two of these bases gets only the earlier branch's fields.
        when (target) {
            is SNAppCompatActivity -> {
                // The three base-activity fields; a subclass's own fields come from the second
                // pass.
                SNAppCompatActivityInjector.injectCustomStrings(target, customStrings)
                SNAppCompatActivityInjector.injectLogUtils(target, analyticsTracker)
                SNAppCompatActivityInjector.injectUserPermissions(target, permissionChecker)
            }
            is SNFragment -> SNFragmentInjector.injectLogUtils(target, analyticsTracker)
            is SNDialogFragment -> SNDialogFragmentInjector.injectLogUtils(target, analyticsTracker)
            is SNBaseViewModel -> {
                // The same three kinds of object a base activity gets, with apiServices in place
                // of customStrings.
                SNBaseViewModelInjector.injectLogUtils(target, analyticsTracker)
                // The snServiceProvider set here is what the graphQLManager and apolloProvider
                // extensions return.
                SNBaseViewModelInjector.injectSnServiceProvider(target, apiServices)
                SNBaseViewModelInjector.injectUserPermissions(target, permissionChecker)
            }
        }
        // Second pass, one branch per concrete screen; when stops at the first match, so a
        // subclass must be listed above its base class.
        when (target) {
            is AuthenticationMainActivity -> {
                // sessionUtils here is the same instance that the sign-in, register,
                // expert-chooser and SSO screens receive.
                AuthenticationInjector.injectAuthHandler(target, environmentManager)
                AuthenticationInjector.injectAuthRouter(target, appPrefs)
                AuthenticationInjector.injectAuthStore(target, profileRepository)
                AuthenticationInjector.injectAuthSession(target, sessionUtils)
            }
            is DynamicLinkActivity -> DynamicLinkInjector.injectLinkHandler(target, intentResolver)
            is ExpertChooserActivity -> {
                ExpertChooserInjector.injectChooserHandler(target, cachedSessionRepository)
                ExpertChooserInjector.injectChooserState(target, picassoUtils)
                ExpertChooserInjector.injectChooserRouter(target, appPrefs)
                ExpertChooserInjector.injectChooserSession(target, sessionUtils)
            }
            is PasscodeActivity -> {
                PasscodeInjector.injectPasscodeHandler(target, passcodeManager)
                PasscodeInjector.injectPasscodeStore(target, passcodeStore)
                PasscodeInjector.injectPasscodeRouter(target, sessionChangeNotifier)
                // A javax.inject.Provider, so sessionUtils is built only when the activity calls
                // get().
                PasscodeInjector.injectPasscodeSession(target, javax.inject.Provider { sessionUtils })
            }
            // SignInTab is a RegisterTab, so its branch comes first.
            is SignInTab -> {
                SignInTabInjector.injectSignInRouter(target, customStrings)
                SignInTabInjector.injectSignInHandler(target, environmentManager)
                SignInTabInjector.injectSignInAuthorizer(target, appPrefs)
                SignInTabInjector.injectSignInSession(target, sessionUtils)
            }
            is RegisterTab -> {
                RegisterTabInjector.injectRegisterHandler(target, customStrings)
                RegisterTabInjector.injectRegisterRouter(target, appPrefs)
                RegisterTabInjector.injectRegisterSession(target, sessionUtils)
            }
            is PasscodeKeypadView -> {
                // A custom view is not covered by the first pass, so its two fields are assigned
                // here.
                target.passcodeStore = passcodeStore
                target.logUtils = analyticsTracker
            }
            is RssFeedFragment -> target.picassoUtils = picassoUtils
            is RssViewModel -> {
                // The view model gets the shared rssCache, and as its puller the rssFeedManager
                // built on that same cache.
                target.rssCache = rssCache
                target.rssPuller = rssFeedManager
            }
            is SSOActivity -> {
                SsoInjector.injectSsoRouter(target, appPrefs)
                SsoInjector.injectSsoSession(target, sessionUtils)
            }
            // Two-factor: the dialog's and its view model's fields, which carry no @Inject.
            is com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog -> {
                target.viewModelFactory = appPrefs
                target.customResources = customStrings
            }
            is auth.twofactor.TwoFactorAuthViewModel -> {
                // A new TwoFactorAuthUtils is created for each view model, wrapping
                // apiServices.service; it is not in shared.
                target.twoFactorAuthUtils = authutil.TwoFactorAuthUtils(apiServices.service)
                target.prefs = appPrefs
            }
            // Contact screens: the fields whose objects this component holds
            is TabbedContactsActivity -> {
                // TabbedContactsActivity is also filled in the third pass with its
                // bottom-navigation builder.
                TabbedContactsActivityMembersInjector.setProfileProvider(target, profileRepository)
                TabbedContactsActivityMembersInjector.setTabBuilder(target, apiServices)
                // contactHistory is the same instance DocSendActivity gets as
                // contactSelectionCache.
                ContactActivityMembersInjector.setContactRepository(target, contactHistory)
            }
            is ProfileActivity -> ProfileActivityMembersInjector.setPicassoUtils(target, picassoUtils)
            is ProfileActionsFragment -> ProfileActionsFragmentMembersInjector.setInjectedFactory(target, picassoUtils)
            is ProfileInfoFragment -> ProfileInfoFragmentMembersInjector.setFactory(target, picassoUtils)
            is LicenseActivity -> LicenseActivityMembersInjector.setProfileProvider(target, profileRepository)
            is PartnerFlowFragment -> {
                // Three shared objects for the partner flow; screenshotManager is the one
                // sessionChangeListener also receives lazily.
                PartnerFlowFragmentMembersInjector.setPicassoUtils(target, picassoUtils)
                PartnerFlowFragmentMembersInjector.setProfileProvider(target, profileRepository)
                PartnerFlowFragmentMembersInjector.setScreenshotUtils(target, screenshotManager)
            }
            is CrmViewModel -> ProfileSettingsMembersInjector.setSessionStorage(target, sessionStorage)
            is LoanDetailsV2 -> {
                // Plain assignments that match only LoanDetailsV2 and its subclasses; another
                // screen with the same fields needs its own branch.
                target.app = application
                target.envCache = environmentManager
                target.snServiceProvider = apiServices
            }
            is EsignActivity -> {
                target.sessionStorage = sessionStorage
                target.snServiceProvider = apiServices
            }
            is DynamicLetterWebViewActivity -> {
                target.sessionStorage = sessionStorage
                target.app = application
            }
            is com.ralmetia.calc.controllers.CalculatorWebActivity -> {
                // CalculatorWebActivity also gets its navigator in the third pass, so two branches
                // fill it.
                app.calculator.CalculatorWebActivityInjector.setApplication(target, application)
                app.calculator.CalculatorWebActivityInjector.setSettings(target, environmentManager)
                app.calculator.CalculatorWebActivityInjector.setSessionStore(target, appPrefs)
                app.calculator.CalculatorWebActivityInjector.setCalculatorService(target, profileRepository)
                app.calculator.CalculatorWebActivityInjector.setHistory(target, sessionStorage)
            }
            // Chat: the chat screen's objects, through the first commit's ChatActivityInjector.
            is com.ralmetia.chat.controllers.ChatActivity -> {
                // ChatActivity gets its bottom-navigation builder in the third pass as well.
                app.chat.injection.ChatActivityInjector.injectChannelSummaryCache(target, channelSummaryCache)
                app.chat.injection.ChatActivityInjector.injectSnChatServiceProvider(target, chatServiceProvider)
                app.chat.injection.ChatActivityInjector.injectChatCoordinator(target, profileRepository)
            }
            is VOABouncerActivity -> {
                target.snServiceProvider = apiServices
                target.sessionStorage = sessionStorage
                target.prefs = appPrefs
            }
            // Custom forms: the screen and its pages share one validator registry.
            is com.ralmetia.forms.controllers.AbstractCustomFormActivity -> target.validationManager = validatorRegistry
            is com.ralmetia.forms.controllers.CustomFormFragment -> target.validationManager = validatorRegistry
            // The share flow's custom-links step: fields without @Inject.
            is com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment -> {
                // The same linksRepository that appSharingHelper holds and the same
                // messagePresenter that ActionHandler holds.
                target.linkUtils = linksRepository
                target.toaster = messagePresenter
            }
            // Scanner screens: fields without @Inject, set from the shared objects.
            is com.ralmetia.scanner.controllers.DocReviewActivity -> target.scannerUtils = scannerUtils
            is com.ralmetia.scanner.controllers.CameraActivity -> target.documentDetector = DocumentDetector().apply { openCVLoaderUtil = defaultSettings }
            is app.dialogs.LoanViewModel -> {
                // LoanViewModel gets both loan repositories: loanRepository (app.loan2) and
                // loansRepository (app.loans).
                app.dialogs.ContextFieldsInjector.injectLoanRequestUtils(target, loanRepository)
                app.dialogs.ContextFieldsInjector.injectLoansRepository(target, loansRepository)
            }
            is com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet -> {
                // Four objects for the requirement sheet, including the shared
                // formRequestRepository as its navigator.
                app.dialogs.LoanRequirementBottomSheetInjector.injectLogUtils(target, analyticsTracker)
                app.dialogs.LoanRequirementBottomSheetInjector.injectLoanUtils(target, loanLetterRepository)
                app.dialogs.LoanRequirementBottomSheetInjector.injectUserPermissions(target, permissionChecker)
                app.dialogs.LoanRequirementBottomSheetInjector.injectNavigator(target, formRequestRepository)
            }
            // The VOIE report's refresh sheet: fields without @Inject.
            is com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet -> {
                // chatUtils is the same instance that chatServiceProvider and pushMessageHandler
                // hold.
                target.navigator = chatUtils
                target.userPermissions = permissionChecker
            }
            is com.ralmetia.scanner.controllers.DocSendActivity -> {
                // Thirteen fields, all shared instances except contactsResolver, which is created
                // new for each DocSendActivity.
                target.documentManager = profileRepository
                target.apiService = sessionStorage
                target.scannerUtils = scannerUtils
                target.loanUtils = loanLetterRepository
                // documentUploader itself holds the same scannerUtils set on the line above.
                target.transporter = documentUploader
                target.docsDatabase = documentStore
                target.prefs = appPrefs
                target.contactsRepository = contactRepository
                target.contactSelectionCache = contactHistory
                target.progressStream = progressStream
                // A fresh ContactActivityProvider for each visit, holding the shared
                // sessionStorage.
                target.contactsResolver = app.contact.ContactActivityProvider(sessionStorage)
                target.mivoVioStore = assignmentProvider
                target.loanDocConfig = secureFileCache
            }
        }
        // The main screens' bottom navigation: each screen gets its own builder.
        val nav by lazy { app.nav.BottomNavListBuilder(permissionChecker) }
        // nav is a local lazy, so a builder is made only if one of these branches reads it, and it
        // never outlives this visit call.
        when (target) {
            is com.ralmetia.loans.client.activities.LoanListActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.loans.client.activities.NewMyLoanActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.borrower.dashboard.controllers.TalreDorActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeFragment -> target.docNavigator = nav
            is dashboard.TalreDorComposeViewModel -> target.loanDataHelper = nav
            is com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.activityFeed.controllers.ActivityFeedActivity -> target.bottomNavListBuilder = nav
            is com.ralmetia.calc.controllers.CalculatorWebActivity -> app.calculator.CalculatorWebActivityInjector.setNavigator(target, nav)
            is com.ralmetia.chat.controllers.ChatActivity -> app.chat.injection.ChatActivityInjector.injectBottomNavListBuilder(target, nav)
            is com.ralmetia.chatCompose.controllers.ChatComposeActivity -> target.bottomNavListBuilder = nav
            is TabbedContactsActivity -> TabbedContactsActivityMembersInjector.setBottomNavListBuilder(target, nav)
            is com.ralmetia.contacts.controllers.HomeActivity -> app.contacts.HomeActivityMembersInjector.setBottomNavListBuilder(target, nav)
            is com.ralmetia.scanner.controllers.ScannerMain -> target.bottomNavListBuilder = nav
        }
        // Whatever @Inject field is still unset is filled by its type.
        fillByType(target)
    }

    /**
     * The internal constructor leaves builder() as the way in for callers outside the module.
     */
    class Builder internal constructor() {
        private var applicationProvider: ApplicationProvider? = null
        private var repositoryModule: RepositoryModule? = null
        private var analyticsModule: AnalyticsModule? = null
        private var viewModelModule: ViewModelModule? = null
        private var httpClientModule: HttpClientModule? = null
        private var databaseModule: DatabaseModule? = null

        /**
         * Each setter returns the builder for chaining; setting a module twice keeps the last one.
         */
        fun applicationProvider(module: ApplicationProvider) = apply { applicationProvider = module }
        fun repositoryModule(module: RepositoryModule) = apply { repositoryModule = module }
        fun analyticsModule(module: AnalyticsModule) = apply { analyticsModule = module }
        fun viewModelModule(module: ViewModelModule) = apply { viewModelModule = module }
        fun httpClientModule(module: HttpClientModule) = apply { httpClientModule = module }
        fun databaseModule(module: DatabaseModule) = apply { databaseModule = module }

        /** The application provider is required; a module not given is built with its no-argument constructor. */
        fun build(): ScreenVisitor = DaggerAppComponent(
            checkNotNull(applicationProvider) { "ApplicationProvider must be set" },
            repositoryModule ?: RepositoryModule(),
            analyticsModule ?: AnalyticsModule(),
            viewModelModule ?: ViewModelModule(),
            httpClientModule ?: HttpClientModule(),
            databaseModule ?: DatabaseModule()
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
