/*
 * Fills four fields of a LoanRequirementBottomSheet through separate direct assignments that can
 * run in any order. The field named navigator receives a FormRequestRepository, so code that reads
 * navigator gets that repository type.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;

import app.customform.data.FormRequestRepository;

import app.loan2.LoanLetterRepository;

import app.logging.AnalyticsTracker;

import app.session.PermissionChecker;

public final class LoanRequirementBottomSheetInjector {
  public static void injectNavigator(LoanRequirementBottomSheet instance,
      FormRequestRepository navigator) {
    instance.navigator = navigator;
  }

  public static void injectLoanUtils(LoanRequirementBottomSheet instance,
      LoanLetterRepository loanUtils) {
    instance.loanUtils = loanUtils;
  }

  public static void injectLogUtils(LoanRequirementBottomSheet instance, AnalyticsTracker logUtils) {
    instance.logUtils = logUtils;
  }

  public static void injectUserPermissions(LoanRequirementBottomSheet instance,
      PermissionChecker userPermissions) {
    instance.userPermissions = userPermissions;
  }
}
