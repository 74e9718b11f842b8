/*
 * Hosts one borrower's VOIE flow as a single container of child screens and picks the screen from
 * the view model's state stream for the borrower position passed in the arguments. onViewCreated
 * shows a loading child, subscribes through initState, then asks the view model to load the order.
 * Each state that arrives swaps in a form, ordered, report or PDF screen. The public methods
 * either start a view model action behind a progress dialog, which the next state dismisses, or
 * show a confirmation or progress child.
 */
package com.ralmetia.verification.controllers

import app.hermes.OrderVOIEInput
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import verification.controllers.VOIEViewModel
import app.binding.VoieMainFragmentBinding
import app.loan.LoanDoc
import dialogs.LoadingDialog
import ui.SnackbarHelper
import app.drawing.isAccentColorDark
import app.di.ScreenVisitor

class VOIEPageFragment : SNFragment() {
    private lateinit var binding: VoieMainFragmentBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Null when the position is outside the activity's borrowerList, so the name and phone passed
     * on from it can be null.
     */
    private var borrower: VOIEBorrower? = null
    private var borrowerPosition: Int = 0
    /**
     * Assigned only when an order summary state arrives, and the options menu hands it to the
     * refresh bottom sheet.
     */
    private lateinit var orders: List<VOIEOrder>

    private val viewModel: VOIEViewModel by activityViewModels()

    private val showOrderForm = { data: VOIEOrderFormData ->
        val args = bundleOf("formData" to data)
        replaceFragment(VOIEFormFragment(), args, false)
    }

    private val showOrdered =
        { fromForm: Boolean, orderGuid: String?, borrowerName: String?, orderDate: String? ->
            val args = bundleOf(
                "fromForm" to fromForm,
                "orderGuid" to orderGuid,
                "borrowerName" to borrowerName,
                "orderDate" to orderDate
            )
            replaceFragment(VOIEOrderedFragment(), args, false)
        }

    /**
     * The orders are copied into an ArrayList because bundleOf can store that class as a value but
     * not the List interface type.
     */
    private val showReport = { orders: List<VOIEOrder> ->
        val list = ArrayList<VOIEOrder>()
        list.addAll(orders)
        val args = bundleOf("orders" to list)
        replaceFragment(VOIEReportFragment(), args, false)
    }

