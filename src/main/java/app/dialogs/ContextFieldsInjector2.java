/*
 * Makes the same two field assignments as ContextFieldsInjector but targets
 * LoanBottomSheetViewModel; each call overwrites whatever the field held before.
 */
package app.dialogs;

import app.loan2.LoanRepository;

public final class ContextFieldsInjector2 {
  public static void injectLoanRequestUtils(LoanBottomSheetViewModel instance,
      LoanRepository loanRequestUtils) {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectLoansRepository(LoanBottomSheetViewModel instance,
      app.loans.LoanRepository loansRepository) {
    instance.loansRepository = loansRepository;
  }
}
