/*
 * Produces PushTokenRepository instances from three providers, for SessionStorage, ApiServices and
 * AnalyticsTracker. The constructor and of() store the providers, and get() resolves all three and
 * passes them to createController in that fixed order.
 */
package app.push;

import app.api.ApiServices;
import app.logging.AnalyticsTracker;
import app.session.SessionStorage;

import javax.inject.Provider;

public final class ControllerFactory implements Provider {
    private final Provider<SessionStorage> feedbackProvider;
    private final Provider<ApiServices> chatClientProvider;
    private final Provider<AnalyticsTracker> feedbackConfigProvider;

    public ControllerFactory(Provider<SessionStorage> provider, Provider<ApiServices> provider2,
                             Provider<AnalyticsTracker> provider3) {
        this.feedbackProvider = provider;
        this.chatClientProvider = provider2;
        this.feedbackConfigProvider = provider3;
    }

    public static ControllerFactory of(Provider<SessionStorage> provider, Provider<ApiServices> provider2, Provider<AnalyticsTracker> provider3) {
        return new ControllerFactory(provider, provider2, provider3);
    }

    public static PushTokenRepository createController(final SessionStorage sessionStorage, final ApiServices apiServices,
                                                      final AnalyticsTracker analyticsTracker) {
        return new PushTokenRepository(sessionStorage, apiServices, analyticsTracker);
    }

    /**
     * Resolves the providers on every call, so each call returns a newly constructed
     * PushTokenRepository rather than a cached one.
     */
    @Override
    public PushTokenRepository get() {
        return createController(this.feedbackProvider.get(), this.chatClientProvider.get(),
                this.feedbackConfigProvider.get());
    }
}
