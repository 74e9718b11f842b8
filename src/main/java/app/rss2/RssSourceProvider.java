/*
 * Builds an RssCache around an RssDao. get() pulls a DAO from the wrapped provider and calls
 * create, so each call returns a new RssCache.
 */
package app.rss2;

import javax.inject.Provider;

public final class RssSourceProvider implements Provider {
    private final Provider<RssDao> daoProvider;

    public RssSourceProvider(Provider<RssDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static RssSourceProvider of(Provider<RssDao> daoProvider) {
        return new RssSourceProvider(daoProvider);
    }

    public static RssCache create(RssDao rssDao) {
        return new RssCache(rssDao);
    }

    @Override
    public RssCache get() {
        return create(this.daoProvider.get());
    }
}
