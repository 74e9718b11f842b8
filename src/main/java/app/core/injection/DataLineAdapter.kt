/*
 * Abstract RecyclerView adapter that builds every row from one data-line layout and leaves item
 * count and binding to subclasses.
 */
package app.core.injection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralmetia.loans.client.AppResources.R

abstract class DataLineAdapter(private val inf: LayoutInflater) : RecyclerView.Adapter<DataLineViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataLineViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inf.inflate(R.layout.standard_data_line, parent, false)
        return DataLineViewHolder(view)
    }

}
