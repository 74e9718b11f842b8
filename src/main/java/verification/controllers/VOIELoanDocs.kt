package verification.controllers

import app.loan.DocStatus
import app.loan.LoanDoc
import loan.graphql.LoanDocFragment

/** The verification report's document, read from the GraphQL loan document. */
fun LoanDoc.CREATOR.fromFragment(fragment: LoanDocFragment): LoanDoc = LoanDoc(
    id = fragment.id,
    name = fragment.name.orEmpty(),
    image_url = fragment.image_url,
    title = fragment.name.orEmpty(),
    guid = fragment.guid,
    status = DocStatus.fromString(fragment.status) ?: DocStatus.UNDEFINED,
    notes = fragment.notes.orEmpty(),
    borrower_completed_at = fragment.borrower_completed_at,
    can_view = fragment.can_view ?: false,
)
