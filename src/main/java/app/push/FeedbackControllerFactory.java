/*
 * Produces MessageUtils instances from six providers: the application, ApiServices,
 * SessionStorage, PageCache, AppPrefs and AnalyticsTracker. The constructor and of() only keep the
 * providers. get() resolves all six on each call and forwards them, in that order, through
 * createFeedbackController into the MessageUtils constructor.
 */
package app.push;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;
import data.cache.PageCache;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.session.SessionStorage;

import javax.inject.Provider;

public final class FeedbackControllerFactory implements Provider {
    private final Provider<GlobalApplication> applicationProvider;
    private final Provider<ApiServices> chatClientProvider;
    private final Provider<SessionStorage> feedbackProvider;
    /**
     * Supplies the PageCache, which is the fourth argument passed to MessageUtils.
     */
    private final Provider<PageCache> recorderProvider;
    private final Provider<AppPrefs> repositoryProvider;
    private final Provider<AnalyticsTracker> feedbackConfigProvider;

    public FeedbackControllerFactory(Provider<GlobalApplication> provider, Provider<ApiServices> provider2,
                                     Provider<SessionStorage> provider3, Provider<PageCache> provider4,
                                     Provider<AppPrefs> provider5, Provider<AnalyticsTracker> provider6) {
        this.applicationProvider = provider;
        this.chatClientProvider = provider2;
        this.feedbackProvider = provider3;
        this.recorderProvider = provider4;
        this.repositoryProvider = provider5;
        this.feedbackConfigProvider = provider6;
    }

    public static FeedbackControllerFactory of(Provider<GlobalApplication> provider, Provider<ApiServices> provider2, Provider<SessionStorage> provider3, Provider<PageCache> provider4, Provider<AppPrefs> provider5, Provider<AnalyticsTracker> provider6) {
        return new FeedbackControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order mirrors the MessageUtils constructor exactly. Callers outside injection can
     * use this to build an instance from objects they already hold.
     */
    public static MessageUtils createFeedbackController(final GlobalApplication globalApplication, final ApiServices apiServices,
                                                               final SessionStorage sessionStorage, final PageCache pageCache,
                                                               final AppPrefs appPrefs, final AnalyticsTracker analyticsTracker) {
        return new MessageUtils(globalApplication, apiServices, sessionStorage, pageCache, appPrefs, analyticsTracker);
    }

    /**
     * No caching happens here, so every call yields a distinct MessageUtils built from whatever
     * the providers return at that moment.
     */
    @Override
    public MessageUtils get() {
        return createFeedbackController(this.applicationProvider.get(), this.chatClientProvider.get(),
                this.feedbackProvider.get(), this.recorderProvider.get(), this.repositoryProvider.get(), this.feedbackConfigProvider.get());
    }
}
