/*
 * Shows borrower verification for one loan. onCreate takes a Loan from the intent extras, hands it
 * to the view model and inflates the layout, then observes borrowers and error states. Each
 * borrower emission goes to bindBorrowers, which builds one pager page and one tab per borrower
 * (at most two) and styles the tabs. A tab selection listener then moves the bold name and card
 * elevation to whichever tab is selected. Errors appear in one of two dialogs, and the breaking
 * one closes the activity. The layout binding is set before anything is observed, because
 * bindBorrowers writes to it.
 */
package com.ralmetia.verification.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import binding.VoieActivityBinding
import binding.VoieBorrowerTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEStateData
import app.di.ScreenVisitor
import app.drawing.dpToPx
import app.drawing.getTypefaceLazy
import app.drawing.setCardElevationDp
import javax.inject.Inject
import app.loan.Loan
import app.nav.MessagePresenter
import verification.controllers.VOIEViewModel

class VOIEActivity : SNAppCompatActivity() {

    companion object {}

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Filled by appComponent.visit(this) in initData.
     */
    @Inject
    lateinit var voieController: MessagePresenter

    private lateinit var binding: VoieActivityBinding
    private val viewModel: VOIEViewModel by viewModels()

    /**
     * Assigned in bindBorrowers before the pager adapter that reads its size is attached.
     */
    lateinit var borrowerList: List<VOIEBorrower>

    /**
     * Loaded lazily: the bold face marks the selected tab's name, the regular face the unselected
     * ones.
     */
    private val regularTypeface by getTypefaceLazy(this, R.font.barlow_regular)
    private val boldTypeface by getTypefaceLazy(this, R.font.barlow_bold)

