package app.rss2;

import ui.a_2;

public final class RssSourceProvider implements a_2 {
    private final a_2<RssDao> daoProvider;

    public RssSourceProvider(a_2<RssDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static RssSourceProvider of(a_2<RssDao> daoProvider) {
        return new RssSourceProvider(daoProvider);
    }

    public static RssCache create(RssDao rssDao) {
        return new RssCache(rssDao);
    }

    @Override
    public RssCache get() {
        // Every call asks daoProvider for a DAO and builds a new RssCache, so nothing is reused
        // between calls.
        return create(this.daoProvider.get());
    }
}
