/*
 * Builds a LoanDetailsFragment by reading one JSON object several times. It reads the object's
 * __typename first, and then, after each rewind, runs twelve fragment adapters in turn, each
 * taking the fields it knows. toJson reverses this by writing __typename and letting every
 * fragment adapter write into the same open object. The reader must be positioned inside the
 * object and must support rewind, and the adapter order in fromJson and toJson is kept in step.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDetailsAdapter : Adapter<LoanDetails.LoanDetailsFragment> {
  /**
   * Only __typename is listed, so this pass captures nothing else. The other keys are read again
   * by the fragment adapters after the rewind.
   */
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetails.LoanDetailsFragment {
    var typename: String? = null
    // Ends as soon as selectName returns any index but 0.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start.
    reader.rewind()
    // Because of the rewind just above, BorrowerTaskDataAdapter starts from the object's beginning
    // and not from where the __typename pass ended.
    val borrowerTasks = BorrowerTaskDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val divider = LoanDetailsDividerAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val grantOrRevokeAccess = PropertyAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val group = LoanDetailsGroupFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val header = LoanHeaderAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val keyValues = LoanDetailsKeyValuesAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val loanApplicationStatus = LoanDetailsStatusAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val loanProgress = LoanProgressDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val loanTask = ReviewAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val uploadButtons = LoanDetailsUploadButtonsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val requestInfo = LoanDetailsRequestInfoAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // Field names and adapter names differ, as with button from OffersAdapter and loanTask from
    // ReviewAdapter, so each pairing must stay the same in toJson.
    val button = OffersAdapter.fromJson(reader, customScalarAdapters)
    // No rewind follows the OffersAdapter read, so the reader stays where that adapter stopped.
    // Only typename is forced with !!, and each fragment result is stored as returned.
    return LoanDetails.LoanDetailsFragment(
      typename = typename!!,
      borrowerTasks = borrowerTasks,
      divider = divider,
      grantOrRevokeAccess = grantOrRevokeAccess,
      group = group,
      header = header,
      keyValues = keyValues,
      loanApplicationStatus = loanApplicationStatus,
      loanProgress = loanProgress,
      loanTask = loanTask,
      uploadButtons = uploadButtons,
      requestInfo = requestInfo,
      button = button
    )
  }

  /**
   * The __typename key is written once, and then each fragment adapter adds its own fields to the
   * same object, in the order they are read in fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetails.LoanDetailsFragment) {
    // No beginObject or endObject is written here. The caller must already have opened the object
    // and must close it after the last fragment adapter.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    BorrowerTaskDataAdapter.toJson(writer, customScalarAdapters, value.borrowerTasks)
    LoanDetailsDividerAdapter.toJson(writer, customScalarAdapters, value.divider)
    PropertyAdapter.toJson(writer, customScalarAdapters, value.grantOrRevokeAccess)
    LoanDetailsGroupFragmentAdapter.toJson(writer, customScalarAdapters, value.group)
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
