package com.ralmetia.pricing.controllers

import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment
import io.reactivex.disposables.Disposable

/**
 * The base of the pricing (OB) steps that OBActivity hosts: each step reaches its host as
 * [obActivity], and its subscriptions end with the fragment.
 */
abstract class AbstractOBFragment : SNFragment() {

    /** The pricing screen hosting this step. */
    val obActivity: OBActivity
        get() = requireActivity() as OBActivity

    /** The same host, in the call form some steps use. */
    fun obActivity(): OBActivity = obActivity

    override fun injectComponent(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    /** Disposed of when the fragment is destroyed. */
    protected fun addDisposable(disposable: Disposable?) = track(disposable)

    /** Disposed of when the fragment is destroyed. */
    protected fun trackDisposable(disposable: Disposable?) = track(disposable)
}
