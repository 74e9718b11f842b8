/*
 * Writes the GlobalApplication and a LoanAppsRepository into a ReturnLoanAppDialog's application
 * and repo fields; nothing else happens, and either call can come first.
 */
package app.dialogs;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;

import app.loans.LoanAppsRepository;

public final class ReturnLoanAppDialogInjector {
  public static void injectApplication(ReturnLoanAppDialog instance, GlobalApplication application) {
    instance.application = application;
  }

  public static void injectRepo(ReturnLoanAppDialog instance, LoanAppsRepository repo) {
    instance.repo = repo;
  }
}
