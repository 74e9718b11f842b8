package app.nav

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two lists of data-class rows: a row is the same item, with the same contents, when it is
 * equal to the old one.
 */
class DataClassDiffCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}

/** The same diff under the name the review list uses. */
typealias ListDiffCallback<T> = DataClassDiffCallback<T>
