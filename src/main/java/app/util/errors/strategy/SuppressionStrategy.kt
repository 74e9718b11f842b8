package app.util.errors.strategy

/**
 * The strategy that [app.util.errors.ThrowableSuppressor.createStrategy] hands out.
 */
interface SuppressionStrategy
