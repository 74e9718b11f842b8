/*
 * Reads and writes LoanTaskFragment.LoanTaskData, whose only key, task, holds a nested object that
 * ItemFragmentsAdapter parses.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TaskWrapperAdapter : Adapter<LoanTaskFragment.LoanTaskData> {
  private val taskKeys: List<String> = listOf("task")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanTaskFragment.LoanTaskData {
    var task: LoanTaskFragment.LoanTaskContent? = null
    while (true) {
      when (reader.selectName(taskKeys)) {
        // obj(true) wraps ItemFragmentsAdapter so that it opens and closes the nested object and
        // buffers it, which lets the inner adapter rewind.
        0 -> task = ItemFragmentsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // task!! throws NullPointerException when the input had no task key.
    return LoanTaskFragment.LoanTaskData(
      task = task!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanTaskFragment.LoanTaskData
  ) {
    writer.name("task")
    ItemFragmentsAdapter.obj(true).toJson(writer, customScalarAdapters, value.task)
  }
}
