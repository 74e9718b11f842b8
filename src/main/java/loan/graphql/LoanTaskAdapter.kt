package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanTaskAdapter : b_2<ActivityLogDetails> {
  override fun a(reader: f_2, customScalarAdapters: p_2): ActivityLogDetails {
    var __typename: String? = null
    var eventId: String? = null
    var eventName: String? = null
    var verb: String? = null
    var activityActor: ActivityLogDetails.ActivityActor? = null
    var activityObject: ActivityLogDetails.ActivityObject? = null
    var title: String? = null
    var subtitle: String? = null
    var actions: List<ActivityLogDetails.Action>? = null
    var icon: String? = null
    var onLoanTask: ActivityLogDetails.OnLoanTask? = null

    while (true) {
      // Branch numbers follow positions in RESPONSE_NAMES; the LoanTask fields are not in that
      // list.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        1 -> eventId = d_2.a.a(reader, customScalarAdapters)
        2 -> eventName = d_2.a.a(reader, customScalarAdapters)
        3 -> verb = d_2.a.a(reader, customScalarAdapters)
        4 -> activityActor = d_2.b(d_2.d(ActivityActorAdapter, false, 1, null)).a(reader, customScalarAdapters)
        5 -> activityObject = d_2.b(d_2.d(ActivityObjectAdapter, false, 1, null)).a(reader, customScalarAdapters)
        6 -> title = d_2.i.a(reader, customScalarAdapters)
        7 -> subtitle = d_2.i.a(reader, customScalarAdapters)
        8 -> actions = d_2.b(d_2.a(d_2.d(ActionAdapter, false, 1, null))).a(reader, customScalarAdapters)
        9 -> icon = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Checked before the LoanTask type test, which needs __typename; a missing value fails with
    // IllegalStateException carrying this message, not NullPointerException.
    check(__typename != null) { "__typename was not found" }

    // The LoanTask fields are read from the same object again when the type matches.
    if (l_2.a(l_2.c("LoanTask"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
      // onLoanTask stays null when the type test fails.
      reader.Y0()
      onLoanTask = TimestampsAdapter.a(reader, customScalarAdapters)
    }

    // eventId, eventName and verb are required and throw NullPointerException if absent; every
    // other field may be null.
    return ActivityLogDetails(__typename = __typename!!,eventId = eventId!!,eventName = eventName!!,verb = verb!!,activityActor = activityActor,activityObject = activityObject,title = title,subtitle = subtitle,actions = actions,icon = icon,onLoanTask = onLoanTask)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ActivityLogDetails) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.o1("eventId")
    d_2.a.b(writer, customScalarAdapters, value.eventId)
    writer.o1("eventName")
    d_2.a.b(writer, customScalarAdapters, value.eventName)
    writer.o1("verb")
    d_2.a.b(writer, customScalarAdapters, value.verb)
    writer.o1("activityActor")
    d_2.b(d_2.d(ActivityActorAdapter, false, 1, null)).b(writer, customScalarAdapters, value.activityActor)
    writer.o1("activityObject")
    d_2.b(d_2.d(ActivityObjectAdapter, false, 1, null)).b(writer, customScalarAdapters, value.activityObject)
    writer.o1("title")
    d_2.i.b(writer, customScalarAdapters, value.title)
    writer.o1("subtitle")
    d_2.i.b(writer, customScalarAdapters, value.subtitle)
    writer.o1("actions")
    d_2.b(d_2.a(d_2.d(ActionAdapter, false, 1, null))).b(writer, customScalarAdapters, value.actions)
    writer.o1("icon")
    d_2.i.b(writer, customScalarAdapters, value.icon)
    // Written only when present, and with no field name, so its fields merge into this object
    // beside __typename.
    if (value.onLoanTask != null) {
      TimestampsAdapter.b(writer, customScalarAdapters, value.onLoanTask)
    }
  }

  private val RESPONSE_NAMES= listOf("__typename", "eventId", "eventName", "verb", "activityActor", "activityObject", "title",
        "subtitle", "actions", "icon")
}
