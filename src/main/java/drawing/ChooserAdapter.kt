package drawing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of labelled choices for the chooser dialogs: each row shows the pair's label, and a tap
 * hands the pair's value to onClick.
 */
class ChooserAdapter<T>(
    context: Context,
    private val items: List<Pair<String, T>>,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<ChooserAdapter.Row>() {

    private val inflater = LayoutInflater.from(context)

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val (label, value) = items[position]
        holder.label.text = label
        holder.itemView.setOnClickListener { onClick(value) }
    }

    override fun getItemCount() = items.size
}
