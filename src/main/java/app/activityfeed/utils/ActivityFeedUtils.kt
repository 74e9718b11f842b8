/*
 * Wraps the activity feed GraphQL queries and mutations sent through the client held by the
 * injected ApiServices, and maps their responses into feed models with the app.mapper functions or
 * model factories. Most public methods switch dispatcher with withContext and start an async or
 * tryAsync inside it. Because withContext waits for that child, the returned Deferred is already
 * complete when the call returns. The raw query helpers (getAggregatedLoanTasksQuery,
 * getLoanTasksQuery, markLoanTaskCompleteMutation) run on Dispatchers.IO and are reused by the
 * mapping methods, which run on Dispatchers.Default. The only state shared across calls is
 * serviceProvider.
 */
package app.activityfeed.utils

import activityFeed.ActivityFeedHomeScreenData
import activityFeed.ActivityFeedResponse
import activityFeed.ActivityFeedSettings
import activityFeed.AggregatedLoanTask
import activityFeed.LoanTask
import activityFeed.PagedAggregatedLoanTasks
import activityFeed.PagedResolvedLoanTasks
import activityFeed.LoanTaskSetting
import app.api.ApiServices
import app.drawing.tryAsync
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.ActivityFeedMarkAllLoanTasksCompleted
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedSettingsQuery
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import app.graphql.ActivityFeedUpdateSettingMutation
import app.graphql.AppraisalHistoriesQuery
import app.hermes.ActivityFeedSettingUpdateType
import app.hermes.SettingOwnerType
import app.loan.Appraisal
import app.mapper.extractAggregatedTasks
import app.mapper.extractTaskGroups
import app.mapper.getHomeScreenData
import app.mapper.getLoanTask
import app.mapper.toPagedAggregatedResponse
import app.mapper.toPagedResolvedResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

/**
 * ActivityFeedUtils is responsible for activity feed utility api functions
 * @property serviceProvider : ApiServices
 */

class ActivityFeedUtils(private val serviceProvider: ApiServices) {


    /**
     * getAggregatedLoanTask returns tasks belonging to summary eventModel
     * @param servicerProfileId : String
     * @param summaryEventId : String
     * @param cursor : String
     *
     */
    suspend fun getAggregatedLoanTask(
        servicerProfileId: String,
        summaryEventId: String,
        cursor: String = ""
    ) : Deferred<ArrayList<LoanTask>> = withContext(Dispatchers.Default) {
         // This async is a child of the withContext scope, so the function returns only after
         // mapping finishes, and a failure in the query or in extractAggregatedTasks fails that
         // scope and surfaces from this call.
         async {
             // The nested query call moves to Dispatchers.IO for the request and comes back to
             // Default, so extractAggregatedTasks runs on Default; the cursor is forwarded
             // unchanged, including its "" default.
             extractAggregatedTasks(
                 result = getAggregatedLoanTasksQuery(
                     servicerProfileId, summaryEventId, cursor
                 )
             )
         }
     }


    /**
     * markAllTasksComplete marks all tasks for a customer complete
     *
     */
    suspend fun markAllTasksComplete() : Deferred<ArrayList<String>> = withContext(Dispatchers.IO) {
        // There is no default block here as there is in markAggregatedTasksComplete, so an
        // exception from execute is not turned into an empty list by this method.
        async {
            // The mutation takes no arguments, so nothing in this call narrows which tasks are
            // marked; the returned guids are gathered by extractNamesFromQuery at the end of this
            // class.
            serviceProvider.graphQlClient
                .mutation(
                    ActivityFeedMarkAllLoanTasksCompleted()
                ).execute()
                .extractNamesFromQuery()
        }
    }

    /**
     * getAggregatedLoanTasksQuery calls query for aggregated tasks
     * @param servicerProfileId : String
     * @param summaryEventId : String
     * @param cursor : String
     */
    suspend fun getAggregatedLoanTasksQuery(
        servicerProfileId: String,
        summaryEventId: String,
        cursor: String
    ): ApolloResponse<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> = withContext(Dispatchers.IO) {
        // Shared by getAggregatedLoanTask and getPagedAggregatedTasks; servicerProfileId and
        // summaryEventId feed the servicerGuid and electronicNoteEventGuid variables, and the
        // caller's cursor is sent as given.
        serviceProvider.graphQlClient
            .query(
                ActivityFeedUnfinishedAggregatedLoanTasksQuery(
                    servicerGuid = servicerProfileId,
                    electronicNoteEventGuid = summaryEventId,
                    cursor = cursor
                )
            ).execute()
    }

