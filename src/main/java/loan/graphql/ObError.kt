/*
 * Error record with an optional message, label and type, where equality is decided by all three
 * fields.
 */
package loan.graphql

import app.hermes.ActionableErrorType

data class ObError(val message: kotlin.String?, val label: kotlin.String?, val type: ActionableErrorType?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ObError) return false
        if (message != other.message) return false
        if (label != other.label) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Starts from the hash of message, or 0 when it is null, then folds in label and type with
        // the multiplier 31, over the same fields equals compares.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
