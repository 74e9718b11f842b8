/*
 * Builds a LoanDetailsGroupFragment.LoanDetailsGroupContent from one JSON object. It first reads
 * the object's __typename and then lets eleven fragment adapters parse the same object in turn.
 * The reader is rewound before every fragment, so each adapter sees all keys from the start and
 * picks out the ones it needs. toJson takes the reverse path: it writes __typename and then has
 * each fragment adapter write into the same object, which produces one flat object rather than
 * nested ones.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.ButtonFragment as OffersFragment
import loan.graphql.LoanDetailsBorrowerTasksFragment as BorrowerTaskDataFragment
import loan.graphql.LoanDetailsGrantOrRevokeAccessFragment as PropertyFragment
import loan.graphql.LoanDetailsHeaderFragment as LoanHeaderFragment
import loan.graphql.LoanDetailsLoanProgressFragment as LoanProgressDataFragment
import loan.graphql.LoanDetailsStatus as LoanDetailsStatusFragment
import loan.graphql.LoanTaskFragment as ReviewFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanSummaryAdapter : Adapter<LoanDetailsGroupFragment.LoanDetailsGroupContent> {
  /**
   * Only __typename is listed because every other field comes from a fragment adapter rather than
   * from a direct key.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): LoanDetailsGroupFragment.LoanDetailsGroupContent  {
    var _typename:String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Each fragment reads the same object again from the start
    reader.rewind()
    // The rewinds cannot be dropped. Without one, the next adapter would start after the keys the
    // previous pass had already consumed.
    val _borrowerTasks:BorrowerTaskDataFragment = 
        BorrowerTaskDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _divider:LoanDetailsDividerFragment = 
        LoanDetailsDividerAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _grantOrRevokeAccess:PropertyFragment = 
        PropertyAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _header:LoanHeaderFragment = 
        LoanHeaderAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _keyValues:LoanDetailsKeyValuesFragment = 
        LoanDetailsKeyValuesAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanApplicationStatus:LoanDetailsStatusFragment = 
        LoanDetailsStatusAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanProgress:LoanProgressDataFragment = 
        LoanProgressDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanTask:ReviewFragment = 
        ReviewAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _uploadButtons:LoanDetailsUploadButtonsFragment = 
        LoanDetailsUploadButtonsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // requestInfo yields a LoanDetailsRequestInfoFragment, whose nested OnLoanDetailsRequestInfo
    // may be null.
    val _requestInfo:LoanDetailsRequestInfoFragment = 
        LoanDetailsRequestInfoAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _button:OffersFragment = 
        OffersAdapter.fromJson(reader, customScalarAdapters)
    // Only typename is forced with !!, so an object without __typename throws
    // NullPointerException, and only after every fragment has already been parsed.
    return LoanDetailsGroupFragment.LoanDetailsGroupContent(
      typename = _typename!!,
      borrowerTasks = _borrowerTasks,
      divider = _divider,
      grantOrRevokeAccess = _grantOrRevokeAccess,
      header = _header,
      keyValues = _keyValues,
      loanApplicationStatus = _loanApplicationStatus,
      loanProgress = _loanProgress,
      loanTask = _loanTask,
      uploadButtons = _uploadButtons,
      requestInfo = _requestInfo,
      button = _button
    )
  }

  /**
   * Fragments are written in the same order they are read in fromJson. Several field names differ from
   * their adapters: grantOrRevokeAccess uses PropertyAdapter, loanTask uses ReviewAdapter and
   * button uses OffersAdapter. Pair them by adapter when editing.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsGroupFragment.LoanDetailsGroupContent
  ) {
    // The fragment adapters below have no writer.name call before them, so the keys they write go
    // directly into the current object beside __typename.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    BorrowerTaskDataAdapter.toJson(writer, customScalarAdapters, value.borrowerTasks)

    LoanDetailsDividerAdapter.toJson(writer, customScalarAdapters, value.divider)

    PropertyAdapter.toJson(writer, customScalarAdapters, value.grantOrRevokeAccess)

    LoanHeaderAdapter.toJson(writer, customScalarAdapters, value.header)

    LoanDetailsKeyValuesAdapter.toJson(writer, customScalarAdapters, value.keyValues)

    LoanDetailsStatusAdapter.toJson(writer, customScalarAdapters, value.loanApplicationStatus)

    LoanProgressDataAdapter.toJson(writer, customScalarAdapters, value.loanProgress)

    ReviewAdapter.toJson(writer, customScalarAdapters, value.loanTask)

    LoanDetailsUploadButtonsAdapter.toJson(writer, customScalarAdapters, value.uploadButtons)

    LoanDetailsRequestInfoAdapter.toJson(writer, customScalarAdapters, value.requestInfo)

    OffersAdapter.toJson(writer, customScalarAdapters, value.button)
  }
}
