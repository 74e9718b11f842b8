/*
 * Runs a plain block from a suspend context and returns its result.
 */
package runtime

class BlockRunner {
  suspend fun <R> run(block: () -> R): R = block()
}
