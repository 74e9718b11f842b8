/*
 * Seven static setters each assign their argument to the same-named field of a ContactBottomSheet.
 * They share no state and may be called in any order. Each call overwrites its field, and a null
 * argument is stored unchanged.
 */
package app.contacts;

import app.contact.AppSharingHelper;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;
import app.loans.LoanRepository;
import app.logging.AnalyticsTracker;
import app.session.PermissionChecker;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactBottomSheet;

public final class ContactBottomSheetMembersInjector {

    /**
     * ContactBottomSheet lives in another package, so every field assigned in this class must be
     * public for these assignments to compile.
     */
    public static void setApp(ContactBottomSheet instance, GlobalApplication app) {
        instance.app = app;
    }

    public static void setContactUtils(ContactBottomSheet instance, AppSharingHelper contactUtils) {
        instance.contactUtils = contactUtils;
    }

    public static void setContactsRepository(ContactBottomSheet instance, ContactRepository contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void setLoansRepository(ContactBottomSheet instance, LoanRepository loansRepository) {
        instance.loansRepository = loansRepository;
    }

    public static void setLogUtils(ContactBottomSheet instance, AnalyticsTracker logUtils) {
        instance.logUtils = logUtils;
    }

    public static void setProfileProvider(ContactBottomSheet instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    public static void setUserPermissions(ContactBottomSheet instance, PermissionChecker userPermissions) {
        instance.userPermissions = userPermissions;
    }
}
