/*
 * Provider that creates a new ContactsMetaStore on each get(), fetching AppPrefs from the held
 * provider at that moment. No ContactsMetaStore is cached here.
 */
package app.contacts2;

import app.prefs.AppPrefs;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    private final Provider<AppPrefs> dataSourceProvider;

    public ServiceFactory(Provider<AppPrefs> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ServiceFactory create(Provider<AppPrefs> dataSourceProvider) {
        return new ServiceFactory(dataSourceProvider);
    }

    public static ContactsMetaStore newInstance(AppPrefs prefs) {
        return new ContactsMetaStore(prefs);
    }

    @Override public ContactsMetaStore get() {
        return newInstance(dataSourceProvider.get());
    }
}
