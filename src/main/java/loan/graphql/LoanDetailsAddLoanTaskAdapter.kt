/*
 * Reads a polymorphic LoanDetailsAddLoanTaskFragment by first finding __typename. If that type
 * matches LoanDetailsAddLoanTask, it rewinds so LoanInfoAdapter can read the same object into
 * onLoanDetailsAddLoanTask. toJson mirrors this by writing __typename and then the fragment's
 * fields into one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsAddLoanTaskFragment as LoanDetailsAddLoanTask
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object LoanDetailsAddLoanTaskAdapter : Adapter<LoanDetailsAddLoanTask> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsAddLoanTask {
    var typename: String? = null
    var onLoanDetailsAddLoanTaskData: LoanDetailsAddLoanTask.OnLoanDetailsAddLoanTask? = null

    // Only __typename is sought in this pass, and the remaining fields are left for
    // LoanInfoAdapter after the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with this message, because the type test
    // below needs it.
    check(typename != null) { "__typename was not found" }

    // The fragment is read only when possibleTypes accepts this typename. Otherwise
    // onLoanDetailsAddLoanTask stays null.
    if (possibleTypes("LoanDetailsAddLoanTask").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The name loop above has already moved through this object, so rewind returns to its start
      // and LoanInfoAdapter can read every field.
      reader.rewind()
      onLoanDetailsAddLoanTaskData = LoanInfoAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsAddLoanTask(
      __typename = typename,
      onLoanDetailsAddLoanTask = onLoanDetailsAddLoanTaskData,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsAddLoanTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same JSON object right after __typename, not under a
    // nested name.
    if (value.onLoanDetailsAddLoanTask != null) {
      LoanInfoAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsAddLoanTask)
    }
  }
}
