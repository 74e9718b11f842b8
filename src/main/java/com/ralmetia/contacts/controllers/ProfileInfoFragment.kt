/*
 * Fills the profile's info tab from the contact that the activity-scoped ContactProfileViewModel
 * publishes. onViewCreated observes that contact, and on each emission bindContact rebuilds every
 * section. A section whose data is blank is hidden; the others get their header text and a list of
 * InfoListItem rows. Each row's action goes through open, which starts an intent and shows a toast
 * when no app can take it.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.ProfileInfoBinding
import app.contacts.ContactProfileViewModel
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.drawing.showShortToast
import app.loan2.PicassoUtils
import com.ralmetia.contacts.views.address
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import contacts.ContactInfo
import contacts.InfoListItem
import javax.inject.Inject

/**
 * The info tab of ProfileActivity (beside ProfileActionsFragment): the contact's bio, how to reach
 * them, their licence, and saving them to the phone's contacts. It shares the activity's view
 * model.
 */
class ProfileInfoFragment : SNFragment() {

    /** Set by ProfileInfoFragmentMembersInjector. */
    @Inject
    lateinit var factory: PicassoUtils

    /**
     * activityViewModels gives the activity's own instance, created on first access, so the tabs
     * read one contact.
     */
    val viewModel: ContactProfileViewModel by activityViewModels()

    /**
     * Set in onCreateView. bindContact runs only from the view-lifecycle observer, so the binding
     * is inflated by then.
     */
    private lateinit var binding: ProfileInfoBinding

    companion object {
        fun newInstance(): ProfileInfoFragment = ProfileInfoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = ProfileInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and begin again
        // with a new view.
        viewModel.contactsLiveData.observe(viewLifecycleOwner) { contact: ContactInfo ->
            bindContact(contact)
        }
    }

    private fun bindContact(contact: ContactInfo) {
        val bio = contact.bio.orEmpty()
        // A null bio becomes an empty string and hides both the header and its card.
        if (bio.isBlank()) {
            binding.about.hide()
            binding.aboutCard.hide()
        } else {
            binding.about.text = getString(R.string.contact_page_about_me)
            binding.aboutCardText.text = bio
            binding.about.show()
            binding.aboutCard.show()
        }

        binding.info.text = getString(R.string.info)
        binding.infoCard.list = listOfNotNull(
            contact.unformattedPhone?.takeIf { it.isNotBlank() }?.let { phone ->
                InfoListItem({ open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }, getString(R.string.call), "sn_icon_phone", contact.formattedPhone)
            },
            contact.unformattedOfficePhone?.takeIf { it.isNotBlank() }?.let { phone ->
                InfoListItem({ open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }, getString(R.string.call), "sn_icon_phone", contact.formattedOfficePhone)
            },
            contact.email?.takeIf { it.isNotBlank() }?.let { email ->
                InfoListItem({ open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) }, getString(R.string.email), "sn_icon_mail", email)
            },
            contact.address.takeIf { it.isNotBlank() }?.let { address ->
                InfoListItem({ open(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))) }, getString(R.string.contact_sheet_location), "sn_icon_person", address)
            },
            contact.website?.takeIf { it.isNotBlank() }?.let { site ->
                InfoListItem({ open(Intent(Intent.ACTION_VIEW, Uri.parse(if (site.startsWith("http")) site else "https://$site"))) }, getString(R.string.website), "sn_icon_person", site)
            }
        )

        // SHOW_LICENSES (set by the screens that open this profile for a loan officer with state
        // licences): the licence row opens LicenseActivity, the officer's and company's licences.
        val showLicenses = activity?.intent?.getBooleanExtra("SHOW_LICENSES", false) == true
        val license = contact.license.orEmpty()
        // The section hides only when there is no licence and SHOW_LICENSES is false. With the
        // flag set and no licence, the row shows the licences label instead of a number.
        if (license.isBlank() && !showLicenses) {
            binding.licenses.hide()
            binding.licensesCard.hide()
        } else {
            binding.licenses.text = getString(R.string.licenses)
            // Tapping the row does nothing unless showLicenses is true.
            binding.licensesCard.list = listOf(
                InfoListItem({ if (showLicenses) open(Intent(requireContext(), LicenseActivity::class.java)) },
                    getString(R.string.license_license_number_title_short), "sn_icon_person", license.ifBlank { getString(R.string.licenses) })
            )
            binding.licenses.show()
            binding.licensesCard.show()
        }

        binding.exportContact.text = getString(R.string.export_contact)
        // The export row always shows, even for a contact with no phone or email.
        binding.exportContactCard.list = listOf(
            InfoListItem({ open(exportIntent(contact)) }, getString(R.string.export_contact), "sn_icon_download", contact.fullName)
        )
    }

    /** The phone's "new contact" screen, filled with the contact's name, numbers and email. */
    private fun exportIntent(contact: ContactInfo): Intent =
        Intent(ContactsContract.Intents.Insert.ACTION).apply {
            // The raw-contact content type marks the intent as inserting a new person.
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, contact.fullName)
            // Null numbers, email and title go as empty strings rather than being left out.
            putExtra(ContactsContract.Intents.Insert.PHONE, contact.unformattedPhone.orEmpty())
            putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contact.unformattedOfficePhone.orEmpty())
            putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email.orEmpty())
            putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact.title.orEmpty())
        }

    private fun open(intent: Intent) {
        // ActivityNotFoundException means no installed app takes the intent, such as no dialler or
        // mail app; a toast is shown in place of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showShortToast(context, getString(R.string.no_contact_client_installed))
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
