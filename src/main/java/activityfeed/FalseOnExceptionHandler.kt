/*
 * Exception handler that ignores the exception and always returns false.
 */
package activityfeed

object FalseOnExceptionHandler : (Exception) -> Boolean {
    override fun invoke(exception: Exception): Boolean {
        return false
    }
}
