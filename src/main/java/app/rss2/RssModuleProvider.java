/*
 * Builds RssFeedManager objects from five javax.inject Providers. The instance form holds the
 * providers, and on each get() it pulls one value from every provider and hands them to create,
 * which calls the RssFeedManager constructor. The static create can also be called directly with
 * ready values. Nothing is cached here, so each get() yields a new RssFeedManager, though the
 * providers themselves may return shared objects.
 */
package app.rss2;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;
import app.contact.ProfileRepository;
import app.prefs.AppPrefs;

import javax.inject.Provider;

public final class RssModuleProvider implements Provider {
    private final Provider<GlobalApplication> applicationProvider;
    private final Provider<ApiServices> apiServicesProvider;
    private final Provider<RssCache> rssCacheProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<AppPrefs> prefsProvider;

    /**
     * Takes the profile provider second, before the API provider, which matches create's parameter
     * order rather than the order in which the fields are declared.
     */
    public RssModuleProvider(Provider<GlobalApplication> applicationProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<ApiServices> apiServicesProvider, Provider<RssCache> rssCacheProvider, Provider<AppPrefs> prefsProvider) {
        this.applicationProvider = applicationProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.apiServicesProvider = apiServicesProvider;
        this.rssCacheProvider = rssCacheProvider;
        this.prefsProvider = prefsProvider;
    }

    public static RssModuleProvider of(Provider<GlobalApplication> applicationProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<ApiServices> apiServicesProvider, Provider<RssCache> rssCacheProvider, Provider<AppPrefs> prefsProvider) {
        return new RssModuleProvider(applicationProvider, profileRepositoryProvider, apiServicesProvider, rssCacheProvider, prefsProvider);
    }

    public static RssFeedManager create(GlobalApplication application, ProfileRepository profileRepository, ApiServices snServiceProvider, RssCache rssCache, AppPrefs prefs) {
        return new RssFeedManager(application, profileRepository, snServiceProvider, rssCache, prefs);
    }

    @Override
    public RssFeedManager get() {
        return create(this.applicationProvider.get(), this.profileRepositoryProvider.get(), this.apiServicesProvider.get(), this.rssCacheProvider.get(), this.prefsProvider.get());
    }
}
