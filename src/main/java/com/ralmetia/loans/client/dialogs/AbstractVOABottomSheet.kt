package com.ralmetia.loans.client.dialogs

import android.content.Intent
import app.di.ScreenVisitor
import app.drawing.showShortToast
import app.loan.RefreshPair
import app.loan2.LoanOrderManager
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

/**
 * The loan and loan-app sheets that offer the asset verification (VOA) actions: ordering,
 * reviewing and refreshing an order, and resending the borrower's link of a pending one.
 * VoaBottomSheetInjector sets loanOrderManager.
 */
abstract class AbstractVOABottomSheet : SNBottomSheet() {

    @Inject
    lateinit var loanOrderManager: LoanOrderManager

    override fun injectDependencies(visitor: ScreenVisitor) = inject(visitor)

    open fun inject(appComponent: ScreenVisitor) = injectComponent(appComponent)

    open fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    override fun reload(refresh: Boolean) = refreshLoan(refresh)

    open fun refreshLoan(refresh: Boolean) = refresh(refresh)

    override fun refresh(forceRefresh: Boolean) {}

    open fun onStatusChanged(status: Boolean) = handleStatusChange()

    /** A changed order status reloads the sheet's loan. */
    protected fun handleStatusChange() = reload(true)

    /** Orders a VOA: the verification-of-assets page opens through the bouncer. */
    protected fun refresh(pair: RefreshPair) {
        startActivity(Intent(activity, VOABouncerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("page_number", VOA_PAGE_NUMBER)
            putExtra("key", "verification_of_assets")
        })
    }

    /** Resends the borrower's link of the order that is still being processed. */
    protected fun requestVoa(pair: RefreshPair) {
        addDisposable(loanOrderManager.isOrderLinked(pair).subscribe({ sent ->
            context?.showShortToast(if (sent) R.string.voa_email_sent else R.string.error_completing_request)
        }, {
            context?.showShortToast(R.string.error_completing_request)
        }))
    }

    /** Opens the report of the order for review. */
    protected fun reviewVoa(pair: RefreshPair) {
        startActivityForResult(viewerIntent(pair, true), VOA_REVIEW_REQUEST)
    }

    /** Opens the report of the order, whose refresh button sends the refresh. */
    protected fun refreshVoa(pair: RefreshPair) {
        startActivity(viewerIntent(pair, false))
    }

    private fun viewerIntent(pair: RefreshPair, review: Boolean) =
        Intent(activity, VOAViewerActivity::class.java).apply {
            putExtra("ALLOW_VOA_REVIEW", review)
            putExtra("VOA_REFRESH_PAIR", pair)
        }

    companion object {
        const val VOA_PAGE_NUMBER = 123
        const val VOA_REVIEW_REQUEST = 222
    }
}
