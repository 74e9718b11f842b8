/*
 * Five static setters that give a ShareAppDialog its collaborators. Each writes one argument into
 * one field without checks, and the calls can come in any order.
 */
package app.share;

import app.contact.AppSharingHelper;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;
import app.logging.AnalyticsTracker;
import app.session.PermissionChecker;

import com.ralmetia.share.dialogs.ShareAppDialog;

public final class ShareDialogInjector {
  public static void injectDialogSession(ShareAppDialog shareAppDialog,
      AppSharingHelper appSharingHelper) {
    // The AppSharingHelper is stored in contactUtils.
    shareAppDialog.contactUtils = appSharingHelper;
  }

  public static void injectDialogNavigator(ShareAppDialog shareAppDialog,
      ContactRepository contactRepository) {
    shareAppDialog.contactsRepo = contactRepository;
  }

  public static void injectDialogCallback(ShareAppDialog shareAppDialog,
      AnalyticsTracker analyticsTracker) {
    // The AnalyticsTracker is stored in logUtils.
    shareAppDialog.logUtils = analyticsTracker;
  }

  public static void injectDialogStore(ShareAppDialog shareAppDialog,
      ProfileRepository profileRepository) {
    // The ProfileRepository is kept in helper.
    shareAppDialog.helper = profileRepository;
  }

  public static void injectDialogFormatter(ShareAppDialog shareAppDialog,
      PermissionChecker permissionChecker) {
    // The PermissionChecker goes into userPermissions.
    shareAppDialog.userPermissions = permissionChecker;
  }
}
