package app.executor;

/**
 * Set-up passed along when an ExecutorSource creates an executor.
 */
public interface ExecutorCallback {
}
