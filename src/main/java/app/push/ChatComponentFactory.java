/*
 * Builds a PushMessageHandler from fourteen injected providers. The constructor and of() only
 * store the providers. Each get() call resolves them and hands the results to createChatComponent.
 * The Updater is the exception: it is passed on as a Lazy, so the handler receives a deferred
 * handle instead of a ready instance.
 */
package app.push;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.utils.SNChatServiceProvider;

import app.api.ApiServices;
import app.chat2.ChatUtils;
import app.contact.ProfileRepository;
import app.loan2.HomeActivityResolver;
import app.loan2.LoanLetterRepository;
import app.loan2.PicassoUtils;
import app.loan2.Updater;
import app.loans.LoanAppsRepository;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.session.PermissionChecker;
import app.session.SessionStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ChatComponentFactory implements Provider {
    private final Provider<GlobalApplication> applicationProvider;
    private final Provider<AppPrefs> repositoryProvider;
    private final Provider<PicassoUtils> settingsProvider;
    private final Provider<ProfileRepository> sessionProvider;
    /**
     * Holds the Updater provider. It is the one dependency that get() never resolves directly;
     * get() wraps it in a Lazy instead.
     */
    private final Provider<Updater> authProvider;
    private final Provider<SessionStorage> feedbackProvider;
    private final Provider<ApiServices> chatClientProvider;
    private final Provider<AnalyticsTracker> feedbackConfigProvider;
    private final Provider<PermissionChecker> attachmentProvider;
    private final Provider<ChatUtils> connectivityProvider;
    private final Provider<LoanLetterRepository> themeProvider;
    private final Provider<LoanAppsRepository> analyticsProvider;
    private final Provider<SNChatServiceProvider> chatServiceProvider;
    private final Provider<HomeActivityResolver> messageQueueProvider;

    /**
     * Parameters are stored by position, so providerN must match the type in the Nth slot. For
     * example, provider5 must supply Updater and provider14 must supply HomeActivityResolver.
     */
    public ChatComponentFactory(Provider<GlobalApplication> provider,
                               Provider<AppPrefs> provider2, Provider<PicassoUtils> provider3,
                               Provider<ProfileRepository> provider4, Provider<Updater> provider5, Provider<SessionStorage> provider6,
                               Provider<ApiServices> provider7, Provider<AnalyticsTracker> provider8,
                               Provider<PermissionChecker> provider9,
                               Provider<ChatUtils> provider10, Provider<LoanLetterRepository> provider11,
                               Provider<LoanAppsRepository> provider12, Provider<SNChatServiceProvider> provider13,
                               Provider<HomeActivityResolver> provider14) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
        this.authProvider = provider5;
        this.feedbackProvider = provider6;
        this.chatClientProvider = provider7;
        this.feedbackConfigProvider = provider8;
        this.attachmentProvider = provider9;
        this.connectivityProvider = provider10;
        this.themeProvider = provider11;
        this.analyticsProvider = provider12;
        this.chatServiceProvider = provider13;
        this.messageQueueProvider = provider14;
    }

    /**
     * Static entry point equivalent to the constructor, with the same fourteen providers in the
     * same order.
     */
    public static ChatComponentFactory of(Provider<GlobalApplication> provider,
                                         Provider<AppPrefs> provider2, Provider<PicassoUtils> provider3,
                                         Provider<ProfileRepository> provider4, Provider<Updater> provider5,
                                         Provider<SessionStorage> provider6, Provider<ApiServices> provider7, Provider<AnalyticsTracker> provider8, Provider<PermissionChecker> provider9, Provider<ChatUtils> provider10, Provider<LoanLetterRepository> provider11, Provider<LoanAppsRepository> provider12, Provider<SNChatServiceProvider> provider13, Provider<HomeActivityResolver> provider14) {
        return new ChatComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Passes every argument unchanged and in the same order into the PushMessageHandler
     * constructor. Reordering these parameters without reordering that call would send values to
     * the wrong slots wherever two neighbouring slots accept the same type.
     */
    public static PushMessageHandler createChatComponent(final GlobalApplication globalApplication, final AppPrefs appPrefs,
                                                        final PicassoUtils picassoUtils, final ProfileRepository contactsCache, final Lazy<Updater> lazyProvider, final SessionStorage sessionStorage,
                                                        final ApiServices apiServices, final AnalyticsTracker analyticsTracker, final PermissionChecker permissionChecker, final ChatUtils chatUtils, final LoanLetterRepository loanLetterRepository,
                                                        final LoanAppsRepository loanAppsRepository, final SNChatServiceProvider sNChatServiceProvider, final HomeActivityResolver homeActivityResolver) {
        return new PushMessageHandler(globalApplication, appPrefs, picassoUtils, contactsCache, lazyProvider,
                sessionStorage, apiServices, analyticsTracker, permissionChecker, chatUtils,
                loanLetterRepository, loanAppsRepository, sNChatServiceProvider, homeActivityResolver);
    }

    /**
     * Each call resolves every provider again and builds a fresh handler, so this factory does not
     * share handlers between calls. DoubleCheck.lazy wraps the Updater provider in a new Lazy each
     * time. The Updater is therefore requested only when that handler first calls get() on its
     * Lazy, and later calls on the same Lazy reuse that first value.
     */
    @Override
    public PushMessageHandler get() {
        return createChatComponent(this.applicationProvider.get(), this.repositoryProvider.get(),
                this.settingsProvider.get(), this.sessionProvider.get(), DoubleCheck.lazy(this.authProvider), this.feedbackProvider.get(),
                this.chatClientProvider.get(), this.feedbackConfigProvider.get(), this.attachmentProvider.get(), this.connectivityProvider.get(),
                this.themeProvider.get(), this.analyticsProvider.get(), this.chatServiceProvider.get(), this.messageQueueProvider.get());
    }
}
