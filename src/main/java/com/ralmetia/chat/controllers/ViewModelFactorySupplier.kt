/*
 * Hands createViewModelLazy the host activity's default factory, so ViewModels are built the
 * activity's way.
 */
package com.ralmetia.chat.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
