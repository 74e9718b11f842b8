package app.customform.data;

import app.cache.ProfileCache;

import app.session.SessionStorage;

import app.logging.AnalyticsTracker;

import app.api.ApiServices;

import ui.a_2;

/**
 * Builds a new FormRequestRepository on every get(), calling get() on each provider at that
 * moment.
 */
public final class CustomFormRequestDaoFactory implements a_2 {
    /**
     * Field names do not match what the fields hold. Go by the type arguments; for example,
     * serviceProvider supplies the ProfileCache.
     */
    private final a_2<ProfileCache> serviceProvider;
    private final a_2<RequestDao> daoProvider;
    private final a_2<ApiServices> repositoryProvider;
    private final a_2<SessionStorage> contextProvider;
    private final a_2<AnalyticsTracker> schedulerProvider;

    public CustomFormRequestDaoFactory(a_2<ProfileCache> serviceProvider, a_2<RequestDao> daoProvider, a_2<ApiServices> repositoryProvider, a_2<SessionStorage> contextProvider, a_2<AnalyticsTracker> schedulerProvider) {
        this.serviceProvider = serviceProvider;
        this.daoProvider = daoProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static CustomFormRequestDaoFactory create(a_2<ProfileCache> serviceProvider, a_2<RequestDao> daoProvider, a_2<ApiServices> repositoryProvider, a_2<SessionStorage> contextProvider, a_2<AnalyticsTracker> schedulerProvider) {
        return new CustomFormRequestDaoFactory(serviceProvider, daoProvider, repositoryProvider, contextProvider, schedulerProvider);
    }

    public static FormRequestRepository newInstance(ProfileCache profileCache, RequestDao requestDao, ApiServices apiServices, SessionStorage sessionStorage, AnalyticsTracker analyticsTracker) {
        return new FormRequestRepository(profileCache, requestDao, apiServices, sessionStorage, analyticsTracker);
    }

    @Override
    public FormRequestRepository get() {
        // Arguments must stay in the constructor's order: ProfileCache, RequestDao, ApiServices,
        // SessionStorage, AnalyticsTracker.
        return newInstance(this.serviceProvider.get(), this.daoProvider.get(), this.repositoryProvider.get(), this.contextProvider.get(), this.schedulerProvider.get());
    }
}
