/*
 * Fills five fields of a LoanAppBottomSheet, one per method, each by a plain assignment with no
 * check or side effect. Method names follow the target field names, not the argument types:
 * injectCreditRepo stores a MessagePresenter in creditRepo, and injectLogUtils stores an
 * AnalyticsTracker in logUtils.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;

import app.loans.LoanAppsRepository;

import app.loan2.LoanLetterRepository;

import app.nav.MessagePresenter;

import app.logging.AnalyticsTracker;

import app.session.PermissionChecker;

public final class LoanAppBottomSheetInjector {
  public static void injectLoanAppsRepo(LoanAppBottomSheet instance,
      LoanAppsRepository loanAppsRepo) {
    instance.loanAppsRepo = loanAppsRepo;
  }

  public static void injectLoanUtils(LoanAppBottomSheet instance, LoanLetterRepository loanUtils) {
    instance.loanUtils = loanUtils;
  }

  public static void injectLogUtils(LoanAppBottomSheet instance, AnalyticsTracker logUtils) {
    instance.logUtils = logUtils;
  }

  public static void injectCreditRepo(LoanAppBottomSheet instance, MessagePresenter creditRepo) {
    instance.creditRepo = creditRepo;
  }

  public static void injectUserPermissions(LoanAppBottomSheet instance,
      PermissionChecker userPermissions) {
    instance.userPermissions = userPermissions;
  }
}
