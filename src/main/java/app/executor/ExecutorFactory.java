/*
 * Hands out a shared ExecutorSource, held in a volatile field that starts as the default, which
 * builds fixed-size pools whose idle threads exit after 60 seconds.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
  public static ExecutorSource getFactory() { return sImpl; }

  private static class DefaultExecutorFactory implements ExecutorSource {
    public ExecutorService newExecutor(
        int initialThreads, ThreadFactory factory, ExecutorCallback setup) {
      // Equal core and maximum sizes with an unbounded queue mean extra tasks wait instead of
      // adding threads; sizes below one make the constructor throw IllegalArgumentException.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(initialThreads,
          initialThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
      executor.allowCoreThreadTimeOut(true);
      return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public ExecutorService createExecutor(ThreadFactory factory, ExecutorCallback setup) {
      // One thread over a FIFO queue runs tasks one at a time in submission order.
      return newExecutor(1, factory, setup);
    }
  }

  private static final ExecutorSource sDefaultFactory = new DefaultExecutorFactory();
  private static volatile ExecutorSource sImpl = sDefaultFactory;
}
