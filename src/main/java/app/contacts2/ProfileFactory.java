package app.contacts2;

import javax.inject.Provider;

/**
 * Builds a fresh ContactsCache on every get(), pulling the ContactDataSource from its
 * provider each time; nothing is cached here.
 */
public final class ProfileFactory implements Provider {
    private final Provider<ContactDataSource> repositoryProvider;

    public ProfileFactory(Provider<ContactDataSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileFactory create(Provider<ContactDataSource> repositoryProvider) {
        return new ProfileFactory(repositoryProvider);
    }

    public static ContactsCache newInstance(ContactDataSource dataSource) {
        return new ContactsCache(dataSource);
    }

    @Override public ContactsCache get() {
        return newInstance(repositoryProvider.get());
    }
}
