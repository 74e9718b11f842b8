/*
 * Reads and writes the borrower-task wrapper, whose only field "task" is delegated to
 * LoanPartnerFieldAdapter wrapped by obj(true). fromJson gathers that field and then builds the
 * wrapper. toJson writes the key and passes the task to the same wrapped adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Adapter for [LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask].
 */
object TaskAdapter :
    Adapter<LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "task"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask {
    var task: LoanDetailsBorrowerTasksFragment.Task? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj wraps the field adapter so that it begins and ends the nested task object itself.
        0 -> task = LoanPartnerFieldAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // task!! throws a NullPointerException when the response had no task key, because the wrapper
    // requires a non-null task.
    return LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask(
        task = task!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask
  ) {
    writer.name("task")
    // The same obj(true) wrapping is used as in fromJson, so reading and writing handle the nested
    // object the same way.
    LoanPartnerFieldAdapter.obj(true).toJson(writer, customScalarAdapters, value.task)
  }
}
