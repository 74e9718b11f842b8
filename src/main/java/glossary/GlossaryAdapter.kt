/*
 * Backs a list of glossary items with row views, an index of first letters for fast scrolling, and
 * a text filter. setData stores the full list in allItems, then either shows it at once when the
 * search text is empty or hands the text to GlossaryFilter. The filter builds a matching list off
 * the UI thread and swaps it into items when it publishes. Both places that replace items also
 * rebuild sectionIndex and sectionLetters, so sections describe only the visible rows. getView
 * reads query to paint a yellow background over the first match in a row's title and description.
 */
package glossary

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import com.ralmetia.loans.client.AppResources.R
import glossary2.GlossaryItem
import java.util.Locale

class GlossaryAdapter(private val activity: Activity) : BaseAdapter(), SectionIndexer, Filterable {

    /**
     * The rows currently shown, replaced as a whole by setData or publishResults and not edited in
     * place.
     */
    private var items: List<GlossaryItem> = arrayListOf()
    /**
     * The full unfiltered data. It is locked because setData writes it on the caller's thread
     * while performFiltering copies it on a worker thread.
     */
    private val allItems = arrayListOf<GlossaryItem>()
    private val inflater = LayoutInflater.from(activity)
    private val filter = GlossaryFilter()
    /**
     * Lowercased search text used only for highlighting, where null means no highlight;
     * performFiltering sets it and setData clears it for an empty search.
     */
    private var query: String? = null

    private val sectionIndex = HashMap<Char, Int>() //Map<Section character, Index in items>
    /**
     * Distinct first letters in ascending order; a section number is an index into this list.
     */
    private val sectionLetters = ArrayList<Char>()

    /**
     * Keeps the first position of each uppercased first letter, then sorts the letters; titles
     * apple, Bank, avocado give A at 0 and B at 1. Every title must be non-empty, because title[0]
     * throws otherwise.
     */
    private fun buildIndex(all: List<GlossaryItem>) {
        sectionIndex.clear()
        sectionLetters.clear()
        for (i in 0 until all.size) {
            val char = all[i].title[0].uppercaseChar()
            if (!sectionIndex.containsKey(char)) {
                sectionIndex[char] = i
            }
        }
        val list = sectionIndex.keys.toMutableList()
        list.sort()
        sectionLetters.addAll(list)
    }

    /**
     * Does nothing when no view in the activity holds focus.
     */
    fun hideKeyboard() {
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the row still scrolls and clicks after the
     * keyboard is hidden.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        hideKeyboard()
        false
    }

    override fun getCount(): Int = items.size

    override fun getItem(pos: Int): Any = items[pos]

    /**
     * The id is the position, so it does not follow an item when filtering changes the rows.
     */
    override fun getItemId(pos: Int) = pos.toLong()

