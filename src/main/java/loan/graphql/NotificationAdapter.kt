package loan.graphql

import app.hermes.Iso8601DateTimeTypes

object NotificationAdapter : i6.b_2<PushMessageRecordDetails> {
  /**
   * Most keys are snake_case, except loanGuid, loanAppGuid and contextTitle, and every spelling
   * must match exactly.
   */
  private val FIELD_NAMES = listOf(
    "id",
    "effective_title",
    "message",
    "action_type",
    "detail",
    "marked_as_read",
    "created_at",
    "from_user",
    "loanGuid",
    "loanAppGuid",
    "contextTitle"
  )

  /**
   * Each branch number is a position in FIELD_NAMES, so reordering the list means reordering the
   * branches.
   */
  override fun a(reader: m6.f_2, customScalarAdapters: i6.p_2): PushMessageRecordDetails {
    var id: String? = null
    var effectiveTitle: String? = null
    var message: String? = null
    var actionType: String? = null
    var detail: String? = null
    var markedAsRead: Boolean? = null
    var createdAt: java.util.Date? = null
    var fromUser: PushMessageRecordDetails.FromUser? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var contextTitle: String? = null
    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> id = i6.d_2.a.a(reader, customScalarAdapters)
        1 -> effectiveTitle = i6.d_2.a.a(reader, customScalarAdapters)
        2 -> message = i6.d_2.a.a(reader, customScalarAdapters)
        3 -> actionType = i6.d_2.i.a(reader, customScalarAdapters)
        4 -> detail = i6.d_2.i.a(reader, customScalarAdapters)
        5 -> markedAsRead = i6.d_2.f.a(reader, customScalarAdapters)
        // created_at goes through the adapter registered for the date-time type, and the cast
        // fails if that adapter gives back anything but a Date.
        6 -> createdAt = customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()).a(reader, customScalarAdapters) as java.util.Date
        // fromUser is the only nested object, and it is not forced non-null below.
        7 -> fromUser = i6.d_2.b(i6.d_2.d(User)).a(reader, customScalarAdapters)
        8 -> loanGuid = i6.d_2.i.a(reader, customScalarAdapters)
        9 -> loanAppGuid = i6.d_2.i.a(reader, customScalarAdapters)
        10 -> contextTitle = i6.d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, effectiveTitle, message, markedAsRead and createdAt are required, and a missing one
    // throws here. The other six may be absent and stay null.
    return PushMessageRecordDetails(
      id = id!!,
      effectiveTitle = effectiveTitle!!,
      message = message!!,
      actionType = actionType,
      detail = detail,
      markedAsRead = markedAsRead!!,
      createdAt = createdAt!!,
      fromUser = fromUser,
      loanGuid = loanGuid,
      loanAppGuid = loanAppGuid,
      contextTitle = contextTitle
    )
  }

  /**
   * All eleven keys are written every time, even when the value is null, in FIELD_NAMES order and
   * with the same adapter per field as a.
   */
  override fun b(writer: m6.g_2, customScalarAdapters: i6.p_2, value: PushMessageRecordDetails) {
    writer.o1("id")
    i6.d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("effective_title")
    i6.d_2.a.b(writer, customScalarAdapters, value.effectiveTitle)
    writer.o1("message")
    i6.d_2.a.b(writer, customScalarAdapters, value.message)
    writer.o1("action_type")
    i6.d_2.i.b(writer, customScalarAdapters, value.actionType)
    writer.o1("detail")
    i6.d_2.i.b(writer, customScalarAdapters, value.detail)
    writer.o1("marked_as_read")
    i6.d_2.f.b(writer, customScalarAdapters, value.markedAsRead)
    writer.o1("created_at")
    customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()).b(writer, customScalarAdapters, value.createdAt)
    writer.o1("from_user")
    i6.d_2.b(i6.d_2.d(User)).b(writer, customScalarAdapters, value.fromUser)
    writer.o1("loanGuid")
    i6.d_2.i.b(writer, customScalarAdapters, value.loanGuid)
    writer.o1("loanAppGuid")
    i6.d_2.i.b(writer, customScalarAdapters, value.loanAppGuid)
    writer.o1("contextTitle")
    i6.d_2.i.b(writer, customScalarAdapters, value.contextTitle)
  }
}
