/*
 * Data classes that mirror the nested shape of a GraphQL activity event: an actor, an object, a
 * list of actions and an optional loan task. Each Action may carry an Argument whose on-prefixed
 * fields hold the variant payloads, with __typename naming the concrete type. Everything is plain
 * immutable properties with no behaviour beyond what Kotlin generates for data classes.
 */
package loan.graphql

import java.util.Date

/**
 * Nullable properties here may be absent in a response, while eventId, eventName and verb must
 * always be present to construct an instance.
 */
data class CompleteActivityDetails (
    val __typename: String,
    val eventId: String,
    val eventName: String,
    val verb: String,
    val activityActor: ActivityActor?,
    val activityObject: ActivityObject?,
    val title: String?,
    val subtitle: String?,
    val actions: List<Action>?,
    val icon: String?,
    val onLoanTask: OnLoanTask?
) {
    /**
     * Both properties are required here, unlike ActivityObject, where className and guid may each
     * be null.
     */
    data class ActivityActor (
        val className: String,
        val guid: String
    )

    data class ActivityObject (
        val className: String?,
        val guid: String?
    )

    data class Action (
        val action: String,
        val action_name: String,
        val text: String?,
        val icon: String?,
        val argument: Argument?
    )

    /**
     * Only created_at is required; viewed_at and completed_at are nullable. These are mutable
     * java.util.Date values, so a generated copy() shares the same Date instances.
     */
    data class OnLoanTask (val guid: String,
                           val created_at: Date,
                           val viewed_at: Date?,
                           val completed_at: Date?)

    /**
     * Every on-prefixed property is nullable, so a reader has to null-check each variant rather
     * than rely on the __typename string alone.
     */
    data class Argument (
        val __typename: String,
        val className: String?,
        val onUserLoanApp: OnUserLoanApp?,
        val onLoan: OnLoan?,
        val onRemoteLoan: OnRemoteLoan?,
        val onActionArgumentText: OnActionArgumentText?,
        val onLoanDoc: OnLoanDoc?,
        val onAppUser: OnAppUser?,
        val onVerificationOrder: OnVerificationOrder?,
        val onDisclosureAssignment: OnDisclosureAssignment?,
        val onAppraisal: OnAppraisal?,
        val onCreditReport: OnCreditReport?)

    data class OnUserLoanApp (
        val guid: String)

    data class OnLoan (
        val guid: String)

    data class OnRemoteLoan (
        val guid: String)

    data class OnActionArgumentText (
        val text: String)

    data class OnLoanDoc (
        val id: String,
        val status: String?,
        val name: String?,
        val guid: String,
        val title: String?,
        val notes: String?,
        val image_url: String?,
        val borrower_completed_at: Date?,
        val can_view: Boolean?)

    data class OnAppUser (
        val id: String,
        val guid: String,
        val unformatted_phone: String?,
        val allow_loan_app_access: Boolean?,
        val servicer_profile: ServicerProfile?,
        val partner: Partner?,
        val user: User?)

    data class ServicerProfile (
        val guid: String)

    data class Partner (
        val id: String,
        val guid: String)

    data class User (
        val email: String?,
        val full_name: String?)

    data class OnVerificationOrder (
        val guid: String)

    data class OnDisclosureAssignment (
        val guid: String,
        val disclosurePackage: DisclosurePackage?)

    data class DisclosurePackage (
        val loanGuid: String?,
        val loanType: String?)

    data class OnAppraisal(val guid: String, val appraisal_histories: AppraisalHistories?)

    /**
     * A paginated connection: the edges list, each edge in it and each edge's node may all be
     * null, so reaching a Node takes three null checks.
     */
    data class AppraisalHistories (
        val pageInfo: PageInfo,
        val edges: List<Edge?>?)

    /**
     * endCursor is nullable and is declared independently of hasNextPage.
     */
    data class PageInfo (
        val hasNextPage: Boolean,
        val endCursor: String?)

    data class Edge (
        val node: Node?)

    data class Node (
        val appraisal_history_guid: String,
        val servicer_read: Boolean,
        val event_ts: Date?,
        val status: String?,
        val status_description: String?,
        val viewable: Boolean?,
        val image_url: String?)

    data class OnCreditReport (
        val guid: String)
}
