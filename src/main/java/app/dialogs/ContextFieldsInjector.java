package app.dialogs;

import loans.SurveyPresenter;

import loan.LoanRepository;

/**
 * Static setters for LoanViewModel fields. Each one stores its argument as given, including null.
 */
public final class ContextFieldsInjector {
  public static void injectLoanRequestUtils(LoanViewModel instance, LoanRepository loanRequestUtils) {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectLoansRepository(LoanViewModel instance, SurveyPresenter loansRepository) {
    instance.loansRepository = loansRepository;
  }
}
