package com.ralmetia.core.controllers

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import app.di.ScreenVisitor
import com.ralmetia.loans.client.app.R

/**
 * SNFragmentContainerActivity - A base activity class that shows its content in a fragment container.
 *
 */
abstract class SNFragmentContainerActivity : SNAppCompatActivity() {

    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Custom data class to allow for passing of specific fragment animations.
     */
    data class AnimationType(
        val enter: Int = 0,
        val exit: Int = 0,
        val popEnter: Int = 0,
        val popExit: Int = 0
    )

    companion object {
        /**
         * Default animation type for enter/exit transitions.
         */
        private val ENTER_EXIT_ANIMATIONS = AnimationType(
            enter = R.anim.enter,
            exit = R.anim.exit,
            popEnter = R.anim.back_enter,
            popExit = R.anim.back_exit
        )

        /**
         * Default animation type for fade in/fate out transitions.
         */
        private val FADE_ANIMATIONS = AnimationType(
            enter = R.anim.fadein,
            exit = R.anim.fadeout,
            popEnter = R.anim.fadein,
            popExit = R.anim.fadeout
        )

        /**
         * No animations -- empty meaning fragment transition animations are disabled.
         */
        private val NO_ANIMATIONS = AnimationType()

        /**
         * Get the fade in/fade out animation type.
         */
        fun getFadeAnimationType() = FADE_ANIMATIONS

        /**
         * Get the default enter/exit animation type.
         */
        fun defaultAnimationType() = ENTER_EXIT_ANIMATIONS
    }

    /**
     * Used only when showFragment adds to the back stack. Zero ids in NO_ANIMATIONS mean no
     * animation.
     */
    open val animationType: AnimationType = ENTER_EXIT_ANIMATIONS

    /**
     * An overriding layout must contain R.id.add_fragment_here. Otherwise findViewById returns
     * null and showFragment fails on .id.
     */
    open val layoutResId: Int = R.layout.fragment_container

    fun showFragment(
        fragment: SNFragment,
        addToBackStack: Boolean = true,
        replace: Boolean = true,
        animate: Boolean = true
    ): FragmentTransaction {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Without a back stack entry no custom animations are set, so the first fragment from
        // onCreate appears unanimated.
        if (addToBackStack) {
            fragmentTransaction.setCustomAnimations(
                animationType.enter,
                animationType.exit,
                animationType.popEnter,
                animationType.popExit
            ).addToBackStack(null)
        }
        // Without animation the fragment appears at once.
        if (!animate) fragmentTransaction.setCustomAnimations(0, 0, 0, 0)

        /**
         * Display the fragment by either replacing the fragment container or adding to the fragment container
         */
        if (replace) {
            fragmentTransaction.replace(
                findViewById<FrameLayout>(R.id.add_fragment_here).id,
                fragment
            )
        } else {
            fragmentTransaction.add(
                findViewById<FrameLayout>(R.id.add_fragment_here).id,
                fragment
            )
        }

        fragmentTransaction.commit()
        return fragmentTransaction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first, because showFragment looks up the container inside
        // it.
        setContentView(layoutResId)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        /**
         * If there is no instance of the activity we will display a new fragment.
         */
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the previous fragment, and adding
            // another would duplicate it. It stays off the back stack so back does not leave an
            // empty container.
            showFragment(createFragment(), addToBackStack = false)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Allow children implement this method and provide the first fragment to display.
     */
    abstract fun createFragment(): SNFragment
}
