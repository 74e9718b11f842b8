/*
 * Sets three fields of a SendMessageDialog by plain assignments that overwrite any earlier value:
 * the GlobalApplication into appContext, an AppSharingHelper into contactUtils, and a
 * LoanLetterRepository into loanUtils.
 */
package app.dialogs;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;

import app.contact.AppSharingHelper;

import app.loan2.LoanLetterRepository;

public final class SendMessageDialogInjector {
  public static void injectAppContext(SendMessageDialog instance, GlobalApplication appContext) {
    instance.appContext = appContext;
  }

  public static void injectContactUtils(SendMessageDialog instance, AppSharingHelper contactUtils) {
    instance.contactUtils = contactUtils;
  }

  public static void injectLoanUtils(SendMessageDialog instance, LoanLetterRepository loanUtils) {
    instance.loanUtils = loanUtils;
  }
}
