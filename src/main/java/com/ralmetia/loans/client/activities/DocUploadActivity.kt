/*
 * Hosts DocUploadFragment, built from the intent's "fragment_args" bundle or from an empty bundle
 * when that extra is missing, under a toolbar set up by setupToolbar. The fragment can call
 * setOptionsListener and resetOptions to rebuild the toolbar with or without an options handler.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.drawing.hide
import app.drawing.show
import app.graphql.ViewIds
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.fragments.DocUploadFragment

class DocUploadActivity : SNFragmentContainerActivity() {

override fun createFragment(): DocUploadFragment {
    val fragmentArgs: Bundle? = intent.getBundleExtra("fragment_args")
    return DocUploadFragment.newInstance(fragmentArgs ?: Bundle())
}

    /**
     * Each call creates and binds a new helper. Back goes to onBackPressed, the toolbar button is
     * shown and the secondary view hidden, and options are wired only when a listener is given.
     */
    fun setupToolbar(optionsListener: View.OnClickListener? = null) {
        val chatWatcher = createChatHelper()
        chatWatcher.setBackListener { onBackPressed() }

        if (optionsListener != null) {
            chatWatcher.setOptionsListener(optionsListener)
        }

        findViewById<Toolbar>(ViewIds.toolbar).findViewById<ImageButton>(ViewIds.toolbarButton).show()
        findViewById<Toolbar>(ViewIds.toolbar).findViewById<View>(ViewIds.toolbarSecondaryView).hide()

        chatWatcher.bind()
    }

    /** The folder menu of DocUploadFragment opens from the toolbar's options. */
    fun setOptionsListener(optionsListener: (View) -> Unit) = setupToolbar(View.OnClickListener(optionsListener))

    /** The toolbar again without the folder menu. */
    fun resetOptions() = setupToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object
}
