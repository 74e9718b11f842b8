/*
 * Reads a polymorphic task entry in two stages: first it scans only for __typename, then it
 * re-reads the same object once for each fragment whose type condition matches that name. Each
 * matching fragment adapter gets the whole object after a rewind, and fragments that do not match
 * stay null. toJson writes __typename and then lets each non-null fragment adapter add its fields
 * to the same writer.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import loan.graphql.TasklistGroupFragment.CompleteTask

object CardItemAdapter : Adapter<CompleteTask> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteTask {
      var typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Without __typename the type conditions cannot be evaluated, so parsing stops with an
      // IllegalStateException carrying this message.
      check(typename != null) {
         "__typename was not found"
      }

      var taskCardFragment: TaskCardFragment? = null
      // Example: the typename "Spacer" fails the first two checks and passes only the last, giving
      // a CompleteTask with only spacerFragment set.
      if (possibleTypes("TaskCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
         // The scan for __typename has already moved the reader through the object. Rewinding lets
         // the fragment adapter read every field from the start, which relies on the reader
         // supporting rewind.
         reader.rewind()
         taskCardFragment = TaskCardAdapter.fromJson(reader, customScalarAdapters)
      }

      var zeroStateCardFragment: ZeroStateCardFragment? = null
      if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
         reader.rewind()
         zeroStateCardFragment = CardFragmentAdapter.fromJson(reader, customScalarAdapters)
      }

      var spacerFragment: SpacerFragment? = null
      if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
         reader.rewind()
         spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
      }

      return CompleteTask(
         typename = typename,
         taskCardFragment = taskCardFragment,
         zeroStateCardFragment = zeroStateCardFragment,
         spacerFragment = spacerFragment
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteTask) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Each non-null fragment writes into the same writer right after __typename, and no new
      // object is begun here.
      value.taskCardFragment?.also { data ->
         TaskCardAdapter.toJson(writer, customScalarAdapters, data)
      }

      value.zeroStateCardFragment?.also { data ->
         CardFragmentAdapter.toJson(writer, customScalarAdapters, data)
      }

      value.spacerFragment?.also { data ->
         SpaceAdapter.toJson(writer, customScalarAdapters, data)
      }
   }
}
