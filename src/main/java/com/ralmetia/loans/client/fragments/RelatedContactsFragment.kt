/*
 * Shows a loan's related contacts: a buyer's agent row, a seller's agent row and a refreshable
 * list of other partners, all fed by a RelatedContactsViewModel shared with the host activity.
 * onCreateView picks the layout from the SOURCE_TYPE argument. onViewCreated then wires the list's
 * adapter and pull-to-refresh and calls observeData, which reads LOAN_GUID, asks the view model to
 * load and binds each LiveData to its views. Tapping an empty agent row or a partner opens a
 * selection activity, and any result under request code 1221 runs observeData again to reload.
 * Tapping a filled agent row opens a bottom sheet whose callback asks the view model to unlink
 * that contact.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts.profile.ContactFilter
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.graphql.ViewIds
import app.loan.RelatedContactPartner
import app.loan.firstName
import app.loan.lastName
import app.loans.RelatedContactsViewModel
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import app.loans.ui.RelatedContactAdapter as RelatedContactsPartnerListAdapter
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import com.ralmetia.snui.widget.SNUIAvatar

class RelatedContactsFragment : SNFragment() {
    /**
     * Scoped to the host activity rather than this fragment, so the loaded data outlives this
     * fragment's view being destroyed and re-created.
     */
    private val viewModel: RelatedContactsViewModel by activityViewModels()
    companion object Factory {
        // The filter is stored by its enum name and the loan id as a string in the arguments
        // bundle, which Android restores on re-creation; onCreateView turns the name back with
        // valueOf, and a null loanGuid reads back as null.
        fun newInstance(contactsSource: ContactFilter, loanGuid: String?): RelatedContactsFragment {
            val instance = RelatedContactsFragment()
            val args = Bundle()
            args.putString("SOURCE_TYPE", contactsSource.name)
            args.putString("LOAN_GUID", loanGuid)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Maps a view id to the view found for it; only non-null lookups are stored, and the map is
     * cleared in onDestroyView so views of a destroyed hierarchy are not handed out later.
     */
    private val cache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Set in onCreateView before any view exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: ContactFilter
    private var loanGuid: String? = null
    /**
     * Runs from onViewCreated, on pull-to-refresh and after any result with request code 1221;
     * each call re-reads LOAN_GUID, starts a load and registers the four observers against
     * viewLifecycleOwner, so it may only run while the fragment's view exists.
     */
    private fun observeData() {
        loanGuid = this.arguments?.getString("LOAN_GUID")
        // A missing loan id is sent to the view model as an empty string, not null.
        viewModel.loadAssociatedPartners(loanGuid ?: "")
        viewModel.buyersAgent.observe(viewLifecycleOwner) { data ->
            if(data?.id == null) {
                // No agent, or one without an id, gets the add state: prompt text, no subtitle,
                // tinted background, plus icon, add-person avatar, and a tap that opens the agent
                // picker.
                getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentName).text = getString(R.string.related_contacts_add_buyers_agent)
                getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).hide()
               getCachedView(ViewIds.buyerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_primary_5, null))
               getCachedView(ViewIds.buyerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_plus, null))
                getCachedView(ViewIds.buyerAgentRow)!!.findViewById<SNUIAvatar>(ViewIds.agentAvatar).setIconState(R.drawable.sn_icon_person_add)
                getCachedView(ViewIds.buyerAgentRow)!!.setOnClickListener {
                    val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
                    intent.putExtra("AGENT_SELECT_TITLE", getString(R.string.related_contacts_buyers_agent))
                    // Type 0 tells the picker this is the buyer's agent; the seller row sends 1.
                    intent.putExtra("AGENT_SELECT_TYPE", 0)
                    intent.putExtra("LOAN_GUID", loanGuid)
                    // Every launch in this class uses this same request code, so onActivityResult
                    // reloads after whichever picker returns, whatever its resultCode.
                    startActivityForResult(intent, 1221)
                }
            } else {
                // A present agent shows its name, an optional subtitle, an avatar built from its
                // data, and a tap that offers unlinking.
                getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentName).text = data.fullName
               // Shown first so a subtitle hidden by an earlier empty state reappears; it is
               // hidden again just below when the subtitle is null or blank.
               getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).show()
                if(data.subtitle == null || data.subtitle?.isBlank() == true) {
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).hide()
                } else {
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).text = data.subtitle
                }
                // Linked agents get a transparent background with a chevron; unlinked ones keep
                // the tinted background with a share icon.
                if(data.isLinked) {
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_right_small, null))
                } else {
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_primary_5, null))
                    getCachedView(ViewIds.buyerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_share, null)) }

               // A missing image URL is passed as an empty string, together with the first and
               // last name pair.
               getCachedView(ViewIds.buyerAgentRow)!!.findViewById<SNUIAvatar>(ViewIds.agentAvatar).setUserInfoState(data.profileImgUrl ?: "", data.firstName to data.lastName)
               getCachedView(ViewIds.buyerAgentRow)!!.setOnClickListener {
                    // true marks this as the buyer's agent; the sheet's callback hands back
                    // contact id, loan id and that flag, which go straight to unlinkPartner.
                    UnrelateContactBottomSheet.show(parentFragmentManager, loanGuid, data.guid, data, true) { contactId, loanId, isBuyersAgent ->
                        unlinkPartner(contactId, loanId, isBuyersAgent)
                    }
                }
            }
        }
        // Mirrors the buyer's agent observer for the seller row, differing only in its strings,
        // picker type 1 and passing false as the buyer's-agent flag to the bottom sheet.
        viewModel.sellersAgent.observe(viewLifecycleOwner) { data ->
            if(data?.id == null) {
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentName).text = getString(R.string.related_contacts_add_sellers_agent)
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).hide()
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_primary_5, null))
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_plus, null))

                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<SNUIAvatar>(ViewIds.agentAvatar).setIconState(R.drawable.sn_icon_person_add)
                getCachedView(ViewIds.sellerAgentRow)!!.setOnClickListener {
                    val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
                    intent.putExtra("AGENT_SELECT_TITLE", getString(R.string.related_contacts_sellers_agent))
                    intent.putExtra("AGENT_SELECT_TYPE", 1)
                    intent.putExtra("LOAN_GUID", loanGuid)
                    startActivityForResult(intent, 1221)
                }
            } else {
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentName).text = data.fullName
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).show()
                if(data.subtitle == null || data.subtitle?.isBlank() == true) {
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).hide()
                } else {
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<TextView>(ViewIds.agentSubtitle).text = data.subtitle
                }
                if(data.isLinked) {
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_right_small, null))
                } else {
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<LinearLayout>(ViewIds.agentRowBackground).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_primary_5, null))
                    getCachedView(ViewIds.sellerAgentRow)!!.findViewById<ImageView>(ViewIds.agentRowIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_share, null))

                }
                getCachedView(ViewIds.sellerAgentRow)!!.findViewById<SNUIAvatar>(ViewIds.agentAvatar).setUserInfoState(data.profileImgUrl ?: "", data.firstName to data.lastName)
                getCachedView(ViewIds.sellerAgentRow)!!.setOnClickListener {
                    UnrelateContactBottomSheet.show(parentFragmentManager, loanGuid, data.guid, data, false) { contactId, loanId, isBuyersAgent ->
                        unlinkPartner(contactId, loanId, isBuyersAgent)
                    }
                }
            }
        }
        // A null list counts as empty for the text's visibility; the list, even null, is still
        // passed to the adapter's submitList.
        viewModel.partners.observe(viewLifecycleOwner) { data ->
            if(data.isNullOrEmpty()) {
                getCachedView(ViewIds.emptyPartnersText)!!.hide()
            } else {
                getCachedView(ViewIds.emptyPartnersText)!!.show()
            }
            ((getCachedView(ViewIds.partnersList) as RecyclerView).adapter as RelatedContactsPartnerListAdapter).submitList(data)
        }
        // While loading, the list is hidden behind the progress view and the refresh spinner runs;
        // when loading ends both flip back, which also stops a spinner started by a pull gesture.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if(isLoading) {
                (getCachedView(ViewIds.partnersRefresh) as SwipeRefreshLayout).isRefreshing = true
                getCachedView(ViewIds.partnersList)!!.hide()
                getCachedView(ViewIds.partnersLoading)!!.show()
            } else {
                (getCachedView(ViewIds.partnersRefresh) as SwipeRefreshLayout).isRefreshing = false
                getCachedView(ViewIds.partnersLoading)!!.hide()
                getCachedView(ViewIds.partnersList)!!.show()
            }
        }
    }
    /**
     * Sends the tapped partner along with the current buyer and seller agent values, which are
     * null until loaded, plus the loan id.
     */
    private fun openOtherPartnerSelect(partner: RelatedContactPartner) {
        val intent = Intent(context, RelatedContactsOtherPartnerSelectActivity::class.java)
        intent.putExtra("RELATED_CONTACT", partner)
        intent.putExtra("SELLER_AGENT", viewModel.sellersAgent.value)
        intent.putExtra("BUYER_AGENT", viewModel.buyersAgent.value)
        intent.putExtra("LOAN_GUID", loanGuid)
        startActivityForResult(intent, 1221)
    }
    /**
     * Errors are only printed and recorded through logUtils, nothing is shown on screen; a null
     * error is ignored.
     */
    override fun showError(e: Throwable?) {
        e?.let {
            it.printStackTrace()
            logUtils.recordError(it)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so a cancelled picker also triggers a reload.
        if(requestCode == 1221) {
            observeData()
        }
    }
    override fun onCreateView(inf: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        val sourceStr = arguments?.getString("SOURCE_TYPE") ?: ""
        // valueOf throws IllegalArgumentException when SOURCE_TYPE is missing or names no
        // ContactFilter constant.
        source = ContactFilter.valueOf(sourceStr)
        // Only PARTNERS has a layout; for any other filter null is returned, so onViewCreated
        // never runs and nothing loads.
        return when(source) {
            ContactFilter.PARTNERS -> inf.inflate(R.layout.related_contacts_partner_fragment, parent, false)
            else -> null
        }
    }
    /**
     * Layout manager and adapter must be attached before observeData, because the partners
     * observer casts the list's adapter to the partner adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (getCachedView(ViewIds.partnersList) as RecyclerView).layoutManager = LinearLayoutManager(context).apply {
            this.setOrientation(RecyclerView.VERTICAL)
        }
        RelatedContactsPartnerListAdapter(requireContext()).also { adapter ->
            (getCachedView(ViewIds.partnersList) as RecyclerView).adapter = adapter
            // Partner taps arrive on the adapter's click stream and open the other-partner picker;
            // the subscription is handed to track.
            track(adapter.getOnClickEvents().subscribe {
                openOtherPartnerSelect(it)
            })
        }
        (getCachedView(ViewIds.partnersRefresh) as SwipeRefreshLayout).setOnRefreshListener { refreshData() }
        observeData()
    }
    private fun refreshData() {
        observeData()
    }
    private fun unlinkPartner(contactId: String, loanId: String, isBuyersAgent: Boolean) {
        viewModel.unlinkPartner(contactId, loanId, isBuyersAgent)
    }
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is torn down so the next view hierarchy fills the cache afresh.
        cache.clear()
    }
    // Finds a view in the fragment's layout and caches it once found.
    fun getCachedView(viewId: Int): View? {
        // Cache hit returns at once without walking the view tree.
        var v = cache[viewId]
        if (v != null) return v
        // Null before a view exists or after it is gone; that null is not cached, so a later call
        // searches again.
        v = view?.findViewById(viewId)
        if (v != null) cache[viewId] = v
        return v
    }
}
