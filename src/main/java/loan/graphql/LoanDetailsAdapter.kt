package loan.graphql

object LoanDetailsAdapter : i6.b_2<LoanDetails.LoanDetailsFragment> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  /**
   * Only __typename is read by key here; every other field comes from the fragment adapters below,
   * and each of them reads the same object.
   */
  override fun a(reader: m6.f_2, customScalarAdapters: i6.p_2): LoanDetails.LoanDetailsFragment {
    var typename: String? = null
    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = i6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start.
    reader.Y0()
    val borrowerTasks = BorrowerTaskDataAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val divider = LoanDetailsDividerAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val grantOrRevokeAccess = PropertyAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val group = LoanDetailsGroupFragmentAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val header = LoanHeaderAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val keyValues = LoanDetailsKeyValuesAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val loanApplicationStatus = LoanDetailsStatusAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val loanProgress = LoanProgressDataAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val loanTask = ReviewAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val uploadButtons = LoanDetailsUploadButtonsAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    val requestInfo = LoanDetailsRequestInfoAdapter.a(reader, customScalarAdapters)
    reader.Y0()
    // Field names and adapter names differ, as with button from OffersAdapter and loanTask from
    // ReviewAdapter, so each pairing must stay the same in b.
    val button = OffersAdapter.a(reader, customScalarAdapters)
    // Only typename is forced non-null; fragment results pass through exactly as their adapters
    // return them.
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
   * same object, in the order they are read in a.
   */
  override fun b(writer: m6.g_2, customScalarAdapters: i6.p_2, value: LoanDetails.LoanDetailsFragment) {
    writer.o1("__typename")
    i6.d_2.a.b(writer, customScalarAdapters, value.typename)
    BorrowerTaskDataAdapter.b(writer, customScalarAdapters, value.borrowerTasks)
    LoanDetailsDividerAdapter.b(writer, customScalarAdapters, value.divider)
    PropertyAdapter.b(writer, customScalarAdapters, value.grantOrRevokeAccess)
    LoanDetailsGroupFragmentAdapter.b(writer, customScalarAdapters, value.group)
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
