/*
 * Nine static setters fill public fields of a ContactsFragment, one field per call, with
 * application, sharing, repository, image, session, permission and API references. Each setter is
 * independent: order does not matter, repeated calls overwrite, and nothing is validated or
 * returned.
 */
package app.contacts;

import app.api.ApiServices;
import app.contact.AppSharingHelper;
import app.contact.ProfileRepository;
import app.contacts2.ContactsMetaStore;
import app.loan2.LoanLetterRepository;
import app.loan2.PicassoUtils;
import app.session.PermissionChecker;
import app.session.SessionStorage;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactsFragment;

public final class ContactsFragmentMembersInjector {

    public static void setApp(ContactsFragment instance, GlobalApplication app) {
        instance.app = app;
    }

    public static void setProfileCache(ContactsFragment instance, AppSharingHelper profileCache) {
        // The profileCache argument, an AppSharingHelper, lands in the appSharingHelper field
        // rather than a field named after the parameter.
        instance.appSharingHelper = profileCache;
    }

    public static void setNavigationController(ContactsFragment instance, LoanLetterRepository navigationController) {
        // navigationController receives a LoanLetterRepository, so that field must accept this
        // type.
        instance.navigationController = navigationController;
    }

    public static void setPagedContactsHistory(ContactsFragment instance, ContactsMetaStore pagedContactsHistory) {
        instance.pagedContactsHistory = pagedContactsHistory;
    }

    public static void setPicassoUtils(ContactsFragment instance, PicassoUtils picassoUtils) {
        instance.picassoUtils = picassoUtils;
    }

    public static void setProfileProvider(ContactsFragment instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    public static void setSessionStorage(ContactsFragment instance, SessionStorage sessionStorage) {
        instance.sessionStorage = sessionStorage;
    }

    /**
     * The ApiServices instance is kept under the name snServiceProvider.
     */
    public static void setSnServiceProvider(ContactsFragment instance, ApiServices snServiceProvider) {
        instance.snServiceProvider = snServiceProvider;
    }

    public static void setUserPermissions(ContactsFragment instance, PermissionChecker userPermissions) {
        instance.userPermissions = userPermissions;
    }
}
