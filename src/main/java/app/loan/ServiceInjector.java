/*
 * Assigns a LoanAppsRepository to the loanAppsRepository field of a LoanAppsViewModel, replacing
 * any earlier value.
 */
package app.loan;

import app.loans.LoanAppsRepository;

public final class ServiceInjector {
  public static void injectSessionToken(LoanAppsViewModel loanAppsViewModel, LoanAppsRepository loanAppsRepository) {
    loanAppsViewModel.loanAppsRepository = loanAppsRepository;
  }
}
