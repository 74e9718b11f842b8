/*
 * Shows a list of loan applications in a RecyclerView and turns row taps into a stream. Each
 * holder made in onCreateViewHolder gets a lambda that pushes the tapped app into one shared
 * subject, which callers read through clicks. setLoanApps replaces the whole list and redraws
 * every row.
 */
package app.loans.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanApp
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoanAppAdapter(context: Context) : RecyclerView.Adapter<LoanAppViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val clickStream = PublishSubject.create<LoanApp>()
    private var loanApps = emptyList<LoanApp>()

    /**
     * hide() hands out a read-only view, so subscribers cannot emit into the subject.
     */
    val clicks: Observable<LoanApp>
        get() = clickStream.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanAppViewHolder {
        val itemView = inflater.inflate(R.layout.loan_app_line, parent, false)
        return LoanAppViewHolder(itemView) { clickStream.onNext(it) }
    }

    fun setLoanApps(list: List<LoanApp?>?) {
        @Suppress("UNCHECKED_CAST")
        this.loanApps = list?.filterNotNull() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LoanAppViewHolder, position: Int) {
        holder.bind(loanApps[position])
    }

    override fun getItemCount() = loanApps.size

}
