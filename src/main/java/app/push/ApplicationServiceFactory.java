/*
 * Builds a new NotificationChannelHelper from the GlobalApplication that a wrapped provider
 * supplies. The constructor and of() only store that provider; each get() call resolves it and
 * passes the result to createService.
 */
package app.push;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ApplicationServiceFactory implements Provider {
    private final Provider<GlobalApplication> applicationProvider;

    public ApplicationServiceFactory(Provider<GlobalApplication> provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationServiceFactory of(Provider<GlobalApplication> provider) {
        return new ApplicationServiceFactory(provider);
    }

    public static NotificationChannelHelper createService(GlobalApplication globalApplication) {
        return new NotificationChannelHelper(globalApplication);
    }

    @Override
    public NotificationChannelHelper get() {
        return createService(applicationProvider.get());
    }
}
