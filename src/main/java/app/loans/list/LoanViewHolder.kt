/*
 * Fills one loan row: borrower names, milestone status, update and creation dates, amount, unread
 * count, milestone progress and a rate-lock indicator. bind first clears the row's click listener
 * and then sets each section, hiding any whose value is missing or empty. Only at the end does it
 * attach a listener that passes this loan to the click handler. bindLockIndicator picks among
 * locked, pending and unlocked looks, using the loan's lock flag and its rate info status.
 */
package app.loans.list

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.LoanItemBinding
import app.drawing.formatCurrency as formatAmount
import app.drawing.getDrawableLazy
import app.drawing.hasText
import app.drawing.hide
import app.drawing.lazyColor
import app.drawing.makeInvisible
import app.drawing.nullIfEmpty
import app.drawing.setAdditionalBorrowersText
import app.drawing.setTextOrDefault
import app.drawing.show
import app.loan.Loan2
import com.ralmetia.loans.client.AppResources.R
import mortgage.quote.RateInfo

class LoanViewHolder(view: View, private val clickHandler: (Loan2) -> Unit) :
    BaseViewHolder(view) {

    /**
     * Icons and the color are loaded lazily, once per holder, and reused across binds.
     */
    private val lockIcon by getDrawableLazy(R.drawable.sn_icon_lock)
    private val unlockIcon by getDrawableLazy(R.drawable.sn_icon_unlock)
    private val arrowIcon by getDrawableLazy(R.drawable.sn_icon_time_arrow)
    private val secondaryColor by lazyColor(R.color.sn_color_secondary_75)

    override fun bind(loan: Loan2) {
        val views = LoanItemBinding.bind(itemView)
        views.root.setOnClickListener(null)
        views.titleView.setTextOrDefault(loan.borrowerName)

        // With several borrower pairs, the second line shows a count of extra people. With one
        // pair it shows the primary co-borrower's name, and otherwise it is hidden.
        if (loan.getBorrowerPairs().size > 1) {
            views.coTitleView.show()
            var numberOfBorrowers = 0
            for (borrowerPair in loan.getBorrowerPairs()) {
                // The borrower of pair 0 is already the title, so only borrowers of later pairs
                // count, while every co-borrower counts. Example: pair 0 with a co-borrower and
                // pair 1 with a borrower only gives 2.
                if (borrowerPair.getIndex() > 0 && borrowerPair.getBorrower() != null) {
                    numberOfBorrowers += 1
                }
                if (borrowerPair.getCoBorrower() != null) {
                    numberOfBorrowers += 1
                }
            }
            views.coTitleView.setAdditionalBorrowersText(numberOfBorrowers)
        } else if (loan.getPrimaryCoBorrower() != null) {
            views.coTitleView.show()
            views.coTitleView.setTextOrDefault(loan.coBorrowerName)
        } else {
            views.coTitleView.hide()
        }

        // The status line is shown only when this flag is set and the first incomplete milestone
        // has a non-empty name.
        val milestone = if (loan.isShowLastCompletedMilestone()) {
            loan.getFirstIncompleteMilestone()?.name?.nullIfEmpty()
        } else {
            null
        }
        if (milestone != null) {
            val resId = if (loan.getFirstIncompleteMilestone()?.isComplete == true) {
                R.string.loan_status_format_completed
            } else {
                R.string.loan_status_format
            }
            views.statusText.text = itemView.context.getString(resId, milestone)
            views.statusText.show()
        } else {
            views.statusText.hide()
        }

        val updatedAt = loan.getFormattedUpdatedAt().nullIfEmpty()
        if (updatedAt != null) {
            views.updatedAtText.text = itemView.context.getString(
                    R.string.loan_file_update_format, updatedAt
                )
            views.updatedAtText.show()
        } else {
            views.updatedAtText.hide()
        }

        // An empty or non-numeric amount gives null and hides the line, while "250000" becomes
        // 250000.0 before formatting.
        val amount = loan.getLoanAmount()?.nullIfEmpty()?.toDoubleOrNull()
        if (amount != null) {
            views.loanAmountText.text = itemView.context.getString(
                    R.string.loan_file_amount_format, amount.formatAmount()
                )
            views.loanAmountText.show()
        } else {
            views.loanAmountText.hide()
        }
        val createdAt = loan.getFormattedCreatedAt()?.nullIfEmpty()
        if (createdAt != null) {
            views.createdAtText.text = itemView.context.getString(
                    R.string.loan_file_create_format, createdAt
                )
            views.createdAtText.show()
        } else {
            views.createdAtText.hide()
        }

        // A count of zero or less hides the badge.
        val unread = loan.getTotalNotificationCount()
        if (unread > 0) {
            views.notificationBadge.text = unread.toString()
            views.notificationBadge.show()
        } else {
            views.notificationBadge.hide()
        }
        // The progress line is hidden when formatMilestoneProgress returns no text.
        val progress = loan.formatMilestoneProgress()
        if (hasText(progress)) {
            views.progressText.text = progress
            views.progressText.show()
        } else {
            views.progressText.hide()
        }
        if (loan.isRateLockEnabled) {
            bindLockIndicator(views.rateLockIndicator, loan)
        } else {
            views.rateLockIndicator.hide()
        }
        views.root.setOnClickListener { clickHandler(loan) }
    }

    private fun bindLockIndicator(imageView: ImageView, loan: Loan2) {
        // Shows a locked, pending or unlocked indicator while rate lock is enabled
        if (!loan.isRateLockEnabled) {
            imageView.makeInvisible()
        } else {
            val rateLockStatus = loan.getObRateInfo()?.status

            // The loan's own locked flag, or a LOCKED or PENDING status, counts as locked. PENDING
            // then wins and shows the arrow on the secondary color.
            if (loan.isRateLocked || rateLockStatus == RateInfo.RateLockStatus.LOCKED || rateLockStatus == RateInfo.RateLockStatus.PENDING) {
                imageView.show()
                if (rateLockStatus == RateInfo.RateLockStatus.PENDING) {
                    imageView.setBackgroundColor(this.secondaryColor)
                    imageView.setImageDrawable(arrowIcon)
                } else {
                    // If Color.parseColor cannot read the rate lock color, it throws, and the row
                    // falls back to the rate_locked color.
                    val colorInt: Int = try {
                        Color.parseColor(loan.rateLockColor)
                    } catch (e: RuntimeException) {
                        ContextCompat.getColor(imageView.context, R.color.rate_locked)
                    }
                    // White is replaced because the icon is tinted white below and would vanish on
                    // a white background.
                    imageView.setBackgroundColor(
                        if (colorInt == Color.WHITE) ContextCompat.getColor(
                            imageView.context, R.color.rate_locked
                        ) else colorInt
                    )
                    imageView.setImageDrawable(lockIcon)
                }
                imageView.setColorFilter(Color.WHITE)
            } else {
                // Any other case, such as missing rate info on a loan not marked locked, shows the
                // unlock icon tinted gray on the rectangle background.
                imageView.show()
                imageView.setBackgroundResource(R.drawable.rate_lock_rectangle)
                imageView.setImageDrawable(unlockIcon)
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.gray))
            }
        }
    }
}
