package com.ralmetia.activityFeed.controllers

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.converter.toJsonString
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.graphql.ViewIds
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan2.AssignmentProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject
import org.json.JSONObject

/**
 * The disclosure assignment's sheet as the activity feed shows it: the assignment's label and one
 * button per action option, in the layout of the loan's DisclosureAssignmentBottomSheet. A chosen
 * option opens the assignment's document through the feed's navigator (setNavigator), in the PDF
 * viewer; when the server asks for two-factor sign-in first, the two-factor dialog opens with the
 * assignment and the option, and the feed opens the sheet again with that option, which is then
 * carried out at once.
 */
class ActivityFeedDisclosureAssignmentBottomSheet : SNBottomSheet() {

    @Inject
    lateinit var assignmentProvider: AssignmentProvider

    private var navigator: NavController? = null

    private val assignment: Assignment by lazy {
        Assignment.parser(JSONObject(arguments?.getString(ASSIGNMENT_ARG) ?: ""))
    }

    fun setNavigator(navController: NavController) = apply { navigator = navController }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext()).apply {
            setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.disclosure_assignment_bottom_sheet, null))
        }

    override fun onResume() {
        super.onResume()
        val dialog = dialog ?: return
        dialog.findViewById<TextView>(ViewIds.label)?.text = assignment.label
        listOf(ViewIds.acceptButton, ViewIds.viewButton, ViewIds.printButton).forEach {
            dialog.findViewById<TextView>(it)?.hide()
        }
        for (option in assignment.actionOptions) {
            val button = when (option.type) {
                "esign", "accept" -> dialog.findViewById<TextView>(ViewIds.acceptButton)
                "view" -> dialog.findViewById<TextView>(ViewIds.viewButton)
                "print" -> dialog.findViewById<TextView>(ViewIds.printButton)
                else -> null
            }
            button?.show()
            button?.text = option.label
            button?.setOnClickListener { onAction(option) }
        }
        // An option handed in (after two-factor sign-in) runs once, without a tap.
        arguments?.getParcelable<ActionOption>(ACTION_ARG)?.let {
            arguments?.remove(ACTION_ARG)
            onAction(it)
        }
    }

    private fun onAction(option: ActionOption) {
        addDisposable(assignmentProvider.getAssignmentRedirect(assignment).subscribe({ redirect ->
            dismissAllowingStateLoss()
            if (redirect.isTwoFactorNeeded) {
                startActivity(
                    Intent(requireContext(), TwoFactorAuthDialog::class.java)
                        .putExtra("assignment", assignment)
                        .putExtra("actionOption", option)
                        .putExtra("origin", 102)
                )
            } else {
                (navigator ?: (activity as? ActivityFeedActivity)?.navController)?.navigate(
                    R.id.pdfViewerActivity, bundleOf(
                        "URL_EXTRA" to redirect.url,
                        "URL_DIRECT" to true,
                        "ALLOW_SHARE" to (option.type != "accept"),
                        "ACCEPT_EXTRA" to (option.type == "accept"),
                        "from_activity_feed" to true
                    )
                )
            }
        }, { dismissAllowingStateLoss() }))
    }

    override fun injectDependencies(visitor: ScreenVisitor) {
        visitor.visit(this)
    }

    companion object {
        private const val ASSIGNMENT_ARG = "assignment"
        private const val ACTION_ARG = "actionOption"

        /** Shows the sheet for [assignment] on [loan]; a given [actionOption] is carried out at once. */
        fun newInstance(
            fm: FragmentManager,
            loan: Loan?,
            assignment: Assignment,
            actionOption: ActionOption? = null
        ): ActivityFeedDisclosureAssignmentBottomSheet {
            val sheet = ActivityFeedDisclosureAssignmentBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ASSIGNMENT_ARG, assignment.toMap().toJsonString())
                    loan?.let { putParcelable("abstract_loan_id", it) }
                    actionOption?.let { putParcelable(ACTION_ARG, it) }
                }
            }
            sheet.show(fm, "ActivityFeedDisclosureAssignmentBottomSheet")
            return sheet
        }
    }
}
