package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery

object CursorLoanTaskAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge {
        var cursor: String? = null
        var loanTask: ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // The true flag buffers the nested object in memory. That lets the fragment
                // adapter inside it rewind and read it again.
                1 -> loanTask =
                    Adapters.nullable(Adapters.obj(LoanTaskAdapter2, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // cursor is required and throws if it is missing. loanTask may be null.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge(
            cursor = cursor!!,
            loanTask = loanTask
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("loan_task")
        Adapters.nullable(Adapters.obj(LoanTaskAdapter2, true)).toJson(writer, customScalarAdapters, value.loanTask)
    }
}
