/*
 * Assigns a PermissionChecker to the bottom sheet's userPermissions field directly, as given, with
 * no null check.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;

import app.session.PermissionChecker;

public final class AdditionalBorrowersInjector {
  public static void injectUserPermissions(AdditionalBorrowersBottomSheet instance,
      PermissionChecker userPermissions) {
    instance.userPermissions = userPermissions;
  }
}
