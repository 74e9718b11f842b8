package app.di

import app.api.ApiServices
import app.logging.AnalyticsTracker
import app.logging.StatsDatabase
import app.network.ApiInterceptor
import app.prefs.AppPrefs
import app.progress.ProgressInterceptor
import app.progress.ProgressStream
import app.session.EnvironmentManager
import app.session.PasscodeManager
import app.session.PasscodeStore
import app.session.PermissionChecker
import app.session.SessionStorage
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import okhttp3.OkHttpClient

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
