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
 * first commit has them).
 */
class DaggerAppComponent private constructor(
    private val applicationProvider: ApplicationProvider,
    private val repositoryModule: RepositoryModule,
    private val analyticsModule: AnalyticsModule,
    private val viewModelModule: ViewModelModule,
    private val httpClientModule: HttpClientModule,
    private val databaseModule: DatabaseModule
) : ScreenVisitor {

    val application: GlobalApplication get() = applicationProvider.getGlobalApplication()

    // Shared objects, one each for the whole process.
    val appPrefs: AppPrefs by lazy { AppPrefs(application) }
    val sessionStorage: SessionStorage by lazy { SessionStorage(application) }
    val permissionChecker: PermissionChecker by lazy { PermissionChecker(sessionStorage) }
    val passcodeStore: PasscodeStore by lazy { PasscodeStore(application) }
    val progressStream: ProgressStream by lazy { ProgressStream() }
    val okHttpClient: OkHttpClient by lazy {
        httpClientModule.provideOkHttpClient(ApiInterceptor(sessionStorage, appPrefs), ProgressInterceptor(progressStream))
    }
    val apiServices: ApiServices by lazy { ApiServices(okHttpClient) }
    val environmentManager: EnvironmentManager by lazy { EnvironmentManager(application, appPrefs, apiServices) }
    val firebaseAnalytics: FirebaseAnalytics by lazy { analyticsModule.provideFirebaseAnalytics(application) }
    val statsDatabase: StatsDatabase by lazy { StatsDatabase(application) }
    val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsTracker(application, firebaseAnalytics, sessionStorage, permissionChecker, appPrefs, statsDatabase, environmentManager)
    }
    val passcodeManager: PasscodeManager by lazy { PasscodeManager(application, passcodeStore, sessionStorage, analyticsTracker) }
    val customStrings: CustomStrings by lazy { CustomStrings(application, apiServices) }
    val sessionChangeNotifier: SessionChangeNotifier by lazy { SessionChangeNotifier() }
    val profileCache: ProfileCache by lazy { ProfileCache(application, appPrefs) }
    val sessionUtils: SessionUtils by lazy {
        SessionUtils(application, analyticsTracker, sessionStorage, appPrefs, sessionChangeNotifier, apiServices, profileCache)
    }
    val picassoUtils: PicassoUtils by lazy { PicassoUtils(application, okHttpClient) }
    val profileRepository: ProfileRepository by lazy {
        repositoryModule.provideRepository(application, appPrefs, sessionStorage, picassoUtils, apiServices, profileCache, permissionChecker)
    }
    val intentResolver: IntentResolver by lazy {
        IntentResolver(analyticsTracker, sessionStorage, permissionChecker, appPrefs, apiServices, application)
    }
    val cachedSessionRepository: CachedSessionRepository by lazy { CachedSessionRepository(application, apiServices) }
    val statsUploader: StatsUploader by lazy { StatsUploader(statsDatabase, apiServices, appPrefs, analyticsTracker) }
    val appConfig: AppConfig by lazy { AppConfig(application, permissionChecker) }
    val rssCache: RssCache by lazy { RssCache(databaseModule.provideRssDao(databaseModule.provideRssDatabase(application))) }
    val contactHistory: ContactHistory by lazy { ContactHistory(appPrefs) }
    val rssFeedManager: RssFeedManager by lazy { RssFeedManager(application, profileRepository, apiServices, rssCache, appPrefs) }

    /**
     * Fills [target] through the first commit's ...Injector setters: first the fields of the
     * shared base class it extends, then those of its own class. A part adds its classes as
     * branches of the `when` (subclasses before their base classes).
     */
    override fun visit(target: Any) {
        when (target) {
            is SNAppCompatActivity -> {
                SNAppCompatActivityInjector.injectCustomStrings(target, customStrings)
                SNAppCompatActivityInjector.injectLogUtils(target, analyticsTracker)
                SNAppCompatActivityInjector.injectUserPermissions(target, permissionChecker)
            }
            is SNFragment -> SNFragmentInjector.injectLogUtils(target, analyticsTracker)
            is SNDialogFragment -> SNDialogFragmentInjector.injectLogUtils(target, analyticsTracker)
            is SNBaseViewModel -> {
                SNBaseViewModelInjector.injectLogUtils(target, analyticsTracker)
                SNBaseViewModelInjector.injectSnServiceProvider(target, apiServices)
                SNBaseViewModelInjector.injectUserPermissions(target, permissionChecker)
            }
        }
        when (target) {
            is AuthenticationMainActivity -> {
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
                target.passcodeStore = passcodeStore
                target.logUtils = analyticsTracker
            }
            is RssFeedFragment -> target.picassoUtils = picassoUtils
            is RssViewModel -> {
                target.rssCache = rssCache
                target.rssPuller = rssFeedManager
            }
            is SSOActivity -> {
                SsoInjector.injectSsoRouter(target, appPrefs)
                SsoInjector.injectSsoSession(target, sessionUtils)
            }
            // Contact screens (issue 7): the fields whose objects this component holds
            is TabbedContactsActivity -> {
                TabbedContactsActivityMembersInjector.setProfileProvider(target, profileRepository)
                TabbedContactsActivityMembersInjector.setTabBuilder(target, apiServices)
                ContactActivityMembersInjector.setContactRepository(target, contactHistory)
            }
            is ProfileActivity -> ProfileActivityMembersInjector.setPicassoUtils(target, picassoUtils)
            is ProfileActionsFragment -> ProfileActionsFragmentMembersInjector.setInjectedFactory(target, picassoUtils)
            is ProfileInfoFragment -> ProfileInfoFragmentMembersInjector.setFactory(target, picassoUtils)
            is LicenseActivity -> LicenseActivityMembersInjector.setProfileProvider(target, profileRepository)
            is PartnerFlowFragment -> {
                PartnerFlowFragmentMembersInjector.setPicassoUtils(target, picassoUtils)
                PartnerFlowFragmentMembersInjector.setProfileProvider(target, profileRepository)
            }
            is CrmViewModel -> ProfileSettingsMembersInjector.setSessionStorage(target, sessionStorage)
            is LoanDetailsV2 -> {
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
            is VOABouncerActivity -> {
                target.snServiceProvider = apiServices
                target.sessionStorage = sessionStorage
                target.prefs = appPrefs
            }
        }
        // The main screens' bottom navigation (issue 4): each screen gets its own builder.
        val nav by lazy { app.nav.BottomNavListBuilder(permissionChecker) }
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
            is TabbedContactsActivity -> TabbedContactsActivityMembersInjector.setBottomNavListBuilder(target, nav)
            is com.ralmetia.contacts.controllers.HomeActivity -> app.contacts.HomeActivityMembersInjector.setBottomNavListBuilder(target, nav)
            is com.ralmetia.scanner.controllers.ScannerMain -> target.bottomNavListBuilder = nav
        }
    }

    class Builder internal constructor() {
        private var applicationProvider: ApplicationProvider? = null
        private var repositoryModule: RepositoryModule? = null
        private var analyticsModule: AnalyticsModule? = null
        private var viewModelModule: ViewModelModule? = null
        private var httpClientModule: HttpClientModule? = null
        private var databaseModule: DatabaseModule? = null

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
