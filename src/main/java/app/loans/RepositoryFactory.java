/*
 * Provider that wraps the LoanDao from its own provider in a new LoanCache on each get().
 * createRepository does the same for a DAO already in hand.
 */
package app.loans;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<LoanCache> {
  private final Provider<LoanDao> repositoryProvider;

  public RepositoryFactory(Provider<LoanDao> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanCache get() {
    return createRepository(repositoryProvider.get());
  }

  public static RepositoryFactory create(Provider<LoanDao> repositoryProvider) {
    return new RepositoryFactory(repositoryProvider);
  }

  public static LoanCache createRepository(LoanDao dao) {
    return new LoanCache(dao);
  }
}
