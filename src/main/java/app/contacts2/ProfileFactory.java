package app.contacts2;

import ui.DependencyProvider;

/**
 * Builds a fresh ContactsRepository on every get(), pulling the ContactDataSource from its
 * provider each time; nothing is cached here.
 */
public final class ProfileFactory implements DependencyProvider {
    private final DependencyProvider<ContactDataSource> repositoryProvider;

    public ProfileFactory(DependencyProvider<ContactDataSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileFactory create(DependencyProvider<ContactDataSource> repositoryProvider) {
        return new ProfileFactory(repositoryProvider);
    }

    public static ContactsRepository newInstance(ContactDataSource dataSource) {
        return new ContactsRepository(dataSource);
    }

    @Override public ContactsRepository get() {
        return newInstance(repositoryProvider.get());
    }
}