    // Closes the screen when only one child fragment is left, otherwise pops the back stack.
    private val goBack: () -> Unit = {
        if (childFragmentManager.fragments.size <= 1) {
            getVoieActivity().finish()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * With addToBackStack the new child is added over the current one and a back-stack entry named
     * after its class is recorded. Otherwise it replaces the container's content with no entry.
     * This ties in with goBack, which counts child fragments. For example, a replaced report
     * leaves 1 child, so back finishes the activity. Stacking a confirm screen on it makes 2, so
     * back pops to the report.
     */
    private fun replaceFragment(
        newFragment: Fragment,
        args: Bundle,
        addToBackStack: Boolean,
    ) {
        newFragment.arguments = args
        val fragmentManager = childFragmentManager
        fragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            if (addToBackStack) {
                add(R.id.voie_main_fragment_container, newFragment)
                addToBackStack(newFragment.javaClass.name)
            } else {
                replace(R.id.voie_main_fragment_container, newFragment)
            }
        }
    }

    private val showPdf = { loanDoc: LoanDoc ->
        val args = bundleOf("loan_doc" to loanDoc)
        replaceFragment(PdfViewerFragmentNew(), args, true)
    }

    /**
     * Starts approval and stacks a loading child. The outcome returns through the state observer,
     * where an approved state triggers a reload.
     */
    fun loadOrder(orderGuid: String) {
        viewModel.approveVOIE(borrowerPosition, orderGuid)
        replaceFragment(VOIELoadingFragment(), bundleOf(), true)
    }

    fun getVoieActivity(): VOIEActivity {
        // Fails fast if the fragment is hosted by any other activity, since the borrower list and
        // finish logic depend on it.
        return requireActivity() as? VOIEActivity
            ?: throw IllegalStateException("Fragment created on wrong activity")
    }

    /**
     * The dialog stays up until the next observed state. A PDF state then shows the document and
     * dismisses the dialog.
     */
    fun requestPdf(loanDocGuid: String) {
        showProgress(getString(R.string.voie_getting_pdf))
        viewModel.fetchOrderPDF(borrowerPosition, loanDocGuid)
    }

    fun confirmApprove(orderGuid: String) {
        val args = bundleOf("orderGuid" to orderGuid)
        replaceFragment(VOIEConfirmApproveFragment(), args, true)
    }

    fun confirmRefresh(updatedAt: String, orderGuid: String) {
        val args = bundleOf("updatedAt" to updatedAt, "orderGuid" to orderGuid)
        replaceFragment(VOIEConfirmRefreshFragment(), args, true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val fragment = childFragmentManager.findFragmentById(R.id.voie_main_fragment_container)
        // The refresh menu appears only while the report or a PDF is the current child, so it is
        // rebuilt per screen rather than shown throughout.
        if (fragment is VOIEReportFragment || fragment is PdfViewerFragmentNew) {
            inflater.inflate(R.menu.voie_menu, menu)
            // A white tint keeps the icon visible on a dark accent-coloured toolbar.
            if (getVoieActivity().isAccentColorDark()) {
                menu.findItem(R.id.voie_menu).icon.setTint(
                    ContextCompat.getColor(getVoieActivity(), R.color.white)
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> goBack()
            R.id.voie_menu -> {
                VOIEReportRefreshBottomSheet.show(
                    childFragmentManager,
                    orders,
                    borrower?.name,
                    borrower?.phone
                )
            }
        }
        // The parent's result is still returned after handling, so the item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VoieMainFragmentBinding.bind(view)
        // A missing argument falls back to the first borrower, position 0.
        borrowerPosition = arguments?.getInt("VOIE_BORROWER_POSITION") ?: 0
        borrower = getVoieActivity().borrowerList.getOrNull(borrowerPosition)
        setHasOptionsMenu(true)
        // The callback is bound to the view lifecycle, so it is removed when the view is destroyed
        // and routes system back through goBack while the view exists.
        this.getVoieActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            })
        // A loading child is in place before the first state arrives, so later replace calls
        // always have a child to swap out.
        childFragmentManager.commit {
            add(R.id.voie_main_fragment_container, VOIELoadingFragment())
        }
        // Observing starts before the load request so the resulting state is delivered to this
        // view.
        initState()
        viewModel.loadVOIEOrder(borrowerPosition)
        // Pull-to-refresh repeats the same load, and the observer clears the spinner on the next
        // state.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadVOIEOrder(borrowerPosition)
        }
    }

    fun placeOrder(
        orderData: OrderVOIEInput,
    ) {
        showProgress(getString(R.string.voie_ordering_voie))
        viewModel.placeOrder(borrowerPosition, orderData)
    }

    fun refreshOrder(orderGuid: String) {
        viewModel.refreshVOIE(borrowerPosition, orderGuid)
        // Replaced without a back entry, so back from here finishes the activity when this is the
        // only child.
        replaceFragment(VOIERefreshingFragment(), bundleOf(), false)
    }

    fun showEmailSent(orderGuid: String) {
        // The reminder is sent and the confirmation stacked right away, without waiting for a
        // state.
        viewModel.sendReminderEmail(orderGuid)
        val args = bundleOf("borrowerName" to borrower?.name)
        replaceFragment(VOIEEmailSentFragment(), args, true)
    }

    fun showProgress(message: String?) {
        // Any earlier dialog is dismissed first so only one is tracked. A null or empty message
        // uses the dialog's default text.
        hideProgress()
        loadingDialog = if (message.isNullOrEmpty()) {
            LoadingDialog.show(getVoieActivity())
        } else {
            LoadingDialog.show(getVoieActivity(), message)
        }
    }

    private fun initState() {
        viewModel.observeStates(borrowerPosition, viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = false
            when (state) {
                is VOIEStateData.VOIEOrderFormStateData -> {
                    showOrderForm(state.formData)
                }

                is VOIEStateData.VOIEOrderSummary -> {
                    orders = state.orders
                    showReport(state.orders)
                }

                is VOIEStateData.VOIEOrdered -> {
                    showOrdered(
                        false,
                        state.orderGuid,
                        state.borrowerName,
                        state.orderDate
                    )
                }

                is VOIEStateData.VOIEOrderSuccess -> {
                    // A success coming from the form has no order guid or date yet, so fromForm is
                    // true and those values are null.
                    showOrdered(
                        true,
                        null,
                        state.borrowerName,
                        null
                    )
                }

                is VOIEStateData.VOIEApproved -> {
                    view?.let {
                        // The snackbar is shown for 5000 ms. view is checked because the observer
                        // may run when no view is attached.
                        SnackbarHelper.make(it, getString(R.string.voie_report_has_been_approved), null, 5000).show()
                    }
                    // Reloading after approval yields a fresh summary state, which replaces the
                    // screen with the updated report.
                    viewModel.loadVOIEOrder(borrowerPosition)
                }

                is VOIEStateData.VOIEOrderPDF -> showPdf(state.loanDoc)
            }
            hideProgress()
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        // The fragment passes itself to the visitor so its dependencies are injected.
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.voie_page_fragment, container, false)

    fun hideProgress() {
        LoadingDialog.dismiss(loadingDialog)
    }
}
