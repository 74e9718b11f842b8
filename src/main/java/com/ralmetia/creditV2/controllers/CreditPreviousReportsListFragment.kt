/*
 * Shows earlier credit reports as a Compose list built from the borrower names and report data of
 * the credit view model. Tapping an entry stores it as the selected credit, then navigates to the
 * single-report screen. Because the view model is scoped to the activity, other fragments in that
 * activity share the selection.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.credit.auth.CreditViewModel
import app.credit.auth.drawReportList
import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.res.R
import snui.theme.AppTheme
import app.drawing.updateValue

class CreditPreviousReportsListFragment : SNFragment() {

    private val viewModel: CreditViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen is drawn entirely with Compose
        val view = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    drawReportList(
                        viewModel.borrowerNames,
                        viewModel.creditReportsLive.value
                    ) {
                        // The selection is stored before navigating, so it is already set when the
                        // navigation happens.
                        viewModel.selectedCredit.updateValue(it)
                        findNavController().navigate(
                            R.id.action_creditPreviousReportsListFragment_to_creditPreviousReportFragment
                        )
                    }
                }
            }
        }
        return view
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        // Hands this fragment to the component's visit method for dependency injection.
        appComponent.visit(this)
    }

}
