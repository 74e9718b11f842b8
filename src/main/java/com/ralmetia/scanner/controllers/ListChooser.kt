/*
 * Shows a titled dialog listing labelled values and reports the picked value through a callback.
 * The companion's show sets the title, callback and either a ready list or a Maybe that loads one,
 * then adds the fragment. onCreateDialog shows the list at once or subscribes to the source, and
 * the adapter reports picks through dismissChooser.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChooserBinding
import com.ralmetia.loans.client.core.R
import drawing.ChooserAdapter
import app.drawing.hide
import app.drawing.show
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

class ListChooser<T> : DialogFragment() {
    companion object {
        fun <T> show(
            manager: FragmentManager,
            titleResId: Int,
            items: List<Pair<String, T>>?,
            itemsSource: Maybe<List<Pair<String, T>>>?,
            onComplete: (T?) -> Unit
        ) {
            // The fields are set before show so that onCreateDialog can read them when the dialog
            // is built.
            ListChooser<T>().apply {

                this.onComplete = onComplete
                titleResId_ = titleResId
                items_ = items
                itemsSource_ = itemsSource
            }.show(manager, "ListChooser")
        }
    }

    private lateinit var layout: ChooserBinding
    private var titleResId_ = R.string.select_a_folder
    private var items_: List<Pair<String, T>>? = null
    private var itemsSource_: Maybe<List<Pair<String, T>>>? = null
    private var disposable: Disposable? = null
    private lateinit var onComplete: (T?) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = ChooserBinding.inflate(layoutInflater)
        layout.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val items = items_
            // A ready list wins over the source; with neither, the elvis chain calls dismiss().
            // The subscription is kept so onDestroyView can cancel a pending load.
            if (items != null) showItems(items)
            else itemsSource_?.subscribe(::showItems, ::handleError)?.also { disposable = it } ?: dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(titleResId_).setView(layout.root)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .create()
    }

    /**
     * Disposing here stops a pending load from reaching showItems after the view is destroyed.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    private fun showItems(items: List<Pair<String, T>>) {
        // An empty list completes without a selection
        if (items.isEmpty()) {
            onComplete(null)
            dismiss()
            return
        }
        hide(layout.loadingIndicator)
        show(layout.recyclerView)
        layout.recyclerView.adapter = ChooserAdapter(
            requireContext(), items, ::dismissChooser
        )
    }

    private fun dismissChooser(_item: T?) {
        // The dialog is dismissed first, then the picked item is passed to onComplete.
        dismiss()
        onComplete(_item)
    }

    /**
     * A load error closes the dialog without calling onComplete, as the cancel button does.
     */
    private fun handleError(_e: Throwable) = dismiss()
}
