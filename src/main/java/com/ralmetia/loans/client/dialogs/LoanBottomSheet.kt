/*
 * Declares an abstract base for loan bottom sheets, plus small private function objects. These
 * supply a ViewModel store, owner, fragment, factory and creation extras, and one wraps a dialog
 * selection callback. The owner is held as a Lazy, so it is resolved only when one of these
 * objects is invoked.
 */
package com.ralmetia.loans.client.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.ralmetia.core.context.SNBottomSheet

abstract class LoanBottomSheet : SNBottomSheet()

private class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading owner.value here is what forces the Lazy, on the first invocation.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

private class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

private class DefaultViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the owner's default factory when the owner provides one, and otherwise the
        // fragment's default factory.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
    }
}

private class DefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Resolution order is the explicit producer, then the owner's default extras, then
        // CreationExtras.Empty.
        return extrasProducer?.invoke() ?:
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
    }
}

private class DismissingCallback(
    private val dialog: AlertDialog,
    private val select: (Int) -> Unit,
) : (Int) -> Unit{
    /**
     * The dialog is dismissed before select receives the index, so the selection code runs after
     * the dialog has been told to close.
     */
    fun dismissAndSelect(i: Int){
        dialog.dismiss()
        select(i)
    }
    override fun invoke(p1: Int) {
        dismissAndSelect(p1)
    }
}