    /**
     * Reuses a recycled row when one is passed and sets both texts on every call, so no highlight
     * from an earlier row is left behind.
     */
    override fun getView(pos: Int, view: View?, parent: ViewGroup): View {
        val view2 = view ?: inflater.inflate(R.layout.glossary_line, parent, false)
        //Here we have everything to paint the view...
        val item = items[pos]
        val title = item.title
        val subTitle = item.description
        //Use query to highlight if not null
        val queryTemp = query
        // Searches a lowercased copy to match the lowercased query; query rate against title
        // Interest Rate gives index 9, and the span covers 9 up to 13, exclusive.
        val titleSearchIndex =
            if (queryTemp != null) title.lowercase(Locale.getDefault()).indexOf(queryTemp) else -1
        if (titleSearchIndex != -1) {
            //Then do Span!!!
            val spans2 = Spannable.Factory.getInstance().newSpannable(title)
            val backgroundColorSpan = BackgroundColorSpan(Color.YELLOW)
            spans2.setSpan(
                backgroundColorSpan, titleSearchIndex,
                titleSearchIndex + (queryTemp?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view2.findViewById<TextView>(R.id.glossary_title).text = spans2
        } else {
            //just title
            view2.findViewById<TextView>(R.id.glossary_title).text = title
        }
        view2.findViewById<TextView>(R.id.glossary_sub_title).text = subTitle
        val subTitleSearchIndex =
            if (queryTemp != null) subTitle.lowercase(Locale.getDefault()).indexOf(queryTemp) else -1
        if (subTitleSearchIndex != -1) {
            //Then do Span!!!
            val spans2 = Spannable.Factory.getInstance().newSpannable(subTitle)
            val backgroundColorSpan = BackgroundColorSpan(Color.YELLOW)
            spans2.setSpan(
                backgroundColorSpan, subTitleSearchIndex,
                subTitleSearchIndex + (queryTemp?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view2.findViewById<TextView>(R.id.glossary_sub_title).text = spans2
        } else {
            // just the subTitle (description)
            view2.findViewById<TextView>(R.id.glossary_sub_title).text = subTitle
        }

        // Set on every bind, so recycled rows keep the same shared listener.
        view2.setOnTouchListener(touchListener)
        return view2
    }

    override fun getPositionForSection(sec: Int) =
        sectionIndex[sectionLetters[sec]] ?: -1

    /**
     * Returns the section of the first letter of the row at pos. For a position outside the list it
     * walks from the last letter down and returns the first section that starts at or before pos.
     */
    override fun getSectionForPosition(pos: Int): Int {
        val rowLetter = items.getOrNull(pos)?.title?.firstOrNull()?.uppercaseChar()
        val rowSection = if (rowLetter != null) sectionLetters.indexOf(rowLetter) else -1
        if (rowSection >= 0) {
            return rowSection
        }
        // Fallback for a position with no row: with A starting at 0 and B at 5, pos 7 returns 1;
        // it returns 0 when there are no sections or pos lies before every start.
        for (i in sectionLetters.size - 1 downTo 0) {
            if (pos >= sectionIndex[sectionLetters[i]] ?: 0) {
                return i
            }
        }
        return 0
    }

    override fun getSections(): Array<Any> = sectionLetters.toTypedArray<Any>()

    /**
     * With a non-empty search, the old rows stay visible until the filter publishes, which happens
     * later on the UI thread.
     */
    fun setData(newData: List<GlossaryItem>, sch: CharSequence) {
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(newData)
        }
        if (sch.isEmpty()) {
            query = null
            items = newData
            buildIndex(newData)
            notifyDataSetChanged()
        } else {
            filter.filter(sch)
        }
    }

    override fun getFilter(): Filter = filter

    private inner class GlossaryFilter : Filter() {
        /**
         * Runs off the UI thread and matches on term and definition. Items whose term starts with
         * the query come first, then items whose term and definition together contain it, each
         * group in source order.
         */
        override fun performFiltering(sch: CharSequence): FilterResults {
            val query = sch.toString().lowercase(Locale.getDefault())
            this@GlossaryAdapter.query = query
            val starts = ArrayList<GlossaryItem>(allItems.size)
            val starts2 = ArrayList<GlossaryItem>(allItems.size)
            //do filter...
            for (item in synchronized(allItems) { ArrayList(allItems) }) {
                val name = item.term.lowercase(Locale.getDefault())
                if (name.startsWith(query)) {
                    starts.add(item)
                } else {
                    with(item) {
                        val desc = definition.lowercase(Locale.getDefault())
                        val keys = name + desc
                        if (keys.contains(query)) {
                            starts2.add(item)
                        }
                    }
                }
            }
            val starts_ = ArrayList<GlossaryItem>(allItems.size)
            starts_.addAll(starts)
            starts_.addAll(starts2)

            // now put the filtered items into a sub-list
            val results = FilterResults()
            results.values = starts_
            results.count = starts_.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(sch: CharSequence, results: FilterResults) {
            // Runs on the UI thread. The cast holds because performFiltering always stores an
            // ArrayList of GlossaryItem.
            items = results.values as List<GlossaryItem>
            buildIndex(items)
            notifyDataSetChanged()
        }
    }
}
