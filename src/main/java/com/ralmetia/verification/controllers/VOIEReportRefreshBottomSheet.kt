/*
 * Shows a bottom sheet of borrower actions for a VOIE page: dial or text the borrower's phone,
 * open chat, or ask for a report refresh. The companion show() packs the orders, name and phone
 * into the fragment arguments. onCreateDialog inflates the layout and the binding. On each resume,
 * refreshView re-reads those arguments to decide which rows are visible and to wire their clicks.
 * Every action dismisses the dialog, and the sheet must be hosted by a VOIEPageFragment, which
 * supplies the activity and receives refresh requests.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetBinding
import app.chat2.ChatUtils
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import drawing.toDateString
import app.session.PermissionChecker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.verification.models.VOIEOrder

class VOIEReportRefreshBottomSheet : SNBottomSheet() {
    /**
     * Assigned in onCreateDialog and read in refreshView, so refreshView must not run before the
     * dialog has been created.
     */
    private lateinit var binding: BottomSheetBinding
    lateinit var navigator: ChatUtils
    /**
     * Filled by appComponent.inject in injectDependencies; refreshView reads it on every resume,
     * so injection has to happen first.
     */
    lateinit var userPermissions: PermissionChecker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built on the parent page's activity rather than this fragment's own context;
        // parentPageFragment throws if the host is not a VOIEPageFragment.
        val dialog =
            BottomSheetDialog(parentPageFragment.getVoieActivity())
        val sheetView = LayoutInflater
            .from(parentPageFragment.getVoieActivity())
            .inflate(R.layout.voie_report_refresh_bottom_sheet_layout, null)
        dialog.setContentView(sheetView)
        binding = BottomSheetBinding.bind(sheetView)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so visibility is recomputed from the arguments and the current
        // permissions whenever the sheet comes back to the foreground.
        refreshView(false)
    }

    override fun refreshView(force: Boolean) {
        // Every click handler needs the dialog to dismiss, so without one nothing is wired.
        val dialog = dialog ?: return
        val borrowerName = arguments?.getString("VOIE_BORROWER_NAME")
        val borrowerPhone = arguments?.getString("VOIE_BORROWER_PHONE")
        // Missing arguments give an empty list, which leaves firstSortedOrder null and hides the
        // refresh button.
        val orders = arguments?.getParcelableArrayList<VOIEOrder>(
            "VOIE_ORDERS"
        ) ?: listOf()
        // OrderComparator sorts the newest order first, so of two orders placed in different
        // months the later one is picked.
        val firstSortedOrder = orders.sortedWith(OrderComparator()).firstOrNull()

        binding.apply {
            bottomSheetDismiss.setOnClickListener { dismissDialog(dialog, it) }

            // A missing phone hides the call and SMS rows and both dividers, the chat divider
            // included.
            if (borrowerPhone == null) {
                voieCallButton.hide()
                voieSmsButton.hide()
                voieSmsDivider.hide()
                voieChatDivider.hide()
            } else {
                voieCallButton.show()
                // A null name falls back to the literal word "borrower" in the formatted string.
                voieCallText.text = getString(R.string.voie_call_borrower, borrowerName ?: "borrower")
                voieCallSubtext.text = borrowerPhone
                voieCallButton.setOnClickListener { callPhone(
                    dialog,
                    borrowerPhone,
                    it
                ) }
                voieSmsDivider.show()
                voieChatDivider.show()
                voieSmsButton.show()
                voieSmsSubtext.text = borrowerPhone
                voieSmsButton.setOnClickListener { textPhone(
                    dialog,
                    borrowerPhone,
                    it
                ) }
            }

            // The chat permission also governs the refresh divider, not just the chat row.
            if (userPermissions.hasPermission("chatEnabled")) {
                voieChatButton.show()
                voieRefreshDivider.show()
                voieChatButton.setOnClickListener { openChat(dialog, it) }
            } else {
                voieChatButton.hide()
                voieRefreshDivider.hide()
            }

            //Show the refresh button if refresh is enabled for the user and an order is eligible for refresh
            if (firstSortedOrder != null &&
                userPermissions.hasPermission("voa_refresh_enabled") &&
                (orders.any { it.isRefreshable() })
            ) {
                voieRefreshButton.show()
                voieRefreshButton.setOnClickListener {
                    // This always passes the newest order from the sorted list; isRefreshable()
                    // above only decides whether the button is shown.
                    refreshOrder(firstSortedOrder, dialog, it)
                }
            } else {
                voieRefreshButton.hide()
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    /**
     * requireParentFragment throws when there is no parent, and a parent of any other type gives
     * IllegalStateException; the check is re-run on every access.
     */
    val parentPageFragment: VOIEPageFragment
        get() = requireParentFragment() as? VOIEPageFragment ?: throw IllegalStateException("Fragment created on wrong fragment")

    private class OrderComparator: Comparator<VOIEOrder> {
        override fun compare(o1: VOIEOrder, o2: VOIEOrder): Int {
            // The arguments are swapped, so the sort is descending by orderDate: an order with a
            // later date compares as smaller and sorts first.
            return compareValues(o2.orderDate(), o1.orderDate())
        }
    }

    private fun callPhone(dialog: Dialog, phoneNumber: String, view: View) {
        Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            data = "tel:$phoneNumber".toUri()
            parentPageFragment.startActivity(this)
        }
        dialog.dismiss()
    }

    private fun textPhone(dialog: Dialog, phoneNumber: String, view: View) {
        Intent(Intent.ACTION_SENDTO).apply {
            // Uri.encode escapes characters such as + or spaces in the number before it becomes an
            // smsto: URI. ACTION_SENDTO then opens a messaging app addressed to it.
            data = "smsto:${Uri.encode(phoneNumber)}".toUri()
            parentPageFragment.startActivity(this)
        }

        dialog.dismiss()
    }

    private fun openChat(dialog: Dialog, view: View) {
        parentPageFragment.getVoieActivity().apply {
            Intent(this, ChatActivity::class.java).apply {
                // Started from this fragment, while the intent's context is the parent's activity;
                // the chat screen gets no extras.
                this@VOIEReportRefreshBottomSheet.startActivity(this)
            }
        }

        dialog.dismiss()
    }

    private fun refreshOrder(
        order: VOIEOrder,
        dialog: Dialog,
        view: View
    ) {
        // The formatted date and the order id go to the parent's confirmRefresh; this sheet starts
        // no refresh itself.
        val orderDateString = order.orderDate().toDateString()

        parentPageFragment.confirmRefresh(orderDateString, order.orderId())

        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            orders: List<VOIEOrder>,
            borrowerName: String?,
            borrowerPhone: String?
        ) {
            // Copied into an ArrayList because refreshView reads it back with
            // getParcelableArrayList.
            val ordersArrayList = arrayListOf<VOIEOrder>().apply { addAll(orders) }
            VOIEReportRefreshBottomSheet().apply {
                arguments = bundleOf(
                    "VOIE_ORDERS" to ordersArrayList,
                    "VOIE_BORROWER_NAME" to borrowerName,
                    "VOIE_BORROWER_PHONE" to borrowerPhone,
                )
                // The tag identifies this sheet in the FragmentManager.
                show(fragmentManager, "VOIE_REFRESH_REPORT_BOTTOM_SHEET")
            }
        }
    }
}