    /**
     * The OK button dismisses the dialog, and both dismiss and cancel finish the activity, so the
     * screen closes however the dialog is closed.
     */
    fun showBreakingErrorDialog(message: String?) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.err)
            setMessage(message ?: getString(R.string.something_went_wrong))
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            setOnDismissListener { finish() }
            setOnCancelListener { finish() }
            create()
        }.show()
    }

    /**
     * Unlike the breaking dialog, closing this one leaves the activity open.
     */
    fun showErrorDialog(message: String?) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.err)
            setMessage(message ?: getString(R.string.something_went_wrong))
            setPositiveButton(android.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            create()
        }.show()
    }

    fun bindBorrowers(borrowers: List<VOIEBorrower?>) {
        // An empty list counts as fatal, and the loading view stays visible behind the dialog.
        if (borrowers.isEmpty()) {
            showBreakingErrorDialog(getString(R.string.voie_unable_to_load))
            return
        }
        binding.loadingView.visibility = View.GONE
        binding.content.visibility = View.VISIBLE

        // getOrNull gives null rather than throwing for a missing index. A one-entry list leaves
        // coBorrower null, so borrowerList has size 1 and there is one page and one tab.
        val borrower = borrowers.getOrNull(0)

        val coBorrower = borrowers.getOrNull(1)

        // There is always a minimum of one borrower, so null can be filtered out here.
        // A co-borrower without a name is left out of the pages.
        borrowerList = listOfNotNull(borrower, coBorrower?.takeUnless { it.fullName.isNullOrBlank() })

        // Every page is a new VOIEPageFragment that gets its pager position under
        // "VOIE_BORROWER_POSITION".
        binding.pager.adapter = object : FragmentStateAdapter(this@VOIEActivity) {
            override fun getItemCount() = borrowerList.size
            override fun createFragment(position: Int) = VOIEPageFragment().apply {
                arguments = bundleOf("VOIE_BORROWER_POSITION" to position)
            }
        }

        // Configure the tabs based on borrower's names:
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            val customView = View.inflate(this, R.layout.voie_borrower_tab, null)
            // Each tab gets its own inflated custom view, which the selection listener binds to
            // again later.
            val itemBinding = VoieBorrowerTabBinding.bind(customView)
            tab.customView = customView
            // The tab's default padding is removed, so the card margins alone set the spacing.
            tab.view.setPadding(0, 0, 0, 0)
            // Position 0 starts out styled as selected (bold, elevated) and position 1 as
            // unselected. The margins are 8dp start and 4dp end for the borrower and the reverse
            // for the co-borrower, which gives 8dp outer edges and an 8dp gap between the cards.
            if (position == 0) {
                // a borrower case.
                itemBinding.title.text = getString(R.string.borrower)
                itemBinding.name.text = borrower?.fullName
                itemBinding.name.typeface = boldTypeface
                // The as? cast skips the margins when the params are not
                // LinearLayout.LayoutParams. apply changes the existing params object in place.
                val lp = itemBinding.cardView.layoutParams as? LinearLayout.LayoutParams
                lp?.apply {
                    marginStart = 8f.dpToPx(resources)
                    marginEnd = 4f.dpToPx(resources)
                    topMargin = 8f.dpToPx(resources)
                    bottomMargin = 8f.dpToPx(resources)
                }?.also {
                    itemBinding.cardView.layoutParams
                }
                itemBinding.cardView.setCardElevationDp()
                // The avatar initials come from the first and last names, with an empty middle
                // part.
                borrower?.apply { itemBinding.avatar.setInitialsState(this.firstName, "", this.lastName) }
            } else {
                // a co-borrower case.
                itemBinding.title.text = getString(R.string.coborrower)
                itemBinding.name.text = coBorrower?.fullName
                val lp = itemBinding.cardView.layoutParams as? LinearLayout.LayoutParams
                lp?.apply {
                    marginStart = 4f.dpToPx(resources)
                    marginEnd = 8f.dpToPx(resources)
                    topMargin = 8f.dpToPx(resources)
                    bottomMargin = 8f.dpToPx(resources)
                }?.also {
                    itemBinding.cardView.layoutParams
                }
                itemBinding.cardView.elevation = 0f
                coBorrower?.apply { itemBinding.avatar.setInitialsState(this.firstName, "", this.lastName) }
            }
        }.attach()

        // Selected tabs get the bold name and the card elevation, unselected ones the regular name and none.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Safe calls skip a null tab or a tab without a custom view.
                val itemBinding = tab?.customView?.let { VoieBorrowerTabBinding.bind(it) }
                itemBinding?.name?.typeface = boldTypeface
                itemBinding?.cardView?.setCardElevationDp()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val itemBinding = tab?.customView?.let { VoieBorrowerTabBinding.bind(it) }
                itemBinding?.name?.typeface = regularTypeface
                itemBinding?.cardView?.elevation = 0f
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { /* no impl */ }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null when the extra is missing or is not a Loan.
        val loanById = intent.extras?.get("VOIE_LOAN_ID") as? Loan
        // The loan app id takes precedence over the loan id when both are present.
        val loan = (intent.extras?.get("VOIE_LOAN_APP_ID") as? Loan) ?: loanById
        // Without a loan, onCreate still goes on to inflate and observe, and the breaking dialog
        // finishes the activity once it is closed.
        if (loan != null) viewModel.setOwner(loan)
        else showBreakingErrorDialog(getString(R.string.voie_unable_to_load))

        binding = VoieActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.voie)

        // Observed with the activity's lifecycle, so each emission rebuilds the adapter and the
        // tabs.
        viewModel.borrowers.observe(this) {
            bindBorrowers(it)
        }

        viewModel.observeStates(-1, this) {
            // Only the two error states are acted on, and every other state is ignored.
            when (it) {
                is VOIEStateData.VOIEError -> {
                    showErrorDialog(it.message)
                }
                is VOIEStateData.VOIEBreakingError -> {
                    showBreakingErrorDialog(it.message)
                }
                else -> Unit
            }
        }
    }
}
