package loan.graphql

object WizardStepAdapter : i6.b_2<WizardStep> {
  private val FIELD_NAMES = listOf(
    "__typename",
    "stepNumber",
    "totalSteps",
    "currentStep",
    "complete",
    "title",
    "subtitle"
  )

  /**
   * Each branch number is a position in FIELD_NAMES, so keep the list and the branches in step.
   */
  override fun a(reader: m6.f_2, customScalarAdapters: i6.p_2): WizardStep {
    var typename: String? = null
    // Nothing here relates stepNumber to totalSteps, or currentStep to complete, so callers must
    // not assume they agree.
    var stepNumber: Int? = null
    var totalSteps: Int? = null
    var currentStep: Boolean? = null
    var complete: Boolean? = null
    var title: String? = null
    var subtitle: String? = null
    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = i6.d_2.a.a(reader, customScalarAdapters)
        1 -> stepNumber = i6.d_2.b.a(reader, customScalarAdapters)
        2 -> totalSteps = i6.d_2.b.a(reader, customScalarAdapters)
        3 -> currentStep = i6.d_2.f.a(reader, customScalarAdapters)
        4 -> complete = i6.d_2.f.a(reader, customScalarAdapters)
        5 -> title = i6.d_2.a.a(reader, customScalarAdapters)
        6 -> subtitle = i6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All seven fields are required, subtitle included, so a step missing any of them throws a
    // NullPointerException here instead of coming back partial.
    return WizardStep(
      typename = typename!!,
      stepNumber = stepNumber!!,
      totalSteps = totalSteps!!,
      currentStep = currentStep!!,
      complete = complete!!,
      title = title!!,
      subtitle = subtitle!!
    )
  }

  /**
   * Each field uses the same adapter as in a, and keys are written in FIELD_NAMES order.
   */
  override fun b(writer: m6.g_2, customScalarAdapters: i6.p_2, value: WizardStep) {
    writer.o1("__typename")
    i6.d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.o1("stepNumber")
    i6.d_2.b.b(writer, customScalarAdapters, value.stepNumber)
    writer.o1("totalSteps")
    i6.d_2.b.b(writer, customScalarAdapters, value.totalSteps)
    writer.o1("currentStep")
    i6.d_2.f.b(writer, customScalarAdapters, value.currentStep)
    writer.o1("complete")
    i6.d_2.f.b(writer, customScalarAdapters, value.complete)
    writer.o1("title")
    i6.d_2.a.b(writer, customScalarAdapters, value.title)
    writer.o1("subtitle")
    i6.d_2.a.b(writer, customScalarAdapters, value.subtitle)
  }
}
