/*
 * Base dialog that has its subclass inject dependencies during onCreate and passes subscriptions
 * to a view model scoped to this fragment, so they follow that view model's lifetime.
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.di.ScreenVisitor
import app.logging.AnalyticsTracker
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class SNDialogFragment : DialogFragment() {
    private val viewModel: SNBaseViewModel by viewModels()
    val viewCache = mutableMapOf<Int, View?>()

    @Inject
    lateinit var logUtils: AnalyticsTracker


    protected abstract fun injectComponent(
        screenVisitor: ScreenVisitor
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only after super.onCreate, so reading the lateinit logUtils before this
        // point throws.
        injectComponent(GlobalApplication.component)
    }

    fun addDisposable(disposable: Disposable) = viewModel.addDisposable(disposable)
}
