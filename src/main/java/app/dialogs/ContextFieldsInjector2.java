package app.dialogs;

import loans.SurveyPresenter;

import loan.LoanRepository;

/**
 * Sets the same field names as ContextFieldsInjector, but on LoanBottomSheetViewModel instead.
 */
public final class ContextFieldsInjector2 {
  public static void injectLoanRequestUtils(LoanBottomSheetViewModel instance,
      LoanRepository loanRequestUtils) {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectLoansRepository(LoanBottomSheetViewModel instance,
      SurveyPresenter loansRepository) {
    instance.loansRepository = loansRepository;
  }
}
