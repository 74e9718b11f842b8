/*
 * Shows a bottom sheet for one related contact on a loan, built from the fragment arguments that
 * the companion's newInstance stores, and lets the user remove that contact as buyer's or seller's
 * agent. onCreateView fills the layout from the parceled contact: primary and office phone rows go
 * into a collapsible container, and the text and email actions appear only when their data exist.
 * Row and action clicks start dial, SMS or email intents. Removing the contact hands the loan
 * GUID, contact GUID and buyer-agent flag to the constructor callback, then closes the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralmetia.loans.client.core.R
import app.di.ScreenVisitor
import drawing.UrlUtils
import app.drawing.hide
import app.drawing.lazyFromOp
import app.drawing.setMarginRight as setMarginEnd
import app.drawing.setMarginLeft as setMarginStart
import app.drawing.show
import app.drawing.toggleVisibility
import app.loan.RelatedContactPartner
import app.loans.RelatedContactsViewModel
import kotlin.math.roundToInt

/**
 * The callback is invoked only from confirmUnlink, with the loan GUID, contact GUID and
 * buyer-agent flag in that order.
 */
class UnrelateContactBottomSheet(private val unlinkCallback: ((String, String, Boolean) -> Unit)? = null) :
	AbstractVOABottomSheet() {

	/**
	 * These keys must match the ones newInstance writes; a missing or null GUID reads back as an
	 * empty string.
	 */
	private val loanGuid by lazyFromOp { arguments?.getString("LOAN_GUID") ?: "" }
	private val contactGuid by lazyFromOp { arguments?.getString("CONTACT_GUID") ?: "" }
	/**
	 * Null when no contact was passed, in which case every contact check below fails and no phone,
	 * text or email action is shown.
	 */
	private val contact by lazyFromOp { arguments?.getParcelable<RelatedContactPartner>("CONTACT") }
	private val isBuyerAgent by lazyFromOp { arguments?.getBoolean("IS_BUYER_AGENT", false) ?: false }

	private val viewModel: RelatedContactsViewModel by viewModels()
	/**
	 * Starts collapsed and is only updated by togglePhoneExpansion; it is not saved in the
	 * instance state.
	 */
	private var phonesExpanded = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.UnrelateBottomSheetTheme)
		// A sheet the framework restores (no-argument constructor) has lost its callback: it closes.
		if (unlinkCallback == null) dismiss()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The parent's return value is discarded; this sheet always inflates its own layout.
		super.onCreateView(inflater, container, savedInstanceState)
		val rootView = inflater.inflate(R.layout.unrelate_contact_bottom_sheet, container, false)

		val removeAgentXContainer = rootView.findViewById<LinearLayout>(R.id.remove_agent)
		val removeAgentXText = rootView.findViewById<TextView>(R.id.remove_agent_text)
		val cancelButton = rootView.findViewById<Button>(R.id.cancel_button)
		val expandPhoneActionContainer = rootView.findViewById<LinearLayout>(R.id.expand_phone_action)
		val callPhoneChevron = rootView.findViewById<ImageView>(R.id.call_phone_chevron)
		val textContainer = rootView.findViewById<LinearLayout>(R.id.text_container)
		val emailContainer = rootView.findViewById<LinearLayout>(R.id.email_container)
		val expandPhoneContainer = rootView.findViewById<LinearLayout>(R.id.expand_phone_container)
		// The container is emptied before rows are added, so each view creation rebuilds the phone
		// rows from scratch.
		expandPhoneContainer.removeAllViews()

		removeAgentXText.text = getString(
			if (isBuyerAgent) R.string.related_contacts_remove_buyers_agent
			else R.string.related_contacts_remove_sellers_agent
		)

		// Counts the phone rows added, from zero to two; it decides whether the expand action is
		// shown.
		var phoneRows = 0
		// Only the primary phone enables texting; an office phone alone adds a call row but leaves
		// the text action hidden.
		if (contact?.phone.isNullOrEmpty().not()) {
			val phoneLine = View.inflate(context, R.layout.phone_number_line, null).apply {
				// Converts 12 dp to pixels and rounds, e.g. density 2.625 gives 31.5, which rounds
				// to 32 px on each side.
				setMarginStart((resources.displayMetrics.density * 12).roundToInt())
				setMarginEnd((12 * resources.displayMetrics.density).roundToInt())

				findViewById<TextView>(R.id.phone_line_title).text =
					getString(R.string.basic_phone)

				findViewById<TextView>(R.id.phone_line_phone_number).text =
					UrlUtils.formatPhoneNumber(contact?.phone)

				setOnClickListener { callPrimaryPhone() }
			}
			expandPhoneContainer.addView(phoneLine)
			phoneRows++
			textContainer.show()
			textContainer.setOnClickListener { textPrimaryPhone() }
		} else {
			textContainer.hide()
		}

		if (contact?.unformattedOfficePhone.isNullOrEmpty().not()) {
			val phoneLine = View.inflate(context, R.layout.phone_number_line, null).apply {
				setMarginStart((resources.displayMetrics.density * 12).roundToInt())
				setMarginEnd((12 * resources.displayMetrics.density).roundToInt())

				findViewById<TextView>(R.id.phone_line_title).text =
					getString(R.string.phone_work)

				findViewById<TextView>(R.id.phone_line_phone_number).text =
					UrlUtils.formatPhoneNumber(contact?.unformattedOfficePhone)

				setOnClickListener { callSecondaryPhone() }
			}
			expandPhoneContainer.addView(phoneLine)
			phoneRows++
		}

		if (contact?.email.isNullOrEmpty().not()) {
			emailContainer.show()
			emailContainer.setOnClickListener { emailContact() }
		} else {
			emailContainer.hide()
		}

		// With no phone rows the expand action is hidden, so the empty container can never be
		// toggled open.
		if (phoneRows > 0) {
			expandPhoneActionContainer.show()
			expandPhoneActionContainer.setOnClickListener {
				togglePhoneExpansion(
					expandPhoneContainer, callPhoneChevron, expandPhoneActionContainer
				)
			}
		} else {
			expandPhoneActionContainer.hide()
		}

		// Removal is immediate; this sheet shows no further confirmation step.
		removeAgentXContainer.setOnClickListener { confirmUnlink() }
		cancelButton.setOnClickListener { dismissSheet() }

		return rootView
	}

	override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)

	// The flag is ignored; only the parent's handling is triggered.
	override fun onStatusChanged(status: Boolean) {
		super.handleStatusChange()
	}

	companion object {
		/**
		 * Arguments are set before show, so the lazy properties can read them once the fragment is
		 * created. A null manager returns the configured sheet without showing it.
		 */
		fun newInstance(
			fragManager: FragmentManager?,
			loanGuid: String?,
			contactGuid: String?,
			relatedContact: RelatedContactPartner?,
			isBuyerAgent: Boolean,
			unlinkCallback: (String, String, Boolean) -> Unit
		) = UnrelateContactBottomSheet(unlinkCallback).apply {
			arguments = Bundle().apply {
				putString("LOAN_GUID", loanGuid)
				putString("CONTACT_GUID", contactGuid)
				putParcelable("CONTACT", relatedContact)
				putBoolean("IS_BUYER_AGENT", isBuyerAgent)
			}
			fragManager?.let {
				show(it, "UnrelateContactBottomSheet")
			}
		}

		/** newInstance under the name that RelatedContactsFragment calls. */
		fun show(
			fragManager: FragmentManager?,
			loanGuid: String?,
			contactGuid: String?,
			relatedContact: RelatedContactPartner?,
			isBuyerAgent: Boolean,
			unlinkCallback: (String, String, Boolean) -> Unit
		) = newInstance(fragManager, loanGuid, contactGuid, relatedContact, isBuyerAgent, unlinkCallback)
	}

	/**
	 * Reached only from the row built when the primary phone is non-empty; nothing starts if the
	 * fragment has no context.
	 */
	private fun callPrimaryPhone() = context?.startActivity(
		Intent(Intent.ACTION_DIAL).apply {
			data = Uri.parse("tel:${contact?.phone}")
		}
	)
	private fun textPrimaryPhone() = context?.startActivity(
		Intent(Intent.ACTION_SENDTO).apply {
			// The number is percent-encoded for the smsto URI, whereas the tel URIs use the raw
			// value.
			data = Uri.parse("smsto:${Uri.encode(contact?.phone)}")
		}
	)
	private fun callSecondaryPhone() = context?.startActivity(
		Intent(Intent.ACTION_DIAL).apply {
			data = Uri.parse("tel:${contact?.unformattedOfficePhone}")
		}
	)

	/**
	 * The mailto URI has no address; the recipient goes in EXTRA_EMAIL, and a toast is shown when
	 * no app can handle the intent.
	 */
	private fun emailContact() {
		try {
			val intent = Intent(Intent.ACTION_SENDTO).apply {
				data = Uri.parse("mailto:")
				putExtra(Intent.EXTRA_EMAIL, arrayOf(contact?.email))
			}
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			Toast.makeText(
				context,
				getString(R.string.no_email_clients_installed_alt),
				Toast.LENGTH_SHORT
			).show()
		}
	}

	private fun confirmUnlink() {
		// The callback runs before dismissal; if there is no callback, the sheet just closes.
		unlinkCallback?.invoke(loanGuid, contactGuid, isBuyerAgent)
		dismiss()
	}

	private fun dismissSheet() {
		dismiss()
	}

	private fun togglePhoneExpansion(
		phoneContainer: LinearLayout,
		callPhoneChevron: ImageView,
		actionContainer: LinearLayout
	) {
		// The toggle's result becomes the new expanded state, which drives both the chevron
		// direction and the background below.
		phonesExpanded = phoneContainer.toggleVisibility()
		callPhoneChevron.setImageDrawable(
			context?.getDrawable(
				if (phonesExpanded) R.drawable.sn_icon_chevron_up_small else R.drawable.sn_icon_chevron_down_small
			)
		)
		// Expanded shows the primary tint behind the action row; collapsed returns it to white.
		if (phonesExpanded) {
			actionContainer.setBackgroundColor(
				ResourcesCompat.getColor(
					resources, R.color.sn_color_primary_5, null
				)
			)
		} else {
			actionContainer.setBackgroundColor(
				ResourcesCompat.getColor(
					resources, R.color.sn_color_white, null
				)
			)
		}
	}
}
