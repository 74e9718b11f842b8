package app.rss2;

import com.ralmetia.GlobalApplication;

import app.api.ApiServices;
import app.contact.ProfileRepository;
import app.prefs.AppPrefs;

import ui.a_2;

public final class RssModuleProvider implements a_2 {
    private final a_2<GlobalApplication> applicationProvider;
    private final a_2<ApiServices> apiServicesProvider;
    private final a_2<RssCache> rssCacheProvider;
    private final a_2<ProfileRepository> profileRepositoryProvider;
    private final a_2<AppPrefs> prefsProvider;

    /**
     * Parameters run application, profile repository, API services, cache, prefs, which is not the
     * field declaration order. of() and create() take them in this same order.
     */
    public RssModuleProvider(a_2<GlobalApplication> applicationProvider, a_2<ProfileRepository> profileRepositoryProvider, a_2<ApiServices> apiServicesProvider, a_2<RssCache> rssCacheProvider, a_2<AppPrefs> prefsProvider) {
        this.applicationProvider = applicationProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.apiServicesProvider = apiServicesProvider;
        this.rssCacheProvider = rssCacheProvider;
        this.prefsProvider = prefsProvider;
    }

    public static RssModuleProvider of(a_2<GlobalApplication> applicationProvider, a_2<ProfileRepository> profileRepositoryProvider, a_2<ApiServices> apiServicesProvider, a_2<RssCache> rssCacheProvider, a_2<AppPrefs> prefsProvider) {
        return new RssModuleProvider(applicationProvider, profileRepositoryProvider, apiServicesProvider, rssCacheProvider, prefsProvider);
    }

    public static RssFeedManager create(GlobalApplication application, ProfileRepository profileRepository, ApiServices snServiceProvider, RssCache rssCache, AppPrefs prefs) {
        return new RssFeedManager(application, profileRepository, snServiceProvider, rssCache, prefs);
    }

    @Override
    public RssFeedManager get() {
        // Every get() pulls a fresh value from each of the five sources and builds a new
        // RssFeedManager. No instance is kept between calls.
        return create(this.applicationProvider.get(), this.profileRepositoryProvider.get(), this.apiServicesProvider.get(), this.rssCacheProvider.get(), this.prefsProvider.get());
    }
}
