/*
 * Backs a borrower dashboard screen by loading GraphQL data for the current borrower context and
 * publishing it as card lists on `pendingItems`, with local document drafts kept in `drafts`.
 * `validateContext` resolves and stores the context, and every dashboard loader then reads it from
 * `contextLiveData`, falling back to an empty `BorrowerContext`. Drafts are uploaded in batches
 * under a per-batch `SupervisorJob`, and `draftsSubmitting` reports whether the whole batch went
 * through. `getDashboardMain` and `pollForCompletion` share a task guid kept in preferences, which
 * keeps polling only while that task still shows as a card.
 */
package app.dashboard.actions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import cards.ComponentModel
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.LOProfile
import app.docs.Document
import extensions.clear
import app.drawing.getString
import app.drawing.LiveDataUtils.setValue
import app.drawing.tryAsync
import app.drawing.tryLaunch
import app.graphql.BorrowerContextCheckQuery
import app.graphql.TalreDorCompletedTasksQuery
import app.graphql.TalreDorFolderQuery
import app.graphql.TalreDorLoanDetailsQuery
import app.graphql.TalreDorLoanProgressQuery
import app.graphql.TalreDorQuery
import app.livedata.SingleLiveEvent
import app.livedata.mutableLiveData as liveData
import app.mapper.toAccount as toContext
import app.prefs.AppPrefs
import app.prefs.StringPref as PrefKey
import app.di.scanner.DocumentUploader
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.io.FileNotFoundException
import javax.inject.Inject
import app.docs.id
import app.docs.name

class TalreDorViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var scanTransporter: DocumentUploader
    @Inject
    lateinit var prefs: AppPrefs

    val loanRepository : BorrowerContextRepository
    val contextLiveData = liveData<BorrowerContext>()
    /**
     * Single-event holder for the visible card list; each loader replaces it, and error paths set
     * it to an empty list so the screen never keeps stale cards.
     */
    val pendingItems = SingleLiveEvent<MutableList<ComponentModel>>()
    private val loProfile = liveData<LOProfile>()
    /**
     * Local, not-yet-uploaded documents for the current context, filled by `getDashboardFolder`
     * and shared with the upload coroutines, which change it only inside `synchronized(drafts)`.
     */
    val drafts : MutableLiveData<MutableList<ComponentModel.Document>> = liveData()
    /**
     * Passed to the draft lookup and the folder query, with null sent as an empty string.
     */
    var draftFilter: String? = null

    /**
     * Parent of every upload in the current batch; `submitDrafts` replaces it, and its completion
     * triggers the batch result.
     */
    var draftScope: CompletableJob = SupervisorJob()
        private set
    /**
     * This is reset to true at the start of every batch, and the upload paths in submitDraft set it.
     */
    private var submitAllowed = true

    val draftsSubmitting  = liveData<Boolean>()

    /**
     * True after `validateContext` when the requested context guid differs from the stored one.
     */
    var loanChanged = false
    init {
        GlobalApplication.component.visit(this)
        loanRepository = BorrowerContextRepository.getInstance(app)
    }

    /**
     * Marks the draft as submitting at once, then uploads on IO under a timestamp name and sets
     * SUBMITTED or FAILED from the result; the returned job lets `submitDrafts` wait for it.
     */
    private fun submitDraft(draft: ComponentModel.Document, attemptedOnce: Boolean = false): Job {
        setValue(draft.submitStatus, ComponentModel.Document.SubmitStatus.SUBMITTING)
        return tryLaunch(Dispatchers.IO,
                block = {
                    if (draft.docData == null) return@tryLaunch
                    val result = scanTransporter.send(System.currentTimeMillis().toString(), draft.docData!!).toSingleDefault(true).await()
                    if (result) {
                        setValue(draft.submitStatus, ComponentModel.Document.SubmitStatus.SUBMITTED)
                        synchronized(drafts) { drafts.value?.remove(draft) }
                    } else {
                        setValue(draft.submitStatus, ComponentModel.Document.SubmitStatus.FAILED)
                    }
                    synchronized(drafts) {
                        // Latches to false: once any upload in the batch fails, later successes
                        // cannot set it back; results true, false, true leave it false.
                        if (submitAllowed) {
                            submitAllowed = result
                        }
                    }
                },
                onError = {
                    // A missing file gets exactly one retry before the draft is marked as failed
                    if (it is FileNotFoundException && !attemptedOnce) {
                        // The retry runs in `draftScope` with `attemptedOnce = true`, so a second
                        // missing-file error takes the failure branch.
                        launch(draftScope) {
                            submitDraft(draft, true).join()
                        }
                    } else {
                        setValue(draft.submitStatus, ComponentModel.Document.SubmitStatus.FAILED)
                        reportErrorWithMessage(it, getString(R.string.submit_failed))
                        synchronized(drafts) { submitAllowed = false }
                    }
                })
    }

    /**
     * Uploads either the given list or, when none is given, the current drafts, which must then be
     * non-null. Each draft runs as its own child of a fresh `SupervisorJob`, so one failure does
     * not cancel its siblings.
     */
    fun submitDrafts( draftsToSubmit: List<ComponentModel.Document>? = null, lastAllowed: Boolean = true) {
        val localDrafts = draftsToSubmit ?: drafts.value!!

        draftScope = SupervisorJob()
        // Resets the batch flag under the same lock the uploads use before any upload starts.
        synchronized(drafts) { submitAllowed = true }

        launch(Dispatchers.Default) {
            draftScope.start()
            localDrafts.map { launch(draftScope) { submitDraft(it).join() } }
            // Runs once every submission started in this batch has finished
            draftScope.invokeOnCompletion {
                drafts.clear()
                // With `lastAllowed` false the result is always false; otherwise it is the latched
                // batch flag, so a batch with one failure reports false.
                setValue(draftsSubmitting, if (lastAllowed) submitAllowed else lastAllowed)
            }
            // Lets the supervisor finish once its children end; without this, the completion
            // handler above would never run.
            draftScope.complete()
        }
    }

    /**
     * Renames the matching draft and the document, republishes the drafts, saves the document in
     * the background, and renames the matching document card in `pendingItems`.
     */
    fun editDraftName(draftToEdit: Document, title: String) {
        var draft = drafts.value?.firstOrNull { it.docData?.id == draftToEdit.id }
        draft?.title = title
        draftToEdit.name = title

        setValue(drafts, drafts.value?:ArrayList())
        drafts.clear()

        launch {
            editDraftInDB(draftToEdit)
        }
        val dashMap = pendingItems.value?:ArrayList()
        dashMap.forEach {
            if (it is ComponentModel.Document) {
                // Every document card is cleared of its draft flag, not only the renamed one.
                it.isDraft = false
                if (it.docData?.id == draftToEdit.id) {
                    it.title = title
                    it.docData?.name = title
                }
            }
        }
        setValue(pendingItems, dashMap)
    }

    /**
     * Removes the draft matched by document id, deletes it from storage in the background, then
     * either reloads the folder when no drafts remain or drops the card from the current list.
     */
    fun deleteDraft(draftToDelete: Document) {

        var draft = drafts.value?.firstOrNull { it.docData?.id == draftToDelete.id }
        drafts.value?.remove(draft)

        setValue(drafts, drafts.value?:ArrayList())

        drafts.clear()

        launch {
            removeDraftFromDB(draftToDelete)
        }
        if (drafts.value.isNullOrEmpty()) {
            getDashboardFolder()
        } else  {
            val dashMap = pendingItems.value?:ArrayList()

            dashMap.remove(draft?:ComponentModel.Document())
            dashMap.forEach {
                if (it is ComponentModel.Document)
                    it.isDraft = false
            }

            setValue(pendingItems, dashMap)
        }
    }

    /**
     * Runs the delete on IO and reports a failure instead of throwing it.
     */
    private fun removeDraftFromDB(draftToDelete: Document) =
            tryAsync(Dispatchers.IO, block = { scannerUtils.deleteDocumentCompletable(draftToDelete).await() }, onError = {
                reportError(it)
            })

    /**
     * Inserts or updates the document on IO and reports a failure instead of throwing it.
     */
    private fun editDraftInDB(draft: Document) =
            tryAsync(Dispatchers.IO, block = { scannerUtils.upsertDocData(draft).await() }, onError = {
                reportError(it)
            })

    /**
     * Asks for the task status at most 10 times, 3 seconds apart, stopping early when the query
     * returns no task or a status of "complete". Success and failure both clear the stored task
     * guid and reload the main dashboard.
     */
    fun pollForCompletion() {
        tryLaunch(Dispatchers.IO, {
            val context = contextLiveData.value ?: BorrowerContext()
            // Checks the task status up to 10 times, 3 seconds apart
            var times = 0
            while (times < 10) {
                times++
                val completionQuery = apolloProvider.client.query(TalreDorCompletedTasksQuery(
                        if (context.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(context.guid) else Optional.Absent,
                        if (context.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(context.guid) else Optional.Absent)).execute()
                if (completionQuery.data?.task != null) {
                    if (completionQuery.data?.task?.status.equals("complete")) {
                        break
                    }
                } else {
                    break
                }
                delay(3000)
            }
            // Clearing the guid first means the reload below finds no stored task and does not
            // start polling again.
            prefs.setString(PrefKey.DOCMAGIC_TASK_GUID, null)
            getDashboardMain()
        },
                onError = {
                    prefs.setString(PrefKey.DOCMAGIC_TASK_GUID, null)
                    getDashboardMain()
                    reportError(it)
                })
    }

    /**
     * Starts from the stored borrower context and switches to the given one only when it is a LOAN
     * or LOAN_APP context. It then checks the result with the server, publishes it, and stores it
     * when mapping succeeds.
     */
    fun validateContext(context: BorrowerContext? = null) {
        tryLaunch(Dispatchers.IO, {
            val ctx = loanRepository.borrowerContextFlow.first()
            var contextGuid = ctx.guid
            var type = ctx.contextType
            context?.apply {
                when (contextType) {
                    BorrowerContext.ContextType.LOAN -> {
                        type = contextType
                        contextGuid = this.guid
                    }
                    BorrowerContext.ContextType.LOAN_APP -> {
                        type = contextType
                        contextGuid = this.guid
                    }
                    else -> {}
                }
            }
            loanChanged = ctx.guid != contextGuid

            val query = apolloProvider.client.query(BorrowerContextCheckQuery(
                    Optional.Present(userPermissions.getContact().guid),
                    if (type == BorrowerContext.ContextType.LOAN) Optional.Present(contextGuid) else Optional.Absent,
                    if (type == BorrowerContext.ContextType.LOAN_APP) Optional.Present(contextGuid) else Optional.Absent)).execute()
            val model = query.toContext()
            setValue(contextLiveData, model)
            model?.let {
                loanRepository.updateBorrowerContext(it)
            }
        }, {
            reportError(it)
            // Only network failures clear the card list; other errors are just reported.
            when (it) {
                is ApolloNetworkException -> {
                    setValue(pendingItems, ArrayList())
                }
            }
        })
    }

    /**
     * Loads local drafts for the current context, then the folder cards, and merges the two into
     * `pendingItems`. The drafts load is joined so the folder query sees whether any drafts exist.
     */
    fun getDashboardFolder() {
        tryLaunch(Dispatchers.IO, {
            delay(500)
            val context = contextLiveData.value ?: BorrowerContext()
            val appGuid = if (context.contextType == BorrowerContext.ContextType.LOAN_APP) context.guid else null
            val loanGuid = if (context.contextType == BorrowerContext.ContextType.LOAN) context.guid else null
            launch {
                val draftData = scannerUtils.getDocsByGuidAndLoans(draftFilter?:"", appGuid, loanGuid).await()
                val models = draftData.map { ComponentModel.Document(it) }
                setValue(drafts, models.toMutableList())
            }.join()
            delay(50)
            val folderQuery = apolloProvider.client.query(TalreDorFolderQuery(draftFilter?:"", drafts.value?.isNotEmpty()?:false)).execute()
            val dashMap = folderQuery.collectFolderItems(appGuid, loanGuid)
            drafts.value?.let {
                if (it.isNotEmpty()) {
                    // Drafts go just before the DocumentDrafts item. If there is none, they are
                    // left out of pendingItems.
                    val index = dashMap.indexOfFirst { card -> card is ComponentModel.DocumentDrafts }
                    // For example, cards [A, DocumentDrafts, B] with drafts [d1, d2] become [A,
                    // d1, d2, DocumentDrafts, B].
                    if (index >= 0) dashMap.addAll(index, it)
                }
            }
            setValue(pendingItems, dashMap)
        }, {
            reportError(it)
            setValue(pendingItems, ArrayList())
        })
    }

    /**
     * Replaces the card list with completed-task cards for the current loan or application.
     */
    fun getDashboardLoanTasks() {
        tryLaunch(Dispatchers.IO, {
            val context = contextLiveData.value ?: BorrowerContext()
            val tasksQuery = apolloProvider.client.query(TalreDorCompletedTasksQuery(
                    if (context.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(context.guid) else Optional.Absent,
                    if (context.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(context.guid) else Optional.Absent)).execute()
            setValue(pendingItems, tasksQuery.collectCompletedTasksItems())
        },
                onError = {
                    reportError(it)
                    setValue(pendingItems, ArrayList())
                })
    }

    fun getDashboardLoanDetails() {
        tryLaunch(Dispatchers.IO, {
            val context = contextLiveData.value ?: BorrowerContext()
            // Only a LOAN context sends its guid; other contexts send an empty string.
            val tasksQuery = apolloProvider.client.query(TalreDorLoanDetailsQuery(if (context.contextType == BorrowerContext.ContextType.LOAN) context.guid else "")).execute()
            setValue(pendingItems, tasksQuery.collectLoanDetailsItems())
        },
                onError = {
                    reportError(it)
                    setValue(pendingItems, ArrayList())
                })
    }

    /**
     * Replaces the card list with progress cards, also sending the contact guid when it is
     * non-null.
     */
    fun getDashboardLoanProgress() {
        tryLaunch(Dispatchers.IO, {
            val context = contextLiveData.value ?: BorrowerContext()
            val appUserGuid = Optional.presentIfNotNull(userPermissions.getContact().guid)
            val borrowerProgressQuery = apolloProvider.client.query(TalreDorLoanProgressQuery(
                    if (context.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(context.guid) else Optional.Absent,
                    if (context.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(context.guid) else Optional.Absent,
                    appUserGuid)).execute()
            setValue(pendingItems, borrowerProgressQuery.collectLoanProgressItems())
        },
                onError = {
                    reportError(it)
                    setValue(pendingItems, ArrayList())
                })
    }

    /**
     * Loads the main dashboard, passing the stored task guid to the card builder. When that guid
     * matches a task card, the cards are shown and polling starts while the guid stays stored;
     * otherwise the guid is cleared.
     */
    fun getDashboardMain() {
        tryLaunch(Dispatchers.IO, {

            val context = contextLiveData.value ?: BorrowerContext()
            val appGuid =  if (context.contextType == BorrowerContext.ContextType.LOAN_APP) context.guid else null
            val loanGuid =  if (context.contextType == BorrowerContext.ContextType.LOAN) context.guid else null

            val loanOptsQuery = apolloProvider.client.query(TalreDorQuery(
                    Optional.presentIfNotNull(loanGuid),
                    Optional.presentIfNotNull(appGuid),
                    Optional.Present(userPermissions.getContact().guid))).execute()
            val taskGuid = prefs.getString(PrefKey.DOCMAGIC_TASK_GUID)
            val dashItems = loanOptsQuery.collectDashboardItems(appGuid, loanGuid, taskGuid)
            if (prefs.getString(PrefKey.DOCMAGIC_TASK_GUID) != null) {
                if (dashItems.any { item ->
                            item is ComponentModel.TaskCard
                                    && item.guid == prefs.getString(PrefKey.DOCMAGIC_TASK_GUID)
                        }) {
                    // Polling runs on its own and later reloads this dashboard, so the cards
                    // published next are shown right away.
                    pollForCompletion()
                    setValue(pendingItems, dashItems)
                    return@tryLaunch
                }
            }
            prefs.setString(PrefKey.DOCMAGIC_TASK_GUID, null)
            setValue(pendingItems, dashItems)
        },
                onError = {
                    reportError(it)
                    setValue(pendingItems, ArrayList())
                })
    }
}
