package app.contacts2;

import app.prefs.AppPrefs;

import ui.DependencyProvider;

/**
 * Creates a new ContactsMetaStore backed by AppPrefs each time get() is called; the prefs come
 * from the provider at that call.
 */
public final class ServiceFactory implements DependencyProvider {
    private final DependencyProvider<AppPrefs> dataSourceProvider;

    public ServiceFactory(DependencyProvider<AppPrefs> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ServiceFactory create(DependencyProvider<AppPrefs> dataSourceProvider) {
        return new ServiceFactory(dataSourceProvider);
    }

    public static ContactsMetaStore newInstance(AppPrefs prefs) {
        return new ContactsMetaStore(prefs);
    }

    @Override public ContactsMetaStore get() {
        return newInstance(dataSourceProvider.get());
    }
}
