package app.util.errors.strategy

/**
 * The default [SuppressionStrategy]: suppressed exceptions go through the `Throwable` methods
 * that [app.util.errors.ThrowableSuppressor] looks up by reflection.
 */
class ReflectionSuppressionStrategy : SuppressionStrategy
