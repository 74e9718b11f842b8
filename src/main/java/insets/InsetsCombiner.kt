/*
 * Merges several AnimatedInsets by wrapping them all in one CombinedAnimatedInsets.
 */
package insets

/**
 * Combines together multiple [WindowInsetsHolder.AnimatedInsets].
 */
fun combine(vararg types: WindowInsetsHolder.AnimatedInsets): WindowInsetsHolder.AnimatedInsets {
    return CombinedAnimatedInsets(*types)
}
