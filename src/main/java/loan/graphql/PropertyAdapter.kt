/*
 * Reads a loan-details row as a grant-or-revoke-access fragment in two passes over one buffered
 * object. The first pass reads __typename alone. Only when that type matches
 * LoanDetailsGrantOrRevokeAccess does the reader rewind for a second pass by the private
 * AccessAdapter. AccessAdapter holds the four access fields; the outer adapter only decides
 * whether to run it, and on output writes __typename before delegating. A row of another type
 * keeps onLoanDetailsGrantOrRevokeAccess null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter for [LoanDetailsGrantOrRevokeAccessFragment]: `__typename ... on LoanDetailsGrantOrRevokeAccess
 * { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid }`. The inline part is read from
 * the same (buffered) object, and only for rows of that type.
 */
internal object PropertyAdapter : Adapter<LoanDetailsGrantOrRevokeAccessFragment> {
  /**
   * Only __typename is selected, so every other key of the row is skipped in the first pass.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsGrantOrRevokeAccessFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent __typename fails here with IllegalStateException, before any type check.
    val __typename = checkNotNull(typename) { "__typename was not found" }
    var access: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess? = null
    // A row whose __typename does not match skips the second pass entirely and keeps access null.
    if (possibleTypes("LoanDetailsGrantOrRevokeAccess").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The typename pass has already reached the object's end. Without this rewind, AccessAdapter
      // would find no keys and throw on its required fields.
      reader.rewind()
      access = AccessAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsGrantOrRevokeAccessFragment(__typename, access)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsGrantOrRevokeAccessFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // AccessAdapter writes its four fields flat after __typename, into the object the caller
    // opened.
    value.onLoanDetailsGrantOrRevokeAccess?.let { AccessAdapter.toJson(writer, customScalarAdapters, it) }
  }

  /**
   * Called only by PropertyAdapter, and only on an object that is already open and has just been
   * rewound.
   */
  private object AccessAdapter : Adapter<LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess> {
    /**
     * grantOrRevokeLoanGuid is the alias under which loanGuid arrives and is written.
     */
    private val RESPONSE_NAMES: List<String> = listOf("partnerHasAccess", "title", "actionText", "grantOrRevokeLoanGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess {
      var partnerHasAccess: Boolean? = null
      var title: String? = null
      var actionText: String? = null
      var grantOrRevokeLoanGuid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> partnerHasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> actionText = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> grantOrRevokeLoanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four access fields are required, so a matching row missing any one throws a
      // NullPointerException.
      return LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess(partnerHasAccess!!, title!!,
          actionText!!, grantOrRevokeLoanGuid!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess) {
      // No __typename is written here, because the outer toJson has already written it.
      writer.name("partnerHasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partnerHasAccess)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("actionText")
      StringAdapter.toJson(writer, customScalarAdapters, value.actionText)
      writer.name("grantOrRevokeLoanGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.grantOrRevokeLoanGuid)
    }
  }
}
