/*
 * Multi-step partner flow: PartnerViewModel holds the share request from the intent and the
 * current page position, and the activity mirrors that position into a ViewPager. The pager
 * adapter is attached only after loadPartner succeeds, so no page is built before the data loads.
 * The screen closes when the position reaches pageCount, on the close button, on back with no
 * earlier step, or when request 444 returns OK.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding.PartnerFlowBinding2
import app.contact.AppSharingHelper
import app.contact.ProfileRepository
import app.contacts.PartnerViewModel
import app.contacts.profile.ShareRequest
import app.contacts2.ContactRepository
import app.di.ScreenVisitor
import app.loan2.PicassoUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactId
import javax.inject.Inject

class PartnerFlowActivity(): SNAppCompatActivity() {

    private lateinit var binding: PartnerFlowBinding2

    private val viewModel by viewModels<PartnerViewModel>()

    @Inject
    lateinit var partnerProvider: AppSharingHelper

    @Inject
    lateinit var shareRepository: ContactRepository

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var folderRepository: PicassoUtils

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PartnerFlowBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Null when the intent carries no SHARE_EXTRA.
        viewModel.jobs = getIntent().getParcelableExtra<ShareRequest>("SHARE_EXTRA")
        // Pages run from 0 to pageCount − 1, so a position equal to pageCount means the last step
        // is done. For example, with pageCount 4, position 4 finishes the activity. Any other
        // position first notifies the adapter, so getItemPosition refreshes every attached
        // fragment before the pager moves.
        viewModel.positionLiveData.observe(this) { integer: Int? ->
            // Reaching the page count means the flow is complete
            if (integer != null && integer == viewModel.pageCount) {
                hideKeyboard()
                finish()
            }
            else if (integer != null) {
                binding.partnerViewPager.adapter?.notifyDataSetChanged()
                binding.partnerViewPager.currentItem = integer
                hideKeyboard()
            }
        }
        binding.closePartnerButton
            .setOnClickListener {
                hideKeyboard()
                finish()
            }
        // The permission read here decides the page mapping for the adapter's lifetime. On
        // failure, the error is shown and no adapter is attached, so the pager stays empty.
        addDisposable(viewModel.loadPartner(getIntent().getParcelableExtra<ContactId>("CONTACT_ID"))
            .subscribe({ _ ->
                binding.partnerViewPager.adapter = PartnerPagerAdapter(supportFragmentManager, userPermissions.hasPermission("allowCreatePartnerLinks"))
            },
                { error: Throwable? ->
                    showError(
                        error
                    )
                }
            ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 444 closes the flow only on RESULT_OK, and its other results are dropped. Every
        // other request code goes to super.
        if (requestCode == 444) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
        else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        hideKeyboard()
        // previous() returning false means there is no earlier step, so back falls through to the
        // default and closes the screen.
        if (!viewModel.previous()) {
            super.onBackPressed()
        }
    }

    inner class PartnerPagerAdapter(fragmentManager: FragmentManager, private val allowCreateLinks: Boolean) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * Runs for each attached fragment when notifyDataSetChanged is called, and every item is
         * cast to PartnerFlowFragment. Returning super's value keeps the pages in place, so
         * fragments are refreshed rather than recreated.
         */
        override fun getItemPosition(item: Any): Int {
            (item as PartnerFlowFragment).onPartnerDataReady()
            return super.getItemPosition(item)
        }
        override fun getCount(): Int {
            return viewModel.pageCount
        }

        /**
         * getCount comes from viewModel.pageCount, so it must match this mapping. With links
         * allowed, positions 0–3 map to fragments 1–4. Without links, position 2 shows fragment 4.
         * Out-of-range positions fall back to fragment 1.
         */
        override fun getItem(position: Int): Fragment {
            return if (allowCreateLinks) {
                when (position) {
                    0 -> PartnerFlowFragment1()
                    1 -> PartnerFlowFragment2()
                    2 -> PartnerFlowFragment3()
                    3 -> PartnerFlowFragment4()
                    else -> PartnerFlowFragment1()
                }
            }
            // Without partner links the third step is skipped
            else when (position) {
                0 -> PartnerFlowFragment1()
                1 -> PartnerFlowFragment2()
                2 -> PartnerFlowFragment4()
                else -> PartnerFlowFragment1()
            }
        }
    }

    companion object
}
