/*
 * Filters loan document folders and recommendations by a lowercased query and hands both result
 * lists to a ResultsListener. setFolders and setRecommendations load the sources.
 * performFiltering, which Android's Filter runs on a worker thread, stores the query in a field
 * that both match helpers read, so they only work after it is set. An empty query returns every
 * folder plus each recommendation whose value is not a folder name. Any other query matches
 * folders by name and recommendations by value or tag, again dropping those named like a matched
 * folder. publishResults unpacks the Pair on the main thread.
 */
package filter

import android.util.Pair
import android.widget.Filter
import app.docs.ImageFilter as DocRecommendation
import app.loan.LoanDocFolder

class ItemFilter : Filter() {
    private var query: String? = null
    val folders = ArrayList<LoanDocFolder>()
    val recommendations = ArrayList<DocRecommendation>()

    /**
     * Returns the names starting with the query, followed by the names that only contain it.
     */
    private fun matchNames(originals: List<String>): List<String> {
        val prefix = ArrayList<String>(originals.size)
        val contains = ArrayList<String>(originals.size)

        for (path in originals) {
            val name = path.lowercase()
            when {
                // The lowercased name is compared with the already-lowercased query, and a prefix
                // match is counted only once.
                query?.let { name.startsWith(it) } == true -> prefix.add(path)
                query?.let { name.contains(it) } == true -> contains.add(path)
            }
        }

        // Appending keeps prefix matches ahead of contains matches, each in source order. For
        // example, query "ta" on Tax, Data, Misc gives Tax, Data.
        prefix += contains

        return prefix
    }

    /**
     * Returns the recommendations matching the query by value or by tag, leaving out those whose
     * value is one of [excludes].
     */
    private fun matchRecommendations(
        originals: List<DocRecommendation>,
        excludes: List<String>
    ): List<DocRecommendation> {
        val prefix = ArrayList<DocRecommendation>(originals.size)
        val contains = ArrayList<DocRecommendation>(originals.size)
        for (filter in originals) {
            // Recommendations with a null or empty value are skipped, even if one of their tags
            // would match.
            val value = filter.value ?: continue
            if (value.isEmpty())
                continue
            val name = value.lowercase()
            val q = query ?: continue
            when {
                name.startsWith(q) -> prefix.add(filter)
                name.contains(q) -> contains.add(filter)
                // Tags are checked only when the value misses and the query has at least two
                // characters. A tag matches when either it or the query contains the other,
                // compared as stored without lowercasing the tag, and the recommendation is added
                // once.
                q.length > 1 -> {
                    for (tag in filter.tags) {
                        if (q.contains(tag) || tag.contains(q)) {
                            contains.add(filter)
                            break
                        }
                    }
                }
            }
        }

        // Exclusions are lowercased so that a recommendation whose value equals a matched folder
        // name, ignoring case, is dropped.
        val excludeNames = HashSet<String>(excludes.size)
        for (name in excludes) {
            excludeNames.add(name.lowercase())
        }

        // Prefix matches come first, then contains and tag matches, with excluded values removed
        // from both.
        val values = ArrayList<DocRecommendation>(prefix.size + contains.size)
        listOf(prefix, contains).flatten().forEach { filter ->
            val value = filter.value!!.lowercase()
            if (!excludeNames.contains(value)) {
                values.add(filter)
            }
        }

        return values
    }

    /**
     * The entries are copied into this filter's own list, and null leaves it empty.
     */
    fun setFolders(list: List<LoanDocFolder>?) {
        folders.clear()
        if (list != null) {
            for (folder in list) {
                folders.add(folder)
            }
        }
    }

    fun setRecommendations(list: List<DocRecommendation>?) {
        recommendations.clear()
        if (list != null) {
            for (filter in list) {
                // Only recommendations whose hasValue() is true are kept.
                if (filter.hasValue()) {
                    recommendations.add(filter)
                }
            }
        }
    }

    override fun performFiltering(sequence: CharSequence?): FilterResults {
        // Null or empty input becomes the empty query; any other input is lowercased so matching
        // ignores the case of what was typed.
        query = if (sequence == null || sequence.length == 0) "" else sequence.toString().lowercase()

        val fr = FilterResults()
        // query was just set to a non-null value, so this only tests for the empty query.
        if (query?.length == 0 ?: false) {
            val images = ArrayList<String>(folders.size)
            for (folder in folders) {
                images.add(folder.name)
            }

            val excludeNames = HashSet<String>(images.size)
            for (path in images) {
                val name = path.lowercase()
                excludeNames.add(name)
            }

            val filteredRecommendations = if (excludeNames.isEmpty()) {
                recommendations
            } else {
                val filtered = ArrayList<DocRecommendation>(recommendations.size)
                for (filter in recommendations) {
                    val value = filter.value!!.lowercase()
                    if (!excludeNames.contains(value)) {
                        filtered.add(filter)
                    }
                }
                filtered
            }

            // Example: folders Tax and ID with recommendations tax and W2 give both folders plus
            // W2, so the count is 3.
            fr.values = Pair(ArrayList<LoanDocFolder>(folders), filteredRecommendations)
            fr.count = images.size + filteredRecommendations.size
        } else {
            val imageNames = ArrayList<String>(folders.size)
            for (folder in folders) {
                imageNames.add(folder.name)
            }
            val images = matchNames(imageNames)

            val filteredRecommendations = matchRecommendations(recommendations, images)

            // Each matched name removes the first remaining folder with that name, so duplicate
            // names map to different folders in match order. Every name came from folders, so a
            // folder is always found.
            val remaining = ArrayList<LoanDocFolder>(folders)
            val matchedFolders = images.map { name ->
                remaining.removeAt(remaining.indexOfFirst { it.name == name })
            }
            fr.values = Pair.create(matchedFolders, filteredRecommendations)
            fr.count = images.size + filteredRecommendations.size
        }
        return fr
    }

    override fun publishResults(sequence: CharSequence?, filterResults: FilterResults) {
        val result = filterResults.values
        // Results are dropped if no listener is set. The casts rely on performFiltering storing a
        // Pair of these two lists in both branches.
        listener?.let {
            if (result is Pair<*, *>) {
              it.onResults(result.first as List<LoanDocFolder>, result.second as List<DocRecommendation>)
            }
        }
    }

    private var listener: ResultsListener? = null

    fun setListener(l: ResultsListener) {
        listener = l
    }

    /**
     * Declared as a fun interface so a lambda can be passed to setListener.
     */
    fun interface ResultsListener {
        fun onResults(folders: List<LoanDocFolder>, recommendations: List<DocRecommendation>)
    }
}
