/*
 * Shows an income and employment verification report built from the orders passed in the
 * fragment's arguments. onViewCreated binds the layout, picks the most recently updated order as
 * primary and shows or hides the buttons depending on whether any order is completed. It then
 * gathers every employer from every order's report into one list, which feeds both the header
 * totals and the rows built by createEmployerRow. The PDF and approve buttons hand off to
 * pageFragment. binding, orders and primaryOrder are lateinit, so the click handlers depend on
 * onViewCreated having run first.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.IncomeReportBinding
import binding.LoanDetailsStatus
import app.drawing.formatCurrency
import drawing.formatDate
import app.drawing.hide
import app.drawing.setCardElevationDp
import app.drawing.show
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.verification.models.VOIEEmployer
import com.ralmetia.verification.models.VOIEOrder

class VOIEReportFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.voie_report_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = IncomeReportBinding.bind(view)
        setHasOptionsMenu(true)

        // A missing or null "orders" argument becomes an empty list, which then throws, so the
        // screen never shows without at least one order.
        orders = arguments?.getParcelableArrayList("orders") ?: listOf()
        if (orders.isEmpty()) {
            throw Exception("no orders")
        }

        // Newest order first
        primaryOrder = orders
            .sortedWith() { o1, o2 ->
                compareValues(o2.updatedAt, o1.updatedAt)
            }
            .first()

        binding.reportCard.setCardElevationDp()

        // The refine button is hidden in both branches. Only the button container toggles, and the
        // subtext shows the update date when complete, otherwise the report date.
        if (orders.any() { it.completed }) {
            hide(binding.buttonContainer)
            hide(binding.refineButton)

            binding.incomeHeaderSubtext.text = getString(
                R.string.voie_completed,
                formatDate(primaryOrder.updatedAt)
            )
        } else {
            show(binding.buttonContainer)
            hide(binding.refineButton)

            binding.incomeHeaderSubtext.text = getString(
                R.string.voie_report_date,
                formatDate(primaryOrder.reportDate)
            )
        }

        val allEmployers = ArrayList<VOIEEmployer>()
        for (order in orders) {
            val report = order.report
            // An order with no report adds no employers rather than failing.
            val employers = report?.employers ?: listOf()
            allEmployers.addAll(employers)
        }

        // Only confidence of 100 or more counts toward the header. For example, confidences 120,
        // 100 and 80 with amounts 200, 500 and 300 give 700 from two employers, while the list
        // header below still counts three sources.
        val verifiedEmployers = allEmployers.filter { it.confidence >= 100 }
        val verifiedSum = verifiedEmployers.map { it.amount }.sum()
        binding.incomeHeaderValue.text = formatCurrency(verifiedSum)
        binding.employerHeaderValue.text = resources.getQuantityString(
            R.plurals.voie_employers,
            verifiedEmployers.count(),
            verifiedEmployers.count()
        )

        binding.incomeSourcesList.removeAllViews()
        binding.incomeSourcesListHeaderText.text = resources.getQuantityString(
            R.plurals.voie_income_sources,
            allEmployers.count(),
            allEmployers.count()
        )
        // Sorted ascending by confidence and then amount, then reversed, so the highest confidence
        // comes first and ties show the larger amount first.
        for (employer in allEmployers.sortedWith(compareBy({ it.confidence }, { it.amount })).reversed()) {
            val row = createEmployerRow(view, employer)
            binding.incomeSourcesList.addView(row)
        }

        // Keeping only orders with a pdfUrl means openOrderPdfs always gets a non-empty list whose
        // URLs are non-null, which its !! calls depend on.
        val ordersWithPDFs = orders.filter { it.pdfUrl != null }
        if (ordersWithPDFs.any()) {
            show(binding.viewReportButton)
            binding.viewReportButton.setOnClickListener {
                openOrderPdfs(ordersWithPDFs, this@VOIEReportFragment, it)
            }
        } else {
            hide(binding.viewReportButton)
        }

        binding.reportButton.setOnClickListener {
            openPrimaryOrder(this@VOIEReportFragment, it)
        }
    }

    /**
     * The view argument only supplies the context. A null name shows "N/A". If the icon lookup
     * returns null, the row's existing drawable is tinted instead.
     */
    private fun createEmployerRow(view: View, source: VOIEEmployer): View {
        val itemBinding = LoanDetailsStatus.inflate(this.layoutInflater)
        val layout = itemBinding.root

        itemBinding.employerName.text = source.name ?: "N/A"
        itemBinding.amount.text = formatCurrency(source.amount)

        var iconDrawable = itemBinding.icon.drawable
        if (source.confidence >= 100) {
            iconDrawable = ContextCompat.getDrawable(view.context, R.drawable.sn_icon_check_circle) ?: iconDrawable
            iconDrawable.setTint(ContextCompat.getColor(view.context, R.color.sn_color_success));
        } else {
            iconDrawable = ContextCompat.getDrawable(view.context, R.drawable.sn_icon_info) ?: iconDrawable
            iconDrawable.setTint(ContextCompat.getColor(view.context, R.color.sn_color_caution));
        }
        itemBinding.icon.setImageDrawable(iconDrawable)
        return layout
    }

    /**
     * Passes the primary order's id to pageFragment.confirmApprove.
     */
    private fun openPrimaryOrder(fragment: VOIEReportFragment, view: View) {
        fragment.pageFragment.confirmApprove(fragment.primaryOrder.id)
    }

    companion object {
        /**
         * A single PDF is requested directly. With several, the first order of each type is
         * chosen, compared without case: if both payroll and paystub are found, a bottom sheet
         * offers both, and if only one is found, it is requested. If several orders match neither
         * type, it throws.
         */
        private fun openOrderPdfs(ordersWithPDFs: List<VOIEOrder>, fragment: VOIEReportFragment, view: View) {
            if (ordersWithPDFs.count() > 1) {
                val payrollOrder = ordersWithPDFs.firstOrNull { it.type.lowercase() == "payroll" }
                val paystubOrder = ordersWithPDFs.firstOrNull { it.type.lowercase() == "paystub" }
                if (payrollOrder != null && paystubOrder != null) {
                    VOIEViewReportBottomSheet.show(
                        fragment.pageFragment.childFragmentManager,
                        payrollOrder.pdfUrl!!,
                        paystubOrder.pdfUrl!!,
                    )
                } else if (payrollOrder != null) {
                    fragment.pageFragment.requestPdf(payrollOrder.pdfUrl!!)
                } else if (paystubOrder != null) {
                    fragment.pageFragment.requestPdf(paystubOrder.pdfUrl!!)
                } else {
                    throw Exception("This should never happen.")
                }
            } else {
                fragment.pageFragment.requestPdf(ordersWithPDFs.first().pdfUrl!!)
            }
        }
    }

    /**
     * Each of these is assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: IncomeReportBinding
    private lateinit var orders: List<VOIEOrder>
    private lateinit var primaryOrder: VOIEOrder
}
