/*
 * Base for RecyclerView holders that bind a Loan2 to their row view.
 */
package app.loans.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loan.Loan2

abstract class BaseViewHolder(view: View): RecyclerView.ViewHolder(view) {

    abstract fun bind(item: Loan2)
}
