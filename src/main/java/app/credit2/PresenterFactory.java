/*
 * Provider that builds a new CreditOrderManager on each get() from five dependencies. They are
 * held as providers and resolved only when a manager is requested. newInstance is the direct path
 * for callers that already have the instances.
 */
package app.credit2;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;

import app.loan2.LoanLetterRepository;

import app.loans.LoanRepository;

import app.logging.AnalyticsTracker;

import javax.inject.Provider;

public final class PresenterFactory implements Provider {
    /**
     * Holds the ApiServices provider; it becomes the first CreditOrderManager argument.
     */
    private final Provider<ApiServices> serviceProvider;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<LoanRepository> loansRepository;
    private final Provider<LoanLetterRepository> loanLetterRepository;
    private final Provider<GlobalApplication> application;

    /**
     * Only stores the five providers. Nothing is resolved or checked here, so a null provider
     * surfaces as a NullPointerException in get().
     */
    public PresenterFactory(Provider<ApiServices> serviceProvider, Provider<AnalyticsTracker> analyticsTracker, Provider<LoanRepository> loansRepository, Provider<LoanLetterRepository> loanLetterRepository, Provider<GlobalApplication> application) {
        this.serviceProvider = serviceProvider;
        this.analyticsTracker = analyticsTracker;
        this.loansRepository = loansRepository;
        this.loanLetterRepository = loanLetterRepository;
        this.application = application;
    }

    public static PresenterFactory create(Provider<ApiServices> serviceProvider, Provider<AnalyticsTracker> analyticsTracker, Provider<LoanRepository> loansRepository, Provider<LoanLetterRepository> loanLetterRepository, Provider<GlobalApplication> application) {
        return new PresenterFactory(serviceProvider, analyticsTracker, loansRepository, loanLetterRepository, application);
    }

    /**
     * Arguments keep the same order as the CreditOrderManager constructor. Any change to that
     * constructor must be mirrored here, in create and in get.
     */
    public static CreditOrderManager newInstance(ApiServices serviceProvider, AnalyticsTracker analyticsTracker, LoanRepository loansRepository, LoanLetterRepository loanLetterRepository, GlobalApplication application) {
        return new CreditOrderManager(serviceProvider, analyticsTracker, loansRepository, loanLetterRepository, application);
    }

    @Override public CreditOrderManager get() {
        // The five providers are called left to right. If one throws, the later ones are not
        // requested and no manager is created.
        return newInstance(serviceProvider.get(), analyticsTracker.get(), loansRepository.get(), loanLetterRepository.get(), application.get());
    }
}
