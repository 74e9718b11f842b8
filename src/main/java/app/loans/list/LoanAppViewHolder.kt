/*
 * Fills one loan application row and routes its tap to the click handler given by the adapter.
 */
package app.loans.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoanLineItemBinding
import app.drawing.hide
import app.drawing.orDefault
import app.drawing.show
import app.loan.LoanApp

class LoanAppViewHolder(view: View, private val clickHandler: (LoanApp) -> Unit) :
    RecyclerView.ViewHolder(view) {

    fun bind(loanApp: LoanApp) {
        val views = LoanLineItemBinding.bind(itemView)
        // The listener is replaced on every bind, so a recycled row reports the app it now shows.
        views.root.setOnClickListener { clickHandler(loanApp) }
        views.titleView.text = orDefault(loanApp.getDisplayName(), itemView)
        views.loanAmountText.text = loanApp.statusText

        val unread = loanApp.getVoaOrderCount()
        // A count of zero or less hides the badge, while a count of 3 shows "3".
        if (unread > 0) {
            views.notificationBadge.text = unread.toString()
            views.notificationBadge.show()
        } else {
            views.notificationBadge.hide()
        }
    }
}
