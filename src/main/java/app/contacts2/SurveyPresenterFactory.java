package app.contacts2;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.contact.ProfileRepository;

import app.loans.LoanSyncManager;

import app.logging.AnalyticsTracker;

import app.session.PermissionChecker;

import app.session.SessionStorage;

import contacts2.PhoneContactsPuller;

import ui.DependencyProvider;

/**
 * Supplies a new SurveyPresenter on every get(). The ten providers are kept unresolved, so each
 * dependency is requested only when a presenter is built, and again for every later build.
 */
public final class SurveyPresenterFactory implements DependencyProvider {
    private final DependencyProvider<GlobalApplication> application;
    private final DependencyProvider<ApiServices> apiServices;
    private final DependencyProvider<ContactsRepository> contactsRepository;
    private final DependencyProvider<ContactsMetaStore> contactsMetaStore;
    private final DependencyProvider<LoanSyncManager> loanSyncManager;
    private final DependencyProvider<PhoneContactsPuller> phoneContactsPuller;
    private final DependencyProvider<ProfileRepository> profileRepository;
    private final DependencyProvider<AnalyticsTracker> analyticsTracker;
    private final DependencyProvider<SessionStorage> sessionStorage;
    private final DependencyProvider<PermissionChecker> permissionChecker;

    /**
     * Every parameter has a distinct type, so passing two providers in the wrong order fails to
     * compile rather than wiring the wrong dependency.
     */
    public SurveyPresenterFactory(DependencyProvider<GlobalApplication> application, DependencyProvider<ApiServices> apiServices, DependencyProvider<ContactsRepository> contactsRepository, DependencyProvider<ContactsMetaStore> contactsMetaStore, DependencyProvider<LoanSyncManager> loanSyncManager, DependencyProvider<PhoneContactsPuller> phoneContactsPuller, DependencyProvider<ProfileRepository> profileRepository, DependencyProvider<AnalyticsTracker> analyticsTracker, DependencyProvider<SessionStorage> sessionStorage, DependencyProvider<PermissionChecker> permissionChecker) {
        this.application = application;
        this.apiServices = apiServices;
        this.contactsRepository = contactsRepository;
        this.contactsMetaStore = contactsMetaStore;
        this.loanSyncManager = loanSyncManager;
        this.phoneContactsPuller = phoneContactsPuller;
        this.profileRepository = profileRepository;
        this.analyticsTracker = analyticsTracker;
        this.sessionStorage = sessionStorage;
        this.permissionChecker = permissionChecker;
    }

    public static SurveyPresenterFactory create(DependencyProvider<GlobalApplication> application, DependencyProvider<ApiServices> apiServices, DependencyProvider<ContactsRepository> contactsRepository, DependencyProvider<ContactsMetaStore> contactsMetaStore, DependencyProvider<LoanSyncManager> loanSyncManager, DependencyProvider<PhoneContactsPuller> phoneContactsPuller, DependencyProvider<ProfileRepository> profileRepository, DependencyProvider<AnalyticsTracker> analyticsTracker, DependencyProvider<SessionStorage> sessionStorage, DependencyProvider<PermissionChecker> permissionChecker) {
        return new SurveyPresenterFactory(application, apiServices, contactsRepository, contactsMetaStore, loanSyncManager, phoneContactsPuller, profileRepository, analyticsTracker, sessionStorage, permissionChecker);
    }

    /**
     * Builds a presenter from dependencies the caller already holds. get() delegates here, so both
     * paths construct it the same way.
     */
    public static SurveyPresenter newInstance(GlobalApplication application, ApiServices apiServices, ContactsRepository contactsRepository, ContactsMetaStore contactsMetaStore, LoanSyncManager loanSyncManager, PhoneContactsPuller phoneContactsPuller, ProfileRepository profileRepository, AnalyticsTracker analyticsTracker, SessionStorage sessionStorage, PermissionChecker permissionChecker) {
        return new SurveyPresenter(application, apiServices, contactsRepository, contactsMetaStore, loanSyncManager, phoneContactsPuller, profileRepository, analyticsTracker, sessionStorage, permissionChecker);
    }

    /**
     * Java evaluates these arguments left to right, so the providers are asked in parameter order,
     * application first and permissionChecker last. That order matters if any provider creates its
     * object with side effects.
     */
    @Override public SurveyPresenter get() {
        return newInstance(application.get(), apiServices.get(), contactsRepository.get(), contactsMetaStore.get(), loanSyncManager.get(), phoneContactsPuller.get(), profileRepository.get(), analyticsTracker.get(), sessionStorage.get(), permissionChecker.get());
    }
}
