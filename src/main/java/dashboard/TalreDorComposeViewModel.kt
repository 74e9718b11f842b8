/*
 * Drives a borrower dashboard in Compose. It loads the main summary, completed tasks, loan
 * details, loan progress and a document folder from GraphQL queries, and keeps each result in its
 * own Compose state, which screens read and replace through get/set pairs. Every load first awaits
 * validateContext, which settles the loan or loan-application context, checks it with the server,
 * stores it and reports it on the top-level StateFlow. The guid of the matching type then goes to
 * the query, and a collect*Items function maps the response. Folder loads also merge locally saved
 * scan drafts, which can be renamed, deleted, or uploaded in parallel under one supervisor job
 * whose completion re-enables clicks and reports the outcome.
 */
package dashboard

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.mapper.InputWrapper
import app.mapper.toAccount
import app.contact.ProfileRepository
import app.di.scanner.DocumentUploader
import app.docs.Document
import app.dashboard.actions.collectCompletedTasksItems
import app.dashboard.actions.collectDashboardItems
import app.dashboard.actions.collectFolderItems
import app.dashboard.actions.collectLoanDetailsItems
import app.dashboard.actions.collectLoanProgressItems
import app.dashboard.actions.collectQuickLinksItems
import app.dashboard.state.BorrowerContextState
import app.dashboard.state.DashboardFolderScreenState
import app.dashboard.state.DashboardScreenState
import app.dashboard.state.DashboardTopLevelScreenState
import app.drawing.LiveDataUtils
import app.drawing.getStringRes
import app.drawing.tryAsync
import app.drawing.tryLaunch
import app.graphql.BorrowerContextCheckQuery
import app.graphql.TalreDorCompletedTasksQuery
import app.graphql.TalreDorFolderQuery
import app.graphql.TalreDorLoanDetailsQuery
import app.graphql.TalreDorLoanProgressQuery
import app.graphql.TalreDorQuery
import app.graphql.TalreDorQuickLinksQuery
import app.loan2.Updater
import app.nav.BottomNavListBuilder
import app.nav.DrawerBuilder
import app.push.MessageUtils
import app.session.SessionStorage
import app.session.SessionUtils
import pg.SNUISnackbarData as SnackbarData
import cards.ComponentModel
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.appresources.R
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactInfo
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import java.io.FileNotFoundException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.docs.name

/**
 * Each fetch method sets a loading or skeleton state on the calling thread before starting its
 * coroutine on Dispatchers.IO, so a screen sees the placeholder before any network work begins.
 */
class TalreDorComposeViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var scanTransporter: DocumentUploader
    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var sessionStorage: SessionStorage
    @Inject
    lateinit var messageUtils: MessageUtils
    @Inject
    lateinit var updater: Updater
    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var loanDataHelper: BottomNavListBuilder
    @Inject
    lateinit var drawerBuilder: DrawerBuilder


    /**
     * When true, the next getDashboardMain refreshes the home screen through updater before
     * querying, just as forcePreLoad does, and resets this to false.
     */
    var isFetchingMain = false
    /**
     * Guid of the folder last shown. It is set by getDashboardFolder and setFolderGuid and cleared
     * by clearFolderContext; getFolderGuid and deleteDraft read null as "".
     */
    var loanDocFolderGuid: String? = null
        private set
    /**
     * Title of the first FolderHeaderFragment from the last folder load, or null when no folder
     * guid is set by the time that load ends.
     */
    var folderTitle: String? = null
    /**
     * Pending context. When its type is LOAN or LOAN_APP, validateContext checks it in place of
     * the stored context, then sets it back to null after a successful check, so it applies to one
     * validation only.
     */
    var loanContext: BorrowerContext? = null
    /**
     * Whether the last folder load found drafts; the completion handler in submitDrafts recomputes
     * it from the drafts left in the folder state.
     */
    var hasFolderDrafts: Boolean = false
    /**
     * Parent of the per-draft upload coroutines. submitDrafts replaces it with a fresh
     * SupervisorJob for each batch, and retries in submitDraft attach to whichever one is current.
     */
    private var submitJob: CompletableJob

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this runs before the
     * state holders below call getUserPermissions.
     */
    init {
        GlobalApplication.component.visit(this)
        submitJob = SupervisorJob()
    }

    /**
     * Every fetch method overwrites this, so it refers only to the most recently started load,
     * whichever kind that was.
     */
    var loadJob: Job = SupervisorJob()
        private set

    /**
     * Only folder loads cancel their predecessor, through this field; the other fetch methods
     * never cancel an earlier run.
     */
    private var folderLoadJob: Job? = null

    /**
     * One top-level state for snackbars, the clicked item, the header title and the borrower
     * context. update applies each change atomically to the current value.
     */
    private val dashboardEvents =
        MutableStateFlow(DashboardTopLevelScreenState())
    val stateFlow: StateFlow<DashboardTopLevelScreenState> = dashboardEvents

    private var initialLoad = true
    val contextStore = BorrowerContextRepository.getInstance(app)

    /**
     * hasRestyle is read once from the borrower_home_page_refresh flag here; getDashboardMain
     * reads the flag again on every load.
     */
    private val summaryState = mutableStateOf(
        (DashboardScreenState(
            hasRestyle = getUserPermissions().isEnabled("borrower_home_page_refresh")
        ))
    )

    /**
     * Completed-tasks state. Unlike the other three it starts without hasRestyle, and
     * getDashboardCompletedLoanTasks never sets it.
     */
    private val progressState = mutableStateOf(
        DashboardScreenState()
    )

    private val loanProgressState = mutableStateOf(
        (DashboardScreenState(
            hasRestyle = getUserPermissions().isEnabled("borrower_home_page_refresh")
        ))
    )

    private val loanDetailsState = mutableStateOf(
        (DashboardScreenState(
            hasRestyle = getUserPermissions().isEnabled("borrower_home_page_refresh")
        ))
    )

    /**
     * Folder screen state: items, drafts, clickability, the delete dialog and the full-screen
     * dialog flag all live in this one value.
     */
    private val dashboardState = mutableStateOf(
        DashboardFolderScreenState.emptyState
    )

    fun addSnackbar(snackbar: SnackbarData) =
        dashboardEvents.update {
            it.addSnackbar(snackbar)
        }

    fun dismissSnackbar(snackbar: SnackbarData) {
        dashboardEvents.update {
            it.removeSnackbar(snackbar)
        }
    }

    /**
     * Clears only the guid and title; the folder screen state and hasFolderDrafts keep their last
     * values.
     */
    fun clearFolderContext() {
        loanDocFolderGuid = null
        folderTitle = null
    }

    fun getDashboardState(): DashboardFolderScreenState = dashboardState.value
    fun setDashboardState(value: DashboardFolderScreenState) {
        dashboardState.value = value
    }

    /**
     * The delete runs in the background while the draft is removed from the screen state at once,
     * so the visible list does not wait for the database.
     */
    fun deleteDraft(draftToDelete: Document) {
        val deleteJob = launch {
            removeDraftFromDB(draftToDelete).join()
        }
        setDashboardState(
            getDashboardState().removeDraftDocument(draftToDelete)
        )
        // When the last draft is removed, the folder is reloaded once the delete has finished, so
        // the query is made again with the no-drafts flag.
        if (getDashboardState().drafts.isEmpty()) {
            // Captured before the coroutine starts, so the reload uses the folder shown at delete
            // time even if the field changes later.
            val folderGuid = loanDocFolderGuid ?: ""
            launch {
                // Joining the delete job first keeps the reload from reading the deleted draft
                // back from the database.
                deleteJob.join()
                getDashboardFolder(folderGuid)
            }
        }
    }

    /**
     * A blank title such as "   " leaves the draft untouched. Otherwise the Document's name is set
     * in place before the background upsert, and the screen title changes without waiting for the
     * write.
     */
    fun editDraft(draftToEdit: Document, title: String) {
        if (!title.isBlank()) {
            draftToEdit.name = title
            launch {
                editDraftInDB(draftToEdit)
            }
            setDashboardState(
                getDashboardState().updateDraftTitle(draftToEdit, title)
            )
        }
    }

    fun setHeaderTitle(title: String? = null) {
        dashboardEvents.update {
            it.withOutsideFolderGuid(title)
        }
    }

    /**
     * Queries with the guid of whichever type the validated context has. A LOAN context sends
     * loanGuid Present and loanApplicationGuid Absent, a LOAN_APP context does the reverse, and a
     * null context sends both Absent.
     */
    fun getDashboardCompletedLoanTasks() {
        setProgressState(DashboardScreenState.loadingState)
        loadJob = tryLaunch(Dispatchers.IO, {
            val loanContext = validateContext().await()
            val loanGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN) {
                Optional.Present(loanContext.guid)
            } else Optional.Absent

            val loanApplicationGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                Optional.Present(loanContext.guid)
            } else Optional.Absent

            val res = getSnServiceProvider().apiService.query(
                TalreDorCompletedTasksQuery(
                    loanGuid,
                    loanApplicationGuid
                )
            ).execute()

            val tasks = res.collectCompletedTasksItems()

            setProgressState(
                getProgressState().withDashboardItems(tasks)
            )
        }, { error ->
            handleError(error)
            // On failure a fresh DashboardScreenState carries the error, so items from an earlier
            // successful load are dropped; the other fetch methods do the same.
            setProgressState(
                DashboardScreenState().withErrorMessage()
            )
        })
    }

    /**
     * Records the folder guid before the coroutine starts. The coroutine then loads the local
     * drafts, queries the folder, splices the drafts into the returned items, and derives
     * folderTitle and hasFolderDrafts.
     */
    fun getDashboardFolder(loanDocFolderGuid: String) {
        // Cancelling the previous folder load keeps a slower, older response from overwriting this
        // folder's state.
        folderLoadJob?.cancel()
        setDashboardState(DashboardFolderScreenState.loadingState)
        this.loanDocFolderGuid = loanDocFolderGuid

        loadJob = tryLaunch(Dispatchers.IO, {
            val loanContext = validateContext().await()

            val loanApplicationGuid =
                if (loanContext?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                    loanContext.guid
                } else null
            val loanGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN) {
                loanContext.guid
            } else null

            // collect the saved drafts for this folder
            val folderDrafts = mutableListOf<ComponentModel.Document>()
            // The inner launch is joined at once, so the draft lookup finishes and folderDrafts is
            // filled before the query below reads it.
            launch {
                val draftData =
                    scannerUtils.getDocsByGuidAndLoans(loanDocFolderGuid, loanApplicationGuid, loanGuid)
                        .await()
                draftData.forEach {
                    folderDrafts.add(ComponentModel.Document(it))
                }
            }.join()

            // The second argument tells the query whether this folder has drafts, which is why the
            // drafts must be loaded first.
            val folderDataRes = getSnServiceProvider().apiService.query(
                TalreDorFolderQuery(
                    loanDocFolderGuid,
                    folderDrafts.isNotEmpty()
                )
            ).execute()

            val items = folderDataRes.collectFolderItems(loanApplicationGuid, loanGuid)
            // insert folder drafts in front of the drafts item
            if (folderDrafts.isNotEmpty()) {
                // For example, with items [FolderHeaderFragment, Document, DocumentDrafts, …] and
                // two drafts, headerIndex is 2 and the list becomes [FolderHeaderFragment,
                // Document, D1, D2, DocumentDrafts, …].
                val headerIndex = items.indexOfFirst { i ->
                    i is ComponentModel.DocumentDrafts
                }

                // When the response has no DocumentDrafts item, the drafts are not spliced into
                // items, but they still reach withItemsAndDrafts below.
                if (headerIndex >= 0) {
                    items.addAll(
                        headerIndex,
                        folderDrafts
                    )
                }
            }

            // The parameter shadows the property, so this@ reads the property; a
            // clearFolderContext call during the load therefore leaves folderTitle null.
            if (!this@TalreDorComposeViewModel.loanDocFolderGuid.isNullOrBlank()) {
                folderTitle =
                    (items.firstOrNull { it is ComponentModel.FolderHeaderFragment } as? ComponentModel.FolderHeaderFragment)?.title
            } else {
                folderTitle = null
            }

            hasFolderDrafts = folderDrafts.isNotEmpty()

            setDashboardState(
                getDashboardState()
                    .withItemsAndDrafts(items, folderDrafts)
            )
        }, { err ->
            handleError(err)
            setDashboardState(
                DashboardFolderScreenState()
                    .withErrorMessage()
            )
        })
        folderLoadJob = loadJob
    }

    /**
     * Shows a skeleton, refreshes the home screen first when forced or flagged, then builds the
     * summary from either the multi-loan query or the quick-links query, wrapped in the greeting
     * header and the compliance footer.
     */
    fun getDashboardMain(forcePreLoad: Boolean = false) {
        var isRefreshHomeScreenEnabled =
            getUserPermissions().isEnabled("borrower_home_page_refresh")
        // initialLoading is true only for an empty summary with the refresh flag on. For example,
        // a refresh while 12 items are shown passes false.
        setSummaryState(
            getSummaryState().startInitialLoading(
                hasRestyle = isRefreshHomeScreenEnabled,
                initialLoading = getSummaryState().dashboardItems.isEmpty() && isRefreshHomeScreenEnabled,
                initialLoadingItems = listOf(
                    ComponentModel.Spacer(space = 52.0),
                    ComponentModel.CenteredHeaderTitle(""),
                    ComponentModel.Spacer(space = 8.0),
                    ComponentModel.Title(""),
                    ComponentModel.TaskCard(
                        icon = "sn_icon_question_mark"
                    ),
                    ComponentModel.TaskCard(
                        icon = "sn_icon_question_mark"
                    ),
                    ComponentModel.TaskCard(
                        icon = "sn_icon_question_mark"
                    ),
                    ComponentModel.SmallButton(),
                    ComponentModel.Spacer(space = 16.0),
                    ComponentModel.SmallButton()
                )
            )
        )
        loadJob = tryLaunch(Dispatchers.IO, {
            // forcePreLoad and a pending isFetchingMain lead to the same refresh; the flag is
            // cleared first, so a second call in a row does not refresh again.
            if (forcePreLoad || isFetchingMain) {
                isFetchingMain = false
                updater.refreshHomeScreen(sessionUtils)
                isRefreshHomeScreenEnabled =
                    getUserPermissions().isEnabled("borrower_home_page_refresh")
            }

            val loanContext = validateContext().await()
            val loanApplicationGuid =
                if (loanContext?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                    loanContext.guid
                } else null
            val loanGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN) {
                loanContext.guid
            } else null

            // The unread count is fetched with the context guids before the dashboard query and is
            // passed along with the items at the end.
            val unreadMessageCount = messageUtils.getMessageCount(loanGuid, loanApplicationGuid)

            val dashboardItems: List<ComponentModel>

            // With multi-loan enabled the full dashboard query receives both guids, each Absent
            // when null. Otherwise only the quick links for the contact are fetched, without any
            // loan guid.
            if (getUserPermissions().isMultiLoanEnabled()) {
                val res = getSnServiceProvider().apiService.query(
                    TalreDorQuery(
                        Optional.presentIfNotNull(loanGuid),
                        Optional.presentIfNotNull(loanApplicationGuid),
                        InputWrapper.wrap(getUserPermissions().getContact().guid),
                    )
                ).execute()

                dashboardItems = res.collectDashboardItems(
                    loanApplicationGuid,
                    loanGuid
                )
            } else {
                val res = getSnServiceProvider().apiService.query(
                    TalreDorQuickLinksQuery(
                        InputWrapper.wrap(getUserPermissions().getContact().guid)
                    )
                ).execute()

                dashboardItems = res.collectQuickLinksItems()
            }

            // Both branches get the same header and footer from withHeaderItems before they are
            // stored.
            setSummaryState(
                getSummaryState()
                    .withDashboardItems(
                        withHeaderItems(dashboardItems),
                        unreadMessageCount,
                        getUserPermissions().isEnabled("borrower_home_page_refresh")
                    )
            )
        }, { error ->
            handleError(error)
            setSummaryState(
                DashboardScreenState().withErrorMessage()
            )
        })
    }

    /**
     * Unlike the main summary, the skeleton here is requested only when forcePreLoad is set. The
     * skeleton is one feed card holding six half-width and three full-width empty tidbits.
     */
    fun getDashboardLoanDetails(forcePreLoad: Boolean = false) {
        setLoanDetailsState(
            getLoanDetailsState().startInitialLoading(
                hasRestyle = getUserPermissions().isEnabled("borrower_home_page_refresh"),
                initialLoading = forcePreLoad,
                initialLoadingItems = listOf(
                    ComponentModel.FeedCard(
                        content = listOf(
                            ComponentModel.TidbitSubtitle(),
                            ComponentModel.Spacer(space = 8.0),
                            ComponentModel.TidbitRow(
                                tidbits = listOf(
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "half"
                                    )
                                )
                            ),
                            ComponentModel.Divider(),
                            ComponentModel.Spacer(space = 16.0),
                            ComponentModel.TidbitSubtitle(),
                            ComponentModel.Spacer(space = 8.0),
                            ComponentModel.TidbitRow(
                                tidbits = listOf(
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "full"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "full"
                                    ),
                                    ComponentModel.Tidbit(
                                        key = "",
                                        value = "",
                                        size = "full"
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )

        loadJob = tryLaunch(Dispatchers.IO, {
            val loanContext = validateContext().await()

            // Without a LOAN context the query still runs, with "" as the loan guid; a LOAN_APP
            // guid is never sent here.
            val loanGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN) {
                loanContext.guid
            } else ""

            val res = getSnServiceProvider().apiService.query(
                TalreDorLoanDetailsQuery(
                    loanGuid
                )
            ).execute()

            val dashboardItems = res.collectLoanDetailsItems()

            setLoanDetailsState(
                getLoanDetailsState()
                    .withDashboardItems(dashboardItems)
            )
        }, { error ->
            handleError(error)
            setLoanDetailsState(
                DashboardScreenState().withErrorMessage()
            )
        })
    }

    /**
     * The skeleton is one feed card holding five placeholder milestones, numbered 1 to 5 of 5. As
     * with loan details, it is requested only when forcePreLoad is set.
     */
    fun getDashboardLoanProgress(forcePreLoad: Boolean = false) {
        setLoanProgressState(
            getLoanProgressState().startInitialLoading(
                hasRestyle = getUserPermissions().isEnabled("borrower_home_page_refresh"),
                initialLoading = forcePreLoad,
                initialLoadingItems = listOf(
                    ComponentModel.FeedCard(
                        content = listOf(

                            ComponentModel.Milestone(
                                stepNumber = 1,
                                totalSteps = 5
                            ),

                            ComponentModel.Milestone(
                                stepNumber = 2,
                                totalSteps = 5
                            ),

                            ComponentModel.Milestone(
                                stepNumber = 3,
                                totalSteps = 5
                            ),

                            ComponentModel.Milestone(
                                stepNumber = 4,
                                totalSteps = 5
                            ),

                            ComponentModel.Milestone(
                                stepNumber = 5,
                                totalSteps = 5
                            )
                        )
                    )
                )
            )
        )

        loadJob = tryLaunch(Dispatchers.IO, {
            val loanContext = validateContext().await()

            val loanGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN) {
                Optional.Present(loanContext.guid)
            } else Optional.Absent

            val loanApplicationGuid = if (loanContext?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                Optional.Present(loanContext.guid)
            } else Optional.Absent

            val res = getSnServiceProvider().apiService.query(
                TalreDorLoanProgressQuery(
                    loanGuid,
                    loanApplicationGuid
                )
            ).execute()

            val dashboardItems = res.collectLoanProgressItems()

            setLoanProgressState(
                getLoanProgressState()
                    .withDashboardItems(dashboardItems)
            )
        }, { error ->
            handleError(error)
            setLoanProgressState(
                DashboardScreenState().withErrorMessage()
            )
        })
    }

    /**
     * Returns the tryAsync job so deleteDraft can join it; failures go to handleError.
     */
    private fun removeDraftFromDB(draftToDelete: Document): Job =
        tryAsync(Dispatchers.IO, {
            scannerUtils.deleteDocumentCompletable(draftToDelete).await()
        }, {
            handleError(it)
        })

    /**
     * editDraft does not join this job, so the screen shows the new title whatever the upsert's
     * outcome.
     */
    private fun editDraftInDB(draftToEdit: Document): Job =
        tryAsync(Dispatchers.IO, {
            scannerUtils.upsertDocData(draftToEdit).await()
        }, {
            handleError(it)
        })

    /**
     * Disables item clicks, uploads each draft in parallel, and on completion re-enables clicks
     * and, for a folder submit, reports whether every draft went through.
     */
    fun submitDrafts(
        draftsToSubmit: List<ComponentModel.Document> = listOf(),
        fromFolder: Boolean = true
    ) {
        setDashboardState(
            getDashboardState().withItemsClickable(false)
        )

        // An empty argument, the default, means every draft in the folder state.
        val activeDrafts =
            if (draftsToSubmit.isEmpty()) getDashboardState().drafts else draftsToSubmit

        // initialLoad is reused here as an all-succeeded flag: it starts true, and each draft can
        // only turn it false.
        submitJob = SupervisorJob()
        initialLoad = true
        launch(Dispatchers.Default) {
            submitJob.start()
            activeDrafts.forEach {
                // Each draft runs as its own child of submitJob. Uploads therefore run in
                // parallel, and the supervisor keeps one failure from cancelling the rest.
                launch(submitJob) {
                    submitDraft(it).join()
                }
            }
            // Runs once every child has finished after complete() below. It restores clicks,
            // recomputes hasFolderDrafts from what removeDraft left, and passes the all-succeeded
            // flag to withSubmitSuccess for folder submits.
            submitJob.invokeOnCompletion {
                setDashboardState(
                    getDashboardState().withItemsClickable(true)
                )
                hasFolderDrafts = getDashboardState().drafts.isNotEmpty()

                if (fromFolder) setDashboardState(
                    getDashboardState().withSubmitSuccess(initialLoad)
                )
            }
            // complete() lets submitJob finish as soon as its children do; without it the job
            // would stay active and the handler above would not run.
            submitJob.complete()
        }
    }

    /**
     * Uploads one draft and tracks its status in draft.submitStatus. attemptedOnce limits the
     * retry after a FileNotFoundException to one.
     */
    private fun submitDraft(draft: ComponentModel.Document, attemptedOnce: Boolean = false): Job {
        // SUBMITTING is posted before the coroutine starts, so the row changes status even while
        // the upload waits for a thread.
        LiveDataUtils.postValue(
            draft.submitStatus,
            ComponentModel.Document.SubmitStatus.SUBMITTING
        )

        return tryLaunch(Dispatchers.IO, {
            // Drafts without document data are skipped without an upload and marked as failed.
            if (draft.docData == null) {
                LiveDataUtils.postValue(
                    draft.submitStatus,
                    ComponentModel.Document.SubmitStatus.FAILED
                )
                return@tryLaunch
            }

            // The upload is named with the current time in milliseconds, and toSingleDefault(true)
            // turns its completion into a true result.
            val result = scanTransporter.send(
                System.currentTimeMillis().toString(),
                draft.docData!!
            ).toSingleDefault(true).await()

            if (result) {
                LiveDataUtils.postValue(draft.submitStatus, ComponentModel.Document.SubmitStatus.SUBMITTED)
                setDashboardState(
                    getDashboardState().removeDraft(draft)
                )
            } else {
                LiveDataUtils.postValue(
                    draft.submitStatus,
                    ComponentModel.Document.SubmitStatus.FAILED
                )
            }

            // Once false, the flag stays false. For example, results true, false and true, in any
            // finish order, leave it false.
            if (initialLoad) initialLoad = result
        }, {
            // The retry runs as a new child of submitJob with attemptedOnce set. A second
            // FileNotFoundException, or any other error, marks the draft FAILED, shows
            // submit_failed and clears initialLoad.
            if (it is FileNotFoundException && !attemptedOnce) {
                launch(submitJob) {
                    submitDraft(draft, true).join()
                }
            } else {
                LiveDataUtils.postValue(
                    draft.submitStatus,
                    ComponentModel.Document.SubmitStatus.FAILED
                )
                showError(it, getStringRes(R.string.submit_failed))
                initialLoad = false
            }
        })
    }

    // Adds the greeting header items and the compliance footer to a dashboard list
    private fun withHeaderItems(items: List<ComponentModel>): MutableList<ComponentModel> {
        // Works on a copy, so the list produced by the collect function is left as it was.
        val ret = items.toMutableList()
        // Three items go in at index 0: a 52 spacer, the greeting built from the stored first_name
        // ("" when absent), and a spacer of 8 with the refresh flag on or 16 otherwise.
        ret.addAll(
            0,
            listOf(
                ComponentModel.Spacer(space = 52.0),
                ComponentModel.CenteredHeaderTitle(
                    title = welcomeText(
                        sessionStorage.getString(
                            "first_name"
                        ) ?: ""
                    )
                ),
                ComponentModel.Spacer(
                    if (getUserPermissions().isEnabled("borrower_home_page_refresh"))
                        8.0
                    else 16.0
                )
            )
        )

        // The footer always goes last, with the cached profile and the watermark flag.
        ret.add(
            ComponentModel.ComplianceFooter(
                profileProvider.getCachedProfile(),
                getUserPermissions().isEnabled("sn_watermark_enabled")
            )
        )

        return ret
    }

    private fun emitDashboardEvent(contextState: BorrowerContextState) {
        dashboardEvents.update {
            it.withBorrowerContextState(contextState)
        }
    }

    /**
     * With the refresh flag off, the plain welcome title is used at every hour; otherwise the
     * title depends on the local hour of day, 0 to 23.
     */
    private fun welcomeText(name: String): String {
        val calendar = Calendar.getInstance()
        val currentHour24hr = calendar[Calendar.HOUR_OF_DAY]
        var welcomeTextId: Int =
            R.string.dashboard_welcome_title

        if (getUserPermissions().isEnabled("borrower_home_page_refresh")) {
            welcomeTextId = when {
                // The branches are checked top down: hour 20 gives evening, 14 gives afternoon, 7
                // and 0 give morning, and 1 to 4 fall through to the plain welcome title.
                currentHour24hr >= 17 -> R.string.dashboard_good_evening_title
                currentHour24hr >= 12 -> R.string.dashboard_good_afternoon_title
                currentHour24hr >= 5 -> R.string.dashboard_good_morning_title
                currentHour24hr < 1 -> R.string.dashboard_good_morning_title
                else -> R.string.dashboard_welcome_title
            }
        }

        // The name is the format argument of the chosen string.
        return getApp().getString(welcomeTextId, name)
    }

    /**
     * Plain accessors over the Compose state holders; each set replaces the whole value, and that
     * is how every load publishes its result.
     */
    fun getSummaryState() = summaryState.value
    fun setSummaryState(value: DashboardScreenState) {
        summaryState.value = value
    }

    fun getProgressState() = progressState.value
    fun setProgressState(value: DashboardScreenState) {
        progressState.value = value
    }

    fun getLoanProgressState() = loanProgressState.value
    fun setLoanProgressState(value: DashboardScreenState) {
        loanProgressState.value = value
    }

    fun getLoanDetailsState() = loanDetailsState.value
    fun setLoanDetailsState(value: DashboardScreenState) {
        loanDetailsState.value = value
    }

    /**
     * Records model as the clicked item in the event state, replacing any earlier one;
     * clearClickedItem sets it back to null.
     */
    fun appendItem(model: ComponentModel) =
        dashboardEvents.update {
            it.withClickedItem(model)
        }

    /**
     * Builds the contact list from the cached profile. With noPartner set, the profile comes
     * before the partner; with partnerActive set, the partner comes first. With neither set, or
     * with no profile, the list starts empty.
     */
    fun loanOfficerContacts(): List<ContactInfo> {
        val contacts = mutableListOf<ContactInfo?>()
        val profile = profileProvider.getCachedProfile()
        if (profile?.noPartner == true) {
            contacts.add(profile)
            contacts.add(profile.partner)
        }
        else if (profile?.partnerActive == true) {
            contacts.add(profile.partner)
            contacts.add(profile)
        }

        profile?.teamMembers?.forEach {
            // A team member is added only when both hold: its title equals the
            // loan_officer_assistant string, and show_loa_on_borrower_dashboard is enabled.
            if (
                it.title == getStringRes(
                    R.string.loan_officer_assistant
                ) &&
                getUserPermissions().isEnabled("show_loa_on_borrower_dashboard")
            ) {
                contacts.add(it)
            }
        }

        // filterNotNull drops a missing partner, and distinct removes repeats by equality, keeping
        // the first position.
        return contacts.filterNotNull().distinct()
    }

    /**
     * Resolves the context to use, confirms it with BorrowerContextCheckQuery, stores the
     * confirmed context and emits it. A null result from toAccount yields null; a thrown error
     * yields an empty BorrowerContext().
     */
    private fun validateContext(pendingContext: BorrowerContext? = loanContext): Deferred<BorrowerContext?> =
        tryAsync(Dispatchers.IO, {
            val contextFlow = contextStore.borrowerContextFlow

            // first() takes the stored context's current value once, instead of following later
            // changes.
            val ctx = contextFlow.first()

            val (contextType, guid) = when {
                pendingContext?.contextType == BorrowerContext.ContextType.LOAN ->
                    BorrowerContext.ContextType.LOAN to pendingContext.guid
                pendingContext?.contextType == BorrowerContext.ContextType.LOAN_APP ->
                    BorrowerContext.ContextType.LOAN_APP to pendingContext.guid
                else -> ctx.contextType to ctx.guid
            }

            // For example, a pending LOAN context with guid B while the stored guid is A gives
            // contextChanged true; with no pending context the guids match and it is false.
            val contextChanged = (ctx.guid != guid)

            val loanContextRes = getSnServiceProvider().apiService.query(
                BorrowerContextCheckQuery(
                    InputWrapper.wrap(getUserPermissions().getContact().guid),
                    loanGuid = when (contextType) {
                        // Only the guid of the chosen type is sent; the other is Absent.
                        BorrowerContext.ContextType.LOAN -> Optional.Present(guid)
                        else -> Optional.Absent
                    },
                    loanAppGuid = when (contextType) {
                        BorrowerContext.ContextType.LOAN_APP -> Optional.Present(guid)
                        else -> Optional.Absent
                    }
                )
            ).execute()

            val newLoanContext = loanContextRes.toAccount()
            // An unconfirmed context emits the invalid state and returns null before the store or
            // the pending loanContext is touched.
            if (newLoanContext == null) {
                emitDashboardEvent(BorrowerContextState.invalid)
                return@tryAsync null
            } else {
                // The confirmed context is saved, and the pending one is consumed so later loads
                // use the stored context.
                contextStore.updateBorrowerContext(newLoanContext)
                loanContext = null
            }

            emitDashboardEvent(
                BorrowerContextState(
                    borrowerContext = newLoanContext,
                    contextChanged = contextChanged
                )
            )

            newLoanContext
        }, {
            // The error path also emits the invalid state, but it returns an empty
            // BorrowerContext() rather than null, so callers compare the type of that object.
            handleError(it)
            emitDashboardEvent(BorrowerContextState.invalid)
            BorrowerContext()
        })

    /**
     * Shows or hides the delete dialog in the folder state along with its confirm and cancel
     * callbacks; the default arguments hide it with no callbacks.
     */
    fun updateStateWithCallbacks(
        isShowing: Boolean = false,
        onSubmitCallback: (() -> Unit)? = null,
        onCancelCallback: (() -> Unit)? = null
    ) {
        setDashboardState(
            getDashboardState().withDeleteDialog(isShowing, onSubmitCallback, onCancelCallback)
        )
    }

    /**
     * Flips fullScreenDialogShowing, which isLoaExpanded reads back.
     */
    fun toggleLoaExpanded() {
        setDashboardState(
            getDashboardState().copy(
                fullScreenDialogShowing = !getDashboardState().fullScreenDialogShowing
            )
        )
    }

    fun clearClickedItem() = dashboardEvents.update { it.withClickedItem(null) }

    fun isLoaExpanded(): Boolean = getDashboardState().fullScreenDialogShowing

    /**
     * Passes no force flag, so the home-screen refresh happens only if isFetchingMain is set.
     */
    fun refreshDashboard() = getDashboardMain()

    /**
     * Reads only the pending context, which validateContext clears after a successful check, so
     * this returns "" from then on until loanContext is set again.
     */
    fun getLoanGuid(): String = loanContext?.guid ?: ""

    fun getFolderGuid(): String = loanDocFolderGuid ?: ""

    /**
     * Sets the guid without loading anything; getDashboardFolder must still be called to fill the
     * folder state.
     */
    fun setFolderGuid(guid: String) {
        loanDocFolderGuid = guid
    }
}
