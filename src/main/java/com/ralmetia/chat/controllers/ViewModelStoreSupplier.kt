/*
 * Supplies the host activity's ViewModelStore, scoping ViewModels created through it to the
 * activity.
 */
package com.ralmetia.chat.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
