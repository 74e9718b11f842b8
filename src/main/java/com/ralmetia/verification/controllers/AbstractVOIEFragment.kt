/*
 * Base for fragments hosted inside a VOIEPageFragment: it injects itself through the visitor and
 * reaches its parent page.
 */
package com.ralmetia.verification.controllers

import com.ralmetia.core.controllers.SNFragment
import app.di.ScreenVisitor

abstract class AbstractVOIEFragment : SNFragment() {
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Resolved on every read, so it throws IllegalStateException when there is no parent or the
     * parent is not a VOIEPageFragment.
     */
    protected val pageFragment: VOIEPageFragment
        get() = requireParentFragment() as? VOIEPageFragment
            ?: throw IllegalStateException("This fragment needs to be inflated from the VOIEPageFragment")
}
