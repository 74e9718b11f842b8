/*
 * Runs the generated Apollo operations' adapters without a server. Responses are parsed with
 * parseJsonResponse, variables are written with variablesJson, and one response is composed back
 * to JSON and parsed again. The ISO8601DateTime custom scalar is bound to DateAdapter in the
 * shared adapters, so every date field here comes out as a java.util.Date. Fragment fields are
 * reached through the fragment properties, such as hermesSyncFragment, pushMessageRecordDetails
 * and pageInfoDetails, that hold what the queries spread.
 */
package app.graphql

import app.hermes.BorrowerInformationType
import app.hermes.CreditBorrowerType
import app.hermes.CreditType
import app.hermes.Iso8601DateTimeTypes
import app.hermes.SyncRequestState
import app.mapper.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import okio.Buffer
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GraphQlAdaptersTest {
    // The ISO8601DateTime scalar goes through the app's own DateAdapter, as ApiServices registers it.
    private val adapters = CustomScalarAdapters.Builder()
        .add(Iso8601DateTimeTypes.dateTimeType, DateAdapter())
        .build()

    @Test
    fun parsesHermesSyncStatusResponseThroughTheFragmentAdapters() {
        val json = """{"data":{"hermesSyncRequestQuery":{"__typename":"HermesSyncRequest","state":"SYNCING",""" +
            """"createdAt":"2024-03-01T10:00:00Z","updatedAt":"2024-03-01T10:05:30Z"}}}"""

        // Both data and hermesSyncRequestQuery are nullable, hence the two non-null assertions.
        val request = HermesSyncStatusQuery().parseJsonResponse(json, adapters).data!!.hermesSyncRequestQuery!!

        assertEquals("HermesSyncRequest", request.typename)
        assertEquals(SyncRequestState.SYNCING, request.hermesSyncFragment.state)
        // 1709287200000 ms is 2024-03-01T10:00:00Z. updatedAt is 330 000 ms (5 min 30 s) later,
        // which matches 10:05:30Z.
        assertEquals(Date(1709287200000L), request.hermesSyncFragment.createdAt)
        assertEquals(Date(1709287530000L), request.hermesSyncFragment.updatedAt)
    }

    @Test
    fun nullSyncRequestAndUnknownStateDoNotFailTheParse() {
        // A null object under data is a valid answer: the field reads as null and the parse does
        // not throw.
        val none = HermesSyncStatusQuery().parseJsonResponse("""{"data":{"hermesSyncRequestQuery":null}}""", adapters)
        assertNull(none.data!!.hermesSyncRequestQuery)

        val json = """{"data":{"hermesSyncRequestQuery":{"__typename":"HermesSyncRequest","state":"PAUSED",""" +
            """"createdAt":"2024-03-01T10:00:00Z","updatedAt":"2024-03-01T10:00:00Z"}}}"""
        val request = HermesSyncStatusQuery().parseJsonResponse(json, adapters).data!!.hermesSyncRequestQuery!!
        // PAUSED is not among the generated states, so Apollo's generated UNKNOWN__ entry takes
        // its place.
        assertEquals(SyncRequestState.UNKNOWN__, request.hermesSyncFragment.state)
    }

    @Test
    fun writesPullCreditVariablesLeavingAbsentOnesOut() {
        // Optional.Absent leaves a key out entirely, so loanAppGuid and the second borrower's
        // borrowerType must not appear. Present and required values are written in declaration
        // order.
        val mutation = PullCreditMutation(
            loanGuid = Optional.Present("loan-1"),
            loanAppGuid = Optional.Absent,
            creditBorrowerInformationType = listOf(
                BorrowerInformationType("u-1", "Ann", "Lee", "1980-02-03", Optional.Present(CreditBorrowerType.CO_BORROWER), "123456789"),
                BorrowerInformationType("u-2", "Bo", "Lee", "1981-04-05", Optional.Absent, "987654321"),
            ),
            creditType = CreditType.SOFT,
        )

        assertEquals(
            """{"loanGuid":"loan-1","creditBorrowerInformationType":[""" +
                """{"userGuid":"u-1","firstName":"Ann","lastName":"Lee","dob":"1980-02-03","borrowerType":"CO_BORROWER","ssn":"123456789"},""" +
                """{"userGuid":"u-2","firstName":"Bo","lastName":"Lee","dob":"1981-04-05","ssn":"987654321"}],""" +
                """"creditType":"SOFT"}""",
            mutation.variablesJson(CustomScalarAdapters.Empty),
        )
    }

    @Test
    fun parsesPushMessageRecordsWithBothFragmentsOfTheServiceAndEachRecordNode() {
        val json = """{"data":{"user":{"push_message_record_service":{"__typename":"PushMessageRecordService",""" +
            """"records":{"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"c-2"},"nodes":[""" +
            """{"__typename":"PushMessageRecord","id":"1","effective_title":"Docs needed","message":"Upload your W-2",""" +
            """"action_type":"loan_docs","detail":null,"marked_as_read":false,"created_at":"2024-03-01T10:00:00Z",""" +
            """"from_user":{"name":"Lee Officer","email":"lee@example.com"},"loanGuid":"loan-1","loanAppGuid":null,"contextTitle":"12 Main St"},""" +
            """{"__typename":"PushMessageRecord","id":"2","effective_title":"Welcome","message":"Hi","action_type":null,"detail":null,""" +
            """"marked_as_read":true,"created_at":"2024-03-01T10:05:30Z","from_user":null,"loanGuid":null,"loanAppGuid":null,"contextTitle":null}]},""" +
            """"unread_count":1,"total_count":2,"subtitle":"1 unread"}}}}"""

        // The service object spreads two fragments, read below as pushMessageRecordList and
        // metaData, and each record node spreads pushMessageRecordDetails.
        val service = PushMessageRecordsQuery().parseJsonResponse(json, adapters).data!!.user!!.push_message_record_service

        val records = service.pushMessageRecordList.records
        assertEquals(true, records.pageInfo.pageInfoDetails.hasNextPage)
        assertEquals("c-2", records.pageInfo.pageInfoDetails.endCursor)
        // Destructuring needs at least two nodes, and the node list itself is nullable.
        val (first, second) = records.nodes!!.map { it.pushMessageRecordDetails }
        assertEquals("Upload your W-2", first.message)
        assertEquals("lee@example.com", first.from_user!!.email)
        assertEquals(Date(1709287200000L), first.created_at)
        assertEquals(true, second.marked_as_read)
        // A null from_user stays null instead of failing the record.
        assertNull(second.from_user)
        assertEquals(1, service.metaData.unreadCount)
        assertEquals(2, service.metaData.totalCount)
        assertEquals("1 unread", service.metaData.subtitle)
    }

    @Test
    fun bottomSheetLoanKeepsANullEntryOfTheCreditReportList() {
        // Both loan and the second entry of creditReports are null, and neither may fail the
        // parse.
        val json = """{"data":{"loan":null,"creditState":{"state":"SOFT_RECEIVED"},"creditReports":[{"guid":"r-1"},null]}}"""

        val data = BottomSheetLoanQuery(Optional.Present("loan-1")).parseJsonResponse(json, adapters).data!!

        // The null keeps its position in the list, so the generated list type allows null
        // elements.
        assertEquals(listOf(BottomSheetLoanQuery.CreditReport("r-1"), null), data.creditReports)
    }

    @Test
    fun homeScreenLoanTasksReadBackAsWrittenUnderTheirEdges() {
        // As stubs/backend answers ActivityFeedLoanTaskHomeScreen: each edge holds its task under loan_task.
        val json = """{"data":{"servicer_profile":{"unresolved_loan_tasks_count":1,"unresolved_loan_tasks_icons":["sn-icon-doc"],""" +
            """"loan_tasks":{"edges":[{"loan_task":{"__typename":"LoanTask","eventId":"ev-1","eventName":"docs_needed","verb":"upload",""" +
            """"activityActor":{"class_name":"AppUser","guid":"u-1"},"activityObject":{"class_name":"Loan","guid":"loan-1"},""" +
            """"title":"Upload your W-2","subtitle":"12 Main St","actions":[],"icon":"sn-icon-doc","guid":"task-1",""" +
            """"created_at":"2024-03-01T10:00:00Z","viewed_at":null,"completed_at":null}}]}}}}"""
        val query = ActivityFeedLoanTaskHomeScreenQuery("servicer-1")
        val data = query.parseJsonResponse(json, adapters).data!!

        val written = Buffer()
        // Writes the parsed data back to JSON through the same adapters, so the dates also pass
        // through DateAdapter's writing side.
        query.composeJsonResponse(BufferedSinkJsonWriter(written), data, adapters)
        val readBack = query.parseJsonResponse(written.readUtf8(), adapters).data!!

        assertEquals("task-1", readBack.servicerProfile!!.loanTasks!!.edges!!.single()!!.completeActivityDetails.onLoanTask!!.guid)
        // Apollo's generated models are data classes, so equality means every field survived the
        // round trip, dates and nested fragments included.
        assertEquals(data, readBack)
    }
}
