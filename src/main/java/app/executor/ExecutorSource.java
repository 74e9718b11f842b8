package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the executors that ExecutorFactory hands out.
 */
public interface ExecutorSource {
    ExecutorService createExecutor(ThreadFactory factory, ExecutorCallback setup);
}
