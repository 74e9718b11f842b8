/*
 * A shared callback that ignores its argument and always returns null.
 */
package obsaFen.screens

object NoOpCallback : Function1<Any?, Nothing?> {

    override fun invoke(it: Any?): Nothing? = null
}
