/*
 * Static setters that give a LoanDocumentsViewModel its collaborators. Each of the seven methods
 * takes the view model and one dependency and assigns that dependency to a single field. No method
 * reads or checks the value, so a null argument is stored as is and a repeated call replaces the
 * earlier value. The methods share no state, so they can be called in any order.
 */
package app.loan;

import app.contacts2.ContactRepository;
import app.customform.data.FormRequestRepository;
import app.loan2.AssignmentProvider;
import app.loan2.LoanLetterRepository;
import app.loan2.LoanRepository;
import app.nav.MessagePresenter;
import app.session.SessionStorage;

public final class ComponentInjector {
  public static void injectRouter(LoanDocumentsViewModel loanDocumentsViewModel,
      AssignmentProvider assignmentProvider) {
    loanDocumentsViewModel.assignmentProvider = assignmentProvider;
  }

  public static void injectNavigator(LoanDocumentsViewModel loanDocumentsViewModel,
      ContactRepository contactRepository) {
    loanDocumentsViewModel.contactsRepository = contactRepository;
  }

  public static void injectLogger(LoanDocumentsViewModel loanDocumentsViewModel,
      FormRequestRepository formRequestRepository) {
    // The FormRequestRepository is written to the field appConfig.
    loanDocumentsViewModel.appConfig = formRequestRepository;
  }

  public static void injectCache(LoanDocumentsViewModel loanDocumentsViewModel,
      LoanRepository loanRepository) {
    // The LoanRepository goes into loanRequestUtils.
    loanDocumentsViewModel.loanRequestUtils = loanRepository;
  }

  public static void injectStore(LoanDocumentsViewModel loanDocumentsViewModel,
      LoanLetterRepository loanLetterRepository) {
    // The LoanLetterRepository is kept in loanStore.
    loanDocumentsViewModel.loanStore = loanLetterRepository;
  }

  public static void injectClock(LoanDocumentsViewModel loanDocumentsViewModel,
      SessionStorage sessionStorage) {
    loanDocumentsViewModel.sessionStorage = sessionStorage;
  }

  public static void injectConfig(LoanDocumentsViewModel loanDocumentsViewModel,
      MessagePresenter messagePresenter) {
    // The MessagePresenter is stored as toaster.
    loanDocumentsViewModel.toaster = messagePresenter;
  }
}
