/*
 * Holds two source lists and derives two shown lists from them: setFolders, setRecords,
 * resetFilter and the Filter's publishResults each store their input and rerun applyFilter, which
 * rebuilds both shown lists from the current query and notifies the view. Group 0 reads the shown
 * records and group 1 the shown folder names, so positions passed in by the list index those shown
 * lists rather than the sources. The matching itself happens in publishResults on the UI thread,
 * not on the Filter's worker thread.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.docs.ImageFilter
import app.loan.LoanDocFolder
import app.strings.CustomStrings
import com.ralmetia.loans.client.R

/**
 * The document name chooser's list: a group of suggested document types (records) and a group of
 * the loan's folders (shown by name). Typing filters both groups to the entries that contain the
 * text; resetFilter shows them all again. A child is an [ImageFilter] (a document type) or the
 * folder's name.
 */
class ChooserAdapter(
    private val context: Context,
    private val customStrings: CustomStrings
) : BaseExpandableListAdapter(), Filterable {

    var folders: List<LoanDocFolder> = emptyList()
        private set
    var records: List<ImageFilter> = emptyList()
        private set

    /**
     * Rebuilt only by applyFilter; getChild and getChildrenCount read these, not the source lists.
     */
    private var shownRecords: List<ImageFilter> = emptyList()
    private var shownFolders: List<String> = emptyList()
    /**
     * Null or empty means no filtering.
     */
    private var query: CharSequence? = null

    private val inflater = LayoutInflater.from(context)

    fun setFolders(folders: List<LoanDocFolder>) {
        this.folders = folders
        applyFilter()
    }

    fun setRecords(records: List<ImageFilter>) {
        this.records = records
        applyFilter()
    }

    fun resetFilter() {
        query = null
        applyFilter()
    }

    private fun applyFilter() {
        val q = query
        // Case-insensitive substring match: query "tax" keeps a record whose value is "Tax Return"
        // and drops one whose value is "W2".
        shownRecords = records.filter { q.isNullOrEmpty() || it.value.contains(q, ignoreCase = true) }
        shownFolders = folders.map { it.name }.filter { q.isNullOrEmpty() || it.contains(q, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        // Runs on a worker thread but only passes the constraint on; publishResults ignores
        // results and reads constraint itself.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { values = constraint }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            query = constraint
            applyFilter()
        }
    }

    /**
     * Both groups always exist, so an empty one still shows its header with no children.
     */
    override fun getGroupCount() = 2

    override fun getChildrenCount(groupPosition: Int) =
        if (groupPosition == 0) shownRecords.size else shownFolders.size

    override fun getGroup(groupPosition: Int): String = context.getString(
        if (groupPosition == 0) R.string.doc_chooser_suggested else R.string.doc_chooser_folders
    )

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        if (groupPosition == 0) shownRecords[childPosition] else shownFolders[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids repeat across groups and shift with each filter, which matches hasStableIds
     * returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        row(convertView, parent).apply {
            text = getGroup(groupPosition)
            setTypeface(null, Typeface.BOLD)
        }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        row(convertView, parent).apply {
            text = when (val child = getChild(groupPosition, childPosition)) {
                is ImageFilter -> child.value
                else -> child.toString()
            }
            // Set on every call because a recycled row may come from a bold group header.
            setTypeface(null, Typeface.NORMAL)
        }

    /**
     * The cast holds only while every row view comes from simple_list_item_1, whose root is a
     * TextView.
     */
    private fun row(convertView: View?, parent: ViewGroup?): TextView =
        (convertView ?: inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
}
