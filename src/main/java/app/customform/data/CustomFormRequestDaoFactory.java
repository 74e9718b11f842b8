/*
 * Provider-based factory for FormRequestRepository. It holds five providers, and each get() pulls
 * a fresh value from every one of them, then builds a new repository. Whether those values are
 * shared depends on the providers that are passed in. newInstance builds a repository directly
 * from ready values without going through the providers.
 */
package app.customform.data;

import app.cache.ProfileCache;

import app.session.SessionStorage;

import app.logging.AnalyticsTracker;

import app.api.ApiServices;

import javax.inject.Provider;

/**
 * It implements the raw Provider type. The typed return of get() narrows what callers see.
 */
public final class CustomFormRequestDaoFactory implements Provider {
    private final Provider<ProfileCache> serviceProvider;
    private final Provider<RequestDao> daoProvider;
    private final Provider<ApiServices> repositoryProvider;
    private final Provider<SessionStorage> contextProvider;
    /**
     * The field names do not match their types. Construction relies only on the argument order:
     * ProfileCache, RequestDao, ApiServices, SessionStorage and AnalyticsTracker.
     */
    private final Provider<AnalyticsTracker> schedulerProvider;

    public CustomFormRequestDaoFactory(Provider<ProfileCache> serviceProvider, Provider<RequestDao> daoProvider, Provider<ApiServices> repositoryProvider, Provider<SessionStorage> contextProvider, Provider<AnalyticsTracker> schedulerProvider) {
        this.serviceProvider = serviceProvider;
        this.daoProvider = daoProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static factory that just forwards the five providers to the constructor.
     */
    public static CustomFormRequestDaoFactory create(Provider<ProfileCache> serviceProvider, Provider<RequestDao> daoProvider, Provider<ApiServices> repositoryProvider, Provider<SessionStorage> contextProvider, Provider<AnalyticsTracker> schedulerProvider) {
        return new CustomFormRequestDaoFactory(serviceProvider, daoProvider, repositoryProvider, contextProvider, schedulerProvider);
    }

    /**
     * Passes its arguments to the FormRequestRepository constructor in the same order it receives
     * them.
     */
    public static FormRequestRepository newInstance(ProfileCache profileCache, RequestDao requestDao, ApiServices apiServices, SessionStorage sessionStorage, AnalyticsTracker analyticsTracker) {
        return new FormRequestRepository(profileCache, requestDao, apiServices, sessionStorage, analyticsTracker);
    }

    /**
     * Each call creates a new repository and asks each provider once, in field order.
     */
    @Override
    public FormRequestRepository get() {
        return newInstance(this.serviceProvider.get(), this.daoProvider.get(), this.repositoryProvider.get(), this.contextProvider.get(), this.schedulerProvider.get());
    }
}
