package app.push;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.utils.SNChatServiceProvider;

import app.api.ApiServices;
import app.chat2.ChatUtils;
import app.contact.ContactsCache;
import app.loan2.HomeActivityResolver;
import app.loan2.LoanLetterRepository;
import app.loan2.PicassoUtils;
import app.loan2.Updater;
import app.loans.LoanAppsRepository;
import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.session.PermissionChecker;
import app.session.SessionStorage;

import lazy.LazyProvider;
import wrappers.ProviderWrapper;
import inject.DependencyProvider;

/**
 * Supplies PushMessageHandler instances from fourteen providers. Every get() resolves the
 * providers again and constructs a fresh handler, so two calls never return the same object. Field
 * names do not describe what they hold; the generic type of each provider is what matters.
 */
public final class ChatComponentFactory implements DependencyProvider {
    private final DependencyProvider<GlobalApplication> applicationProvider;
    private final DependencyProvider<AppPrefs> repositoryProvider;
    private final DependencyProvider<PicassoUtils> settingsProvider;
    private final DependencyProvider<ContactsCache> sessionProvider;
    private final DependencyProvider<Updater> authProvider;
    private final DependencyProvider<SessionStorage> feedbackProvider;
    private final DependencyProvider<ApiServices> chatClientProvider;
    private final DependencyProvider<AnalyticsTracker> feedbackConfigProvider;
    private final DependencyProvider<PermissionChecker> attachmentProvider;
    private final DependencyProvider<ChatUtils> connectivityProvider;
    private final DependencyProvider<LoanLetterRepository> themeProvider;
    private final DependencyProvider<LoanAppsRepository> analyticsProvider;
    private final DependencyProvider<SNChatServiceProvider> chatServiceProvider;
    private final DependencyProvider<HomeActivityResolver> messageQueueProvider;

    /**
     * provider through provider14 are stored in declaration order. get() passes them to the
     * handler in that same order, so a new dependency must be added at the same position in the
     * constructor, in of() and in createChatComponent().
     */
    public ChatComponentFactory(DependencyProvider<GlobalApplication> provider,
                               DependencyProvider<AppPrefs> provider2, DependencyProvider<PicassoUtils> provider3,
                               DependencyProvider<ContactsCache> provider4, DependencyProvider<Updater> provider5, DependencyProvider<SessionStorage> provider6,
                               DependencyProvider<ApiServices> provider7, DependencyProvider<AnalyticsTracker> provider8,
                               DependencyProvider<PermissionChecker> provider9,
                               DependencyProvider<ChatUtils> provider10, DependencyProvider<LoanLetterRepository> provider11,
                               DependencyProvider<LoanAppsRepository> provider12, DependencyProvider<SNChatServiceProvider> provider13,
                               DependencyProvider<HomeActivityResolver> provider14) {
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

    public static ChatComponentFactory of(DependencyProvider<GlobalApplication> provider,
                                         DependencyProvider<AppPrefs> provider2, DependencyProvider<PicassoUtils> provider3,
                                         DependencyProvider<ContactsCache> provider4, DependencyProvider<Updater> provider5,
                                         DependencyProvider<SessionStorage> provider6, DependencyProvider<ApiServices> provider7, DependencyProvider<AnalyticsTracker> provider8, DependencyProvider<PermissionChecker> provider9, DependencyProvider<ChatUtils> provider10, DependencyProvider<LoanLetterRepository> provider11, DependencyProvider<LoanAppsRepository> provider12, DependencyProvider<SNChatServiceProvider> provider13, DependencyProvider<HomeActivityResolver> provider14) {
        return new ChatComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Static entry point for building the handler from values that are already resolved. The
     * Updater is the only dependency taken as a LazyProvider, so its creation can be left to the
     * handler.
     */
    public static PushMessageHandler createChatComponent(final GlobalApplication globalApplication, final AppPrefs appPrefs,
                                                        final PicassoUtils picassoUtils, final ContactsCache contactsCache, final LazyProvider<Updater> lazyProvider, final SessionStorage sessionStorage,
                                                        final ApiServices apiServices, final AnalyticsTracker analyticsTracker, final PermissionChecker permissionChecker, final ChatUtils chatUtils, final LoanLetterRepository loanLetterRepository,
                                                        final LoanAppsRepository loanAppsRepository, final SNChatServiceProvider sNChatServiceProvider, final HomeActivityResolver homeActivityResolver) {
        return new PushMessageHandler(globalApplication, appPrefs, picassoUtils, contactsCache, lazyProvider,
                sessionStorage, apiServices, analyticsTracker, permissionChecker, chatUtils,
                loanLetterRepository, loanAppsRepository, sNChatServiceProvider, homeActivityResolver);
    }

    @Override
    public PushMessageHandler get() {
        // The Updater provider is wrapped rather than resolved, so no Updater is obtained while
        // the handler is built. All other dependencies are resolved immediately, once per get()
        // call.
        return createChatComponent(this.applicationProvider.get(), this.repositoryProvider.get(),
                this.settingsProvider.get(), this.sessionProvider.get(), ProviderWrapper.of(this.authProvider), this.feedbackProvider.get(),
                this.chatClientProvider.get(), this.feedbackConfigProvider.get(), this.attachmentProvider.get(), this.connectivityProvider.get(),
                this.themeProvider.get(), this.analyticsProvider.get(), this.chatServiceProvider.get(), this.messageQueueProvider.get());
    }
}
