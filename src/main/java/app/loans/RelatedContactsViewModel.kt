/*
 * Loads and edits the contacts tied to one loan (a seller's agent, a buyer's agent and a list of
 * other partners) and publishes them as LiveData for the related contacts screen. Each public
 * action sets loading to true, then runs its GraphQL work through tryLaunch on Dispatchers.IO. A
 * load or a mutation fills the two agent slots, builds the partner list from the loan's own
 * partners plus those from GetPartnersThroughLoanQuery, drops entries equal to an agent, and
 * clears loading. Any error clears loading and goes to handleError.
 */
package app.loans

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts2.ContactRepository
import app.drawing.LiveDataUtils
import app.drawing.ResourceUtils
import app.drawing.tryLaunch
import app.graphql.GetPartnersForLoanQuery
import app.graphql.GetPartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerFromLoanMutation
import app.graphql.UpdateLoanPartnerMutation
import app.hermes.LoanPartnerUpdateType
import app.loan.RelatedContactPartner
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.res.R
import contacts.PagedContactsResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Shares its backing LiveData fields across all three actions, so the last action to finish
 * decides what the screen shows.
 */
class RelatedContactsViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Filled by the component injection in init; it must not be read before the constructor has
     * finished.
     */
    @Inject lateinit var repository: ContactRepository

    /**
     * The seller and buyer agent slots are also read during each merge to remove those same people
     * from the partner list.
     */
    private val sellersAgentData = MutableLiveData<RelatedContactPartner>()
    private val buyersAgentData = MutableLiveData<RelatedContactPartner>()
    /**
     * Holds the loan's own partners merged with partners added through the loan app, with any
     * entry equal to a current agent taken out.
     */
    private val partnersData = MutableLiveData<List<RelatedContactPartner>>()
    private val contactData = MutableLiveData<PagedContactsResult>()
    /**
     * True from the start of an action until its success block ends or its error handler runs.
     */
    private val loadingData = MutableLiveData<Boolean>()

    private val contact: LiveData<PagedContactsResult>
        get() = contactData

    val loading: MutableLiveData<Boolean>
        get() = loadingData

    val sellersAgent: LiveData<RelatedContactPartner>
        get() = sellersAgentData

    val buyersAgent: LiveData<RelatedContactPartner>
        get() = buyersAgentData

    val partners: LiveData<List<RelatedContactPartner>>
        get() = partnersData

    init {
        // Runs on construction so that repository is set before any method can be called.
        GlobalApplication.component.inject(this)
    }

    /**
     * Load partners and agents associated with the loan via [GetPartnersForLoanQuery]
     */
    /** [getAssociatedPartners] under the name the related contacts screen calls. */
    fun loadAssociatedPartners(loanGuid: String) = getAssociatedPartners(loanGuid)

    /**
     * Makes two queries in sequence (partners for the loan, then partners through the loan) and
     * publishes agents first, then the merged list, then loading = false.
     */
    fun getAssociatedPartners(loanGuid: String) {
        LiveDataUtils.setValue(loadingData, true)

        // The first lambda is the work and the second is the error handler; both paths set loading
        // back to false.
        this.tryLaunch(
            Dispatchers.IO,
            { // get partner map
                val response = snServiceProvider.graphQlClient.query(
                    GetPartnersForLoanQuery(loanGuid)
                ).execute()

                val data = response.data

                // The agent value is handed to the factory even when the query returned no loan,
                // so the slot is always rewritten on success rather than keeping an older agent.
                data?.loan?.sellerAgent.let {
                    LiveDataUtils.setValue(sellersAgentData,
                        RelatedContactPartner.fromLoanPartnersSellerAgent(it).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_subtitle_sellers_agent
                            )
                        )
                    )
                }

                data?.loan?.buyerAgent.let {
                    LiveDataUtils.setValue(buyersAgentData,
                        RelatedContactPartner.fromLoanPartnersBuyerAgent(it).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_subtitle_buyers_agent
                            )
                        )
                    )
                }

                // Starts as an empty mutable list when the response has no loan or no partners, so
                // the later addAll and remove calls always have a list to work on.
                val fetchedPartners = data?.loan?.partners?.map {
                    RelatedContactPartner.fromLoanPartnersPartner(it)
                }?.toMutableList() ?: mutableListOf()

                // Also get partners relevant to this loan
                val partnersResponse = snServiceProvider.graphQlClient.query(
                    GetPartnersThroughLoanQuery(loanGuid)
                ).execute()

                // Through-loan partners get the "added in loan app" subtitle, while the loan's own
                // partners keep whatever the factory gives them.
                val partnerData = partnersResponse.data?.loan?.partners
                val otherPartners = partnerData?.map {
                    RelatedContactPartner.fromPartnersThroughLoanPartner(it).withSubtitle(
                        ResourceUtils.getString(
                            this@RelatedContactsViewModel, R.string.related_contacts_subtitle_added_in_loan_app
                        )
                    )
                }?.toMutableList() ?: mutableListOf()

                // Example: 2 loan partners plus 1 through-loan partner gives 3 entries; if one of
                // them equals the seller's agent just set, the list published is 2. remove takes
                // out only the first equal entry, so a person listed twice stays once.
                fetchedPartners.addAll(otherPartners)

                // Remove these from the fetchedPartners if needed
                if (fetchedPartners.contains(sellersAgentData.value))
                    fetchedPartners.remove(sellersAgentData.value)

                if (fetchedPartners.contains(buyersAgentData.value))
                    fetchedPartners.remove(buyersAgentData.value)

                // Published after both agent slots, so observers can get the agents before the
                // partner list.
                LiveDataUtils.setValue(partnersData, fetchedPartners)
                LiveDataUtils.setValue(loading, false)
            },

            { // handle error
                // Runs in place of the rest of the success block, so partnersData keeps its
                // previous list when a query or mutation fails.
                LiveDataUtils.setValue(loading, false)
                handleError(it)
            }
        )
    }

    /**
     * Removes a partner from the loan and then rebuilds all three values from the mutation's
     * returned loan plus a fresh through-loan query.
     */
    fun unlinkPartner(loanGuid: String, partnerGuid: String, isBuyer: Boolean) {
        LiveDataUtils.setValue(loadingData, true)

        this.tryLaunch(
            Dispatchers.IO,
            {
                val response = snServiceProvider.graphQlClient.mutation(
                    RemoveLoanPartnerFromLoanMutation(
                        LoanPartnerUpdateType(
                            loanGuid = Optional.presentIfNotNull(loanGuid),
                            loanPartnerGuid = Optional.presentIfNotNull(partnerGuid),
                            isBuyer = isBuyer
                        )
                    )
                ).execute()

                val data = response.data

                // When isBuyer is true, the seller's agent is rebuilt from the mutation response;
                // otherwise the slot is reset to an empty RelatedContactPartner.
                LiveDataUtils.setValue(
                    sellersAgentData,
                    if (isBuyer)
                        RelatedContactPartner.fromRemovePartnerSellerAgent(data?.removeLoanPartner?.loan?.seller_agent).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_subtitle_sellers_agent
                            )
                        )
                    else
                        RelatedContactPartner()
                )

                // The mirror of the seller rule: isBuyer true empties the buyer slot, false
                // rebuilds it from the response's buyer_agent.
                LiveDataUtils.setValue(
                    buyersAgentData,
                    if (isBuyer)
                        RelatedContactPartner()
                    else
                        RelatedContactPartner.fromRemovePartnerBuyerAgent(data?.removeLoanPartner?.loan?.buyer_agent).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_subtitle_buyers_agent
                            )
                        )
                )

                // Uses the partner list returned by the remove mutation, not a new
                // GetPartnersForLoanQuery, as the base before the through-loan partners are
                // appended.
                val fetchedPartners = data?.removeLoanPartner?.loan?.partners?.map {
                    RelatedContactPartner.fromRemovePartnerPartner(it)
                }?.toMutableList() ?: mutableListOf()

                // Also get partners relevant to this loan
                val partnersResponse = snServiceProvider.graphQlClient.query(
                    GetPartnersThroughLoanQuery(loanGuid)
                ).execute()

                val partnerData = partnersResponse.data?.loan?.partners
                val otherPartners = partnerData?.map {
                    RelatedContactPartner.fromPartnersThroughLoanPartner(it).withSubtitle(
                        ResourceUtils.getString(
                            this@RelatedContactsViewModel, R.string.related_contacts_subtitle_added_in_loan_app
                        )
                    )
                }?.toMutableList() ?: mutableListOf()

                fetchedPartners.addAll(otherPartners)

                // Remove these from the fetchedPartners if needed
                if (fetchedPartners.contains(sellersAgentData.value))
                    fetchedPartners.remove(sellersAgentData.value)

                if (fetchedPartners.contains(buyersAgentData.value))
                    fetchedPartners.remove(buyersAgentData.value)

                // Same merge and agent removal as in getAssociatedPartners, here checked against
                // the agent values this mutation just wrote.
                LiveDataUtils.setValue(partnersData, fetchedPartners)
                LiveDataUtils.setValue(loading, false)
            },

            { // handle error
                LiveDataUtils.setValue(loading, false)
                handleError(it)
            }
        )
    }

    /**
     * Nullable ids are accepted; a null or blank loanGuid or partnerGuid returns at once without
     * touching loading, without a network call, and without invoking callback.
     */
    fun updatePartner(
        loanGuid: String?,
        partnerGuid: String?,
        isBuyer: Boolean,
        callback: () -> Unit
    ) {

        // Make sure the data is cool
        if (loanGuid.isNullOrBlank() || partnerGuid.isNullOrBlank()) return

        // Set only after the guard, so a rejected call never leaves loading stuck on true.
        LiveDataUtils.setValue(loadingData, true)

        this.tryLaunch(
            Dispatchers.IO,
            {

                val response = snServiceProvider.graphQlClient.mutation(
                    UpdateLoanPartnerMutation(
                        LoanPartnerUpdateType(
                            loanGuid = Optional.presentIfNotNull(loanGuid),
                            loanPartnerGuid = Optional.presentIfNotNull(partnerGuid),
                            isBuyer = isBuyer
                        )
                    )
                ).execute()

                // Everything below reads from updateLoanPartners; if it is null, the agent
                // factories get null and the base partner list is empty.
                val data = response.data?.updateLoanPartners

                // The isBuyer test is the reverse of unlinkPartner: here isBuyer false fills the
                // seller slot from the response and isBuyer true empties it. The subtitle uses
                // related_contacts_sellers_agent, not the subtitle string used by the other two
                // actions.
                LiveDataUtils.setValue(
                    sellersAgentData,
                    if (!isBuyer)
                        RelatedContactPartner.fromUpdatePartnerSellerAgent(data?.loan?.seller_agent).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_sellers_agent
                            )
                        )
                    else
                        RelatedContactPartner()
                )

                // isBuyer true fills the buyer slot from the response's buyer_agent with
                // related_contacts_buyers_agent as its subtitle; false resets it to an empty
                // RelatedContactPartner.
                LiveDataUtils.setValue(
                    buyersAgentData,
                    if (!isBuyer)
                        RelatedContactPartner()
                    else
                        RelatedContactPartner.fromUpdatePartnerBuyerAgent(data?.loan?.buyer_agent).withSubtitle(
                            ResourceUtils.getString(
                                this@RelatedContactsViewModel, R.string.related_contacts_buyers_agent
                            )
                        )
                )

                // The base list is the partner list returned by the update mutation, with the same
                // empty fallback as the other actions.
                val fetchedPartners = data?.loan?.partners?.map {
                    RelatedContactPartner.fromUpdatePartnerPartner(it)
                }?.toMutableList() ?: mutableListOf()

                // Also get partners relevant to this loan
                val partnersResponse = snServiceProvider.graphQlClient.query(
                    GetPartnersThroughLoanQuery(loanGuid)
                ).execute()

                val partnerData = partnersResponse.data?.loan?.partners
                val otherPartners = partnerData?.map {
                    RelatedContactPartner.fromPartnersThroughLoanPartner(it).withSubtitle(
                        ResourceUtils.getString(
                            this@RelatedContactsViewModel, R.string.related_contacts_subtitle_added_in_loan_app
                        )
                    )
                }?.toMutableList() ?: mutableListOf()

                // loanGuid reaches GetPartnersThroughLoanQuery only after the guard has shown it
                // is not blank.
                fetchedPartners.addAll(otherPartners)

                // Remove these from the fetchedPartners if needed
                if (fetchedPartners.contains(sellersAgentData.value))
                    fetchedPartners.remove(sellersAgentData.value)

                if (fetchedPartners.contains(buyersAgentData.value))
                    fetchedPartners.remove(buyersAgentData.value)

                // callback is called only after the partner list and loading = false have been
                // set, and only on success; the error path below never calls it.
                LiveDataUtils.setValue(partnersData, fetchedPartners)
                LiveDataUtils.setValue(loading, false)

                // Run the callback
                callback()
            },

            { // handle error
                // Clears loading before handleError, so the screen is not left in a loading state
                // after a failed update.
                LiveDataUtils.setValue(loading, false)
                handleError(it)
            }
        )
    }
    
}
