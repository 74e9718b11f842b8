/*
 * Holds one static setter that assigns a LoanFiltersRepository to an SNFilterDrawer's
 * loanFiltersRepo field, replacing any earlier value.
 */
package app.loans.ui2;

import com.ralmetia.loans.client.views.SNFilterDrawer;

import app.loan2.LoanFiltersRepository;

public final class SNFilterDrawerInjector {
    public static void injectFilterState(final SNFilterDrawer snFilterDrawer, final LoanFiltersRepository loanFiltersRepo) {
        snFilterDrawer.loanFiltersRepo = loanFiltersRepo;
    }
}
