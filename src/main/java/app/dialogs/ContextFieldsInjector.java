/*
 * Sets two repository fields on a LoanViewModel, one of type app.loan2.LoanRepository and one of
 * type app.loans.LoanRepository.
 */
package app.dialogs;

import app.loan2.LoanRepository;

public final class ContextFieldsInjector {
  public static void injectLoanRequestUtils(LoanViewModel instance, LoanRepository loanRequestUtils) {
    instance.loanRequestUtils = loanRequestUtils;
  }

  /**
   * The fully qualified name is needed because the imported LoanRepository is the app.loan2 type,
   * and the two types are distinct.
   */
  public static void injectLoansRepository(LoanViewModel instance, app.loans.LoanRepository loansRepository) {
    instance.loansRepository = loansRepository;
  }
}