    /**
     * getAppraisalPagedEvents returns appraisalPagedEvents
     * @param servicerProfileId : String
     * @param cursor : String
     */
    suspend fun getAppraisalPagedEvents(servicerProfileId: String, cursor: String): Deferred<Appraisal> =
        withContext(Dispatchers.Default) {
            // The query executes inside this Default-dispatched async without switching to IO,
            // unlike the methods that go through a separate query helper.
            async {
                // Appraisal.fromGraphqlParser receives the whole ApolloResponse, so any handling
                // of null data or errors happens there rather than here.
                Appraisal.fromGraphqlParser(
                    serviceProvider.graphQlClient.query(
                        AppraisalHistoriesQuery(
                            servicerProfileId,
                            cursor
                        )
                    ).execute()
                )
            }
        }



    /**
     * getHomeScreenLoanTasks returns tasks belonging to servicer account id
     * @param servicerProfileId : String
     */
    suspend fun getHomeScreenLoanTasks(
        servicerProfileId: String
    ) : Deferred<ActivityFeedHomeScreenData> = withContext(Dispatchers.Default) {
        // The Deferred handed back is already complete when this method returns, since withContext
        // waits for its async child.
        async {
            // fetchServicerProfile has no withContext of its own, so the home screen query runs on
            // Dispatchers.Default inside this async before getHomeScreenData maps it.
            getHomeScreenData(
                fetchServicerProfile(
                    servicerProfileId = servicerProfileId
                )
            )
        }
    }

    /**
     * getLoanTaskSettings returns eventModel loanTask settings
     * @param servicerProfileId : String
     *
     */
    suspend fun getLoanTaskSettings(servicerProfileId: String): Deferred<ActivityFeedSettings> =
        withContext(Dispatchers.Default) {
            // tryAsync gets this withContext scope, Dispatchers.Default and two blocks. The block
            // runs the settings query and builds the model with ActivityFeedSettings.factory. The
            // default block builds ActivityFeedSettings around an empty mutable map, so whenever
            // that fallback is chosen, callers see settings with no entries.
            tryAsync(coroutineScope = this@withContext, dispatcher = Dispatchers.Default,
                block = {
                    ActivityFeedSettings.factory(
                        serviceProvider.graphQlClient.query(
                            ActivityFeedSettingsQuery(
                                servicerProfileId = servicerProfileId
                            )
                        ).execute()
                    )
                },
                default = {
                    ActivityFeedSettings(
                        mutableMapOf()
                    )
                }
            )
        }

    /**
     * getLoanTasks returns tasks belonging to servicer account id
     * @param servicerProfileId : String

     */
    suspend fun getLoanTasks(servicerProfileId: String): Deferred<ActivityFeedResponse> =
        withContext(Dispatchers.Default) {
            // Same shape as getAggregatedLoanTask: the query runs on IO inside getLoanTasksQuery,
            // then getLoanTask maps the response on Default.
            async {
                getLoanTask(
                    result = getLoanTasksQuery(
                        servicerProfileId = servicerProfileId
                    )
                )
            }
        }

    /**
     * getLoanTasksQuery calls query for loan tasks
     * @param servicerProfileId : String

     */
    suspend fun getLoanTasksQuery(
        servicerProfileId: String
    ): ApolloResponse<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData> =
        withContext(Dispatchers.IO) {
            // The cursor is fixed to "", so every call sends the same request; paged reads of
            // resolved and aggregated tasks go through getPagedResolvedTasks and
            // getPagedAggregatedTasks instead.
            serviceProvider.graphQlClient
                .query(
                    ActivityFeedLoanTasksQuery(
                        servicerProfileId = servicerProfileId,
                        cursor = ""
                    )
                ).execute()
        }

