package app.util.errors

import app.util.errors.strategy.ReflectionSuppressionStrategy
import app.util.errors.strategy.SuppressionStrategy

/**
 * Helpers for suppressed exceptions, using `Throwable` methods looked up by reflection.
 */
open class ThrowableSuppressor {
    /**
     * Creates the default [SuppressionStrategy].
     */
    open fun createStrategy(): SuppressionStrategy = ReflectionSuppressionStrategy()

    /**
     * Adds [exception] to [cause]'s suppressed exceptions. If the runtime has no
     * `Throwable.addSuppressed` method, [exception] is simply ignored.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The lookup is null on runtimes whose Throwable has no public addSuppressed, so there the
        // call is a no-op.
        if (ThrowableMethods.addSuppressedMethod != null) {
            ThrowableMethods.addSuppressedMethod.invoke(cause, exception)
        }
    }

    /**
     * Kotlin initializes this object lazily and once, so the reflective scans run on first use,
     * not per call.
     */
    private object ThrowableMethods {
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            // This picks the overload whose last parameter is Throwable. A parameterless method
            // with this name would make last() throw.
            it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
        }

        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
