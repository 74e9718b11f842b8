package insets

/**
 * A model which can describe the window insets.
 *
 * You can obtain an instance of this interface within your Composition via [LocalInsets].
 */
interface WindowInsetsHolder {

    /**
     * The default state of a [WindowInsetsHolder].
     */
    companion object {
        /**
         * Used by LocalInsets when no ObserveInsets provider is above the caller.
         */
        val Default: WindowInsetsHolder = WindowInsetsHolderImpl()
    }

    /** The insets of each type, as [ViewWindowInsetObserver] writes them. */
    fun statusBars(): AnimatedInsets
    fun navigationBars(): AnimatedInsets
    fun systemGestures(): AnimatedInsets
    fun ime(): AnimatedInsets
    fun displayCutout(): AnimatedInsets

    /**
     * An extension of [InsetsValues] which provides additional information about the insets
     * whilst WindowInsets are animating.
     */
    interface AnimatedInsets : InsetsValues {

        /**
         * Returns the insets used while an animation is active.
         */
        fun getAnimated(): InsetsValues

        /**
         * Returns the current [Insets] (without animation)
         */
        fun getCurrent(): InsetsValues

        /**
         * Returns whether there is an active animation
         */
        fun isAnimating(): Boolean

        /**
         * Returns how far the current animation has progressed.
         */
        fun getFraction(): Float

        /**
         * Returns the visibility of these insets.
         */
        fun isVisible(): Boolean

        companion object {
            val Default: AnimatedInsets =
                AnimatedInsetsImpl()
        }

        /**
         * Returns the current [Insets.left], which considers whether animations are active or not.
         */
        override fun getLeft(): Int {
            // The source is chosen on every read: during an animation, left follows getAnimated(),
            // and afterwards getCurrent(). The other three sides follow the same rule, and each
            // checks isAnimating() on its own.
            return if (isAnimating()) getAnimated().left else getCurrent().left
        }

        /**
         * Returns the current [Insets.top], which considers whether animations are active or not.
         */
        override fun getTop(): Int {
            return if (isAnimating()) getAnimated().top else getCurrent().top
        }


        /**
         * Returns the current [Insets.right], which considers whether animations are active or
         * not.
         */
        override fun getRight(): Int {
            return if (isAnimating()) getAnimated().right else getCurrent().right
        }

        /**
         * Returns the current [Insets.bottom], which considers whether animations are active or
         * not.
         */
        override fun getBottom(): Int {
            return if (isAnimating()) getAnimated().bottom else getCurrent().bottom
        }
    }
}
