package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads __typename, then builds eleven fragments from the same object. Only __typename is checked
 * with !!; each fragment result is taken as is.
 */
object LoanSummaryAdapter : b_2<LoanDetailsGroupFragment.LoanDetailsGroupContent> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): LoanDetailsGroupFragment.LoanDetailsGroupContent  {
    var _typename:String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _typename = d_2.a.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Each fragment reads the same object again from the start
    reader.Y0()
    val _borrowerTasks:BorrowerTaskDataFragment = 
        BorrowerTaskDataAdapter.a(reader, customScalarAdapters)
    // Keep one reset before every fragment read, including any added later. The eleven reads and
    // resets stay paired.
    reader.Y0()
    val _divider:LoanDetailsDividerFragment = 
        LoanDetailsDividerAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _grantOrRevokeAccess:PropertyFragment = 
        PropertyAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _header:LoanHeaderFragment = 
        LoanHeaderAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _keyValues:LoanDetailsKeyValuesFragment = 
        LoanDetailsKeyValuesAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _loanApplicationStatus:LoanDetailsStatusFragment = 
        LoanDetailsStatusAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _loanProgress:LoanProgressDataFragment = 
        LoanProgressDataAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _loanTask:ReviewFragment = 
        ReviewAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _uploadButtons:LoanDetailsUploadButtonsFragment = 
        LoanDetailsUploadButtonsAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _requestInfo:LoanDetailsRequestInfoFragment = 
        LoanDetailsRequestInfoAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val _button:OffersFragment = 
        OffersAdapter.a(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException only here, after all eleven fragments have
    // been read.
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
   * Fragments are written in the same order they are read in a(). Several field names differ from
   * their adapters: grantOrRevokeAccess uses PropertyAdapter, loanTask uses ReviewAdapter and
   * button uses OffersAdapter. Pair them by adapter when editing.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: LoanDetailsGroupFragment.LoanDetailsGroupContent
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    // Fragment output has no key. Each adapter writes its fields into the current object.
    BorrowerTaskDataAdapter.b(writer, customScalarAdapters, value.borrowerTasks)

    LoanDetailsDividerAdapter.b(writer, customScalarAdapters, value.divider)

    PropertyAdapter.b(writer, customScalarAdapters, value.grantOrRevokeAccess)

    LoanHeaderAdapter.b(writer, customScalarAdapters, value.header)

    LoanDetailsKeyValuesAdapter.b(writer, customScalarAdapters, value.keyValues)

    LoanDetailsStatusAdapter.b(writer, customScalarAdapters, value.loanApplicationStatus)

    LoanProgressDataAdapter.b(writer, customScalarAdapters, value.loanProgress)

    ReviewAdapter.b(writer, customScalarAdapters, value.loanTask)

    LoanDetailsUploadButtonsAdapter.b(writer, customScalarAdapters, value.uploadButtons)

    LoanDetailsRequestInfoAdapter.b(writer, customScalarAdapters, value.requestInfo)

    OffersAdapter.b(writer, customScalarAdapters, value.button)
  }
}
