/*
 * Defines the getVOIEOrderFormData GraphQL query, which fetches one borrower's details for a
 * verification order form. A caller builds GetVoieOrderFormDataQuery from loan identifiers and a
 * borrower type. Apollo writes those values through serializeVariables, sends the text from
 * document(), and decodes the reply through adapter() into Data. Data holds one
 * VerificationBorrower, and that object carries the fragment fields.
 */
package app.graphql

import app.graphql.adapter.LoanBorrowerInputAdapter
import app.graphql.adapter.VerificationBorrowerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.VOIEOrderFormDataFragment
import app.hermes.BorrowerType

/**
 * loanGuid and loanAppGuid are Optional because the document declares both as nullable ID, so a
 * caller may leave either one out. borrowerType maps to the required BorrowerTypeEnum! and must
 * always be given.
 */
internal data class GetVoieOrderFormDataQuery(
  public val loanGuid: Optional<String?>,
  public val loanAppGuid: Optional<String?>,
  public val borrowerType: BorrowerType,
) : Query<GetVoieOrderFormDataQuery.Data> {
  public override fun adapter(): Adapter<Data> = VerificationBorrowerAdapter.obj()

  public override fun document(): String = Companion.document()

  public override fun id(): String = "25e22860ac2d11260a31edcf224699b56846e61fcb521e38b4442511d9aef96d"

  public override fun name(): String = "getVOIEOrderFormData"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // LoanBorrowerInputAdapter writes the variables and receives the whole query object. The keys
    // it writes must match the $loanGuid, $loanAppGuid and $borrowerType declarations in
    // document().
    LoanBorrowerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val verificationBorrower: VerificationBorrower,
  ) : Query.Data

  public data class VerificationBorrower(
    public val __typename: String,
    public val vOIEOrderFormDataFragment: VOIEOrderFormDataFragment,
  )

  public companion object {
    /**
     * The fragment decides which fields come back inside vOIEOrderFormDataFragment. Adding or
     * removing one here needs a matching change in VOIEOrderFormDataFragment.
     */
    public fun document(): String = "query getVOIEOrderFormData" +
        "(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) { verificationBorrower(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) { " +
        "__typename ...VOIEOrderFormDataFragment } }  fragment VOIEOrderFormDataFragment on VerificationBorrower { dob email firstName lastName phone ssn street1 street2 city state zip }"
  }
  /** The verificationBorrower object as TypedFragmentAdapter2 reads it. */
  typealias AsVerificationBorrower = VerificationBorrower
}
