/*
 * Shows a searchable glossary list with pull to refresh. onCreate restores the saved filter, wires
 * toolbar search to applyFilter, shows a loading dialog and starts a non-forced load. Successful
 * results go to the adapter together with the current filter text, and errors go to showError;
 * both paths end in stopProgress. A swipe forces a reload only when isAppFlagOn returns true and
 * otherwise shows a toast. filterText is the shared state: search changes it, each load reapplies
 * it, and onSaveInstanceState keeps it under FILTER_KEY.
 */
package com.ralmetia.learn.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.GlossaryBinding
import app.di.ScreenVisitor
import app.drawing.isAppFlagOn
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import glossary.GlossaryAdapter
import glossary3.GlossaryRepository
import glossary2.GlossaryItem
import dialogs.LoadingDialog
import javax.inject.Inject

/*
This activity shows list of terms.
 */
class GlossaryActivity : SNAppCompatActivity() {
    private lateinit var binding: GlossaryBinding

    private var filterText: CharSequence = ""
    private lateinit var adapter: GlossaryAdapter
    private lateinit var list: ListView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var progress: LoadingDialog

    @Inject
    lateinit var glossaryUtils: GlossaryRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = GlossaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState != null) {
            // The default argument means a bundle without the key yields an empty filter.
            filterText = savedInstanceState.getString(FILTER_KEY, "")
        }
        createChatHelper().withBackButton().withSearch({ charSequence: String ->
            applyFilter(charSequence)
        }, true)
            .setTitle(R.string.glossary).build()
        // progress is assigned here and later read by stopProgress and onDestroy.
        progress = LoadingDialog.show(this)
        list = binding.glossary

        binding.topToolbar.goBackButton.show()

        swipeContainer = binding.swipeContainer
        swipeContainer.setColorSchemeDefaults()
        swipeContainer.setOnRefreshListener { refreshGlossary() }
        adapter = GlossaryAdapter(this)
        list.setAdapter(adapter)
        list.visibility = View.VISIBLE
        // keep the keyboard closed on start
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        loadGlossary(false)
        logUtils.logScreen("LEARN_glossary")
    }


    companion object {
        private const val FILTER_KEY = "filter_key"
    }


    private fun applyFilter(query: String?) {
        // A null query becomes an empty string, which clears the filter. Searching "rate" stores
        // "rate", filters the adapter now, and reapplies it on the next load.
        filterText = query ?: ""
        adapter.filter.filter(filterText)
    }

    private fun refreshGlossary() {
        // A swipe with the flag on forces a reload. With the flag off it stops the spinner at once
        // and shows the no-connection toast.
        if(isAppFlagOn(this)){
            loadGlossary(true)
        } else {
            swipeContainer.isRefreshing = false
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadGlossary(forceReload: Boolean) {
        addDisposable(glossaryUtils.getGlossary(forceReload).subscribe(
            { glossary -> onGlossaryLoaded(glossary) },
            { e -> onLoadError(e)}
        ))
    }

    private fun onGlossaryLoaded(glossary: List<GlossaryItem>) {
         // Passing filterText keeps an active search applied to freshly loaded items.
         adapter.setData(glossary, filterText)
        list.invalidateViews()
        // Search is made visible only after a successful load, not on error.
        setSearchVisible(true)
        stopProgress()
    }
    private fun onLoadError(e: Throwable){
        showError(e)
        stopProgress()
    }

    /**
     * Covers both the initial dialog and the swipe spinner. After the first load the dialog is
     * already dismissed, so the isShowing check lets later refreshes reuse this.
     */
    private fun stopProgress() {
        if (progress.isShowing) {
            progress.dismiss()
        }

        swipeContainer.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it is not left attached to the destroyed
        // activity's window.
        if (progress.isShowing) {
            progress.dismiss()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // filterText is a CharSequence, so it is converted to a String for the bundle.
        outState.putString(FILTER_KEY, filterText.toString())
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

}
