package app.loans;

import ui.DependencyProvider;

/**
 * Builds a new LoanCache on every get(), reading the LoanDao from the provider each time.
 */
public final class RepositoryFactory implements DependencyProvider<LoanCache> {
  private final DependencyProvider<LoanDao> repositoryProvider;

  public RepositoryFactory(DependencyProvider<LoanDao> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanCache get() {
    return createRepository(repositoryProvider.get());
  }

  public static RepositoryFactory create(DependencyProvider<LoanDao> repositoryProvider) {
    return new RepositoryFactory(repositoryProvider);
  }

  /**
   * Static so a cache can be built from a LoanDao directly, without a provider.
   */
  public static LoanCache createRepository(LoanDao dao) {
    return new LoanCache(dao);
  }
}
