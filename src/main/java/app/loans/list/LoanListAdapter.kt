/*
 * Supplies the loan list: each row is bound from the current list item, the holder type is chosen
 * once by a constructor flag, and every holder's tap is pushed into one shared subject that
 * callers read through getClickStream. Row identity follows loanAppInfo, while content changes use
 * Loan2 equality.
 */
package app.loans.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseListAdapter
import app.loan.Loan2
import app.loan2.LoanRepository
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoanListAdapter(
    private val context: Context?,
    private val showLoanExperienceV2: Boolean,
    private val loanRequestUtils: LoanRepository,
) : BaseListAdapter<Loan2, BaseViewHolder>(diffCallback) {

    /**
     * A PublishSubject sends each click only to observers subscribed at that moment; earlier
     * clicks are not replayed.
     */
    private val clickStream = PublishSubject.create<Loan2>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * viewType is ignored, so all rows of one adapter use the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (showLoanExperienceV2) {
            LoanExperienceViewHolder(
                context,
                loanRequestUtils,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.loan_line_v2, parent, false),
                clickStream::onNext
            )
        } else {
            LoanViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.loan_line, parent, false),
                clickStream::onNext
            )
        }
    }

    fun getClickStream(): Observable<Loan2> {
        // hide keeps callers from casting back to the subject and emitting clicks themselves.
        return clickStream.hide()
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Loan2>() {
            override fun areItemsTheSame(oldItem: Loan2, newItem: Loan2): Boolean {
                return oldItem.loanAppInfo == newItem.loanAppInfo
            }

            override fun areContentsTheSame(oldItem: Loan2, newItem: Loan2): Boolean {
                return oldItem == newItem
            }
        }
    }
}
