/*
 * Supplies ThresholdFilter, which needs no inputs. The provider is shared through a nested holder
 * class, but every get() builds a new filter.
 */
package app.di.scanner;

import javax.inject.Provider;

public final class EmptyConfigProvider implements Provider<ThresholdFilter> {
  public static EmptyConfigProvider getInstance() {
    return Holder.getInstance();
  }

  public static ThresholdFilter provide() {
    return new ThresholdFilter();
  }

  @Override
  public ThresholdFilter get() {
    return provide();
  }

  private static final class Holder {
    /**
     * Created once, when the first getInstance() call initializes Holder.
     */
    private static final EmptyConfigProvider INSTANCE = new EmptyConfigProvider();

    private Holder() {
    }

    static EmptyConfigProvider getInstance() {
      return INSTANCE;
    }
  }
}