    /**
     * fetchServicerProfile calls ActivityFeedLoanTaskHomeScreenQuery
     * @param servicerProfileId : String

     */
    suspend fun fetchServicerProfile(
        servicerProfileId: String
    ): ApolloResponse<ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData> {
        // Not wrapped in withContext, so it executes on whichever dispatcher the caller is on;
        // getHomeScreenLoanTasks calls it from Default.
        return serviceProvider.graphQlClient
            .query(
                ActivityFeedLoanTaskHomeScreenQuery(
                    servicerProfileId = servicerProfileId
                )
            ).execute()
    }

    /**
     * getPagedAggregatedTasks returns aggregatedTasks
     * @param servicerProfileId : String
     * @param electronicNoteEventId : String
     * @param cursor : String
     */
    suspend fun getPagedAggregatedTasks(
        servicerProfileId: String,
        electronicNoteEventId: String,
        cursor: String
    ): Deferred<PagedAggregatedLoanTasks> = withContext(Dispatchers.Default) {
        // Reuses getAggregatedLoanTasksQuery, passing electronicNoteEventId as summaryEventId.
        // Unlike getAggregatedLoanTask, the response goes through toPagedAggregatedResponse, which
        // builds PagedAggregatedLoanTasks rather than a bare task list.
        async {
            toPagedAggregatedResponse(
                result = getAggregatedLoanTasksQuery(
                    servicerProfileId = servicerProfileId,
                    summaryEventId = electronicNoteEventId,
                    cursor = cursor
                )
            )
        }
    }

    /**
     * getPagedResolvedTasks returns resolved tasks
     * @param servicerProfileId : String
     * @param cursor : String
     */
    suspend fun getPagedResolvedTasks(
        servicerProfileId: String,
        cursor: String
    ): Deferred<PagedResolvedLoanTasks> = withContext(Dispatchers.Default) {
        // The resolved tasks query has no IO helper, so it runs on Default inside this async.
        async {
            // toPagedResolvedResponse receives the raw response and builds PagedResolvedLoanTasks
            // from it.
            toPagedResolvedResponse(
                result = serviceProvider.graphQlClient
                    .query(
                        ActivityFeedPagedResolvedLoanTasksQuery(
                            servicerProfileId = servicerProfileId,
                            cursor = cursor
                        )
                    ).execute()
            )
        }
    }

