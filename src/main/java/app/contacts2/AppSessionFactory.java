package app.contacts2;

import com.ralmetia.GlobalApplication;

import app.prefs.AppPrefs;

import javax.inject.Provider;

/**
 * Provider that builds a new ProfileCache on every get(). It stores only providers, so the
 * application and prefs are fetched at that call, not when this factory is constructed.
 */
public final class AppSessionFactory implements Provider {
    private final Provider<GlobalApplication> application;
    private final Provider<AppPrefs> dataSourceProvider;

    public AppSessionFactory(Provider<GlobalApplication> application, Provider<AppPrefs> dataSourceProvider) {
        this.application = application;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AppSessionFactory create(Provider<GlobalApplication> application, Provider<AppPrefs> dataSourceProvider) {
        return new AppSessionFactory(application, dataSourceProvider);
    }

    public static ProfileCache newInstance(GlobalApplication application, AppPrefs prefs) {
        return new ProfileCache(application, prefs);
    }

    @Override public ProfileCache get() {
        return newInstance(application.get(), dataSourceProvider.get());
    }
}
