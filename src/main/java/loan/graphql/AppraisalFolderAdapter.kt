package loan.graphql

object AppraisalFolderAdapter : Adapter<CompleteActivityDetails.OnAppraisal> {
  private val RESPONSE_NAMES: List<String> = listOf("guid",
      "appraisal_histories")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnAppraisal {
    var guid: String? = null
    var appraisalHistories: CompleteActivityDetails.AppraisalHistories? = null
    while (true) {
      // 0 maps to guid and 1 to appraisal_histories, matching the RESPONSE_NAMES order. Any other
      // result ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            appraisalHistories = Adapters.nullable(Adapters.obj(PageConnectionAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid throws on guid!!, while a missing appraisal_histories stays null.
    return CompleteActivityDetails.OnAppraisal(
      guid = guid!!,
      appraisalHistories = appraisalHistories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      CompleteActivityDetails.OnAppraisal) {
    writer.o1("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.o1("appraisal_histories")
    // The nullable wrapper accepts a null appraisalHistories, so this key is still written.
    Adapters.nullable(Adapters.obj(PageConnectionAdapter, false)).toJson(writer, customScalarAdapters, value.appraisalHistories)
  }
}
