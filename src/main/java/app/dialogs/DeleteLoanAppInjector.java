/*
 * Writes a LoanAppsRepository and a MessagePresenter into a DeleteLoanAppDialog's fields. The two
 * setters are independent and may be called in either order.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;

import app.loans.LoanAppsRepository;

import app.nav.MessagePresenter;

public final class DeleteLoanAppInjector {
  public static void injectLoanAppsRepo(DeleteLoanAppDialog instance,
      LoanAppsRepository loanAppsRepo) {
    instance.loanAppsRepo = loanAppsRepo;
  }

  public static void injectToaster(DeleteLoanAppDialog instance, MessagePresenter toaster) {
    instance.toaster = toaster;
  }
}
