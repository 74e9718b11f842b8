/*
 * Turns a full-loan GraphQL response into a LoanDetail2 holding borrower info, an indexed
 * milestone list, task-count progress and an ordered list of related contacts. The main mapper
 * walks the nullable response chain once per section and hands borrower, milestone and task-count
 * data to the small extension mappers below. Those helpers turn missing values into empty strings,
 * false or zero. In the main mapper, a missing section yields null or simply adds no contact.
 */
package app.mivovio

import app.graphql.FullLoanQuery
import app.loan.LoanBorrower
import app.loan.LoanDetail2
import app.loan.LoanMilestone
import app.loan.LoanRelatedContact
import app.loan.PartnerTaskCount
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import loan.graphql.EvidenceOfInsuranceTaskWrapper
import loan.graphql.LoanBorrowerFragment
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Contacts are appended in a fixed order: each borrower pair's borrower and then its co-borrower,
 * followed by the buyer's agent, the seller's agent and finally the loan officer.
 */
fun ApolloResponse<FullLoanQuery.Data>.toLoanDocument() : LoanDetail2{
    // This is null whenever any link from data down to borrower is missing, although the helper
    // itself never returns null.
    val loanInfo = this.data?.loan?.fullLoanFragment?.borrower?.toLoanInfo()

    // This is null when the response has no milestones list, while an empty list maps to an empty
    // result.
    val loanMilestones =
        this.data?.loan?.fullLoanFragment?.milestones?.toItemList()

    // The safe call skips toCoordinates when no task count is present, so this can be null even
    // though the helper accepts a null receiver.
    val coordinates = this.data?.loan?.fullLoanFragment?.partnerLoanTaskCount?.toCoordinates()

    val loanRelatedContactList = mutableListOf<LoanRelatedContact>()

    // Null pairs and pair sides without a borrower add nothing, and a pair with both sides adds
    // two entries.
    this.data?.loan?.fullLoanFragment?.borrowerPairs?.forEach {
        it?.borrowerPairFragment?.borrower?.apply {
            val id = it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.id
            val guid = it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.appUser?.user?.guid
            val modelId =
                it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.appUser?.user?.id
            // Missing name parts become empty strings, so "Ann" with a null last name gives "Ann
            // ", and no name at all gives a single space.
            val fullName =
                it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.firstName.orEmpty() +
                        " " + it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.lastName.orEmpty()
            val subtitle = "Borrower"
            val email = it?.borrowerPairFragment?.borrower?.loanBorrowerFragment?.email

            loanRelatedContactList.add(
                LoanRelatedContact(
                    guid = id , modelGuid = guid , modelId = modelId, fullName = fullName, subtitle = subtitle, email=  email)
            )

        }
        it?.borrowerPairFragment?.coBorrower?.apply {
            val id = it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.id
            val guid = it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.appUser?.user?.guid
            val modelId =
                it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.appUser?.user?.id
            val fullName =
                it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.firstName.orEmpty() +
                        " " + it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.lastName.orEmpty()
            val subtitle = "Borrower"
            val email = it?.borrowerPairFragment?.coBorrower?.loanBorrowerFragment?.email

            loanRelatedContactList.add(
                LoanRelatedContact(
                    guid = id , modelGuid = guid , modelId = modelId, fullName = fullName, subtitle = subtitle,
                    email = email)
            )

        }
    }

    this.data?.loan?.fullLoanFragment?.buyerAgent?.apply {
        // Agent fields fall back to empty strings rather than null, unlike the borrower entries
        // above.
        val id = this.partner?.id ?: ""
        val guid = this.partner?.agent?.partnerFragment?.guid ?: ""
        val modelId = this.partner?.agent?.partnerFragment?.id ?: ""
        val fullName = this.partner?.name ?: ""
        val subtitle = "Buyer's Agent"
        val email = this.partner?.email ?: ""

        loanRelatedContactList.add(
            LoanRelatedContact(
                id = id , modelGuid = guid , modelId = modelId, fullName = fullName, subtitle = subtitle, email=  email)
        )

    }
    this.data?.loan?.fullLoanFragment?.sellerAgent?.apply {
        val id = this.partner?.id ?: ""
        val guid = this.partner?.agent?.partnerFragment?.guid ?: ""
        val modelId = this.partner?.agent?.partnerFragment?.id ?: ""
        val fullName = this.partner?.name ?: ""
        val subtitle = "Seller's Agent"
        val email = this.partner?.email ?: ""

        loanRelatedContactList.add(
            LoanRelatedContact(
                id = id, modelGuid = guid, modelId = modelId, fullName = fullName, subtitle = subtitle,
                email = email)
        )

    }


    // The loan officer entry is always added, even without a servicer profile.
    this.data?.loan?.fullLoanFragment?.servicerProfile.apply {
        // With no servicer profile these fields are null and fullName is a single space.
        val id = this?.id
        val guid = this?.guid
        val subtitle = "Loan Officer"
        val fullName = this?.phone.orEmpty() + " " + this?.cellPhone.orEmpty()

        loanRelatedContactList.add(
            LoanRelatedContact(
                id = id, guid = guid, modelGuid = guid, modelId = id, fullName = fullName,
                subtitle = subtitle)
        )
    }
    return LoanDetail2(loanInfo , loanMilestones , coordinates , loanRelatedContactList)
}

/**
 * Wraps the record's user as an app-user contact through Contact.AppUserContact.fromModel.
 */
fun LoanBorrowerFragment.BorrowerRecord.toUserProfile() = Contact.AppUserContact.fromModel(user)

/**
 * Every text field defaults to an empty string when the fragment or the field is missing, and only
 * appUser can stay null.
 */
fun EvidenceOfInsuranceTaskWrapper.Borrower.toLoanInfo(): LoanBorrower {
    return LoanBorrower(
        firstName = loanBorrowerFragment?.firstName ?: "",
        lastName = loanBorrowerFragment?.lastName ?: "",
        unformattedPhone = loanBorrowerFragment?.unformattedPhone ?: "",
        unformattedHomePhone = loanBorrowerFragment?.homePhone ?: "",
        unformattedCellPhone = loanBorrowerFragment?.cellPhone ?: "",
        unformattedWorkPhone = loanBorrowerFragment?.workPhone ?: "",
        email = loanBorrowerFragment?.email ?: "",
        econsentStatus = loanBorrowerFragment?.econsentStatus ?: "",
        appUser = loanBorrowerFragment?.appUser?.toUserProfile() ,
        loanBorrowerGuid = loanBorrowerFragment?.id ?: ""
    )
}


/**
 * step is the zero-based list position, so the third milestone gets step 2. Null entries still
 * produce a default, incomplete milestone, which keeps later steps aligned with their positions.
 */
fun List<EvidenceOfInsuranceTaskWrapper.Milestone?>.toItemList(): List<LoanMilestone> {
    return this.mapIndexed { index, t ->
        LoanMilestone(
            isComplete = t?.loanMilestoneFragment?.completed ?: false,
            step = index,
            name = t?.loanMilestoneFragment?.loanMilestoneDefinition?.name ?: "",
            description = t?.loanMilestoneFragment?.loanMilestoneDefinition?.description ?: "",
            isCurrentMilestone = t?.loanMilestoneFragment?.isCurrentMilestone ?: false
        )
    }
}

/**
 * Accepts a null receiver and then reports 0 of 0, so a missing count becomes PartnerTaskCount(0,
 * 0).
 */
fun EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount?.toCoordinates(): PartnerTaskCount {
    return PartnerTaskCount(
        complete = this?.complete ?: 0,
        total = this?.total ?: 0
    )
}
