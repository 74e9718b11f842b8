/*
 * Shows a single-choice dialog for picking a scan filter, then opens the scanner, or the tips
 * screen first for users who have not seen it. The companion's create packs the arguments and
 * shows the fragment. onCreateDialog reads those arguments into a ScanPage and a Document, and
 * builds a ScanFilterAdapter whose PublishSubject keeps scanData.filterType in step with the
 * tapped row. On OK, launchScanner logs the choice and writes both objects into the Intent for the
 * next activity.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.assignmentId
import app.docs.contact
import app.docs.id
import app.docs.loanAppGuid
import app.docs.loanId
import app.docs.name
import app.docs.ImageFilter
import app.docs.ScanPage
import app.loan.LoanDocFolder
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactId
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.docs.filterType

class NewScanFragment : SNDialogFragment() {
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var prefs: AppPrefs

    /**
     * Only set inside the arguments block, so the fragment must be built with arguments, as create
     * always does.
     */
    private lateinit var docName: String
    private var selectedFolder: LoanDocFolder? = null
    /**
     * Holds the recommended filter from the arguments, or null when none was given;
     * scanData.filterType is changed by the user, but this value is not.
     */
    private var filterId: Int? = null
    private val scanData = ScanPage()
    /**
     * Document.create runs on first access, so docStore must not be touched before selectedFolder
     * and docName are read from the arguments; the first use is the contact assignment just after
     * them.
     */
    private val docStore by lazy { Document.create(selectedFolder, docName) }

    private lateinit var adapter: ScanFilterAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectComponent(GlobalApplication.component)

        arguments?.let {
            selectedFolder = it.getParcelable("SELECTED_FOLDER")
            docName = it.getString("DOC_NAME") ?: ""
            scanData.fileDir = scannerUtils.scansDirectory
            docStore.contact = it.getParcelable("CONTACT_ID")
            selectedFolder?.loan?.let { loan ->
                docStore.loanId = loan.guid
            }
            selectedFolder?.loanApp?.let { loanApp ->
                docStore.loanAppGuid = loanApp.guid
            }

            // Without a recommendation, scanData.filterType keeps the value ScanPage already had,
            // and the adapter starts on that filter or on row 0.
            if (it.containsKey(FILTER_ID)) {
                filterId = it.getInt(FILTER_ID)
                scanData.filterType = it.getInt(FILTER_ID)
            }
            if (it.containsKey("ASSIGNMENT_ID")) {
                docStore.assignmentId = it.getString("ASSIGNMENT_ID")
            }
        }

        val filters = ScanFilterItem.createItems(scanData.filterType)
        // The adapter's constructor resolves the starting row; its subject then pushes every later
        // change of row into scanData through onFilterChanged.
        adapter = ScanFilterAdapter(requireContext(), filters, scanData.filterType)
            .also { it.selectionSubject.subscribe { onFilterChanged(it) } }

        // No click listener is passed here; each row view sets its own click handler in getView,
        // which drives the selection.
        return AlertDialog.Builder(activity, R.style.AlertDialog_BlackOptions)
            .setTitle(R.string.scanner_doc_choice_title)
            .setSingleChoiceItems(
                adapter,
                adapter.selectedIndex, null
            )
            .setPositiveButton(
                R.string.basic_ok,
                this::launchScanner

            )
            .setNegativeButton(
                R.string.basic_cancel,
                this::onCancelClicked
            )
            .create()
    }


    private fun onFilterChanged(filter: Int) {
        scanData.filterType = filter
    }

    private fun launchScanner(di: DialogInterface, whichButton: Int) {

        val bundle = Bundle()
        bundle.putInt("value", scanData.filterType  )
        bundle.putString("filter_type_doc_name", docStore.name)
        bundle.putBoolean("filter_type_no_recommendation", filterId == null)
        // Records whether the filter being used equals the recommended one, or the adapter's
        // current filter when there is no recommendation.
        bundle.putBoolean("filter_type_used_recommendation", scanData.filterType == (filterId ?: adapter.getFilterAt(adapter.selectedIndex)))
        // Only the first upload event is kept, so an event that is already stored is not
        // overwritten.
        if (prefs.getString(StringPref.CURRENT_DOC_UPLOAD_EVENT) == null) {
            prefs.setString(StringPref.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_take_picture")
        }
        logUtils.logEvent("SCAN_chose_take_picture", bundle)

        // Users who have not seen the tips are sent to ScannerTipsActivity; the same Intent extras
        // go with them either way.
        val nextScreen = if (prefs.getFlag(FlagPref.HAS_SEEN_SCANNER_TIPS)) {
            AbstractScannerActivity.activityClass
        } else {
            ScannerTipsActivity::class.java
        }

        val intent = Intent(activity, nextScreen)
        scanData.writeToIntent(intent)
        docStore.putInIntent(intent)

        startActivity(intent)
        dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dismiss()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    /**
     * One row of the filter list; subtitleRes may be null, and getView then hides the subtitle.
     */
    private class ScanFilterItem(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int?,
        val filter: Int
    ) {
        companion object {
            /**
             * Rows come in the order filter 1, 3, 2, so for example row 2 holds filter 2 and row 1
             * holds filter 3.
             */
            fun createItems(filter: Int): Array<ScanFilterItem> = arrayOf(

                ScanFilterItem(R.string.scanner_color,
                    R.string.scanner_color_subtitle,

                    1),

                ScanFilterItem(R.string.scanner_b_w,
                    R.string.scanner_b_w_subtitle,
                    3),

                ScanFilterItem(R.string.scanner_gray,
                    R.string.scanner_gray_subtitle,

                    2)

            )
        }
    }

    private class ScanFilterAdapter(
        context: Context,
        private val detailItems: Array<ScanFilterItem>,
        initialFilter: Int?
    ) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)

        /**
         * A filter that no row holds also maps to row 0, because indexOfFilter turns -1 into 0.
         */
        var selectedIndex = if (initialFilter == null) 0 else indexOfFilter(initialFilter)
            private set

        val selectionSubject = PublishSubject.create<Int>()

        override fun getCount() = detailItems.count()

        override fun getItem(pos: Int) = detailItems[pos]

        override fun getItemId(pos: Int) = pos.toLong()

        fun indexOfFilter(filter: Int) = detailItems.indexOfFirst { it.filter == filter }
            .takeIf { it != -1 } ?: 0

        fun getFilterAt(pos: Int) = detailItems[pos].filter

        /**
         * Picking the row that is already selected emits nothing and returns null; picking row 1
         * while row 0 is selected redraws the list, emits 3 and returns 3.
         */
        fun select(pos: Int): Int? {
            if (selectedIndex != pos) {
                selectedIndex = pos
                notifyDataSetChanged()
                val filter = getFilterAt(pos)
                selectionSubject.onNext(filter)
                return filter
            }

            return null
        }

        /**
         * Reuses convertView when one is given, so every field is reset on each bind, including
         * the click listener for the new pos.
         */
        override fun getView(pos: Int, convertView: View?, viewGroup: ViewGroup) = (convertView ?: inflater.
            inflate(
            R.layout.single_choice_subtitled,
            viewGroup,
            false
        )).apply {
            val item = detailItems[pos]

            findViewById<TextView>(R.id.title).apply {
                text = context.getString(item.titleRes)
            }

            findViewById<TextView>(R.id.subTitle).apply {
                item.subtitleRes?.let {
                    text = context.getString(it)
                    visibility = View.VISIBLE
                } ?: run { visibility = View.GONE }
            }

            findViewById<RadioButton>(R.id.radio).apply {
                isChecked = pos == selectedIndex
                // The radio button ignores touches so that a tap reaches the row's listener and
                // goes through select.
                isClickable = false
            }

            setOnClickListener { onItemClicked(pos, it) }
        }

        private fun onItemClicked(pos: Int, view: View) {
            select(pos)
        }
    }

    companion object {
        /**
         * Builds the arguments and shows the dialog straight away with the tag "NewScan"; null
         * optional values are left out of the Bundle.
         */
        fun create(
            manager: FragmentManager,
            docName: String = "",
            contactId: ContactId? = null,
            recommendation: ImageFilter? = null,
            assignmentId: String? = null,
            selectedFolder: LoanDocFolder? = null
        ): NewScanFragment = NewScanFragment().apply {
            arguments = Bundle().apply {
                putString("DOC_NAME", docName)
                if (contactId != null) {
                    putParcelable("CONTACT_ID", contactId)
                }
                if (recommendation != null) {
                    // Stored as the filter mode Int, which onCreateDialog reads back under the
                    // same key.
                    putInt(FILTER_ID, recommendation.filterMode)
                }
                if (assignmentId != null) {
                    putString("ASSIGNMENT_ID", assignmentId)
                }
                if (selectedFolder != null) {
                    putParcelable("SELECTED_FOLDER", selectedFolder)
                }
            }
        }.also {
            it.show(manager, "NewScan")
        }

        private const val FILTER_ID = "FILTER_ID"
    }
}
