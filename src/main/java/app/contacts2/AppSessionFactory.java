package app.contacts2;

import com.ralmetia.GlobalApplication;

import app.prefs.AppPrefs;

import ui.DependencyProvider;

/**
 * Provider that builds a new AppSession on every get(). It stores only providers, so the
 * application and prefs are fetched at that call, not when this factory is constructed.
 */
public final class AppSessionFactory implements DependencyProvider {
    private final DependencyProvider<GlobalApplication> application;
    private final DependencyProvider<AppPrefs> dataSourceProvider;

    public AppSessionFactory(DependencyProvider<GlobalApplication> application, DependencyProvider<AppPrefs> dataSourceProvider) {
        this.application = application;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AppSessionFactory create(DependencyProvider<GlobalApplication> application, DependencyProvider<AppPrefs> dataSourceProvider) {
        return new AppSessionFactory(application, dataSourceProvider);
    }

    public static AppSession newInstance(GlobalApplication application, AppPrefs prefs) {
        return new AppSession(application, prefs);
    }

    @Override public AppSession get() {
        return newInstance(application.get(), dataSourceProvider.get());
    }
}