    /**
     * markAggregatedTasksComplete marks all tasks complete belonging
     * to eventId
     * @param electronicNoteEventId : String
     */
    suspend fun markAggregatedTasksComplete(electronicNoteEventId: String) : Deferred<ArrayList<String>> = withContext(Dispatchers.IO){
        // tryAsync gets this IO scope and Dispatchers.IO. Its block runs the mutation and collects
        // the returned guids with extractNamesFromResult, and its default supplies an empty
        // ArrayList. An empty result can therefore mean either that no tasks came back or that the
        // fallback was used.
        tryAsync(coroutineScope = this@withContext, dispatcher = Dispatchers.IO,
            block = {
                serviceProvider.graphQlClient
                    // marks all tasks belonging to eventId completed
                    .mutation(
                        ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
                            electronicNoteEventGuid = electronicNoteEventId
                        )
                    ).execute()
                    .extractNamesFromResult()
            },
            default = {
                arrayListOf()
            }
        )
    }

    /**
     * markLoanTaskComplete marks eventModel loan task complete
     * @param loanTaskIdList : ArrayList<String?>
     * @param isComplete : Boolean = true
     */
    suspend fun markLoanTaskComplete(
        loanTaskIdList: List<String>,
        isComplete: Boolean = true
    ): Deferred<List<AggregatedLoanTask>> = withContext(Dispatchers.Default) {
        // The block calls markLoanTaskCompleteMutation, which switches to IO for the request, then
        // extractTaskGroups maps the response back on Default; default gives emptyList(). For
        // example, ids ["a","b"] with isComplete true send one mutation covering both ids.
        tryAsync(coroutineScope = this@withContext, dispatcher = Dispatchers.Default,
            block = {
                extractTaskGroups(
                    result = markLoanTaskCompleteMutation(loanTaskIdList, isComplete)
                )
            },
            default = {
                emptyList()
            }
        )
    }

    /**
     * markLoanTaskCompleteMutation mutates loanTasks
     * @param loanTaskIdList : ArrayList<String?>
     * @param isComplete : Boolean
     */
    suspend fun markLoanTaskCompleteMutation(
        loanTaskIdList: List<String>,
        isComplete: Boolean
    ): ApolloResponse<ActivityFeedMarkLoanTasksCompletedMutation.Data> = withContext(Dispatchers.IO) {
        // isComplete false sends the same mutation with the flag cleared; undoMutateLoanTask
        // relies on this, passing its resolved value here to reopen or re-complete tasks.
        serviceProvider.graphQlClient
            .mutation(
                ActivityFeedMarkLoanTasksCompletedMutation(
                    loanTaskIds = loanTaskIdList,
                    isComplete = isComplete
                )
            ).execute()

    }

    /**
     * undoMutateLoanTask sets the given loan tasks back: resolved true marks them complete again,
     * false reopens them. The answer is whether the server returned the changed tasks.
     * needsAction is the undone tasks' state on the feed and is not sent.
     */
    suspend fun undoMutateLoanTask(
        loanTaskIdList: List<String>,
        resolved: Boolean,
        needsAction: Boolean
    ): Deferred<Boolean> = withContext(Dispatchers.IO) {
        async {
            // Yields true only when the response has data and its markLoanTasksCompleted field is
            // non-null; null data or a null field gives false, and the returned task contents are
            // not inspected.
            markLoanTaskCompleteMutation(loanTaskIdList, resolved).data?.markLoanTasksCompleted != null
        }
    }

    /**
     * mutateLoanTaskSettings updates a loan task setting
     * @param settingKey : String
     * @param setting : LoanTaskSetting
     */
    suspend fun mutateLoanTaskSettings(
        settingKey: String,
        setting: LoanTaskSetting
    ): Deferred<ApolloResponse<ActivityFeedUpdateSettingMutation.Data>> = withContext(Dispatchers.IO) {
        // Returns the raw ApolloResponse without mapping, so callers must read data and errors
        // themselves.
        async {
            // The update names the setting through Optional.present(setting.settingName), passes
            // settingKey as the second argument, fixes the owner to SERVICER_PROFILE and takes its
            // value from setting.toSettingValue().
            serviceProvider.graphQlClient
                .mutation(
                    ActivityFeedUpdateSettingMutation(
                        ActivityFeedSettingUpdateType(
                            Optional.present(setting.settingName),
                            settingKey,
                            Optional.present(SettingOwnerType.SERVICER_PROFILE),
                            setting.toSettingValue()
                        )
                    )
                ).execute()
        }
    }



    /**
     * extractNamesFromResult collects the loan task ids from
     * ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data
     */
    fun ApolloResponse<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data>.extractNamesFromResult(): ArrayList<String> {

        // Starts empty so that a missing data object, a missing mutation field or a null loanTasks
        // list all produce an empty list rather than null.
        val returnedIdList: ArrayList<String> = arrayListOf()

        // Each ?. step ends the chain at the first null; otherwise every loan task's guid is
        // appended in the order the server returned them, with duplicates kept.
        this.data
            ?.markAggregatedLoanTaskCompleted
            ?.loanTasks
            ?.let { filteredIdList ->

                filteredIdList
                    .forEach { loanTask ->
                        returnedIdList.add(
                            loanTask.guid
                        )
                    }
            }

        // A fresh list is built on each call, so the caller owns it and may change it.
        return returnedIdList
    }

    /**
     * extractNamesFromQuery collects the loan task ids from
     * ActivityFeedMarkAllLoanTasksCompleted.Data
     * @return arrayList of loan task ids
     */
    fun ApolloResponse<ActivityFeedMarkAllLoanTasksCompleted.Data>.extractNamesFromQuery(): ArrayList<String> {

        // Works the same way as extractNamesFromResult, but for the mark-all mutation. As a member
        // extension, it is callable only where this class is in scope as a receiver, as inside
        // markAllTasksComplete.
        val returnedIdList: ArrayList<String> = arrayListOf()

        // For example, loanTasks holding guids x and y gives ["x","y"], and null data gives [].
        this.data
            ?.markAllLoanTasksCompleted
            ?.loanTasks
            ?.let { filteredIdList ->

                filteredIdList
                    .forEach { loanTask ->
                        returnedIdList.add(
                            loanTask.guid
                        )
                    }
            }

        return returnedIdList
    }

}
