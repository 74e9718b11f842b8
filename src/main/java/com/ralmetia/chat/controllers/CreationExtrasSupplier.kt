/*
 * Supplies ViewModel creation extras from the given producer, or the host activity's defaults when
 * none is given.
 */
package com.ralmetia.chat.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(private val producer: (() -> CreationExtras)?, private val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
