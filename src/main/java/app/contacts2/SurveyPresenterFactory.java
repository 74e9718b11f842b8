/*
 * Builds a ContactRepository from ten dependencies in three steps. The constructor and create only
 * store providers. get resolves each provider and passes the objects to newInstance, which is the
 * only line in this file that calls the ContactRepository constructor. Code that already holds
 * real instances can call newInstance directly and skip the providers entirely.
 */
package app.contacts2;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.contact.ProfileRepository;

import app.loans.LoanSyncManager;

import app.logging.AnalyticsTracker;

import app.session.PermissionChecker;

import app.session.SessionStorage;

import contacts2.PhoneContactsPuller;

import javax.inject.Provider;

/**
 * Supplies a new ContactRepository on every get(). The ten providers are kept unresolved, so each
 * dependency is requested only when a presenter is built, and again for every later build.
 */
public final class SurveyPresenterFactory implements Provider {
    private final Provider<GlobalApplication> application;
    private final Provider<ApiServices> apiServices;
    /**
     * Despite the field name, this supplies a ContactsCache, which becomes the third
     * ContactRepository constructor argument.
     */
    private final Provider<ContactsCache> contactsRepository;
    private final Provider<ContactsMetaStore> contactsMetaStore;
    private final Provider<LoanSyncManager> loanSyncManager;
    private final Provider<PhoneContactsPuller> phoneContactsPuller;
    private final Provider<ProfileRepository> profileRepository;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<SessionStorage> sessionStorage;
    private final Provider<PermissionChecker> permissionChecker;

    /**
     * Providers are stored without null checks, so a null one goes unnoticed here and fails with a
     * NullPointerException only when get() is first called.
     */
    public SurveyPresenterFactory(Provider<GlobalApplication> application, Provider<ApiServices> apiServices, Provider<ContactsCache> contactsRepository, Provider<ContactsMetaStore> contactsMetaStore, Provider<LoanSyncManager> loanSyncManager, Provider<PhoneContactsPuller> phoneContactsPuller, Provider<ProfileRepository> profileRepository, Provider<AnalyticsTracker> analyticsTracker, Provider<SessionStorage> sessionStorage, Provider<PermissionChecker> permissionChecker) {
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

    /**
     * Static entry point equivalent to the constructor. It does no resolution work, so calling it
     * is cheap even when no repository is ever requested.
     */
    public static SurveyPresenterFactory create(Provider<GlobalApplication> application, Provider<ApiServices> apiServices, Provider<ContactsCache> contactsRepository, Provider<ContactsMetaStore> contactsMetaStore, Provider<LoanSyncManager> loanSyncManager, Provider<PhoneContactsPuller> phoneContactsPuller, Provider<ProfileRepository> profileRepository, Provider<AnalyticsTracker> analyticsTracker, Provider<SessionStorage> sessionStorage, Provider<PermissionChecker> permissionChecker) {
        return new SurveyPresenterFactory(application, apiServices, contactsRepository, contactsMetaStore, loanSyncManager, phoneContactsPuller, profileRepository, analyticsTracker, sessionStorage, permissionChecker);
    }

    /**
     * Arguments are forwarded in exactly the received order, which must line up with the
     * ContactRepository constructor. Adding or removing a dependency means changing the fields,
     * the constructor, create, this method and get together.
     */
    public static ContactRepository newInstance(GlobalApplication application, ApiServices apiServices, ContactsCache contactsRepository, ContactsMetaStore contactsMetaStore, LoanSyncManager loanSyncManager, PhoneContactsPuller phoneContactsPuller, ProfileRepository profileRepository, AnalyticsTracker analyticsTracker, SessionStorage sessionStorage, PermissionChecker permissionChecker) {
        return new ContactRepository(application, apiServices, contactsRepository, contactsMetaStore, loanSyncManager, phoneContactsPuller, profileRepository, analyticsTracker, sessionStorage, permissionChecker);
    }

    @Override public ContactRepository get() {
        // Java evaluates these ten get() calls left to right. If, for example, the fifth
        // (loanSyncManager) throws, the remaining five providers are never asked and no repository
        // is built.
        return newInstance(application.get(), apiServices.get(), contactsRepository.get(), contactsMetaStore.get(), loanSyncManager.get(), phoneContactsPuller.get(), profileRepository.get(), analyticsTracker.get(), sessionStorage.get(), permissionChecker.get());
    }
}
