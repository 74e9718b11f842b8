/*
 * Screen that loads the current profile once on creation and lists its personal licences and its
 * company licences in two label-and-list pairs. onCreate builds the binding and toolbar before
 * subscribing, because bindLicenses writes into that binding. The subscription goes through
 * addDisposable. populateLicenses hides a pair when its list is empty, and otherwise rebuilds the
 * list with one card per licence.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ActivityLicenseBinding
import app.binding.RefreshedLicenseViewBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.StringUtils
import app.drawing.lazyFromOp
import app.drawing.setMarginBottom as setBottomMargin
import app.drawing.setCardElevationDp
import app.drawing.setMarginRight as setEndMargin
import app.drawing.setMarginLeft as setStartMargin
import app.drawing.setMarginTop as setTopMargin
import app.drawing.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import contacts.LOLicense
import contacts.LOProfile
import javax.inject.Inject

class LicenseActivity : SNAppCompatActivity() {
    private lateinit var binding: ActivityLicenseBinding
    @Inject
    lateinit var profileProvider: ProfileRepository
    /**
     * Created on first use, which is the binding inflation in onCreate; each licence card reuses
     * it.
     */
    private val inflater by lazyFromOp {
        LayoutInflater.from(
            this
        )
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The fade is set before super.onCreate and again in onResume, so both opening the screen
        // and coming back to it use it.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)
        binding = ActivityLicenseBinding.inflate(inflater)
        setContentView(binding.root)
        createChatHelper().toolbar().title(R.string.licenses)
            .commit()
        binding.toolbarInclude.toolbar.show()
        // A profile binds both sections and an error is shown. A completion with no profile does
        // nothing, so the sections stay as the layout defines them.
        addDisposable(profileProvider.loadCurrentProfile(false).subscribe(
            { profile ->
                bindLicenses(profile)
            },
            { e ->
                showError(e)
            },
            { }
        ))
    }

    override fun onResume() {
        super.onResume()
        this@LicenseActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun bindLicenses(profile: LOProfile) {
        populateLicenses(
            binding.licensesLabel,
            binding.licensesList,
            profile.loLicenses,
            profile.firstName
        )
        populateLicenses(
            binding.companyLicensesLabel,
            binding.companyLicensesList,
            profile.companyLicenses
        )
        // Logged on every bind, even when both lists are empty and hidden.
        logUtils.trackStat("license_displayed")
        logUtils.trackEvent("LO_licenses_view")
    }

    /**
     * firstName is only used for the personal label, and the company call relies on its default.
     */
    private fun populateLicenses(
        licensesLabel: TextView?,
        licensesList: ViewGroup?,
        licenses: List<LOLicense?>,
        firstName: String? = ""
    ) {
        // An empty list hides both the label and the list and returns early. A non-empty list is
        // cleared first, so binding again does not duplicate cards.
        if (!licenses.isEmpty()) {
            licensesLabel!!.visibility = View.VISIBLE
            licensesList!!.visibility = View.VISIBLE
            licensesList.removeAllViews()
        }
        else {
            licensesLabel!!.visibility = View.GONE
            licensesList!!.visibility = View.GONE
            return
        }

        // The personal pair is recognised by comparing ids with binding.licensesLabel. The company
        // label keeps its layout text.
        if (licensesLabel.id == binding.licensesLabel.id) {
            licensesLabel.text = getString(R.string.name_licenses_caps, firstName)
        }

        licenses.forEachIndexed { position, license ->
            RefreshedLicenseViewBinding.inflate(inflater).also {
                it!!.root.setCardElevationDp()
                // Each card gets a half-space margin at the start, top and end. Only the last card
                // also gets a bottom margin, so with three licences, index 2 alone has one, and
                // the gaps between cards come from the top margins alone.
                val halfSpace: Int =
                    getResources().getDimension(R.dimen.element_spacing_small)
                        .toInt()
                it!!.root.setStartMargin(halfSpace)
                it!!.root.setTopMargin(halfSpace)
                it!!.root.setEndMargin(halfSpace)
                if ((licenses!!.size - 1) == position) {
                    it!!.root.setBottomMargin(halfSpace)
                }

                // The state code is shown as a state name, or as the raw code when no name is
                // found.
                it!!.stateText.setText(
                    StringUtils.stateNameFromCode(license!!.stateCode) ?: license!!.stateCode
                )
                it.licenseText.text = license!!.stateLicense
                licensesList.addView(it.root)
            }
        }
    }

    companion object
}
