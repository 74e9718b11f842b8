/*
 * Shows one related contact and lets the user mark them as the loan's buyer's agent, seller's
 * agent or neither, then saves that choice. onCreate reads the contact, any existing buyer and
 * seller agents, and the loan guid from intent extras, fills the contact row and question, and
 * wires the radio buttons and header checkmark. Each radio listener only rewrites labels and the
 * warning text. The checked button is read only when the checkmark runs submitSelection. That
 * method either cancels, or calls viewModel.updatePartner and sets the result and finishes in its
 * callback.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIAvatar
import contacts.ContactId
import contacts.ContactType
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.loan.RelatedContactPartner
import app.loan.firstName
import app.loan.lastName
import app.loans.RelatedContactsViewModel
import app.graphql.ViewIds

class RelatedContactsOtherPartnerSelectActivity : SNAppCompatActivity() {

    /**
     * Set from the "RELATED_CONTACT" extra in onCreate. If it is missing, the row shows null or
     * empty text and the contact id is built with an empty guid.
     */
    private var relatedContact: RelatedContactPartner? = null
    /**
     * Buyer agent already on the loan, from the "BUYER_AGENT" extra. A non-null id makes choosing
     * the buyer option add an asterisk and show the warning.
     */
    private var buyerAgent: RelatedContactPartner? = null
    private var sellerAgent: RelatedContactPartner? = null
    /**
     * Passed unchanged to updatePartner on submit.
     */
    private var loanGuid: String? = null

    private val viewModel by viewModels<RelatedContactsViewModel>()

    private fun onContactClick(view: View) {
        // The related contact is always wrapped with type PARTNER.
        val contactId = ContactId(ContactType.PARTNER, relatedContact?.guid ?: "")
        // Because contactId here is always PARTNER, the servicer clause is true whenever it is
        // checked, so only the permission picks the full page over the bottom sheet.
        val openV1 = userPermissions.hasPermission("show_snui_v1_mobile_contact_pages") &&
            (!userPermissions.isServicer() || contactId.contactType != ContactType.APP_USER)

        if (openV1) {
            val intent = Intent(this, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            startActivity(intent)
        } else {
            ContactBottomSheet
                .newInstance(contactId)
                .show(supportFragmentManager, "ContactBottomSheet")
        }
    }

    private fun onNoneSelected(view: View) {
        // Resets both labels to their plain strings, which clears any asterisk left by the agent
        // handlers.
        findViewById<RadioButton>(ViewIds.radioButtonBuyer).text =
            getString(R.string.related_contacts_buyers_agent)
        findViewById<RadioButton>(ViewIds.radioButtonSeller).text =
            getString(R.string.related_contacts_sellers_agent)

        hide(findViewById<TextView>(ViewIds.warningText))
    }

    @SuppressLint("SetTextI18n")
    private fun onSellerAgentSelected(view: View) {
        // The buyer label is reset first so that at most one option carries an asterisk at a time.
        findViewById<RadioButton>(ViewIds.radioButtonBuyer).text =
            getString(R.string.related_contacts_buyers_agent)
        // For example, with a seller agent whose id is set, the label becomes the seller string
        // plus "*". The warning is then formatted with that agent's fullName and "Seller's Agent".
        if (sellerAgent?.id != null) {
            findViewById<RadioButton>(ViewIds.radioButtonSeller).text =
                getString(R.string.related_contacts_sellers_agent) + "*"

            show(findViewById<TextView>(ViewIds.warningText))
            findViewById<TextView>(ViewIds.warningText).text = getString(
                R.string.related_contacts_other_partner_warning,
                sellerAgent?.fullName, "Seller's Agent"
            )
        } else {
            hide(findViewById<TextView>(ViewIds.warningText))
            // Drops a trailing "*" if there is one and leaves the text unchanged otherwise.
            findViewById<RadioButton>(ViewIds.radioButtonSeller).text =
                findViewById<RadioButton>(ViewIds.radioButtonSeller).text.removeSuffix("*")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onBuyerAgentSelected(view: View) {
        findViewById<RadioButton>(ViewIds.radioButtonSeller).text =
            getString(R.string.related_contacts_sellers_agent)
        if (buyerAgent?.id != null) {
            findViewById<RadioButton>(ViewIds.radioButtonBuyer).text =
                getString(R.string.related_contacts_buyers_agent) + "*"

            show(findViewById<TextView>(ViewIds.warningText))
            findViewById<TextView>(ViewIds.warningText).text = getString(
                R.string.related_contacts_other_partner_warning,
                buyerAgent?.fullName, "Buyer's Agent"
            )
        } else {
            // buyerAgent does not change after onCreate, so with no id the buyer label never
            // received an asterisk and needs no stripping.
            hide(findViewById<TextView>(ViewIds.warningText))
        }
    }

    private fun submitSelection() {
        // 1221 tells the caller that the partner was assigned
        when {
            // Checks run in order: None, then Buyer. Any other state, including no button checked,
            // falls through to the seller branch.
            findViewById<RadioButton>(ViewIds.radioButtonNone).isChecked -> {
                this.setResult(Activity.RESULT_CANCELED)
                finish()
            }
            findViewById<RadioButton>(ViewIds.radioButtonBuyer).isChecked -> {
                // The true flag marks the buyer role. The result is set and the screen finishes
                // only inside the callback, so the activity stays open until updatePartner invokes
                // it.
                viewModel.updatePartner(loanGuid, relatedContact?.guid, true) {
                    this.setResult(1221)
                    finish()
                }
            }
            else -> {
                // The false flag marks the seller role.
                viewModel.updatePartner(loanGuid, relatedContact?.guid, false) {
                    this.setResult(1221)
                    finish()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        setContentView(R.layout.related_contacts_other_partner_select_fragment)

        // The fields are filled before the views below, because the row binding and the later
        // click handlers read them.
        relatedContact = intent.extras?.getParcelable<RelatedContactPartner?>("RELATED_CONTACT")
        buyerAgent = intent.extras?.getParcelable<RelatedContactPartner?>("BUYER_AGENT")
        sellerAgent = intent.extras?.getParcelable<RelatedContactPartner?>("SELLER_AGENT")
        loanGuid = intent.extras?.getString("LOAN_GUID")

        val builder = createChatHelper()
        // The header checkmark routes through onNextClicked to submitSelection, which is the only
        // save path.
        builder
            .setTitle(getString(R.string.related_contacts_other_partner_page_title))
            .setBackListener {
                onBackPressed()
            }
            .setCheckmarkListener { view -> onNextClicked(view) }
            .bind()

        // The row's child views are looked up inside the contactRow container, not the whole
        // layout.
        val viewGroup = findViewById<View>(ViewIds.contactRow)
        val contactAdapter: LinearLayout = viewGroup.findViewById(ViewIds.contactLayout)
        val contactHeaderText: TextView = viewGroup.findViewById(ViewIds.contactName)
        val contactDetailText: TextView = viewGroup.findViewById(ViewIds.contactSubtitle)
        val contactAvatar: SNUIAvatar = viewGroup.findViewById(ViewIds.contactAvatar)
        val arrowIcon: ImageView = viewGroup.findViewById(ViewIds.contactChevron)

        contactAdapter.setOnClickListener { view -> onContactClick(view) }
        contactHeaderText.text = relatedContact?.fullName
        // The subtitle line is hidden entirely when the contact has no subtitle, rather than shown
        // empty.
        if (relatedContact?.subtitle != null) {
            show(contactDetailText)
            contactDetailText.text = relatedContact?.subtitle
        } else {
            hide(contactDetailText)
        }

        // Null image or name fields are replaced with empty strings before reaching the avatar.
        contactAvatar.setUserInfoState(
            relatedContact?.profileImgUrl ?: "",
            Pair(relatedContact?.firstName ?: "", relatedContact?.lastName ?: "")
        )
        arrowIcon.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_chevron_right_small))

        findViewById<TextView>(ViewIds.questionText).text = getString(
            R.string.related_contacts_other_partner_question,
            relatedContact?.fullName
        )
        // These listeners only adjust text. The radio selection itself is left to the widget and
        // read at submit time.
        findViewById<RadioButton>(ViewIds.radioButtonNone).setOnClickListener { view ->
            onNoneSelected(view)
        }
        findViewById<RadioButton>(ViewIds.radioButtonSeller).setOnClickListener { view ->
            onSellerAgentSelected(view)
        }
        findViewById<RadioButton>(ViewIds.radioButtonBuyer).setOnClickListener { view ->
            onBuyerAgentSelected(view)
        }
    }

    override fun showError(e: Throwable?) {
        // Errors are printed and recorded through logUtils, with nothing shown to the user.
        e?.printStackTrace()
        e?.let { ex ->
            logUtils.recordError(ex)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Registers this activity with the injector so that members such as userPermissions and
        // logUtils are provided.
        appComponent.visit(this)
    }

    private fun onNextClicked(view: View) {
        submitSelection()
    }
}
